/*
 * Loads a splash ad through the openadsdk TTAdNative API and forwards its load, render, show,
 * click and close events to the loader's adListener. It can also hand the splash view to the
 * shared SplashClickEye singleton so the SDK's click-eye view can take over after the splash ends.
 * finishLoading builds the ad slot and starts the request. When rendering succeeds, the rendered
 * CSJSplashAd is stored in splashAd and the event listener is installed, so showAd does nothing
 * until that callback has run. When useIcon is set, showAd binds a ClickEyeHelper after showing
 * the splash view, and the close and click-eye callbacks decide when the singleton is reset. The
 * public static accessors let the anonymous SDK listeners read and write this loader's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * Splash loader built on the bidding base class; getAdSourceType reports it as SPLASH, and the
 * useIcon flag from the position config chooses how the ad slot is sized and whether the click-eye
 * flow is used.
 */
public class AdType7Loader extends CsjBiddingAdLoader {
    /**
     * Rendered ad, null until onSplashRenderSuccess stores it through setSplashAd; showAd,
     * getExtraData and readExtraJson all read it.
     */
    private CSJSplashAd splashAd;
    /**
     * Helper created by the most recent bindClickEye call and registered as the ad's click-eye
     * listener; each showAd with useIcon replaces it.
     */
    private ClickEyeHelper clickEyeHelper;
    /**
     * Singleton captured by bindClickEye; it stays null if showAd never bound the click eye, and
     * in that case logClickEyeState logs nothing for a useIcon loader.
     */
    private SplashClickEye splashClickEye;
    /**
     * Read once from the position config item in the constructor and never changed; it selects the
     * slot-building path, whether showAd binds the click eye, and whether onSplashAdClose may
     * reset the singleton.
     */
    private final boolean useIcon;

