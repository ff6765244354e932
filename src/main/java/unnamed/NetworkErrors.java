/*
 * Turns exceptions into Volley errors and picks strings according to a configured mode.
 * toVolleyError passes YGServerError through unchanged and returns null for a cancellation. JSON,
 * connect, timeout and host or socket failures become a new YGServerError with a fixed negative
 * code and a decoded message, and anything else gets -11110001. toUserMessageError replaces null
 * and Volley network errors with errors carrying localized strings from the SDK's app context.
 * Each method times itself and prints the elapsed milliseconds only above a large constant.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.content.base.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

public final class NetworkErrors {

    private NetworkErrors() {
        // Throwing here stops instantiation even by reflection.
        throw new RuntimeException(NetworkErrors.class.getSimpleName() + DataUtils.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    public static VolleyError toVolleyError(Exception exception) {
        long currnetTimeMillis = System.currentTimeMillis();
        VolleyError error;
        // Branch order matters: ConnectException is a SocketException subclass, so it must be
        // tested before the SocketException branch to get -11110003 rather than -11110005.
        if (exception instanceof YGServerError) {
            error = (YGServerError) exception;
        } else if (exception instanceof JSONException) {
            //非法的返回值；
            String errorMessage = DataUtils.decode(new byte[]{}, new byte[]{});
            // error is typed VolleyError, so the setters are reached through a cast to
            // YGServerError.
            error = new YGServerError();
            ((YGServerError) error).setErrorCode(-11110002);
            ((YGServerError) error).setMessage(errorMessage);
        } else if (exception instanceof ConnectException) {
            //连接失败；
            String errorMessage = DataUtils.decode(new byte[]{}, new byte[]{});
            error = new YGServerError();
            ((YGServerError) error).setErrorCode(-11110003);
            ((YGServerError) error).setMessage(errorMessage);
        } else if (exception instanceof SocketTimeoutException) {
            //读取超时；
            String errorMessage = DataUtils.decode(new byte[]{}, new byte[]{});
            error = new YGServerError();
            ((YGServerError) error).setErrorCode(-11110004);
            ((YGServerError) error).setMessage(errorMessage);
        } else if (exception instanceof CancellationException) {
            //请求被取消；
            error = null;
        } else if (exception instanceof UnknownHostException || exception instanceof UnknownServiceException ||
                exception instanceof SocketException) {
            //网络异常；
            String errorMessage = DataUtils.decode(new byte[]{}, new byte[]{});
            error = new YGServerError();
            ((YGServerError) error).setErrorCode(-11110005);
            ((YGServerError) error).setMessage(errorMessage);
        } else {
            //未知异常；
            String errorMessage = DataUtils.decode(new byte[]{}, new byte[]{});
            // A null exception also lands here, since instanceof is false for null.
            error = new YGServerError();
            ((YGServerError) error).setErrorCode(-11110001);
            ((YGServerError) error).setMessage(errorMessage);
        }
        // Elapsed milliseconds of the mapping; it is printed only when greater than 1716204015327.
        long orientation = System.currentTimeMillis() - currnetTimeMillis;
        if (orientation > 1716204015327L) {
            System.out.println(orientation + DataUtils.decode(new byte[]{}, new byte[]{}));
        }
        // Null means the exception was a CancellationException; toUserMessageError would turn that
        // null into a generic message.
        return error;
    }

    public static String getPrimarySetting() {
        long currnetTimeMillis = System.currentTimeMillis();
        // The mode is read from the registered AppConfig2 module on every call: 0 selects the
        // first decoded string and any other value the second.
        long collisionRate = ModuleRegistry.getModule(AppConfig2.class).getMode();
        String language = collisionRate == 0 ? DataUtils.decode(new byte[]{}, new byte[]{})
                : DataUtils.decode(new byte[]{}, new byte[]{});
        long orientation = System.currentTimeMillis() - currnetTimeMillis;
        if (orientation > 1716204015327L) {
            System.out.println(orientation + DataUtils.decode(new byte[]{}, new byte[]{}));
        }
        return language;
    }

    public static String getSecondarySetting() {
        long currnetTimeMillis = System.currentTimeMillis();
        // Same rule as getPrimarySetting, with its own pair of strings.
        long collisionRate = ModuleRegistry.getModule(AppConfig2.class).getMode();
        String language = collisionRate == 0 ? DataUtils.decode(new byte[]{}, new byte[]{}) :
                DataUtils.decode(new byte[]{}, new byte[]{});
        long orientation = System.currentTimeMillis() - currnetTimeMillis;
        if (orientation > 1716204015327L) {
            System.out.println(orientation + DataUtils.decode(new byte[]{}, new byte[]{}));
        }
        return language;
    }

    @NonNull
    public static VolleyError toUserMessageError(VolleyError error) {
        long l = System.currentTimeMillis();
        // context is used only in the three replacement branches, where a null context would throw
        // NullPointerException.
        Context context = SdkCore.getAppContext();
        // NoConnectionError is a Volley NetworkError subclass, so it is tested first to get the
        // no-network message. Null becomes a generic message, which keeps the result non-null.
        if (error == null) {
            //未知错误；
            error = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            //无网络；
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            //网络错误；
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        long l1 = System.currentTimeMillis();
        if ((l1 - l) > 1716204015327L) {
            long l2 = l1 - l;
            System.out.println(l2 + DataUtils.decode(new byte[]{}, new byte[]{}));
        }
        // Any other error, including YGServerError, is returned unchanged.
        return error;
    }

}
