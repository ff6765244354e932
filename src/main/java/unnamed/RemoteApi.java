/*
 * Sends four kinds of POST requests to a remote service through the request builder inherited from
 * ApiClient, handing each outcome to the caller's success and error listeners. Every method first
 * turns one of four fixed paths into a full URL with getNewUrl, which passes the carrier tag, the
 * name from getFunName and the path to DeviceInfoHelper.combineWithTimestamp. fetchInfo and
 * fetchList send null params, submitMap sends a JSON array built from a map, and submitForm sends
 * one JSON object holding four fields.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApi extends ApiClient {
    /**
     * Each constant selects one endpoint: submitPath for submitForm, getPath for fetchInfo,
     * listPath for fetchList and batchPath for submitMap.
     */
    private static final String submitPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String getPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String batchPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public RemoteApi(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String textDecode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textDecode;
    }

    @Override
    public String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        // Called anew for each request, so each URL is built at send time rather than kept from an
        // earlier call.
        String strCombineWithTimestamp = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getCarrierTag(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strCombineWithTimestamp;
    }

    public void fetchInfo(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Passes null params, so nothing from the caller goes into this request, and the result
        // comes back only through the two listeners.
        requestBuilder().setUrl(getNewUrl(getPath)).setParams(null).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void submitMap(Map<String, String> map, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONArray jsonArray = new JSONArray();
        // Iterates in the map's own order, so a LinkedHashMap keeps insertion order in the array;
        // an empty map sends an empty array, and a null map throws NullPointerException before any
        // request is built.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        // Uses setJsonArray rather than setParams, which makes this the only request in the class
        // whose payload is an array.
        requestBuilder().setUrl(getNewUrl(batchPath)).setJsonArray(jsonArray).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchList(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        requestBuilder().setUrl(getNewUrl(listPath)).setParams(null).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void submitForm(String firstValue, String secondValue, String thirdValue, String fourthValue, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // With org.json, putting a null value removes the key, so a null argument leaves that
        // field out of the object rather than sending it as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdValue);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder().setUrl(getNewUrl(submitPath)).setParams(jsonObject).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(Request.Method.POST).build().sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009536L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
