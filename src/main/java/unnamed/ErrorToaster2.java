/*
 * Shows a short toast describing an error, choosing the text by the Volley error subtype. It shows
 * the toast directly on the main thread, or posts it through MainThreadRunner when called from
 * another thread. showErrorToast returns true only for a VolleyError. For any other or null
 * exception it still shows the caller's message, or a fallback, and returns false. The two other
 * methods are wrappers that pass a null message.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.StarbabaServerError;

/**
 * 按异常类型弹出错误提示
 */
public class ErrorToaster2 {

    /**
     * A null context returns false before anything is shown.
     */
    public static boolean showErrorToast(Context targetContext, Exception exception, String message) {

        if (targetContext == null) {
            return false;
        }

        if (exception != null && exception instanceof VolleyError) {
            final Context context = targetContext;
            // StarbabaServerError is tested first, so its own getMessage text is used. For every
            // other VolleyError the caller's message is replaced by a fixed text for that subtype,
            // with a final fallback for unlisted subtypes.
            if (exception instanceof StarbabaServerError) {
                message = exception.getMessage();
            } else if (exception instanceof TimeoutError) {
                message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            } else if (exception instanceof ServerError) {
                message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            } else if (exception instanceof ParseError) {
                message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            } else if (exception instanceof NetworkError) {
                message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            } else if (exception instanceof AuthFailureError) {
                message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            } else {
                message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            }


            // Covers a StarbabaServerError whose message is null or blank, which would otherwise
            // produce an empty toast.
            if (message == null || TextUtils.isEmpty(message.trim())) {
                message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
            }
            // Toasts must be made on the main thread, so the looper check decides between showing
            // immediately and posting a Runnable.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ToastUtils2.makeToast(context, message, Toast.LENGTH_SHORT).show();
            } else {
                // message is reassigned above, so it is copied into a local that the anonymous
                // Runnable can capture.
                String toastMsg = message;
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null) {
                            ToastUtils2.makeToast(context, toastMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }


            // True tells the caller that the exception was recognised as a network error type.
            return true;

        }

        // Non-Volley or null exceptions keep the caller's message, and only a null or blank one is
        // replaced by a default text.
        final Context context = targetContext;
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeToast(context, message, Toast.LENGTH_SHORT).show();
        } else {
            String toastMsg = message;
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils2.makeToast(context, toastMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // False is returned even though a toast was shown, because no Volley error was matched.
        return false;

    }

    // 仅提示异常对应的错误信息（匹配 StarbabaServerError/Timeout/Server/Parse/Network/Auth 各自默认文案）
    public static boolean showErrorToastFromObject(Context context, Object obj) {
        // message stays null, so the text comes from the exception type or the fallback. A
        // non-Exception obj becomes a null exception, which shows the fallback and returns false.
        Exception exception = null;
        String message = null;
        if (obj != null && obj instanceof Exception) {
            exception = (Exception) obj;
        }
        return showErrorToast(context, exception, message);
    }

    /**
     * 仅用于提示异常错误信息
     */
    public static boolean showExceptionToast(Context context, Exception e) {
        return ErrorToaster2.showErrorToast(context, e, null);
    }
}
