/*
 * Helpers for passing request data through intents and JSON and for routing incoming payload
 * strings. dispatchPayload first applies a config object from the payload: a user id, a pending
 * tag and an optional start of the app's launch activity. It then offers the raw string to two
 * handler methods looked up by reflection in the static initializer. When neither reports it
 * handled, it falls back to HandlerChain.dispatch. The lookups run once per class load, and each
 * method times itself and prints the elapsed milliseconds only above a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentHelper {

    /**
     * Each field holds a static method taking (Context, String) whose result is cast to boolean. A
     * field stays null when its lookup failed, and dispatchPayload then skips that handler.
     */
    private static Method primaryMethod;
    private static Method secondaryMethod;

    static {
        // Each lookup has its own try, so a missing first class or method does not stop the second
        // lookup.
        try {
            primaryMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }

        try {
            secondaryMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {
        }
    }

    /**
     * The session id is written only together with a non-empty request id. A null intent or an
     * empty request id adds nothing at all.
     */
    public static void putLaunchExtras(Intent intent, String requestId, String sessionId) {
        long start = System.currentTimeMillis();
        if (intent != null && !TextUtils.isEmpty(requestId)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            if (!TextUtils.isEmpty(sessionId)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009397L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * rawData must be the text of a JSON object. If parsing it throws JSONException, the request
     * id has already been put, so the returned string holds only that field.
     */
    public static String buildJsonPayload(String requestId, String rawData) {
        long start = System.currentTimeMillis();
        String result;
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(rawData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialization happens even after a failure, so the caller always gets a JSON object
        // string, perhaps with fewer fields.
        result = obj.toString();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009397L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void dispatchPayload(Context ctx, String data) {
        long start = System.currentTimeMillis();

        // Any error while parsing or applying the config is swallowed, including invalid JSON or a
        // failed activity start, so the routing below still runs.
        try {
            JSONObject root = new JSONObject(data);
            JSONObject config = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (config != null) {
                String id = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(id)) SdkCore.setUserId(id);

                // An empty id leaves the user id untouched. The tag, though, is passed on even
                // when empty, because optString returns an empty string for a missing key.
                String tag = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdReporter.setPendingTag(tag);

                // The launch activity starts only when this flag is true and an app config with a
                // launch class exists.
                if (config.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    if (SdkCore.getAppConfig() != null && SdkCore.getAppConfig().getLaunchActivityClass() != null) {
                        Intent intent = new Intent(ctx, SdkCore.getAppConfig().getLaunchActivityClass());
                        // NEW_TASK is needed because ctx may not be an Activity, and starting an
                        // activity from a non-activity context requires it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // route records whether a handler claimed the payload. The second handler runs only if the
        // first did not return true. A thrown error or a null return, which fails the cast, counts
        // as not handled.
        boolean route = false;
        try {
            if (primaryMethod != null) {
                route = (boolean) primaryMethod.invoke(null, ctx, data);
            }
        } catch (Exception ignored) {
        }

        if (!route) {
            try {
                if (secondaryMethod != null) {
                    route = (boolean) secondaryMethod.invoke(null, ctx, data);
                }
            } catch (Exception ignored) {
            }
        }

        // The chain is the last resort, reached when neither reflective handler exists or returned
        // true.
        if (!route) {
            HandlerChain.dispatch(ctx, data);
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009397L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies one string field of json into the intent. optString yields an empty string for a
     * missing field, so the extra is then set to empty rather than left out.
     */
    public static void putJsonExtra(Intent intent, JSONObject json) {
        long start = System.currentTimeMillis();
        if (intent != null && json != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1716204009397L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
