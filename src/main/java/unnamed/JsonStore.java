/*
 * Passes JSON payloads to an event tracker and sends plain GET requests through the inherited
 * request builder. saveInBackground hands the work to TaskExecutor, whose lambda calls
 * persistTimed, which calls store, which gives the key and object to the EventTracker4 instance
 * for the inherited context. request builds a GET with no params and logs from its success
 * callback. Each method also times its own body.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class JsonStore extends ApiClient {

    /**
     * The context goes to ApiClient, and store reads it back through the inherited mContext field.
     */
    public JsonStore(Context context) {
        super(context);
    }

    /**
     * Runs on whatever thread calls it; saveInBackground calls it only from inside the
     * TaskExecutor lambda.
     */
    private void persistTimed(String key, JSONObject json) {
        final long start = System.currentTimeMillis();
        store(key, json);
        final long end = System.currentTimeMillis();
        if (end - start > 1716204009074L) {
            System.out.println(end - start + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getFunName() {
        final long start = System.currentTimeMillis();
        final String result = StringCipher.decode(new byte[]{}, new byte[]{});
        final long end = System.currentTimeMillis();
        if (end - start > 1716204009074L) {
            System.out.println(end - start + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The lambda captures the jsonObj reference rather than a snapshot, so caller changes made
     * before the task runs may reach the tracker.
     */
    public void saveInBackground(final String str, final JSONObject jsonObj) {
        final long start = System.currentTimeMillis();
        TaskExecutor.executeAsync(() -> persistTimed(str, jsonObj));
        final long end = System.currentTimeMillis();
        if (end - start > 1716204009074L) {
            System.out.println(end - start + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs synchronously on the caller's thread and looks up the EventTracker4 instance again on
     * every call.
     */
    public void store(final String str, final JSONObject jsonObj) {
        final long start = System.currentTimeMillis();
        EventTracker4.getInstance(this.mContext).track(str, jsonObj);
        final long end = System.currentTimeMillis();
        if (end - start > 1716204009074L) {
            System.out.println(end - start + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void request(final String req) {
        final long start = System.currentTimeMillis();
        // Only a success listener is attached, and it never reads the response; it just writes a
        // log entry.
        final RequestHelper2 request = this.requestBuilder().setUrl(req).setMethod(Request.Method.GET)
                .setParams(null)
                .setSuccessListener((response) -> {
                    final long callbackStart = System.currentTimeMillis();

                    LogHelper.info(null, StringCipher.decode(new byte[]{}, new byte[]{}));
                    final long callbackEnd = System.currentTimeMillis();
                    if (callbackEnd - callbackStart > 1716204009074L) {
                        System.out.println(callbackEnd - callbackStart
                                + StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();

        request.sendPlain();
        final long end = System.currentTimeMillis();
        if (end - start > 1716204009074L) {
            System.out.println(end - start + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
    }
}
