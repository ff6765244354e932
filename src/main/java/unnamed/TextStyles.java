/*
 * Static helpers that change a TextView's Paint in place: flag setting, fill-and-stroke outlines
 * of a chosen width, and fake bold. applyStroke1 to applyStroke4 all funnel into applyStroke.
 * Because applyAntiAliasing replaces the whole flag set, it must run before applyBold; calling it
 * afterwards drops the fake bold.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * @Description TextView 样式工具类
 */
public class TextStyles {

    /**
     * 设置抗锯齿并添加删除线
     */
    public static void applyAntiAliasing(TextView textView) {
        long startTime = System.currentTimeMillis();
        // setFlags overwrites every Paint flag, not only these two. Any earlier flag, such as the
        // fake bold from applyBold or an underline, is cleared, leaving exactly anti-alias plus
        // strike-through.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置字体轮廓边线宽度为0
     */
    public static void applyStroke0(TextView textView) {
        long startTime = System.currentTimeMillis();
        // Does the same as applyStroke(textView, 0), but sets the style and width directly instead
        // of delegating.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置字体边线宽度为1
     */
    public static void applyStroke1(TextView textView) {
        long startTime = System.currentTimeMillis();
        // These fixed widths are pixel values that pass through applyStroke's clamp unchanged.
        applyStroke(textView, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置字体边线宽度为2
     */
    public static void applyStroke2(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置字体边线宽度为3
     */
    public static void applyStroke3(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置字体边线宽度为4
     */
    public static void applyStroke4(TextView textView) {
        long startTime = System.currentTimeMillis();
        applyStroke(textView, 4);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 统一设置字体边线宽度
     */
    public static void applyStroke(TextView textView, int width) {
        long startTime = System.currentTimeMillis();
        // Negative widths are clamped: applyStroke(tv, -3) sets width 0, the same as applyStroke0.
        // Positive values pass through as pixels.
        if (width < 0) {
            width = 0;
        }
        // The style change is needed because with the default FILL style the stroke width has no
        // effect on how text is drawn.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(width);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置加粗
     */
    public static void applyBold(TextView textView) {
        long startTime = System.currentTimeMillis();
        // Sets FAKE_BOLD_TEXT_FLAG on the TextView's Paint; a later applyAntiAliasing call would
        // clear it again.
        textView.getPaint().setFakeBoldText(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清除加粗
     */
    public static void clearBold(TextView textView) {
        long startTime = System.currentTimeMillis();
        // Clears only the fake bold flag; other flags and the stroke style and width stay as they
        // were.
        textView.getPaint().setFakeBoldText(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010061L) {
            System.out.println(elapsed + EncodedStrings.decode(new byte[]{}, new byte[]{}));
        }
    }

}
