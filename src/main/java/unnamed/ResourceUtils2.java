/*
 * Two static helpers: one appends a suffix to a string when certain tokens are present, the other
 * loads a Drawable with bounds set to its intrinsic size.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Description：资源工具类
 */

public class ResourceUtils2 {

    /**
     * 满足条件时在字符串末尾追加后缀
     */
    public static String appendSuffix(String raw) {

        String resultStr = raw;

        // The suffix is added only when the first decoded token is present and neither of the
        // other two is; otherwise raw comes back unchanged. raw must be non-null.
        if (raw.contains(Keys.decode(new byte[]{}, new byte[]{}))
                && !raw.contains(Keys.decode(new byte[]{}, new byte[]{}))
                && !raw.contains(Keys.decode(new byte[]{}, new byte[]{}))) {
            resultStr = raw + Keys.decode(new byte[]{}, new byte[]{});
        }

        return resultStr;
    }

    /**
     * 获取已按固有尺寸设置边界的 Drawable
     */
    public static Drawable getDrawableWithBounds(Context context, int res) {

        Drawable drawable = context.getResources().getDrawable(res);
        // Bounds must be set before drawing, for example when the drawable is used as a compound
        // drawable on a TextView.
        drawable.setBounds(
                0,
                0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());

        return drawable;
    }
}
