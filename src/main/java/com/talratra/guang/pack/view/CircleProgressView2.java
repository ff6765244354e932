/*
 * Draws a clockwise arc that starts at the top and sweeps in proportion to a clamped progress
 * value; colour and stroke width come from setters. It also holds an optional animator, used only
 * so it can be cancelled when the view leaves the window.
 */
package com.talratra.guang.pack.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（开屏关闭按钮外圈）：进度 0..1 画成圆弧；随所绑定的动画一起结束。
 */
public class CircleProgressView2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float process;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProcessColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setProcessWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public void updateProcess(float process) {
        // Values outside 0..1 are clamped, e.g. 1.3 draws a full ring and -0.2 draws none.
        this.process = Math.max(0f, Math.min(1f, process));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            // Cancelling ends the animator when the view goes away, and clearing the field
            // releases it.
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is the top; e.g. progress 0.25 sweeps 90 degrees round to the right-hand
        // side.
        canvas.drawArc(rect, -90, 360 * process, false, paint);
    }
}
