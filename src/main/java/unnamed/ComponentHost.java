/*
 * Manages components kept one per string tag read from JSON params, tracking whether each has
 * loaded and holding at most one queued Runnable per tag. getOrCreateComponent must run first: it
 * builds the component with a listener that forwards lifecycle codes to the given callback and
 * sets the ready flag. After that, startComponent, stopComponent, resumeComponent and
 * runOnComponent find the component by the same tag, and return early or return false for unknown
 * tags. Showing and queueing are posted to the main thread. Two static fields, a throttle flag and
 * a timestamp, are shared by every host and updated from listener callbacks.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentHost {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Host activity; used to attach components and build requests, and as the fallback when
     * ActivityUtils reports no top activity.
     */
    private Activity activity;
    /**
     * Set by destroy() and never cleared; it blocks only queueRunnable and openComponent, so
     * lookups, start and stop keep working afterwards.
     */
    private boolean destroyed;
    /**
     * Components keyed by tag; entries are added only in getOrCreateComponent and none is removed
     * in this class.
     */
    private HashMap<String, AdComponent> controllers = new HashMap<>();
    /**
     * True once onLoaded fires for the tag. getOrCreateComponent resets it to false on every call,
     * and resumeComponent shows nothing unless it is exactly Boolean.TRUE, so a missing entry
     * counts as not ready.
     */
    private HashMap<String, Boolean> readyStates = new HashMap<>();
    /**
     * At most one Runnable per tag, since a later put replaces an earlier one; onAuthError runs
     * it, while onDestroy discards it unrun.
     */
    private HashMap<String, Runnable> pendingCallbacks = new HashMap<>();

    /**
     * Runs on the main thread, posted by runOnComponent. The runnable is stored before attaching
     * so it is already in place for any onAuthError that follows the attach; after destroy()
     * neither step happens.
     */
    private void queueRunnable(String tag, Runnable runnable, AdComponent component) {
        if (destroyed) {
            return;
        }
        pendingCallbacks.put(tag, runnable);
        component.attach(activity);
    }
    public ComponentHost(Activity activity) {
        this.activity = activity;
    }
    /**
     * Type 1 hands display to the provider's factory with the raw params. Any other type reads a
     * mute flag from params, defaulting to false when absent, applies it to the component's
     * settings and shows the component directly. Both paths prefer the current top activity, so
     * the component appears on whatever screen is visible rather than always on the host's
     * activity.
     */
    private void openComponent(int type, JSONObject params, AdComponent component) {
        if (destroyed) {
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            topActivity = activity;
        }
        if (type == 1) {
            ComponentManager.instance.getProvider().getFactory().showComponent(topActivity, params, component);
        } else {
            boolean muted = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            component.getSettings().setMuted(muted);
            component.show(topActivity);
        }
    }
    /**
     * Milliseconds recorded when onClose fires while the throttle flag is raised; static, so
     * shared by every host.
     */
    private static long lastTimestamp = 0L;

    /**
     * Raised by onDestroy, and lowered by onClose (which also stamps lastTimestamp) or by an
     * onAuthError whose code does not match; static, so one component's events affect all hosts.
     */
    private static boolean throttled;
    /**
     * These static accessors let the anonymous listener in getOrCreateComponent reach the private
     * maps of its enclosing host. They return the maps themselves, so any change made through them
     * changes the host's state.
     */
    public static HashMap getControllers(ComponentHost host) {
        return host.controllers;
    }

    public static HashMap getPendingCallbacks(ComponentHost host) {
        return host.pendingCallbacks;
    }

    public static HashMap getReadyStates(ComponentHost host) {
        return host.readyStates;
    }

    /**
     * Both static setters return the value they store so they can be used inside expressions.
     */
    public static long setLastTimestamp(long timestamp) {
        lastTimestamp = timestamp;
        return timestamp;
    }

    public static boolean setThrottled(boolean value) {
        throttled = value;
        return value;
    }

    public static boolean getThrottled() {
        return throttled;
    }

    public static long getLastTimestamp() {
        return lastTimestamp;
    }
    /**
     * Shows a loaded component. Nothing happens when the tag is unknown or its ready flag is not
     * TRUE; for example, right after getOrCreateComponent and before onLoaded the flag is false,
     * so the call returns silently. The type is captured as a final value for the posted lambda,
     * which calls openComponent on the main thread.
     */
    public void resumeComponent(JSONObject params) throws JSONException {

        if (controllers == null) {
            return;
        }
        String tag = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int type = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        var component = controllers.get(tag);
        if (component == null || !Boolean.TRUE.equals(readyStates.get(tag))) {
            return;
        }
        MainThreadRunner.post(() -> openComponent(type, params, component), false);
    }

    /**
     * Returns false for null params, an empty or missing tag, or a tag with no component;
     * otherwise calls stop() and returns true. optString yields an empty string for a missing key,
     * which TextUtils.isEmpty catches.
     */
    public boolean stopComponent(JSONObject params) {
        if (params == null) {
            return false;
        }
        String tag = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        var component = controllers.get(tag);
        if (component == null) {
            return false;
        }
        component.stop();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Queues a Runnable against an existing component and attaches that component. The work is
     * posted to the main thread, so the runnable may not yet be stored when this method returns.
     */
    public void runOnComponent(JSONObject params, final Runnable runnable) {
        if (params == null) {
            return;
        }
        if (controllers == null) {
            return;
        }

        String tag = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdComponent adComponent = controllers.get(tag);
        if (adComponent == null) {
            return;
        }
        MainThreadRunner.post(() -> queueRunnable(tag, runnable, adComponent), false);
    }

    /**
     * Returns null for null params. Otherwise it marks the tag not ready, builds and registers a
     * component if none exists, and resumes it before returning. An existing component is reused,
     * so later calls cannot change its params or callback, and its events keep going to the first
     * caller's callback.
     */
    public AdComponent getOrCreateComponent(JSONObject params, final JsCallback callback) throws JSONException {

        if (params == null) {
            return null;
        }
        if (controllers == null) {
            return null;
        }
        final String tag = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A single result object is shared by every event of this component, and each handler
        // overwrites its code before sending. Any entry one event adds that no later event
        // overwrites, such as the message written by onAuthError, stays in the JSON sent
        // afterwards.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);

        var component = controllers.get(tag);
        readyStates.put(tag, false);
        if (component == null) {
            AdRequestBuilder request = new AdRequestBuilder();
            request.setActivity(activity);
            request.setTag(tag);
            // Each lifecycle event is reported to the callback as a JSON status code
            AdListener4 listener = new AdListener4() {

                // Marks the tag ready before reporting code 1, so a resumeComponent call made from
                // inside the callback already finds the component showable.
                @Override
                public void onLoaded() {

                    ComponentHost.getReadyStates(ComponentHost.this).put(tag, Boolean.TRUE);

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPreload() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShow() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reports code 6. If an earlier onDestroy raised the static throttle flag, it
                // clears the flag and records the close time in lastTimestamp.
                @Override
                public void onClose() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (ComponentHost.getThrottled()) {
                        ComponentHost.setThrottled(false);
                        ComponentHost.setLastTimestamp(System.currentTimeMillis());
                    }

                }

                @Override
                public void onError(String message) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String errorText = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onExpose() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Drops any queued runnable for the tag without running it, reports code 4 and
                // raises the static throttle flag. When the channel starts with the given prefix,
                // it also reports load, show and click of this component to the statistics
                // tracker, looking the component up again by tag each time.
                @Override
                public void onDestroy() {

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    Runnable pending = (Runnable) ComponentHost.getPendingCallbacks(ComponentHost.this).get(tag);
                    if (pending != null) {
                        ComponentHost.getPendingCallbacks(ComponentHost.this).remove(tag);
                    }
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ComponentHost.setThrottled(true);
                    if (ProviderConstants.channel.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        SensorsMustangAD.Tracker tacker = SensorsMustangAD.tracker;
                        tacker.getManager().trackLoad((AdComponent) ComponentHost.getControllers(ComponentHost.this).get(tag));
                        tacker.getManager().trackShow((AdComponent) ComponentHost.getControllers(ComponentHost.this).get(tag));
                        tacker.getManager().trackClick((AdComponent) ComponentHost.getControllers(ComponentHost.this).get(tag), tag);
                    }

                }

                @Override
                public void onRequest() {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // After super runs, an error code equal to the provider's current id runs and
                // removes the queued runnable for the tag, if there is one, and sends nothing to
                // the callback. Any other code is reported as 5 together with the error message,
                // and the throttle flag is cleared.
                @Override
                public void onAuthError(AuthError error) {
                    super.onAuthError(error);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (error.getCode() == ComponentManager.instance.getProvider().getConfig().getCurrentId()) {
                        Runnable pending = (Runnable) ComponentHost.getPendingCallbacks(ComponentHost.this).get(tag);
                        if (pending != null) {
                            pending.run();
                            ComponentHost.getPendingCallbacks(ComponentHost.this).remove(tag);
                        }
                        return;

                    }
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ComponentHost.setThrottled(false);
                }
            };
            // A size mode of 1 with both ratios present builds a container sized to a fraction of
            // the screen. If either ratio is absent, its -1.0 default sends the call to the plain
            // build path. A missing mode defaults to -1 and takes the else branch.
            int customSize = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (customSize == 1) {
                double widthRatio = params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0D);
                double heightRatio = params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1.0D);
                if (widthRatio != -1.0D && heightRatio != -1.0D) {
                    FrameLayout container = new FrameLayout(activity);
                    container.setLeft(0);
                    // Edges are fractions of the screen size, truncated to int; on a
                    // 1080-pixel-wide screen with a width ratio of 0.5, the right edge is 540.
                    container.setRight((int)((double)ScreenUtils.getScreenWidth() * widthRatio));
                    container.setTop(0);
                    container.setBottom((int)((double)ScreenUtils.getScreenHeight() * heightRatio));
                    request.setContainer(container);
                    // This branch creates the component from the activity, params and listener and
                    // returns it at once, so unlike the other paths it is not resumed here.
                    component = ComponentManager.instance.getProvider().getFactory().createComponent(activity, params, listener);
                    String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
                    controllers.put(tag, component);
                    return component;

                }
                component = ComponentManager.instance.getProvider().getFactory().buildComponent(request, listener);
                String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
                controllers.put(tag, component);

            } else {
                component = ComponentManager.instance.getProvider().getFactory().buildComponent(request, listener);
                String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
                controllers.put(tag, component);
            }
        }

        // Reached by newly built and existing components alike, except those from the custom-size
        // path above, which returns early.
        component.resume();
        return component;
    }

    /**
     * Mirrors stopComponent: false for null params, an empty tag or an unknown tag, otherwise
     * start() and true.
     */
    public boolean startComponent(JSONObject params) {
        if (params == null) {
            return false;
        }
        String tag = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        var component = controllers.get(tag);
        if (component == null) {
            return false;
        }
        component.start();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Only sets the flag; components stay in the map, and no component is stopped or released
     * here.
     */
    public void destroy() {
        destroyed = true;
    }
}
