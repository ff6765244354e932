/*
 * Draws a fixed-width gradient outline just inside the view's bounds. Setters store the colours
 * and the style number and invalidate; each onDraw recomputes the rectangle, joins the colour
 * arrays into one gradient and picks the corner radius from the style.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 广告外框跑马灯：沿边框画一圈渐变色描边，颜色由样式决定。
 */
public class AdMarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int style;
    /**
     * Two identical entries give a single-colour outline, and two is the fewest onDraw accepts.
     */
    private int[] colors = {0xFFFFCC00, 0xFFFFCC00};
    private int[] secondColors;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp converted to pixels, e.g. 12 px at density 3.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.secondColors = null;
        invalidate();
    }

    /** 两组颜色：上半圈用第一组，下半圈用第二组。 */
    public void setMultiColors(int[] colors, int[] secondColors) {
        this.colors = colors;
        this.secondColors = secondColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view, since a stroke is
        // centred on its path.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        if (rect.width() <= 0 || rect.height() <= 0 || colors == null || colors.length < 2) {
            return;
        }
        int[] all = colors;
        // The second array is appended after the first; e.g. 2 + 3 colours become one 5-stop
        // gradient spread evenly from the top-left to the bottom-right corner.
        if (secondColors != null && secondColors.length > 0) {
            all = new int[colors.length + secondColors.length];
            System.arraycopy(colors, 0, all, 0, colors.length);
            System.arraycopy(secondColors, 0, all, colors.length, secondColors.length);
        }
        paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), all, null, Shader.TileMode.MIRROR));
        // Styles 3 and above get corners of a quarter of the inner height; lower styles get square
        // corners.
        float corner = style >= 3 ? rect.height() / 4 : 0;
        canvas.drawRoundRect(rect, corner, corner, paint);
    }
}
