/*
 * Builds one interstitial-style ad layout: each getter resolves a child of the inherited container
 * by resource id and hands it back through the overridden hooks. The constructor starts two
 * endless animations right away, a slow spin on a light view and a fast pulse on the bottom
 * button. bindView connects the countdown label through CountdownHolder. setNativeDate lets the
 * superclass bind the ad first and then rewrites the button text from the landing URL. The bottom
 * button is looked up once and returned as both the action button and the click target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView4 extends BaseBannerView {

    /**
     * Looked up once in the constructor and reused by getActionButton, getClickView and
     * setNativeDate, so the pulsing view, the click target and the relabelled button are one
     * instance.
     */
    private final TextView bottomButton;


    public InteractionAdView4(Context context, ViewGroup adViewGroup) {
        super(context, adViewGroup);
        // Must run before the animation setup below, which applies the pulse to this field; the
        // layout must contain bottom_btn and fo_light, or the animation calls throw
        // NullPointerException.
        bottomButton = container.findViewById(R.id.bottom_btn);

        View foLight = container.findViewById(R.id.fo_light);
        // Pivots at 0.5 of the view's own width and height, so the light spins about its centre:
        // one full turn per 6000 ms at constant speed from the linear interpolator, repeated
        // forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        foLight.startAnimation(rotateAnimation);

        // Scales from 90% to 105% about the centre; REVERSE with INFINITE makes it grow and shrink
        // endlessly, each 200 ms leg giving a 400 ms pulse cycle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation to the view, so start() is needed to mark it to
        // begin on the next drawn frame.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();


    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = container.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void bindView() {
        long startTime = System.currentTimeMillis();
        // getCountdownText does a fresh lookup; if the layout lacks that id the holder wraps null
        // and setCountdown then skips every update.
        setPageListener(new CountdownHolder(getCountdownText()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This layout has no icon-name view, so callers must accept null here.
     */
    public TextView getIconNameView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public TextView getCountdownText() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Writes the remaining countdown seconds into the wrapped text view and does nothing when
     * getView returns null.
     */
    public static class CountdownHolder extends TextViewHolder {

        public CountdownHolder(TextView textView) {
            super(textView);
        }

        @Override
        public void setCountdown(int seconds) {
            long startTime = System.currentTimeMillis();
            TextView view = getView();
            if (view != null) {
                // A positive count is inserted into a decoded format string, e.g. 5 fills its
                // placeholder with 5; zero or a negative count shows a separate fixed decoded text
                // instead.
                if (seconds > 0) {
                    view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), seconds));
                } else {
                    view.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009496L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAdBase) {
        long startTime = System.currentTimeMillis();
        // The superclass binds the ad first, so the landing-URL text set below overrides whatever
        // it put on the button.
        super.setNativeDate(nativeAdBase);

        String landingUrl = nativeAdBase.getLandingUrl();
        if (bottomButton != null) {
            // A null URL or one of at most 2 characters leaves the button text as the superclass
            // set it.
            if (landingUrl != null && landingUrl.length() > 2) {
                // Reads the URL again from the ad; replaceAll treats the first decoded string as a
                // regular expression and the second as its replacement.
                landingUrl = nativeAdBase.getLandingUrl().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // drop a trailing line break
                if (landingUrl.lastIndexOf("\n") == landingUrl.length() - 1) {
                    // Removes only one final newline, e.g. "abc\n" has length 4 and its last
                    // newline at index 3, so it becomes "abc".
                    landingUrl = landingUrl.substring(0, landingUrl.length() - 1);
                }
                // Only reached inside the length check, so short or missing URLs never overwrite
                // the label.
                bottomButton.setText(landingUrl);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009496L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
