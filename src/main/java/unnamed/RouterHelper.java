/*
 * Wraps ARouter navigation: routes are built from a path or URI and navigated, and failures are
 * handled in two ways. A route that is not found reaches onLost, which forwards through
 * onRouteLost to trackRouteLost to send a SensorsDataAPI event in non-debug builds. An exception
 * thrown while building or navigating is caught and turned into a toast posted through
 * MainThreadRunner, carrying the exception message in debug builds and a fixed text otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARouter简单的封装
 */
public class RouterHelper {

    /**
     * 通过路由获取其它模块的Fragment
     */
    public static Fragment getRouteFragment(String routePath) {
        Postcard postcard = ARouter.getInstance().build(routePath);
        // Casts the navigation result to Fragment, so a route resolving to any other type throws
        // ClassCastException.
        return (Fragment) postcard.navigation();
    }

    /**
     * 带有转场动画的路由跳转
     */
    public static void navigateWithTransition(String route, Activity currentActivity, int inAnim, int outAnim) {
        if (DebugConfig.isDebug()) {
        }
        // Null or empty routes are ignored silently, with no toast and no tracking.
        if (TextUtils.isEmpty(route)) {
            return;
        }
        try {
            final Postcard postcard = ARouter.getInstance()
                    .build(Uri.parse(route))
                    .withTransition(inAnim, outAnim);
            postcard
                    .navigation(currentActivity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // super.onLost runs first, then the loss is reported through
                            // onRouteLost.
                            super.onLost(postcard);
                            onRouteLost(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // The toast uses the application context, not the activity itself.
            final Context context = currentActivity.getApplicationContext();
            // Debug builds show the raw exception message; other builds show a fixed text.
            if (DebugConfig.isDebug()) {
                MainThreadRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showText(context, e.getMessage());
                    }
                });
            } else {
                MainThreadRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showText(context, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Reports an unresolved route only outside debug builds and only when the postcard has a URI.
     * The event carries the URI string and one fixed property, and a JSONException is printed and
     * dropped.
     */
    private static void trackRouteLost(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (!DebugConfig.isDebug() && uri != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), uri.toString());
                jsonObject.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void navigateWithArgs(String lastExtra, String firstExtra) {
        // firstExtra is stored under the first string key and lastExtra under the second, the
        // reverse of the parameter order, with a boolean true set between them.
        ARouter.getInstance().build(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                .withString(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), firstExtra)
                .withBoolean(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), true)
                .withString(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), lastExtra)
                .navigation();
    }

    /**
     * Same flow as navigateWithTransition without transition animations; here the caller's context
     * is used both for navigation and for the error toast.
     */
    public static void navigateUri(String route, Context currentActivity) {
        if (DebugConfig.isDebug()) {
        }
        if (TextUtils.isEmpty(route)) {
            return;
        }
        try {
            final Postcard postcard = ARouter.getInstance()
                    .build(Uri.parse(route));
            postcard
                    .navigation(currentActivity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            onRouteLost(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            final Context context = currentActivity;
            if (DebugConfig.isDebug()) {
                MainThreadRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showText(context, e.getMessage());
                    }
                });
            } else {
                MainThreadRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showText(context, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Public entry to loss tracking, called from both NavCallback.onLost handlers.
     */
    public static void onRouteLost(Postcard card) {
        trackRouteLost(card);
    }
}
