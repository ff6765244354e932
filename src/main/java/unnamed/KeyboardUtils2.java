/*
 * Shows, hides and checks the soft keyboard through the InputMethodManager system service.
 * hideKeyboardIfActive hides only after isKeyboardActive reports the manager active.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(DataUtils.decode(new byte[]{}, new byte[]{}));
        imm.showSoftInput(view, 0);
    }

    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(DataUtils.decode(new byte[]{}, new byte[]{}));
        // Only this method tolerates a null manager; showKeyboard and hideKeyboard call it
        // directly.
        return imm != null && imm.isActive();
    }

    public static void hideKeyboardIfActive(Context context, View view) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, view);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(DataUtils.decode(new byte[]{}, new byte[]{}));
        // Hiding is keyed by the view's window token, which is null for a view not attached to a
        // window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
