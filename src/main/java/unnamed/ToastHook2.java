/*
 * Looks up, once and by name, a Toast field and the handler field inside that field's type, making
 * both accessible; any lookup failure is silently swallowed and leaves them null. hookToast reads
 * the handler and wraps it, printing any exception, including the NullPointerException raised when
 * lookup failed, and then the toast is left unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.io.PrintStream;
import java.lang.reflect.Field;

/**
 * Replaces the handler inside a toast's internal object with a ForwardingHandler wrapping it.
 */
public class ToastHook2 extends Toast {
    /**
     * Set only by the static initialiser; each stays null if its lookup failed.
     */
    private static Field tnField = null;
    private static Field handlerField = null;

    public ToastHook2(Context context) {
        super(context);
    }

    static {
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {}
    }

    /**
     * Calling this twice on one toast wraps the already wrapped handler again.
     */
    public static void hookToast(Toast toast) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Object obj = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(obj);
            handlerField.set(obj, new ForwardingHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204010067L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }
}
