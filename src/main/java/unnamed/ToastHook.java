/*
 * Replaces an internal Handler inside a Toast with a HandlerWrapper built around the original
 * handler. The static initializer resolves two private fields by reflection once: a field of
 * Toast, and a field on that field's type. hookToast then reads both and swaps in the wrapper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHook extends Toast {
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // Failures are swallowed and leave the fields null; hookToast then gets a
        // NullPointerException, which its own catch prints.
        try {
            sField_TN = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public ToastHook(Context context) {
        super(context);
    }

    public static void hookToast(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // The original handler goes into the wrapper's constructor, and the wrapper then takes
            // its place in the same object.
            sField_TN_Handler.set(tn, new HandlerWrapper(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
