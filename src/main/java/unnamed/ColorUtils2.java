/*
 * Integer ARGB color arithmetic: linear blending of two colors, replacing or scaling alpha, and
 * hex formatting.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils2 {

    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        final float inverseRatio = CommonUtils.clampFloat(ratio, 0.0f, 1.0f);
        // Each channel moves from color1 toward color2 by the clamped ratio and is truncated; with
        // alphas 0 and 255 and ratio 0.5, 0 + (int) 127.5 gives 127.
        int dstA = (Color.alpha(color1) + (int) ((Color.alpha(color2) - Color.alpha(color1)) * inverseRatio));
        int dstR = Color.red(color1) + (int) ((Color.red(color2) - Color.red(color1)) * inverseRatio);
        int dstG = Color.green(color1) + (int) ((Color.green(color2) - Color.green(color1)) * inverseRatio);
        int dstB = Color.blue(color1) + (int) ((Color.blue(color2) - Color.blue(color1)) * inverseRatio);
        return Color.argb(dstA, dstR, dstG, dstB);
    }

    public static int withAlpha(@ColorInt int color, float alpha) {
        return applyAlpha(color, alpha, true);
    }

    public static String toHex(@ColorInt int color) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(color));
    }

    public static int applyAlpha(@ColorInt int color, float alpha, boolean preserveAlpha) {
        // With preserveAlpha true the new alpha is alpha × 255 and replaces the old one (0.5 gives
        // 127); with false it scales the existing alpha, so 0.5 on 200 gives 100.
        return ((int) (alpha * (preserveAlpha ? 255 : 0xFF & (color >> 24))) << 24) | (color & 0x00FFFFFF);
    }
}
