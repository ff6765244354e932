/*
 * Shows a splash ad's small follow-on view over the activity's content after the splash ends. show
 * checks the shared SplashClickEye singleton, has it attach a view to the content root with an
 * animation callback, turns off the activity transition, and registers a ClickEyeListener on the
 * ad. When the animation ends, the ad shows its follow-on view in the content root and the
 * singleton is reset. When that view is closed, the listener hides and detaches it and resets the
 * singleton.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashClickEyeHelper {

    /**
     * Activity whose content root hosts the view; the anonymous callback reaches it through
     * getActivity.
     */
    private final Activity activity;

    public SplashClickEyeHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the singleton holds no splash ad; otherwise it returns whatever attachTo
     * gives back, and show treats a null from either path the same way.
     */
    private View createClickEyeView() {
        long startTime = System.currentTimeMillis();
        SplashClickEye instance = SplashClickEye.getInstance();
        CSJSplashAd splashAd = instance.getSplashAd();
        if (splashAd == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009624L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // android.R.id.content is the activity's content root, the parent the view is attached to.
        ViewGroup clickEyeView = instance.attachTo((ViewGroup) activity.findViewById(android.R.id.content),
                new SplashClickEye.AnimationCallback() {
                    @Override
                    public void onStart(int costTime) {
                        long startTime = System.currentTimeMillis();
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1716204009624L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onEnd() {
                        long startTime = System.currentTimeMillis();
                        // Uses the splashAd captured when the view was created, not a fresh read
                        // from the singleton, and resets the singleton only after the ad has been
                        // shown.
                        splashAd.showSplashClickEyeView((ViewGroup) SplashClickEyeHelper.getActivity(SplashClickEyeHelper.this)
                                .findViewById(android.R.id.content));
                        instance.reset();
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1716204009624L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009624L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickEyeView;
    }

    /**
     * Static accessor through which the anonymous callback in createClickEyeView reads the
     * helper's activity.
     */
    public static Activity getActivity(SplashClickEyeHelper splashClickEyeHelper) {
        long startTime = System.currentTimeMillis();
        Activity returnValue = splashClickEyeHelper.activity;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009624L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public void show() {
        long startTime = System.currentTimeMillis();
        SplashClickEye instance = SplashClickEye.getInstance();
        // When the feature is off, the singleton is reset and nothing is attached.
        if (!instance.isEnabled()) {
            instance.reset();
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009624L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        View clickEyeView = createClickEyeView();
        if (clickEyeView == null) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009624L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Passing 0 for both animations suppresses the enter and exit transition for the activity.
        activity.overridePendingTransition(0, 0);

        // Read again from the singleton; the listener is registered only when an ad is present.
        CSJSplashAd splashAd = instance.getSplashAd();
        ClickEyeListener clickEyeInteraction =
                new ClickEyeListener(clickEyeView, splashAd);
        if (splashAd != null) {
            splashAd.setSplashClickEyeListener(clickEyeInteraction);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1716204009624L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the view and ad through soft references so the listener does not keep them from being
     * collected. The ready and click callbacks do nothing beyond timing.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private SoftReference<View> viewRef;
        private SoftReference<CSJSplashAd> adRef;

        public ClickEyeListener(View view, CSJSplashAd ad) {
            viewRef = new SoftReference<>(view);
            adRef = new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009624L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009624L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            // Skips hiding when the view was already collected or a previous close cleared the
            // references; clearing them makes a repeat close do only the reset.
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ScreenUtils2.removeFromParent(viewRef.get());
                viewRef = null;
                adRef = null;
            }
            // The singleton is reset on every close, whether or not a view was still there to
            // remove.
            SplashClickEye.getInstance().reset();
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1716204009624L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
