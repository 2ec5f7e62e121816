package com.fenlatix.btsfakevideocall.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The splash's loading view: a ball in the ball colour bouncing over a base line in the view
 * colour, over and over until the view leaves the window.
 */
public class LVPlayBall extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewColor, ballColor;
    /**
     * 0 with the ball on the base line, 1 at the top of its bounce.
     */
    private float bounce;
    private ValueAnimator animator;

    public LVPlayBall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
        invalidate();
    }

    public void setBallColor(int ballColor) {
        this.ballColor = ballColor;
        invalidate();
    }

    public void startAnim() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            bounce = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight(), radius = width / 10;
        paint.setColor(viewColor);
        paint.setStrokeWidth(radius / 3);
        canvas.drawLine(width / 4, height - radius, width * 3 / 4, height - radius, paint);
        paint.setColor(ballColor);
        canvas.drawCircle(width / 2, height - 2 * radius - bounce * (height - 3 * radius), radius, paint);
    }
}
