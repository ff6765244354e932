/*
 * Subclass of BaseDispatchView whose flush, request URL lookup and request sending each run inside
 * a wall-clock timing check. flush and sendRequest delegate to the parent unchanged. getRequestUrl
 * resolves its address by passing the class-wide hostKey constant to getHostXmsensors.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class EventTracker3 extends BaseDispatchView {

    /**
     * Computed once when the class loads and shared by every instance; it is the only argument
     * getRequestUrl hands to the host lookup.
     */
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public EventTracker3(Context context) {
        super(context);
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();

        // The parent does all the work; the surrounding timestamps only measure how long it took.
        super.flush();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009080L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getRequestUrl() {
        long startTime = System.currentTimeMillis();

        // The URL comes from getHostXmsensors with the fixed key, not from the parent's
        // getRequestUrl.
        String result = getHostXmsensors(hostKey);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009080L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public void sendRequest(JSONObject postData) {
        long startTime = System.currentTimeMillis();

        // The payload is passed through unchanged, so whatever the parent does with it, including
        // failures, is unchanged too.
        super.sendRequest(postData);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009080L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
