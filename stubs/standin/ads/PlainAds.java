// Shared plumbing of the ad SDK stand-ins (com.bytedance.sdk.openadsdk, com.qq.e, com.kwad.sdk,
// com.baidu.mobads.sdk.api), which are closed and not served: callbacks on the main thread, a plain
// ad view, the app's resumed activity (ads shown without one attach their plain view there), a
// full-screen show that fires show then close, and a hook for "the ad is on screen".
package standin.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlainAds {
    /** The price a stand-in ad bids (cents) unless a test's own call set one for its code id. */
    private static final int ECPM = 100;
    private static final Map<String, Integer> ECPMS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static boolean tracking;

    private PlainAds() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A plain block in the SDK's colour, as wide as its parent. */
    public static View plainView(Context context, int color) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        return view;
    }

    /** Sets the price (cents) the stand-in networks bid for the ads of a code id. */
    public static void setEcpm(String codeId, int cents) {
        ECPMS.put(codeId, cents);
    }

    /** The price (cents) an ad of the code id bids. */
    public static int ecpm(Object codeId) {
        return ECPMS.getOrDefault(String.valueOf(codeId), ECPM);
    }

    /** The extra info map an ad of the code id hands out: its price under the given key. */
    public static Map<String, Object> extraInfo(String priceKey, Object codeId) {
        Map<String, Object> map = new HashMap<>();
        map.put(priceKey, ecpm(codeId));
        return map;
    }

    /** Follows the app's resumed activity, as the SDKs need one to show their ad pages. */
    public static void track(Context context) {
        if (context instanceof Activity) {
            resumed = new WeakReference<>((Activity) context);
        }
        if (tracking || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracking = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Activity activityOf(Context context) {
        return context instanceof Activity ? (Activity) context : resumed.get();
    }

    /** Attaches a plain view over the activity, runs onShow, then onClose (which removes the view). */
    public static void showFullScreen(Activity activity, int color, Runnable onShow, Runnable onClose) {
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        View view = content == null ? null : plainView(activity, color);
        if (view != null) {
            content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        post(() -> {
            onShow.run();
            post(() -> {
                if (view != null) {
                    content.removeView(view);
                }
                onClose.run();
            });
        });
    }

    /** Puts the splash view into its container, runs onShow, then onClose (which removes it). */
    public static void showSplash(ViewGroup container, View view, Runnable onShow, Runnable onClose) {
        container.removeAllViews();
        container.addView(view);
        post(() -> {
            onShow.run();
            post(() -> {
                container.removeView(view);
                onClose.run();
            });
        });
    }

    /** An ad's show or exposure: told once, however often the ad's views are registered. */
    public static final class Once {
        private boolean done;

        public void run(Runnable action) {
            if (!done) {
                done = true;
                action.run();
            }
        }
    }

    /** Runs action when the view is on screen: now if it is attached, else once it gets attached. */
    public static void whenOnScreen(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
