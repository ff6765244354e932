/*
 * Keeps a single shared helper that remembers one CSJ splash ad and the view to show as its small
 * floating window, works out that window's pixel size, and then shrinks and moves the view into a
 * lower corner of a root ViewGroup. The usual order is bindSplashAd, then attachTo, then reset.
 * bindSplashAd stores the ad (held softly), the view and the root's size, and computes the window
 * size. attachTo passes the stored view to animateClickEye, which animates it inside the root and
 * at the end moves it into a new FrameLayout that is already the window's size. The enabled flag
 * is kept separately, and no method in this class reads it.
 */
package unnamed;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * 闪屏广告点睛控制单例（SplashClickEye）
 * <p>
 * 缓存闪屏广告引用与点睛视图，计算点睛尺寸，
 * 并执行将广告视图缩放移动到屏幕角落的过渡动画。
 */
public class SplashClickEye {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Selects the horizontal corner: only SIDE_LEFT is tested, so any other value of side places
     * the window at the right edge.
     */
    private static final int SIDE_LEFT = 0;
    private static final int SIDE_RIGHT = 1;
    /**
     *  最终点睛尺寸
     */
    private int clickEyeWidth, clickEyeHeight;
    private int side;
    /**
     * Values in pixels, converted from dp in the constructor; marginX is the gap from the left or
     * right edge, and marginY is the gap from the bottom edge.
     */
    private int marginX, marginY;
    /**
     * Animation length in milliseconds, also passed to AnimationCallback.onStart.
     */
    private int animDuration;
    /**
     *  根视图尺寸，容器宽高为0时使用
     */
    private int targetWidth, targetHeight;
    private int[] locationOnScreen = new int[2];
    /**
     * Soft reference, so the ad can be reclaimed under memory pressure; every reader checks get()
     * for null.
     */
    private SoftReference<CSJSplashAd> splashAdRef;
    /**
     * Held strongly until reset clears it; attachTo returns null while this is null.
     */
    private View clickEyeView;
    private boolean enabled = false;

