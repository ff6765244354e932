/*
 * Every added method has an empty or null default, so a template overrides only what it shows.
 */
package unnamed;

import android.widget.TextView;

/**
 * 插屏类广告模板视图：在 AdResult2 之上带倒计时文字（setValue 为剩余秒数）。
 */
public interface AdView2 extends AdResult2 {
    default void onPageSelected(int position) {
    }

    default void setValue(int value) {
    }

    /**
     * The default is null, so callers must check for null before using the countdown text.
     */
    default TextView getView() {
        return null;
    }
}
