/*
 * Builds request addresses and sends JSON POST-style requests through JsonApiRequest, using the
 * context inherited from ApiClient. getUrl combines a locale tag, the name returned by getFunName
 * and an action string through DeviceInfoHelper.combineWithTimestamp. Each send method builds a
 * JSONObject body, wraps it in a request with method value 1 and the caller's listeners, and calls
 * send. Results reach the caller only through those callbacks, so the methods return nothing.
 * Every method except the constructor times itself and prints the elapsed milliseconds only when
 * they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest2 extends ApiClient {

    public ApiRequest2(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        // The result feeds getUrl, so it becomes part of every address these requests use.
        String result = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009440L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getUrl(String action) {
        long startTime = System.currentTimeMillis();
        // getFunName is called again on each call, so a subclass overriding it changes every URL
        // built here.
        String result = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getLocaleTag(), getFunName(), action);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009440L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void postWithList(String data, List<String> list, Callbacks.SuccessCallback<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        JSONObject para = new JSONObject();
        try {
            para.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), data);
            // The list field is added only for a non-null, non-empty list, so an empty list yields
            // the same single-field body as postMessage.
            if (list != null && list.size() > 0) {
                para.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), new JSONArray(list));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same method value 1 as postMessage and fetchText, with the caller's listeners
        // passed through unchanged.
        JsonApiRequest request = JsonApiRequest.newBuilder(mContext).setUrl(url).setBody(para).setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build();
        request.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009440L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }


    public void postMessage(String data, Callbacks.SuccessCallback<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        JSONObject para = new JSONObject();
        try {
            para.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonApiRequest request = JsonApiRequest.newBuilder(mContext).setUrl(url).setBody(para).setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build();
        request.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009440L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchText(final Callbacks.SuccessCallback<String> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        JSONObject infoJson = new JSONObject();
        // The body is an empty JSONObject, and the wrapping success listener converts the JSON
        // response back to its string form before handing it on, so callers receive text instead
        // of a JSONObject.
        JsonApiRequest request = JsonApiRequest.newBuilder(mContext).setUrl(url).setBody(infoJson).setSuccessListener(responseJSONObject -> {
            long startTime1 = System.currentTimeMillis();
             // Runs when the response arrives, after fetchText has already returned; a null
             // successListener would throw a NullPointerException at this point.
             successListener.onSuccess(responseJSONObject.toString());
            long elapsed1 = System.currentTimeMillis() - startTime1;
            if (elapsed1 > 1716204009440L) {
                System.out.println(elapsed1 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(errorListener).setMethod(1).build();
        request.send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009440L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