    /**
     * Volatile so a thread that sees a non-null instance in getInstance also sees a fully built
     * object.
     */
    private static volatile SplashClickEye instance;
    /**
     * 获取单例实例（双重校验锁定）
     *
     * @return SplashClickEye 实例
     */
    public static SplashClickEye getInstance() {
        long startTime = System.currentTimeMillis();
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from each creating an
        // instance.
        if (instance == null) {
            synchronized (SplashClickEye.class) {
                try {
                    if (instance == null) {
                        instance = new SplashClickEye();
                    }
                } catch (Throwable e) {
                    long nowTime = System.currentTimeMillis();
                    long elapsed = nowTime - startTime;
                    if (elapsed > 1716204009625L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // Reads the volatile field once into a local variable, which is then returned.
        SplashClickEye instance1 = instance;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance1;
    }

    /**
     * Static accessor taking the instance; the animation listener uses this and getClickEyeHeight
     * to size the final container; a null argument throws NullPointerException.
     */
    public static int getClickEyeWidth(SplashClickEye eye) {
        long startTime = System.currentTimeMillis();
        int width = eye.clickEyeWidth;
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return width;
    }

    public static int getClickEyeHeight(SplashClickEye eye) {
        long startTime = System.currentTimeMillis();
        int height = eye.clickEyeHeight;
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static int getAnimDuration(SplashClickEye eye) {
        long startTime = System.currentTimeMillis();
        int duration = eye.animDuration;
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    /**
     * 构造默认动画参数
     */
    private SplashClickEye() {
        // The app context from SdkCore must be available before the first getInstance call,
        // because the margins are converted from dp here.
        Application app = SdkCore.getAppContext();
        marginX = ScreenUtils2.dpToPx(app, 16.0F);
        marginY = ScreenUtils2.dpToPx(app, 100.0F);
        // 默认右侧开始
        side = SIDE_RIGHT;
        animDuration = 300;
    }

    /**
     * Fills clickEyeWidth and clickEyeHeight, preferring the size in dp that the bound ad reports
     * ([0] width, [1] height) and falling back to a default. Default example: a 1080x2340 screen
     * gives a short side of 1080, width round(324.0)=324, and height 324*16=5184, divided by 9f =
     * 576.
     */
    private void updateSize(Context ctx) {
        long startTime = System.currentTimeMillis();
        int screenHeight = ScreenUtils2.getAppScreenHeight(ctx);
        int screenWidth = ScreenUtils2.getScreenWidth(ctx);
        int minScreenDimension = Math.min(screenHeight, screenWidth);
        if (splashAdRef != null && splashAdRef.get() != null && splashAdRef.get().getSplashClickEyeSizeToDp() != null) {
            clickEyeWidth = ScreenUtils2.dpToPx(ctx, splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
            clickEyeHeight = ScreenUtils2.dpToPx(ctx, splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
        } else {
            // 默认点睛宽度为屏幕短边的30%，高宽比16:9
            clickEyeWidth = Math.round(minScreenDimension * 0.3f);
            // clickEyeWidth * 16 is integer arithmetic, and the division by 9f then makes it float
            // before rounding.
            clickEyeHeight = Math.round(clickEyeWidth * 16 / 9f);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置是否启用
     *
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行点睛动画
     *
     * @param ad 广告的根View
     */
    public ViewGroup animateClickEye(View ad, ViewGroup root, AnimationCallback callback) {
        long startTime = System.currentTimeMillis();
        // With a missing view or root, no animation runs and the caller gets null instead of a
        // container.
        if (ad == null || root == null) {
            long nowTime = System.currentTimeMillis();
            long elapsed = nowTime - startTime;
            if (elapsed > 1716204009625L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        int[] adLocation = new int[2];
        // Records where the ad sits on screen before it is moved; onAnimationEnd uses this
        // position to place the container.
        ad.getLocationOnScreen(adLocation);

        Context context = root.getContext();
        int adWidth = ad.getWidth();
        int adHeight = ad.getHeight();
        int viewGroupWidth = root.getWidth();
        int viewGroupHeight = root.getHeight();

        // A root that has not been laid out yet reports 0, so the root size captured in
        // bindSplashAd is used instead.
        if (viewGroupWidth == 0) {
            viewGroupWidth = targetWidth;
        }
        if (viewGroupHeight == 0) {
            viewGroupHeight = targetHeight;
        }

        // With the pivot at (0,0), these factors shrink the ad from its top-left corner to exactly
        // the window size. Example: an ad of 1080x2340 and a window of 324x576 give scaleX 0.3 and
        // scaleY about 0.246.
        float scaleX = (float) clickEyeWidth / adWidth;
        float scaleY = (float) clickEyeHeight / adHeight;
        // Final top-left corner inside the root. Example at density 3 (marginX 48, marginY 300),
        // with a 1080x2340 root and a 324x576 window: tx = 1080-48-324 = 708 on the right side,
        // and ty = 2340-300-576 = 1464.
        float tx = side == SIDE_LEFT ? marginX : viewGroupWidth - marginX - clickEyeWidth;
        float ty = viewGroupHeight - marginY - clickEyeHeight;
        // 放入ViewGroup制作动画
        ScreenUtils2.removeFromParent(ad);
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
        root.addView(ad, adLayoutParams);

        // Created empty now and returned at once; it is filled and attached to the root only in
        // onAnimationEnd.
        FrameLayout container = new FrameLayout(context);
        // A pivot at the top-left makes the animated x/y values the window's final corner, so tx
        // and ty need no correction for the scale.
        ad.setPivotX(0);
        ad.setPivotY(0);
        // An OvershootInterpolator with tension 0 eases out without passing the target.
        ad.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(tx)
                .y(ty)
                .setInterpolator(new OvershootInterpolator(0F))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        long nowTime = System.currentTimeMillis();
                        long elapsed = nowTime - startTime;
                        if (elapsed > 1716204009624L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        long nowTime = System.currentTimeMillis();
                        long elapsed = nowTime - startTime;
                        if (elapsed > 1716204009624L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        if (callback != null) {
                            // Hands the duration to the caller so it can run its own transitions
                            // alongside this animation.
                            callback.onStart(getAnimDuration(SplashClickEye.this));
                        }
                        long nowTime = System.currentTimeMillis();
                        long elapsed = nowTime - startTime;
                        if (elapsed > 1716204009624L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        long startTime = System.currentTimeMillis();
                        // 从Root再拿出来, 加入到新建的容器
                        ScreenUtils2.removeFromParent(ad);
                        ad.setScaleX(1);
                        ad.setScaleY(1);
                        ad.setX(0);
                        ad.setY(0);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                getClickEyeWidth(SplashClickEye.this),
                                getClickEyeHeight(SplashClickEye.this));
                        // 顺便算好偏移位置
                        int[] contentLocation = new int[2];
                        root.getLocationOnScreen(contentLocation);
                        // Turns the screen-based corner into a translation inside the root.
                        // Example: with the root and the ad both at screen (0,63) and tx=708,
                        // ty=1464, the container is shifted by (708, 1464).
                        float deltaTx = tx - contentLocation[0] + adLocation[0];
                        float deltaTy = ty - contentLocation[1] + adLocation[1];

                        // The two -1 values are MATCH_PARENT, so the ad fills the container, which
                        // is sized to clickEyeWidth x clickEyeHeight.
                        container.addView(ad, -1, -1);
                        root.addView(container, lp);
                        container.setTranslationX(deltaTx);
                        container.setTranslationY(deltaTy);
                        // Fired only after the container is attached and positioned, so the caller
                        // can use it right away.
                        if (callback != null) {
                            callback.onEnd();
                        }
                        long nowTime = System.currentTimeMillis();
                        long elapsed = nowTime - startTime;
                        if (elapsed > 1716204009624L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    public CSJSplashAd getSplashAd() {
        long startTime = System.currentTimeMillis();
        // Null if no ad has been bound, after reset, or when the soft reference has been cleared.
        CSJSplashAd ad = splashAdRef != null ? splashAdRef.get() : null;
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * 清除缓存的广告引用和点睛视图
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        // Clears only the references; the computed sizes, the root size and the enabled flag are
        // kept until the next bind.
        splashAdRef = null;
        clickEyeView = null;
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将已保存的点睛视图以动画方式放入指定根视图
     *
     * @param rootView 目标根视图
     * @param callback 动画回调
     */
    public ViewGroup attachTo(ViewGroup rootView, AnimationCallback callback) {
        long startTime = System.currentTimeMillis();
        // Returns null with no animation when there is no root, or when no view has been bound
        // since the last reset.
        if (rootView == null) {
            long nowTime = System.currentTimeMillis();
            long elapsed = nowTime - startTime;
            if (elapsed > 1716204009625L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (clickEyeView == null) {
            long nowTime = System.currentTimeMillis();
            long elapsed = nowTime - startTime;
            if (elapsed > 1716204009625L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Animates the stored view, which is removed from wherever it currently sits.
        ViewGroup result = animateClickEye(clickEyeView, rootView, callback);
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 保存闪屏广告、点睛视图与根视图尺寸，并计算点睛尺寸
     */
    public void bindSplashAd(CSJSplashAd ad, View clickEyeView, View root) {
        long startTime = System.currentTimeMillis();
        // Both clickEyeView and root are dereferenced below, so they must not be null; the ad
        // itself may be null, which leads updateSize to use the default size.
        splashAdRef = new SoftReference<>(ad);
        this.clickEyeView = clickEyeView;
        clickEyeView.getLocationOnScreen(locationOnScreen);
        // Saved as the fallback for animateClickEye when the root it is given has not been
        // measured yet.
        targetWidth = root.getWidth();
        targetHeight = root.getHeight();
        // Uses the application context, not the views' context, to measure the screen and convert
        // dp.
        updateSize(SdkCore.getAppContext());
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        // This flag is only stored and returned here; no method of this class checks it.
        boolean result = enabled;
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009625L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 动画回调
     */
    public interface AnimationCallback {
        /**
         * Receives the animation length in milliseconds when the shrink animation starts.
         */
        void onStart(int duration);

        /**
         * Called after the ad has been moved into its sized container and the container has been
         * placed in the root.
         */
        void onEnd();
    }
}
