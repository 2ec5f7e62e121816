package com.fenlatix.btsfakevideocall.model;

import com.fenlatix.btsfakevideocall.R;

import java.util.ArrayList;

/**
 * The entries of the home grid.
 */
public class VideoData {

    public static ArrayList<VideoModel> videoModels = new ArrayList<>();

    private static final int[] THUMBNAILS = {R.drawable.thumb_1, R.drawable.thumb_2, R.drawable.thumb_3,
            R.drawable.thumb_4, R.drawable.thumb_5, R.drawable.thumb_6};

    /**
     * Fills videoModels afresh, so calling it again does not repeat entries.
     */
    public static void setData() {
        videoModels.clear();
        for (int i = 0; i < THUMBNAILS.length; i++) {
            videoModels.add(new VideoModel("Caller " + (i + 1), THUMBNAILS[i]));
        }
    }
}
