/*
 * Runs an Alipay authorization in two stages: it first asks the server, through the UserApi
 * singleton, for an auth info string, then passes that string to the Alipay SDK's AuthTask. The
 * server payload arrives Base64-encoded and compressed, so it is decoded, decompressed with
 * ByteCompressor and read as UTF-8 before use. The SDK's result map is read through ParsedParams
 * and compared against the decoded constants. That comparison picks one listener outcome: success
 * with an AlipayAuthBean, cancel, or an error message.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class LoginHelper {
    /**
     * Every key and code is decoded once, when the class loads.
     */
    private static final String authDataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String successCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cancelCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String failCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String resultStatusKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String successMemo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String memoFailCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each notify helper accepts a null listener, so a caller may pass none and the outcome is
     * simply dropped.
     */
    private static void notifySuccess(AlipayAuthListener listener, AlipayAuthBean bean) {
        if (listener != null) {
            listener.onSuccess(bean);
        }
    }

    private static void notifyError(AlipayAuthListener listener, String msg) {
        if (listener != null) {
            listener.onError(msg);
        }
    }

    private static void notifyCancel(AlipayAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    // Fetches the encoded auth info from the server, then runs the Alipay authorization with it
    public static void loginWithAlipay(Activity activity, AlipayAuthListener listener) {

        try {
            // The first lambda handles a server response; the second handles a request failure and
            // passes its message on as is.
            UserApi.getInstance().requestStatus(response -> {
                JSONObject result = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A response without the expected object ends the flow with an error before any
                // decoding.
                if (result == null) {
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                String dataCompressed = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String logMsg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // An empty payload is rejected here, before Base64 decoding and decompression are
                // attempted.
                if (TextUtils.isEmpty(dataCompressed)) {
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Android's Base64.decode throws IllegalArgumentException on malformed input, and
                // nothing inside this lambda catches it.
                byte[] compressedBytes = Base64.decode(dataCompressed, Base64.DEFAULT);
                byte[] decompressedBytes = ByteCompressor.decompress(compressedBytes);
                String authInfo = new String(decompressedBytes, StandardCharsets.UTF_8);

                AuthTask authTask = new AuthTask(activity);
                // authV2 blocks until the user finishes or leaves the Alipay flow; the true
                // argument asks the SDK to show its loading indicator.
                Map<String, String> rawResult = authTask.authV2(authInfo, true);
                ParsedParams parsedParams = new ParsedParams(rawResult, true);

                // ParsedParams getters are used by role here: getAppId is read as the result
                // status, getBuildId as the memo, and getUserId and getModel as the two values of
                // the bean.
                String resultStatus = parsedParams.getAppId();
                // Success needs both the success status and the success memo; even then, an empty
                // user id or model is reported as an error instead of a success.
                if (TextUtils.equals(resultStatus, successCode) && TextUtils.equals(parsedParams.getBuildId(), successMemo)) {
                    if (!TextUtils.isEmpty(parsedParams.getUserId()) && !TextUtils.isEmpty(parsedParams.getModel())) {
                        AlipayAuthBean bean = new AlipayAuthBean(
                                parsedParams.getUserId(),
                                parsedParams.getModel()
                        );
                        notifySuccess(listener, bean);
                    } else {
                        String successParams = StringDecoder.decode(new byte[]{}, new byte[]{});
                        notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (TextUtils.equals(resultStatus, cancelCode)) {
                    notifyCancel(listener);
                } else if (TextUtils.equals(resultStatus, failCode)) {
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(parsedParams.getBuildId(), memoFailCode)) {
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                notifyError(listener, error.getMessage());
            });

        } catch (Exception e) {
            e.printStackTrace();
            notifyError(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
