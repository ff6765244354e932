/*
 * Binds an ad layout for the base banner view. The constructor finds the action button, the
 * countdown title row and the scene title image in the container, then starts a pulsing scale
 * animation on the button. Getters give the base view the layout id and child views, and return
 * null for the icon, ad image and description. bindView installs a CountdownCallback on the
 * countdown text: each tick shows the count, and at zero the countdown row is hidden and the scene
 * title image is shown. setNativeDate passes ad data to the parent and puts its landing URL on the
 * action button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView extends BaseBannerView {
    /**
     * Made visible by CountdownCallback once the countdown reaches zero.
     */
    private ImageView sceneTitleImage;
    /**
     * The same view that getActionButton looks up again by id; the constructor's pulse animation
     * runs on it.
     */
    private TextView bottomButton;
    /**
     * Hidden by CountdownCallback once the countdown reaches zero.
     */
    private LinearLayout countdownTitleLayout;
    public InteractionAdView(Context context, ViewGroup container) {
        super(context, container);
        // These ids must exist in container by the time the base constructor returns, since
        // bottomButton is used right away for the animation below.
        bottomButton = (TextView) this.container.findViewById(R.id.bottom_btn);
        countdownTitleLayout = this.container.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = this.container.findViewById(R.id.scene_title_iv);
        // 使用无限重复的缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, 
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scales between 90% and 100% around the button's centre (pivot 0.5, 0.5 relative to
        // itself); REVERSE with INFINITE makes it shrink and grow back endlessly, each leg 200 ms,
        // so one full pulse takes 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaching with setAnimation and then calling start begins the pulse without a separate
        // startAnimation call.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        // Fixed style value read by the base view; this layout never changes it.
        int result = 1;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // This layout has no icon view, so the base view receives null here, as it does for the ad
        // image and the description.
        ImageView result = null;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        ImageView result = null;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The banner area is a child found inside container, not container itself.
        ViewGroup result = container.findViewById(R.id.advanced_view_container);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // Looked up again on every call; nothing is cached in a field.
        ImageView result = container.findViewById(R.id.ad_tag);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The title goes into the layout's sub-title view.
        TextView result = container.findViewById(R.id.sceneadsdk_sub_title);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView result = null;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource id handed to the base view for this style.
        int result = R.layout.yg_sdk_interction_style_12;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void bindView() {
        long startTime = System.currentTimeMillis();
        // Each bindView call builds a new CountdownCallback around the countdown text view found
        // at that moment.
        setPageListener(new CountdownCallback(getCountdownText()));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(NativeAdBase<?> advancedBase) {
        long startTime = System.currentTimeMillis();
        // The parent receives the data first, even when it is null; only non-null data changes the
        // button.
        super.setNativeDate(advancedBase);
        if (advancedBase != null) {
            // The button label becomes the ad's landing URL string, replacing whatever text the
            // layout gave it.
            bottomButton.setText(advancedBase.getLandingUrl());
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public TextView getCountdownText() {
        long startTime = System.currentTimeMillis();
        // bindView reads this once when it creates the countdown callback.
        TextView result = container.findViewById(R.id.native_interction_countdown_text);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View result = container.findViewById(R.id.close_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getActionButton() {
        long startTime = System.currentTimeMillis();
        // The same view as the bottomButton field, found again by id.
        TextView result = container.findViewById(R.id.bottom_btn);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public @NonNull View getRootView() {
        long startTime = System.currentTimeMillis();
        // The root view here is the action button itself, not container.
        View result = bottomButton;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1716204009491L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * An inner class, so it can reach the enclosing view's countdownTitleLayout and
     * sceneTitleImage.
     */
    public class CountdownCallback extends TextViewHolder {
        public CountdownCallback(TextView textView) {
            super(textView);
        }

        @Override
        public void setCountdown(int secondsLeft) {
            long startTime = System.currentTimeMillis();
            // getView gives back the text view passed to the constructor; if it is null, every
            // tick does nothing, including the zero case.
            TextView textView = getView();
            if (textView != null) {
                if (secondsLeft > 0) {
                    // A positive count is written through a format string with secondsLeft as its
                    // only argument, e.g. 5 on the tick with five seconds left.
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), secondsLeft));
                } else {
                    // Zero or a negative count ends the countdown: the row is hidden and the scene
                    // title image is shown; later calls just set the same visibility again.
                    countdownTitleLayout.setVisibility(View.GONE);
                    sceneTitleImage.setVisibility(View.VISIBLE);
                }
            }
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1716204009491L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
