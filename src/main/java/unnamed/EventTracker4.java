/*
 * Process-wide event sink that forwards events to an EventTracker3 store unless an optional filter
 * rejects them. getInstance builds the single instance lazily with double-checked locking.
 * setFilter installs the filter and registers activity lifecycle callbacks on the host
 * application, which count started activities and flush the store once none remain started. track
 * and flush both go through the same store.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public final class EventTracker4 implements EventSink2 {

    /**
     * Created once, from the context given to the first getInstance call.
     */
    private final EventSink2 store;

    /**
     * Null until setFilter runs; while null, every event goes to the store.
     */
    private EventFilter filter;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile EventTracker4 instance;

    private EventTracker4(Context context) {
        store = new EventTracker3(context);
    }

    /**
     * The context is used only by the call that creates the instance; later calls return the same
     * object and ignore their argument.
     */
    public static EventTracker4 getInstance(Context context) {
        long l = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventTracker4.class) {
                if (instance == null) {
                    instance = new EventTracker4(context);
                }
            }
        }
        EventTracker4 eventTracker4 = instance;
        if (System.currentTimeMillis() - l > 1716204009075L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventTracker4;
    }

    @Override
    public void flush() {
        long l = System.currentTimeMillis();
        store.flush();
        if (System.currentTimeMillis() - l > 1716204009075L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call registers a further callbacks object whose counter starts at 0, so activities
     * already started at that moment are not counted.
     */
    public void setFilter(EventFilter eventFilter) {
        long l = System.currentTimeMillis();
        this.filter = eventFilter;
        // Relies on AppConfig2 being available from ModuleRegistry, since getApplication is called
        // on the result straight away.
        AppConfig2 appConfig2 = ModuleRegistry.getModule(AppConfig2.class);
        appConfig2.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Started minus stopped activities since registration; lifecycle callbacks arrive on
            // the main thread, so the counter is not locked.
            private int activityCount;

            // Flushes only at zero or below: two started activities give 2, the first stop gives 1
            // and returns early, and the second gives 0 and flushes.
            private void flushIfBackground() {
                long l = System.currentTimeMillis();
                if (activityCount > 0) {
                    if (System.currentTimeMillis() - l > 1716204009074L) {
                        System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                EventTracker4.this.flush();
                if (System.currentTimeMillis() - l > 1716204009074L) {
                    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long l = System.currentTimeMillis();
                if (System.currentTimeMillis() - l > 1716204009074L) {
                    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long l = System.currentTimeMillis();
                activityCount++;
                if (System.currentTimeMillis() - l > 1716204009074L) {
                    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long l = System.currentTimeMillis();
                if (System.currentTimeMillis() - l > 1716204009074L) {
                    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long l = System.currentTimeMillis();
                if (System.currentTimeMillis() - l > 1716204009074L) {
                    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long l = System.currentTimeMillis();
                activityCount--;
                // When moving between activities, the new one starts before the old one stops, so
                // the count stays above 0 and no flush happens.
                flushIfBackground();
                if (System.currentTimeMillis() - l > 1716204009074L) {
                    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long l = System.currentTimeMillis();
                if (System.currentTimeMillis() - l > 1716204009074L) {
                    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long l = System.currentTimeMillis();
                if (System.currentTimeMillis() - l > 1716204009074L) {
                    System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (System.currentTimeMillis() - l > 1716204009075L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(String event, JSONObject properties) {
        long l = System.currentTimeMillis();

        // A filter result of true drops the event, which is only logged by name; false, or no
        // filter, forwards it unchanged.
        if (filter == null || !filter.filter(event, properties)) {
            store.track(event, properties);
        } else {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (System.currentTimeMillis() - l > 1716204009075L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
