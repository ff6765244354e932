/*
 * Sends two kinds of SDK request: a POST that reports a named event without telling the caller the
 * outcome, and a request that fetches one JSON object for an ad position and passes it to caller
 * callbacks. Both build their URL through getUrl, which passes the carrier tag, the getFunName()
 * value and a path to DeviceInfoHelper. SdkCore supplies the context, app config, app key, secret
 * and device id, and these are read on each call. One shared instance is reached through
 * getInstance, though the public constructor still allows more.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigApiClient extends ApiClient {

    /**
     * Every instance is bound to the application context held by SdkCore, so SdkCore must hold
     * that context before the first instance, including the shared one, is built.
     */
    public ConfigApiClient() {
        super(SdkCore.getAppContext());
    }

    /**
     * Returns the holder's instance. The shared client is created only when InstanceHolder is
     * first touched, and the JVM's class-initialisation lock makes that creation happen once, even
     * with concurrent callers.
     */
    public static ConfigApiClient getInstance() {
        long startTime = System.currentTimeMillis();
        ConfigApiClient returnValue = ConfigApiClient.InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Supplies the fixed segment that getUrl passes to the URL combiner. It is a constant, so
     * every URL from this client carries the same segment.
     */
    @Override
    public String getFunName() {
        long startTime = System.currentTimeMillis();
        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Both request methods build their URL here, so changing the arguments or their order affects
     * every URL this client produces.
     */
    @Override
    public String getUrl(String url) {
        long startTime = System.currentTimeMillis();
        String returnValue = DeviceInfoHelper.combineWithTimestamp(DeviceInfoHelper.getCarrierTag(), getFunName(), url);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Posts one event record. Success and failure are only written to the debug log, so the caller
     * never learns the outcome.
     */
    public void reportEvent(String eventName, String eventId, String extra) {
        long startTime = System.currentTimeMillis();
        // When the app config is disabled, nothing is built or sent.
        if (SdkCore.getAppConfig().isDisabled()) {
            long endTime = System.currentTimeMillis();
            long duration = (endTime - startTime);
            if (duration > 1716204009518L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String requestUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            // TextUtils.isEmpty treats null and "" alike, so an empty id leaves its key out
            // instead of sending an empty value.
            if (!TextUtils.isEmpty(eventId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
            }
            // Unlike eventId, extra is always put. With org.json a null value removes the key
            // rather than storing JSON null, so a null extra yields a payload without that field.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);

            // Sent as POST through sendPlain. The listeners only log, so a failed report is
            // neither retried nor passed back to the caller.
            requestBuilder().setUrl(requestUrl)
                    .setParams(jsonObject)
                    .setSuccessListener(res -> {
                        long startTime75 = System.currentTimeMillis();
                        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime75 = System.currentTimeMillis();
                        long duration75 = (endTime75 - startTime75);
                        if (duration75 > 1716204009518L) {
                            System.out.println(duration75 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        long startTime74 = System.currentTimeMillis();
                        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long endTime74 = System.currentTimeMillis();
                        long duration74 = (endTime74 - startTime74);
                        if (duration74 > 1716204009518L) {
                            System.out.println(duration74 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setMethod(Request.Method.POST)
                    .build().sendPlain();
        } catch (Exception e) {
            // Catches JSONException from put and any failure while building or sending. In that
            // case the event is dropped after the trace is printed.
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the JSON object for a position. One of the two listeners is called for each
     * response, and neither is null-checked, so both must be non-null.
     */
    public void fetchData(String posId, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The app secret takes priority. The device id is used only when the secret is null or
        // empty.
        String deviceIdOrSecret = TextUtils.isEmpty(SdkCore.getAppSecret()) ? SdkCore.getDeviceId() : SdkCore.getAppSecret();
        // Query built from fixed fragments, the app key and the chosen identifier. With posId
        // "abc" a further fragment and "abc" are appended; with posId null or empty that part is
        // left out.
        String requestString = StringDecoder.decode(new byte[]{}, new byte[]{}) + SdkCore.getAppConfig().getAppKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceIdOrSecret;
        if (!TextUtils.isEmpty(posId)) {
            requestString += StringDecoder.decode(new byte[]{}, new byte[]{}) + posId;
        }
        String url = getUrl(requestString);

        // No method is set here, unlike reportEvent, so the builder's own default applies.
        VolleyJsonRequest
                .newBuilder(SdkCore.getAppContext())
                .setUrl(url)
                .setSuccessListener(res -> {
                    long startTime73 = System.currentTimeMillis();
                    try {
                        // The body is parsed from a string and only one nested object is passed
                        // on, so other top-level fields are dropped.
                        JSONObject adJson = new JSONObject(res).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // A well-formed body without that object, or with a non-object under its
                        // key, is reported as an error rather than as a null success.
                        if (adJson == null) {
                            errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            long endTime73 = System.currentTimeMillis();
                            long duration73 = (endTime73 - startTime73);
                            if (duration73 > 1716204009518L) {
                                System.out.println(duration73 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        successListener.onSuccess(adJson);
                    } catch (JSONException exception) {
                        // Malformed body text reaches the caller as a VolleyError, so parse
                        // failures and network failures arrive through the same listener.
                        errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    long endTime73 = System.currentTimeMillis();
                    long duration73 = (endTime73 - startTime73);
                    if (duration73 > 1716204009518L) {
                        System.out.println(duration73 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long startTime72 = System.currentTimeMillis();
                    // Volley failures are forwarded unchanged.
                    errorListener.onError(error);
                    long endTime72 = System.currentTimeMillis();
                    long duration72 = (endTime72 - startTime72);
                    if (duration72 > 1716204009518L) {
                        System.out.println(duration72 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .send();
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009518L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class InstanceHolder {

        /**
         * Built during InstanceHolder's class initialisation, which the JVM runs once and
         * thread-safely on first access.
         */
        private static final ConfigApiClient INSTANCE = new ConfigApiClient();

        private InstanceHolder() {

        }

        /**
         * Returns the same object as ConfigApiClient.getInstance.
         */
        public static ConfigApiClient getInstance() {
            long startTime = System.currentTimeMillis();
            ConfigApiClient returnValue = INSTANCE;
            long endTime = System.currentTimeMillis();
            long duration = (endTime - startTime);
            if (duration > 1716204009518L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

    }
}
