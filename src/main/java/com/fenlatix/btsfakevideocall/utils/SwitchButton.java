package com.fenlatix.btsfakevideocall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenlatix.btsfakevideocall.R;

/**
 * The drawer's on/off switch: an accent track with the knob on the right when checked, a grey
 * track with the knob on the left when not. Its listener fires only when the user toggles it;
 * setChecked from code changes the look alone.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton buttonView, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (48 * density), (int) (28 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), radius = getHeight() / 2f;
        paint.setColor(checked ? getResources().getColor(R.color.colorAccent) : Color.GRAY);
        canvas.drawRoundRect(0, 0, width, 2 * radius, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? width - radius : radius, radius, radius * 0.75f, paint);
    }
}
