/*
 * Sends ad-related reports to a server endpoint as JSON requests. getUrl builds each request
 * address by passing a key, a function name and a path to DeviceInfoHelper.combineWithTimestamp,
 * and getFunKey picks that key from the current AppConfig2 mode. reportEvent and sendNotice each
 * fill a JSONObject, resolve a URL through getUrl, and hand both to a JsonApiRequest built with
 * method code 1 and then sent. Their success and error listeners only time themselves and discard
 * what they receive, so a caller gets no result or failure signal back.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; both senders build requests from the inherited mContext.
 */
public class EventReporter4 extends ApiClient {


    public EventReporter4(Context context) {
        super(context);
    }

    /**
     * Chooses between two decoded keys: mode 0 from the registered AppConfig2 module yields the
     * first, and any other mode yields the second. The mode is read on every call, so a mode
     * change takes effect on the next URL built.
     */
    private String getFunKey() {
        long timeStart = System.currentTimeMillis();
        if (ModuleRegistry.getModule(AppConfig2.class).getMode() == 0) {
            String key = StringDecoder.decode(new byte[] {}, new byte[] {});
            long timeEnd = System.currentTimeMillis();
            long timeDiff = timeEnd - timeStart;
            // Elapsed milliseconds are compared with a fixed threshold and printed only above it;
            // the check never changes the value returned.
            if (timeDiff > 1716204009520L) {
                System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return key;
        }
        // Reached for every non-zero mode, negative values included.
        String otherKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009520L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return otherKey;
    }

    /**
     * Supplies the name that getUrl combines with the key, decoded afresh on each call.
     */
    @Override
    public String getFunName() {
        long timeStart = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[] {}, new byte[] {});
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009520L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return funName;
    }

    /**
     * Java evaluates the arguments left to right, so the key is resolved before the name, and both
     * are recomputed for every URL.
     */
    @Override
    public String getUrl(String url) {
        long timeStart = System.currentTimeMillis();
        String combineWithTimestamp = DeviceInfoHelper.combineWithTimestamp(this.getFunKey(), this.getFunName(), url);
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009520L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return combineWithTimestamp;
    }

    /**
     * Reports one event: AdEventReporter.describeStyle turns the style id into a description,
     * which is sent together with the caller's type string.
     */
    public void reportEvent(String type, int adStyleId) {
        long timeStart = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdEventReporter.describeStyle(adStyleId));
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is rebuilt on each call, so it follows the AppConfig2 mode current at that
        // moment.
        String url = this.getUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).setUrl(url).setBody(params).setMethod(1).setSuccessListener(new Callbacks.SuccessListener() {
            // Declared only inside this anonymous listener and called from onSuccess; it does
            // nothing with the response beyond timing.
            public void handleResponse(JSONObject response) {
                long timeStart = System.currentTimeMillis();
                long timeEnd = System.currentTimeMillis();
                long timeDiff = timeEnd - timeStart;
                if (timeDiff > 1716204009520L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // The cast assumes the delivered object is a JSONObject; any other non-null type
            // throws ClassCastException before handleResponse runs.
            @Override
            public void onSuccess(Object response) {
                long timeStart = System.currentTimeMillis();
                this.handleResponse((JSONObject) response);
                long timeEnd = System.currentTimeMillis();
                long timeDiff = timeEnd - timeStart;
                if (timeDiff > 1716204009520L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }).setErrorListener(new Callbacks.ErrorListener() {
            // The VolleyError is neither logged nor passed on, so a lost report leaves no trace
            // for the caller.
            @Override
            public void onError(VolleyError volleyError) {
                long timeStart = System.currentTimeMillis();
                long timeEnd = System.currentTimeMillis();
                long timeDiff = timeEnd - timeStart;
                if (timeDiff > 1716204009520L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }).build()).send();
        // Measured after send returns, so this timing covers building and handing off the request.
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009520L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Sends a free-text notice whose first field is always the integer 2. Android's JSONObject.put
     * removes a mapping when given null, so a null message leaves that field out of the body.
     */
    public void sendNotice(String message) {
        long timeStart = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 2);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built through the same getUrl as reportEvent, so both senders share the key and name
        // selection.
        String url = this.getUrl(StringDecoder.decode(new byte[] {}, new byte[] {}));
        ((JsonApiRequest) JsonApiRequest.newBuilder(this.mContext).setUrl(url).setBody(params).setMethod(1).setSuccessListener(new Callbacks.SuccessListener() {
            public void handleResponse(JSONObject response) {
                long timeStart = System.currentTimeMillis();
                long timeEnd = System.currentTimeMillis();
                long timeDiff = timeEnd - timeStart;
                if (timeDiff > 1716204009520L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Same cast as in reportEvent: a response that is not a JSONObject fails here.
            @Override
            public void onSuccess(Object response) {
                long timeStart = System.currentTimeMillis();
                this.handleResponse((JSONObject) response);
                long timeEnd = System.currentTimeMillis();
                long timeDiff = timeEnd - timeStart;
                if (timeDiff > 1716204009520L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }).setErrorListener(new Callbacks.ErrorListener() {
            // Errors are dropped here just as they are in reportEvent.
            @Override
            public void onError(VolleyError volleyError) {
                long timeStart = System.currentTimeMillis();
                long timeEnd = System.currentTimeMillis();
                long timeDiff = timeEnd - timeStart;
                if (timeDiff > 1716204009520L) {
                    System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }).build()).send();
        long timeEnd = System.currentTimeMillis();
        long timeDiff = timeEnd - timeStart;
        if (timeDiff > 1716204009520L) {
            System.out.println(timeDiff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
