/*
 * Null-tolerant static helpers that detach an Android view from its parent or switch it between
 * visible and gone; each method stands alone, with no shared state or required call order.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {
    /**
     * A null or parentless view is left untouched; the parent is cast to ViewGroup, so a parent of
     * any other ViewParent type would throw ClassCastException.
     */
    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009418L) {
                System.out.println(elapsed + ByteStrings.decode(new byte[0], new byte[0]));
            }
            // Returning here keeps the detached path from reaching the second timing check below.
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009418L) {
            System.out.println(elapsed + ByteStrings.decode(new byte[0], new byte[0]));
        }
    }

    public static void show(View view) {
        long startTime = System.currentTimeMillis();
        // 0 is View.VISIBLE; the check skips setVisibility when the view is already shown.
        if (view != null && view.getVisibility() != 0) {
            view.setVisibility(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009418L) {
            System.out.println(elapsed + ByteStrings.decode(new byte[0], new byte[0]));
        }
    }

    public static void hide(View view) {
        long startTime = System.currentTimeMillis();
        // 8 is View.GONE, so the hidden view also gives up its layout space, unlike INVISIBLE.
        if (view != null && view.getVisibility() != 8) {
            view.setVisibility(8);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009418L) {
            System.out.println(elapsed + ByteStrings.decode(new byte[0], new byte[0]));
        }
    }
}
