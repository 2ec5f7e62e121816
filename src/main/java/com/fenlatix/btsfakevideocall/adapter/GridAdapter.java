/*
 * Binds the list handed to the constructor to a RecyclerView: each row inflates item_grid, and
 * binding shows the entry's drawable resource as the thumbnail and its name as text. The adapter
 * keeps the caller's list itself, not a copy, so count and binding read it live, and a caller that
 * changes it must notify the adapter.
 */
package com.fenlatix.btsfakevideocall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatix.btsfakevideocall.R;
import com.fenlatix.btsfakevideocall.model.VideoModel;

import java.util.List;

/**
 * The home grid's adapter: each entry's thumbnail with its name under it.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    private final Context context;
    private final List<VideoModel> videoModels;

    public GridAdapter(Context context, List<VideoModel> videoModels) {
        this.context = context;
        this.videoModels = videoModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is passed only
        // so the row's layout params come from it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoModel videoModel = videoModels.get(position);
        // thumbnail is a drawable resource id, as VideoData.setData fills it from R.drawable, so
        // it goes straight to setImageResource.
        holder.imgThumb.setImageResource(videoModel.thumbnail);
        holder.txtName.setText(videoModel.name);
    }

    @Override
    public int getItemCount() {
        return videoModels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView imgThumb;
        final TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row does no view search.
            imgThumb = itemView.findViewById(R.id.imgThumb);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
