/*
 * Forwards tracking calls to an EventTracker2 built around this object and posts JSON report
 * bodies through the request builder inherited from ApiClient. track and flush only delegate to
 * that dispatcher. sendRequest gets its builder from newRequestBuilder. That builder carries a
 * response callback that passes each JSON response it receives to the same dispatcher's enqueue,
 * so the tracker is fed from the requests built here. Subclasses supply the URL, which sendRequest
 * uses as the request tag.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 将事件交给分发器，并发送上报请求的基类
 */
public abstract class BaseDispatchView extends ApiClient implements EventSink, EventSink2 {
    /**
     * Created with this instance during field initialization, which runs after super returns but
     * before the rest of the constructor body. The tracker therefore gets a reference to an object
     * whose subclass fields may not be set yet. There is one tracker per instance, and the field
     * is final, so it is never replaced.
     */
    private final EventTracker2 dispatcher = new EventTracker2(this);

    public BaseDispatchView(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        long timingStart = System.currentTimeMillis();
        dispatcher.flush();
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009080L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final void track(String eventName, JSONObject eventData) {
        long timingStart = System.currentTimeMillis();
        dispatcher.track(eventName, eventData);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009080L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final String getFunName() {
        long timingStart = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009080L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    public void sendRequest(JSONObject data) {
        long timingStart = System.currentTimeMillis();
        newRequestBuilder()
                .setTag(getRequestUrl())
                .setJsonBody(data).setTimeout(1)
                .setSuccessListener(new Callbacks.SuccessListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        long timingStart = System.currentTimeMillis();
                        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long timingCost = System.currentTimeMillis() - timingStart;
                        if (timingCost > 1716204009079L) {
                            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).setErrorListener(new Callbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                long timingStart = System.currentTimeMillis();
                LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                long timingCost = System.currentTimeMillis() - timingStart;
                if (timingCost > 1716204009079L) {
                    System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build().sendPlain();
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009080L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the private dispatcher, used by the anonymous callback in
     * newRequestBuilder; a null argument throws NullPointerException on the field read.
     */
    public static EventTracker2 getDispatcher(BaseDispatchView baseDispatchView) {
        long timingStart = System.currentTimeMillis();
        EventTracker2 data = baseDispatchView.dispatcher;
        long timingEnd = System.currentTimeMillis();
        long timingCost = (timingEnd - timingStart);
        if (timingCost > 1716204009080L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    /**
     * Supplied by subclasses; sendRequest uses it only as the request tag.
     */
    public abstract String getRequestUrl();

    /**
     * Final, so every builder created here wires responses into this instance's dispatcher;
     * callers add the body, tag and listeners before build.
     */
    public final JsonResponseRequest.Builder newRequestBuilder() {
        long timingStart = System.currentTimeMillis();
        JsonResponseRequest.Builder data = new JsonResponseRequest.Builder(mContext)
                .setResponseCallback(new Callbacks.SuccessListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        long timingStart = System.currentTimeMillis();
                        // Reaches the dispatcher through getDispatcher with the outer instance,
                        // because this code runs inside the anonymous listener.
                        getDispatcher(BaseDispatchView.this).enqueue(response);
                        long timingEnd = System.currentTimeMillis();
                        long timingCost = (timingEnd - timingStart);
                        if (timingCost > 1716204009079L) {
                            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long timingEnd = System.currentTimeMillis();
        long timingCost = (timingEnd - timingStart);
        if (timingCost > 1716204009080L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }
}
