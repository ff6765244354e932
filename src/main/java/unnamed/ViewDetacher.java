/*
 * Removes a view from its parent ViewGroup so it can be added elsewhere. A null view, or one
 * without a ViewGroup parent, is left as it is.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 把视图从它的父容器中移除（播放器切换到另一页前）
 */
public class ViewDetacher {

    public static void detach(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
