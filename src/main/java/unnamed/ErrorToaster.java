/*
 * Turns an exception into a short toast message and tells the caller whether it was a Volley
 * network error. showError picks the text from the exception type, the caller's fallback text or a
 * generic network error string. It then shows the toast on the main thread, posting it there when
 * called from another thread. showErrorObject and showErrorException are thin entry points that
 * pass no fallback text.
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
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

/**
 * 错误显示类
 */
public class ErrorToaster {
  /**
   * 按异常类型显示错误提示，返回异常是否为 VolleyError
   */
  public static boolean showError(final Context context, Exception ex, String textViewError) {
    long enterTime = System.currentTimeMillis();
    // Without a context no string can be resolved and no toast shown, so it returns false at once.
    if (context == null) {
      long spent = System.currentTimeMillis() - enterTime;
      if (spent > 1716204010041L)
        System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
      return false;
    }
    boolean retError = false;
    String errorStr = textViewError;
    // Only VolleyError types set the return value to true. Any other exception, or null, leaves
    // textViewError as the candidate message.
    if (ex != null && ex instanceof VolleyError) {
      retError = true;
      // This type is tested first, so its own message wins over any later branch it would also
      // match.
      if (ex instanceof YGServerError) {
        errorStr = ex.getMessage();
      } else if (ex instanceof TimeoutError) {
        errorStr = context.getString(R.string.yg_sdk_network_error_timeout_tips);
      } else if (ex instanceof ServerError) {
        errorStr = context.getString(R.string.yg_sdk_network_error_server_error_tips);
      } else if (ex instanceof ParseError) {
        errorStr = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
      } else if (ex instanceof NetworkError) {
        errorStr = context.getString(R.string.yg_sdk_net_work_error);
      } else if (ex instanceof AuthFailureError) {
        errorStr = context.getString(R.string.yg_sdk_net_work_error);
      } else {
        errorStr = context.getString(R.string.yg_sdk_net_work_error);
      }
    }
    // Null or whitespace-only text, for example a YGServerError with no message, falls back to the
    // generic network error string.
    if (errorStr == null || TextUtils.isEmpty(errorStr.trim())) {
      errorStr = context.getString(R.string.yg_sdk_net_work_error);
    }
    // On the main looper the toast is shown directly. Otherwise the final copy msg is posted
    // through ThreadHelper.runOnMain.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      ToastUtils2.makeToast(context, errorStr, Toast.LENGTH_SHORT).show();
    } else {
      final String msg = errorStr;
      ThreadHelper.runOnMain(new Runnable() {
        @Override
        public void run() {
          long startTime = System.currentTimeMillis();
          {
            if (context != null) {
              ToastUtils2.makeToast(context, msg, Toast.LENGTH_SHORT).show();
            }
          }
          long spent = System.currentTimeMillis() - startTime;
          if (spent > 1716204010040L)
            System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      });
    }
    long spent = System.currentTimeMillis() - enterTime;
    if (spent > 1716204010041L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return retError;
  }

  public static boolean showErrorObject(Context context, Object ex) {
    long enterTime = System.currentTimeMillis();
    // An object that is not an Exception is passed as null, so the generic network error is shown
    // and false is returned.
    boolean result = showError(context, ex != null && ex instanceof Exception ? (Exception) ex : null, null);
    long spent = System.currentTimeMillis() - enterTime;
    if (spent > 1716204010040L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return result;
  }

  public static boolean showErrorException(Context context, Exception ex) {
    long enterTime = System.currentTimeMillis();
    // No fallback text is passed, so a non-Volley exception shows the generic network error
    // string.
    boolean result = showError(context, ex, null);
    long spent = System.currentTimeMillis() - enterTime;
    if (spent > 1716204010040L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return result;
  }
}
