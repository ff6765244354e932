package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Alipay pay channel's API client ({@link AlipayPayChannel}): the sign-in info request, binding the account
 * that Alipay authorised, and reporting a payment's result. Its function name and paths are not in this source,
 * so they are empty here as the hidden ones come out: the requests go to the server host the request layer uses.
 */
public class FunctionApi extends ApiClient {

    private static final String TAG = FunctionApi.class.getSimpleName();

    public FunctionApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "";
    }

    /** Asks for the sign-in info that Alipay's authorisation is started with. */
    public void fetchData(Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        send(new JSONObject(), listener, errorListener);
    }

    /** Binds the Alipay account ({@code abId}, {@code uid} as the authorisation returned them) to the user. */
    public void postData(String abId, String uid, Callbacks.SuccessListener<JSONObject> listener,
                         Callbacks.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("abId", abId);
            body.put("uid", uid);
        } catch (JSONException e) {
            errorListener.onError(new VolleyError(e));
            return;
        }
        send(body, listener, errorListener);
    }

    /** Reports the result the pay SDK gave for an order; nobody waits for the answer. */
    public void sendRequest(String resultStatus, String orderInfo) {
        JSONObject body = new JSONObject();
        try {
            body.put("resultStatus", resultStatus);
            body.put("orderInfo", orderInfo);
        } catch (JSONException e) {
            LogHelper.exception(TAG, e);
            return;
        }
        send(body, null, error -> LogHelper.info(TAG, String.valueOf(error)));
    }

    private void send(JSONObject body, Callbacks.SuccessListener<JSONObject> listener, Callbacks.ErrorListener errorListener) {
        try {
            JsonApiRequest.newBuilder(mContext)
                    .setUrl(getUrl(""))
                    .setBody(body)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build()
                    .send();
        } catch (Exception e) {
            LogHelper.exception(TAG, e);
            errorListener.onError(new VolleyError(e));
        }
    }
}