    /**
     * Receives the SDK's click-eye callbacks for one shown splash ad. It keeps the container and
     * splash view it needs to animate the splash into the click-eye view. The activity is held
     * softly, so both activity users check it before use.
     */
    public static class ClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        /**
         * Log tag shared by the three callback log calls in this helper.
         */
        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        private boolean clickEyeEnabled = false;
        /**
         * Soft reference, so get() may return null once the activity is reclaimed; finishActivity
         * and showClickEye both handle that case.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View splashView;

        /**
         * In bindClickEye the enable flag comes from adCallback.isClickable(), and the container
         * comes from the same callback that showAd used to show the splash.
         */
        public ClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean clickEyeEnabled) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.clickEyeEnabled = clickEyeEnabled;
        }

        /**
         * Finishes the referenced activity only while the soft reference still returns it; once it
         * is cleared the method does nothing.
         */
        private void finishActivity() {
            long currentTimeMillis = System.currentTimeMillis();
            if (this.activityRef.get() == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716204009642L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            this.activityRef.get().finish();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204009642L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The animation runs only when the activity, the stored splash ad and the container are
         * all present and the helper was created with clickEyeEnabled true. For example, a helper
         * built while adCallback.isClickable() was false returns here without touching the
         * SplashClickEye singleton. The ad passed in by the SDK callback is the one shown, and the
         * stored field is only null-checked.
         */
        private void showClickEye(final CSJSplashAd cSJSplashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            if (this.activityRef.get() != null && this.splashAd != null && this.container != null) {
                if (!this.clickEyeEnabled) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1716204009642L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Animate the splash view into the container, then show the small click-eye view there
                SplashClickEye.getInstance().animateClickEye(this.splashView, this.container, new SplashClickEye.AnimationCallback() {
                    // Runs after the animation: the SDK draws its click-eye view into the helper's
                    // container, and only then is the shared SplashClickEye state reset.
                    @Override
                    public void onEnd() {
                        long currentTimeMillis4 = System.currentTimeMillis();
                        // The static getContainer accessor reads the outer helper's container from
                        // inside the anonymous callback.
                        cSJSplashAd.showSplashClickEyeView(ClickEyeHelper.getContainer(ClickEyeHelper.this));
                        SplashClickEye.getInstance().reset();
                        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis4;
                        if (currentTimeMillis5 > 1716204009642L) {
                            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The start callback ignores its integer argument and takes no action.
                    @Override
                    public void onStart(int i2) {
                        long currentTimeMillis4 = System.currentTimeMillis();
                        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis4;
                        if (currentTimeMillis5 > 1716204009642L) {
                            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1716204009642L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204009642L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Static accessor that returns the given helper's container field, used by the animation
         * callback in showClickEye.
         */
        public static ViewGroup getContainer(ClickEyeHelper clickEyeHelper) {
            long currentTimeMillis = System.currentTimeMillis();
            ViewGroup viewGroup = clickEyeHelper.container;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009642L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return viewGroup;
        }

        /**
         * Click on the click-eye view is only logged; no adListener event is raised here.
         */
        @Override
        public void onSplashClickEyeClick() {
            long currentTimeMillis = System.currentTimeMillis();
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009642L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * When the SDK reports the click-eye view closed, the shared SplashClickEye singleton is
         * reset so its state does not carry into the next bind.
         */
        @Override
        public void onSplashClickEyeClose() {
            long currentTimeMillis = System.currentTimeMillis();
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEye splashClickEye = SplashClickEye.getInstance();
            splashClickEye.isEnabled();
            splashClickEye.reset();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009642L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Marks the singleton enabled before starting the animation. While it stays enabled,
         * onSplashAdClose skips its own reset for useIcon loaders, which leaves the reset to the
         * animation's onEnd or to onSplashClickEyeClose.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd cSJSplashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            LogHelper.debugChunked(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEye.getInstance().setEnabled(true);
            showClickEye(cSJSplashAd);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009642L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * All arguments go to the bidding base class; only the icon flag is kept locally, so
     * positionConfigItem must be non-null.
     */
    public AdType7Loader(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener4, AdCallback adCallback, String str) {
        super(context, adProvider, positionConfigItem, adListener4, adCallback, str);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Every tagFor... accessor in this class returns the same logTag field; the anonymous
     * listeners in finishLoading use them to label their log lines.
     */
    public static String tagForRenderSuccess(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String tagForAdClose(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Every listenerFor... accessor returns the same adListener field. The ...Check variants are
     * used for the null test and the plain ones for the call that follows, so the field is read
     * twice per event.
     */
    public static AdListener4 listenerForClickCheck(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener4 listenerForCloseType3Check(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener4 listenerForCloseType1(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Render failure resets the loader state through resetState, with the same body as
     * markFailedOnLoad; the listeners call it before reporting the failure.
     */
    public static void markFailedOnRender(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        adType7Loader.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Load failure resets the loader state; onSplashLoadFail calls it before reportFailureOnLoad
     * so the state is cleared by the time the failure is reported.
     */
    public static void markFailedOnLoad(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        adType7Loader.resetState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener4 listenerForLoaded(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Passes the failure text to the base reportLoadFailure; the listener builds that text as the
     * SDK error code, a separator and the SDK message.
     */
    public static void reportFailureOnLoad(AdType7Loader adType7Loader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        adType7Loader.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener4 listenerForClick(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static String tagForCloseType3(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String tagForAdClick(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 listenerForShowCheck(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Render failures are reported through the same reportLoadFailure path as load failures, so
     * the base class sees no difference between the two.
     */
    public static void reportFailureOnRender(AdType7Loader adType7Loader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        adType7Loader.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles three cases. For a useIcon loader whose singleton was bound, it logs a warning with
     * the enabled flag and, in debug mode, also shows a short toast when the flag is false. For a
     * useIcon loader that never bound the singleton, it logs nothing. For a loader without
     * useIcon, it writes a debug log line.
     */
    private void logClickEyeState() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean useIcon = this.useIcon;
        SplashClickEye splashClickEye;
        if (useIcon && (splashClickEye = this.splashClickEye) != null) {
            boolean isEnabled = splashClickEye.isEnabled();
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + isEnabled;
            LogHelper.warn(null, str);
            if (SdkCore.isDebugMode() && !isEnabled) {
                // Duration 0 is Toast.LENGTH_SHORT; the toast appears only when SdkCore reports
                // debug mode and the click eye was not enabled.
                Toast.makeText(context, str, 0).show();
            }
        } else if (!useIcon) {
            LogHelper.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener4 listenerForCloseType3(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Binds the click-eye flow for one shown splash ad; with a null ad or a null splash view
     * nothing is registered and splashClickEye keeps its previous value.
     */
    private void bindClickEye(Activity activity, CSJSplashAd cSJSplashAd, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (cSJSplashAd == null || view == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009643L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reads the container again from adCallback; showAd checked it was non-null just before
        // calling here.
        this.clickEyeHelper = new ClickEyeHelper(activity, cSJSplashAd, adCallback.getContainer(), view, adCallback.isClickable());
        // The listener is registered before the singleton is bound, so callbacks that arrive
        // during or after binding reach this helper.
        cSJSplashAd.setSplashClickEyeListener(this.clickEyeHelper);
        SplashClickEye splashClickEye = SplashClickEye.getInstance();
        this.splashClickEye = splashClickEye;
        // The activity must be non-null and attached to a window, because its decor view is handed
        // to the singleton along with the ad and splash view.
        splashClickEye.bindSplashAd(cSJSplashAd, view, activity.getWindow().getDecorView());
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009643L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper so the close listener inside finishLoading can call the private
     * logClickEyeState.
     */
    public static void logClickEyeStateOf(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        adType7Loader.logClickEyeState();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String tagForAdShow(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Chooses between two ways of building the slot. With useIcon the slot is built here, and the
     * accepted image size follows the container. For example, a laid-out 1080x2340 container gives
     * 1080x2340; a container whose width or height is still 0 gives the app screen size; no
     * container leaves the 1080x1920 default. Without useIcon the base buildAdSlot is used
     * unchanged.
     */
    private AdSlot buildSplashSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot build;
        if (this.useIcon) {
            // 1080x1920 is the default that stays in place when adCallback has no container.
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.codeId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = adCallback.getContainer();
            if (container != null) {
                // Prefer the container's measured size, fall back to the app screen size
                int width = container.getWidth();
                int height = container.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // Bid markup is attached only when adMarkup is non-null and non-empty, which
            // TextUtils.isEmpty checks for both; otherwise the slot carries only the code id and
            // size.
            if (!TextUtils.isEmpty(this.adMarkup)) {
                builder.withBid(this.adMarkup);
            }
            // Base-class slot parameters are applied after the size and bid markup have been set,
            // just before the slot is built.
            applyAdSlotParams(builder);
            build = builder.build();
        } else {
            build = buildAdSlot();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    public static AdListener4 listenerForOtherCloseCheck(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener4 listenerForCloseType2Or4Check(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener4 listenerForShow(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static String tagForCloseType2Or4(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String tagForRenderFail(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 listenerForCloseType1Check(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static String tagForLoadFail(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 listenerForVideoFinish(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Stores the rendered ad in the loader and returns the same instance; this is the only place
     * in the class where splashAd is assigned.
     */
    public static CSJSplashAd setSplashAd(AdType7Loader adType7Loader, CSJSplashAd cSJSplashAd) {
        long currentTimeMillis = System.currentTimeMillis();
        adType7Loader.splashAd = cSJSplashAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cSJSplashAd;
    }

    public static AdListener4 listenerForOtherClose(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static String tagForCloseType1(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adType7Loader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener4 listenerForCloseType2Or4(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    public static AdListener4 listenerForLoadedCheck(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 adListener4 = adType7Loader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener4;
    }

    /**
     * Static accessor for useIcon, used by the close listener to decide whether to reset the
     * singleton.
     */
    public static boolean isUseIcon(AdType7Loader adType7Loader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = adType7Loader.useIcon;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns the rendered splash ad itself, which is null before render success or after a failed
     * load.
     */
    @Override
    public Object getExtraData() {
        long currentTimeMillis = System.currentTimeMillis();
        CSJSplashAd obj = this.splashAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Delegates to readExtraJson, so any reflection failure or a result of the wrong type reaches
     * the caller as a Throwable.
     */
    @Override
    public Object getResponseJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject readExtraJson = readExtraJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readExtraJson;
    }

    /**
     * Builds the bidding token from the same slot that finishLoading would request, so the token
     * and the later load share code id, size and bid settings.
     */
    @Override
    public String getBiddingToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildSplashSlot(), true, 3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts the splash request with 5000 passed as the load timeout. Results arrive only through
     * the listener: failures reset and report, while render success stores the ad and notifies
     * onAdLoaded.
     */
    @Override
    public void finishLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot slot = buildSplashSlot();
        createAdNative2().loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError cSJAdError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AdType7Loader.markFailedOnLoad(AdType7Loader.this);
                AdType7Loader.reportFailureOnLoad(AdType7Loader.this, cSJAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cSJAdError.getMsg());
                LogHelper.info(AdType7Loader.tagForLoadFail(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009642L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A load success alone raises no event; the loader treats the ad as loaded only once
            // onSplashRenderSuccess delivers a rendered ad.
            @Override
            public void onSplashLoadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009642L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled like a load failure: reset, report with the error code and message, then
            // log. The failed ad is not stored.
            @Override
            public void onSplashRenderFail(CSJSplashAd cSJSplashAd, CSJAdError cSJAdError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AdType7Loader.markFailedOnRender(AdType7Loader.this);
                AdType7Loader.reportFailureOnRender(AdType7Loader.this, cSJAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cSJAdError.getMsg());
                LogHelper.info(AdType7Loader.tagForRenderFail(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009642L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The ad is stored before onAdLoaded fires, so a listener that calls showAd from
            // inside onAdLoaded finds splashAd set. The media extra info goes to the base
            // handleExtraMap before listeners are told. The event listener is installed last,
            // after an optional download listener.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd cSJSplashAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                LogHelper.info(AdType7Loader.tagForRenderSuccess(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdType7Loader.setSplashAd(AdType7Loader.this, cSJSplashAd);
                AdType7Loader.this.handleExtraMap(cSJSplashAd.getMediaExtraInfo());
                if (AdType7Loader.listenerForLoadedCheck(AdType7Loader.this) != null) {
                    AdType7Loader.listenerForLoaded(AdType7Loader.this).onAdLoaded();
                }
                // Only ads whose interaction type is 4 get an AdDownloadListener bound to this
                // loader.
                if (cSJSplashAd.getInteractionType() == 4) {
                    cSJSplashAd.setDownloadListener(new AdDownloadListener(AdType7Loader.this));
                }
                cSJSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    // A click is logged and forwarded as onAdClicked when a listener is set.
                    @Override
                    public void onSplashAdClick(CSJSplashAd cSJSplashAd2) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        LogHelper.info(AdType7Loader.tagForAdClick(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (AdType7Loader.listenerForClickCheck(AdType7Loader.this) != null) {
                            AdType7Loader.listenerForClick(AdType7Loader.this).onAdClicked();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1716204009641L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Logs the close type and the click-eye state, then maps the type to listener
                    // events. Types 1 and 3 and any other value raise onAdClosed only. Types 2 and
                    // 4 raise onVideoFinish and then onAdClosed, so a type 4 close gives exactly
                    // those two calls in that order. Nothing is raised when adListener is null.
                    @Override
                    public void onSplashAdClose(CSJSplashAd cSJSplashAd2, int i2) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        LogHelper.info(AdType7Loader.tagForAdClose(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                        AdType7Loader.logClickEyeStateOf(AdType7Loader.this);
                        if (i2 == 1) {
                            LogHelper.info(AdType7Loader.tagForCloseType1(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (AdType7Loader.listenerForCloseType1Check(AdType7Loader.this) != null) {
                                AdType7Loader.listenerForCloseType1(AdType7Loader.this).onAdClosed();
                            }
                        } else if (i2 == 2 || i2 == 4) {
                            LogHelper.info(AdType7Loader.tagForCloseType2Or4(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (AdType7Loader.listenerForCloseType2Or4Check(AdType7Loader.this) != null) {
                                AdType7Loader.listenerForVideoFinish(AdType7Loader.this).onVideoFinish();
                                AdType7Loader.listenerForCloseType2Or4(AdType7Loader.this).onAdClosed();
                            }
                        } else if (i2 == 3) {
                            LogHelper.info(AdType7Loader.tagForCloseType3(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (AdType7Loader.listenerForCloseType3Check(AdType7Loader.this) != null) {
                                AdType7Loader.listenerForCloseType3(AdType7Loader.this).onAdClosed();
                            }
                        } else if (AdType7Loader.listenerForOtherCloseCheck(AdType7Loader.this) != null) {
                            AdType7Loader.listenerForOtherClose(AdType7Loader.this).onAdClosed();
                        }
                        // The singleton is reset here only for useIcon loaders whose click eye was
                        // never enabled. Once onSplashClickEyeReadyToShow has enabled it, the
                        // reset is left to the click-eye callbacks.
                        boolean isEnabled = SplashClickEye.getInstance().isEnabled();
                        if (AdType7Loader.isUseIcon(AdType7Loader.this) && !isEnabled) {
                            SplashClickEye.getInstance().reset();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1716204009641L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A show is logged and forwarded as onAdShow when a listener is set.
                    @Override
                    public void onSplashAdShow(CSJSplashAd cSJSplashAd2) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        LogHelper.info(AdType7Loader.tagForAdShow(AdType7Loader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (AdType7Loader.listenerForShowCheck(AdType7Loader.this) != null) {
                            AdType7Loader.listenerForShow(AdType7Loader.this).onAdShow();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1716204009641L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1716204009642L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports SPLASH, whichever slot path was used.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Does nothing unless render success has stored an ad and adCallback has a container. The
     * splash is shown in that container first, and only then, for useIcon loaders, is the click
     * eye bound with the ad's own splash view, so the bound view is already in the container.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.splashAd != null) {
            AdCallback callback = adCallback;
            if (callback != null && callback.getContainer() != null) {
                this.splashAd.showSplashView(adCallback.getContainer());
                if (this.useIcon) {
                    LogHelper.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    CSJSplashAd cSJSplashAd = this.splashAd;
                    bindClickEye(activity, cSJSplashAd, cSJSplashAd.getSplashView());
                } else {
                    LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the JSON held inside the splash ad's internal objects through reflection
    public JSONObject readExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Makes three reflective hops: a field of the splash ad, a field of that object, then a
        // no-argument method on the result, cast to JSONObject. A missing member or a result of
        // another type raises an exception to the caller.
        JSONObject jSONObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009643L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
