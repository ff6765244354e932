/*
 * The debug, info and warn methods map to android.util.Log priorities and dispatch to the
 * registered outputs in registration order. Each output first decides through onCallback, then
 * writes through log.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's log: hands each message to the registered {@link Callback3} outputs that let it through. */
public final class CallbackRegistry {

    /**
     * CopyOnWriteArrayList lets register run while a dispatch iterates. Each loop sees the list as
     * it was when the loop began.
     */
    private static final List<Callback3> callbacks = new CopyOnWriteArrayList<>();

    private CallbackRegistry() {
    }

    /**
     * There is no duplicate check, so an output registered twice writes each accepted message
     * twice.
     */
    public static void register(Callback3 callback) {
        callbacks.add(callback);
    }

    public static void debug(String message) {
        dispatch(Log.DEBUG, message);
    }

    public static void info(String message) {
        dispatch(Log.INFO, message);
    }

    public static void warn(String message) {
        dispatch(Log.WARN, message);
    }

    /**
     * With no outputs registered, the message is dropped silently.
     */
    private static void dispatch(int level, String message) {
        for (Callback3 callback : callbacks) {
            if (callback.onCallback(level, message)) {
                callback.log(level, message);
            }
        }
    }
}
