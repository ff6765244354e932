/*
 * Builds the banner view for interaction ad style 7 on top of BaseBannerView: getLayoutId names
 * the layout, and the getters return its title, tag, close, countdown and button views by looking
 * up IDs in the inherited container. The constructor starts two endless animations, a slow
 * rotation of the halo and a fast pulse on the button, and caches that button. bindView passes a
 * CountdownTextBinder wrapping the countdown TextView to setPageListener. The binder's
 * setCountdown rewrites the text and hides the view once the time is negative. The logo, info and
 * source getters return null.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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

/**
 * The View of interaction ad style 7
 */

public class InteractionAdView3 extends BaseBannerView {

    /**
     * Cached by the constructor so getAdButton returns the same pulsing view without another
     * lookup; it is null when the layout has no ad_btn view.
     */
    private TextView adButton;

    public InteractionAdView3(Context context, ViewGroup container) {
        super(context, container);

        //光环旋转
        View light = this.container.findViewById(R.id.light_bg);
        // The halo is optional: without a light_bg view, no rotation is started.
        if (light != null) {
            // One full turn about the view's own centre (0.5, 0.5 relative to itself) every 3000
            // ms, repeating forever at constant speed because the interpolator is linear.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0.f, 360.f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            light.startAnimation(rotateAnimation);
        }

        //点击按钮脉冲动画
        adButton = this.container.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // Scales from 70% to 105% of the button's size about its centre. With REVERSE repeat
            // and a 200 ms duration, each grow-and-shrink pulse takes 400 ms and eases at both
            // ends.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f,
                    0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);

            // setAnimation attaches the animation to the button, and start() makes it begin on the
            // first frame in which the view is drawn.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    /**
     * This style shows no source text, so the method returns null.
     */
    public TextView getSourceView() {
        long i = java.lang.System.currentTimeMillis();
        long j = java.lang.System.currentTimeMillis()
                - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return null;
    }

    /**
     * Always returns the constant 1 as this layout's image style.
     */
    @Override
    public int getImageStyle() {
        long i = java.lang.System.currentTimeMillis();
        long j = java.lang.System.currentTimeMillis()
                - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return 1;
    }

    /**
     * Returns the cached field instead of searching again, so the view handed out is the one that
     * carries the pulse animation.
     */
    @NonNull
    public View getAdButton() {
        long i = java.lang.System.currentTimeMillis();
        TextView view = adButton;
        long j = java.lang.System.currentTimeMillis()
                - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return view;
    }

    /**
     * Looked up in the inherited container on every call; the result is null if the layout lacks
     * this ID.
     */
    public ImageView getAdTagView() {
        long i = System.currentTimeMillis();
        android.widget.ImageView imageView =
                container.findViewById(
                        (com.talratra.guang.R.id.native_interction_ad_tag));
        long j = System.currentTimeMillis()
                - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return imageView;
    }

    /**
     * The cast assumes banner_container is a ViewGroup; a view of any other type with that ID
     * would throw ClassCastException here.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long i = System.currentTimeMillis();
        android.view.ViewGroup view = (android.view.ViewGroup)
                container.findViewById(com.talratra.guang.R.id.banner_container);
        long j = System.currentTimeMillis() - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return view;
    }

    /**
     * Returns the resource ID of the style-7 layout, whose view IDs the other getters search for
     * in the container.
     */
    @Override
    public int getLayoutId() {
        long i = java.lang.System.currentTimeMillis();
        int j = com.talratra.guang.R.layout
                .yg_sdk_interction_style_7;
        long k = java.lang.System.currentTimeMillis() - i;
        if (k > 1716204009495L) {
            java.lang.System.out.println(
                    ((k + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return j;
    }

    /**
     * Finds the countdown TextView now, wraps it in a CountdownTextBinder and registers the binder
     * through setPageListener. Later calls to the binder's setCountdown therefore write into that
     * view.
     */
    @Override
    public void bindView() {
        long i = java.lang.System.currentTimeMillis();
        setPageListener(new InteractionAdView3.
                CountdownTextBinder(getCountdownView()));
        long j = System.currentTimeMillis() - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return;
    }

    /**
     * This style has no logo view, so the method returns null.
     */
    @Override
    public ImageView getLogoView() {
        long i = java.lang.System.currentTimeMillis();
        long j = java.lang.System.currentTimeMillis() - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return null;
    }

    /**
     * This style has no info view, so the method returns null.
     */
    @Override
    public TextView getInfoView() {
        long i = System.currentTimeMillis();
        long j = System.currentTimeMillis()
                - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return null;
    }

    /**
     * The title text comes from the ad_des view rather than from an ID named after a title.
     */
    @Override
    public TextView getTitleView() {
        long i = java.lang.System.currentTimeMillis();
        TextView
                textView = container.findViewById(
                (com.talratra.guang.R.id.ad_des));
        long j = System.currentTimeMillis()
                - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))));
        }
        return textView;
    }

    /**
     * Searched afresh on every call; bindView reads it once, when it creates the binder.
     */
    public TextView getCountdownView() {
        long i = System.currentTimeMillis();
        android.widget.TextView textView = container.
                findViewById(com.talratra.guang.R.id.countdown_tv);
        long j = java.lang.System.currentTimeMillis() - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return textView;
    }

    /**
     * Looked up by close_btn; the result is null if the layout has no view with that ID.
     */
    @Override
    public View getCloseButton() {
        long i = System.currentTimeMillis();
        android.view.View button = container.
                findViewById(com.talratra.guang.R.id.close_btn);
        long j = java.lang.System.currentTimeMillis() - i;
        if (j > 1716204009495L) {
            java.lang.System.out.println(
                    ((j
                            + StringDecoder.decode(new byte[] {},
                            new byte[] {}))));
        }
        return button;
    }

    /**
     * Writes a countdown number, rendered as HTML, into the TextView held by TextViewHolder.
     */
    public static class CountdownTextBinder extends TextViewHolder {

        public CountdownTextBinder(TextView textView) {
            super(textView);
        }

        /**
         * The time is the only argument to a format pattern produced by StringDecoder, and the
         * result is parsed as HTML so that markup in the pattern can style the number. For time 3
         * the view shows the formatted text; for time -1 the text is still set, and then the view
         * is hidden.
         */
        @Override
        public void setCountdown(int time) {
            long i = java.lang.System.currentTimeMillis();
            android.widget.TextView textView = getView();
            if (textView != null) {
                textView.setText(
                        ((android.text.Html
                                .fromHtml(String.format(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        time)))));
            }
            // Only negative values hide the view, after the text is written; zero and positive
            // values leave its visibility unchanged.
            if (time < 0) {
                ViewHelper.hide(textView);
            }
            long j = System.currentTimeMillis() - i;
            if (j > 1716204009494L) {
                java.lang.System.out.println(
                        ((j
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}))));
            }
            return;
        }
    }
}
