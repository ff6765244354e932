/*
 * Drives a full-screen splash ad layout with a three-second countdown ring that clicks the close
 * button when it finishes. setNativeDate caches the progress, close and background views, builds
 * the countdown animator, hands the ad to the base class, and then calls showAdAndStartAnimation.
 * That method posts startBackgroundAnimation to run after layout, so the container has measured
 * sizes when the blurred backdrop is shown or hidden and the countdown starts. The banner holder
 * from initLayout blurs each loaded image into the backdrop, and stopAnimation tears down the
 * animator so the auto-close cannot fire.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

public class SplashAdStyle extends BaseNativeAdView {

    /**
     * These three views are set only in setNativeDate, so they are null before it runs and
     * getCloseView and the static accessors return null until then.
     */
    private CircleProgressView2 progressView;
    private View closeView;
    private ImageView backgroundView;

    public SplashAdStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // The anonymous holder keeps the base image handling and adds a blurred copy of the same
        // bitmap as the full-screen backdrop.
        BannerContainerHolder listener = new BannerContainerHolder(getBannerContainer()) {

            @Override
            public void applyBitmap(Bitmap bitmap, ImageView imageView) {
                long startTime = System.currentTimeMillis();
                super.applyBitmap(bitmap, imageView);
                // blurBitmap returns null on any failure, and then the backdrop is hidden instead
                // of showing a stale or empty image.
                Bitmap blurredBitmap = SplashAdStyle.this.blurBitmap(imageView.getContext(), bitmap);
                if (blurredBitmap != null) {
                    // CENTER_CROP fills the backdrop without distortion; the blur hides the
                    // upscaling of a small ad image.
                    SplashAdStyle.getBackgroundView(SplashAdStyle.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    SplashAdStyle.getBackgroundView(SplashAdStyle.this).setImageBitmap(blurredBitmap);
                } else {
                    ViewHelper.hide(SplashAdStyle.getBackgroundView(SplashAdStyle.this));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009512L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        listener.setSlotId(1);
        setListener(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startBackgroundAnimation() {
        long startTime = System.currentTimeMillis();
        if (container != null) {
            // Measured sizes are used, so this must run after layout; showAdAndStartAnimation
            // posts it for that reason. Example: 1080x2340 gives 2.17, above 16/9 (1.78), so the
            // backdrop is shown. 1080x1920 gives exactly 1.78, which is not greater, so it is
            // hidden.
            float screenRatio = container.getMeasuredHeight() * 1.0f / container.getMeasuredWidth();
            if (screenRatio > 16.0f / 9) {
                ViewHelper.show(backgroundView);
            } else {
                ViewHelper.hide(backgroundView);
            }
        }
        // animator is null before setNativeDate and after stopAnimation, so in those cases the
        // countdown does not start.
        if (animator != null) animator.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner image frame is both the holder's target and the view that the startup work is
        // posted to.
        ViewGroup viewGroup = container.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    public void stopAnimation() {
        long startTime = System.currentTimeMillis();
        if (animator != null) {
            // Listeners are removed before cancel because cancel also dispatches onAnimationEnd,
            // which would otherwise click the close view.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            // Clearing the reference keeps a later startBackgroundAnimation from restarting a
            // torn-down animator.
            animator = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public View getInfoLayout() {
        long startTime = System.currentTimeMillis();
        // showAdAndStartAnimation looks up the same id directly to make this area visible.
        View viewById = container.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewById;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int yg_sdk_splash_style_layout_1 = R.layout.yg_sdk_splash_style_layout_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_splash_style_layout_1;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    public void showAdAndStartAnimation() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        View viewById = container.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        // The info area is made visible at once, while the backdrop decision and countdown wait
        // for the posted runnable.
        viewById.setVisibility(View.VISIBLE);
        // The post defers the work until the banner container has been laid out, so
        // startBackgroundAnimation sees non-zero measured sizes.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                startBackgroundAnimation();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009513L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This returns the field cached in setNativeDate instead of looking it up, so it is null
        // before that call.
        return closeView;
    }

    public Bitmap blurBitmap(Context context, Bitmap image) {
        long startTime = System.currentTimeMillis();
        Bitmap outputBitmap = null;
        RenderScript rs = null;
        try {
            // The output has the same size as the input and is ARGB_8888, which matches the
            // four-byte U8_4 element used by the blur script.
            outputBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context.getApplicationContext());
            Allocation inputAllocation = Allocation.createFromBitmap(rs, image);
            // Both allocations are bound to their bitmaps, and copyTo writes the blurred pixels
            // back into outputBitmap.
            Allocation outputAllocation = Allocation.createFromBitmap(rs, outputBitmap);
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; 5 gives a moderate
            // softening.
            blurScript.setRadius(5);
            blurScript.setInput(inputAllocation);
            blurScript.forEach(outputAllocation);
            outputAllocation.copyTo(outputBitmap);
            Canvas canvas = new Canvas(outputBitmap);
            // The color drawn over the whole bitmap uses the canvas default source-over mode, so
            // any alpha in it tints the blur rather than replacing it.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            // Any failure, such as RenderScript being unavailable, yields null; the finally block
            // still runs, so the RenderScript context is always destroyed.
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009513L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return outputBitmap;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The animator is created in setNativeDate, started in startBackgroundAnimation and torn down
     * in stopAnimation.
     */
    private ValueAnimator animator;

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAd) {
        long startTime = System.currentTimeMillis();
        // The views are cached here because the animator listeners reach them through the static
        // accessors after this method returns.
        progressView = container.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeView = container.findViewById(R.id.close_btn);
        backgroundView = container.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);

        Context context = progressView.getContext();
        // The ring stroke width comes from a dimension resource, and the close margins below are
        // derived from it.
        int processWidth = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        progressView.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));

        progressView.setProcessWidth((float) processWidth);
        ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Half the stroke width pads the close button on every side so it sits inside the
            // ring. Example: a 6px stroke gives 3px margins, and a 5px stroke gives (int) 2.5 =
            // 2px.
            int offset = (int) (processWidth / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(offset, offset, offset, offset);
            closeView.setLayoutParams(layoutParams);
        }

        // The value runs from 0 to 1 over the duration set below and is passed straight to the
        // ring as its fraction of progress.
        this.animator = ValueAnimator.ofFloat(0, 1);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                // ofFloat makes getAnimatedValue a Float, so the cast holds.
                float animatedValue = (Float) animation.getAnimatedValue();
                SplashAdStyle.getProgressView(SplashAdStyle.this).updateProcess(animatedValue);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009512L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        this.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009512L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long startTime = System.currentTimeMillis();
                // countdown finished: close the splash ad
                SplashAdStyle.getCloseView(SplashAdStyle.this).performClick();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009512L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009512L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009512L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Three seconds is the whole countdown before the close view is clicked automatically.
        this.animator.setDuration(TimeUnit.SECONDS.toMillis(3));
        // The base class receives the ad only after the animator and views are ready, and before
        // the countdown is shown and started.
        super.setNativeDate(nativeAd);
        // The ring receives the animator here, before showAdAndStartAnimation schedules its start.
        progressView.setAnimator(this.animator);
        showAdAndStartAnimation();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The static accessors let the anonymous listeners read the private fields; each returns null
     * until setNativeDate has run.
     */
    public static View getCloseView(SplashAdStyle splashAdStyle) {
        long startTime = System.currentTimeMillis();
        View view = splashAdStyle.closeView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public static CircleProgressView2 getProgressView(SplashAdStyle splashAdStyle) {
        long startTime = System.currentTimeMillis();
        CircleProgressView2 view = splashAdStyle.progressView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public static ImageView getBackgroundView(SplashAdStyle splashAdStyle) {
        long startTime = System.currentTimeMillis();
        ImageView view = splashAdStyle.backgroundView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
