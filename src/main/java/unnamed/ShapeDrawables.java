/*
 * Builds a GradientDrawable with the same radius on all four corners, either filled with one color
 * or drawn as an outline with a transparent middle.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeDrawables {

    public static GradientDrawable createRoundRectDrawable(int radius, int colorHex, boolean fill, int strokeW) {
        long startTime = System.currentTimeMillis();
        // 设置矩形的四个圆角弧度
        float[] arcRadius = new float[] {
                radius, radius,
                radius, radius,
                radius, radius,
                radius, radius
        };
        GradientDrawable rc = new GradientDrawable();
        rc.setCornerRadii(arcRadius);
        rc.setColor(fill ? colorHex : Color.TRANSPARENT);
        // A filled shape gets stroke width 0, so no outline; an outline shape gets strokeW in the
        // same color around a transparent fill.
        rc.setStroke(fill ? 0 : strokeW, colorHex);
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010995L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

}
