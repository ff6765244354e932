/*
 * Builds an ad view on top of BaseBannerView for the style-5 layout. The constructor finds the
 * glow background and the action button in container and starts their endless animations. The
 * overridden getters give the base class the views it needs, looked up by id. bindView connects
 * the countdown TextView to a CountdownTextHandler, and setNativeDate sets the button label from
 * the ad data after the base class has bound that data. adButton is looked up once in the
 * constructor and then shared by getButtonView, getActionView and setNativeDate.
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

public class InteractionAdView2 extends BaseBannerView {

    /**
     * Looked up once in the constructor and stays null when the layout has no ad_btn view; the
     * constructor and setNativeDate check for null before using it.
     */
    private TextView adButton;

    public InteractionAdView2(Context context, ViewGroup viewGroup) {
        // container is read right after this call, so the superclass constructor must leave it set
        // to the view tree holding these ids.
        super(context, viewGroup);

        View lightBg = container.findViewById(R.id.light_bg);
        if (lightBg != null) {
            // 背景光效无限旋转动画
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // One full turn every 3000 ms, pivoting on the view's own center (0.5, 0.5 relative to
            // self); the linear interpolator keeps the speed even, so there is no slowdown where
            // each 360° turn starts again.
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }

        adButton = container.findViewById(R.id.ad_btn);
        if (adButton != null) {
            // 按钮呼吸闪烁动画
            float fromScale = 0.7f;
            // The button pulses between 70% and 105% of its size, scaled around its center.
            float toScale = 1.05f;
            ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // REVERSE together with INFINITE makes each 200 ms pass change direction: the button
            // grows from 0.7 to 1.05, then shrinks back from 1.05 to 0.7, one full pulse every 400
            // ms.
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation attaches the animation to the view without starting it; the start()
            // call on the next line begins it.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public TextView getTitleView() {
        // costTime is the number of milliseconds between the two clock reads, and the print below
        // runs only when it is larger than the constant; every method in this class repeats this
        // pattern.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no title view, so callers receive null.
        return null;
    }

    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.ad_des);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup layout = container.findViewById(R.id.banner_container);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the view stored by the constructor instead of searching container again.
        return adButton;
    }

    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.countdown_tv);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports the fixed image style value 1 to the base class.
        return 1;
    }

    @NonNull
    public View getActionView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the same view as getButtonView, so the action target and the button are one
        // view.
        return adButton;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) container.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_5;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void bindView() {
        long startTime = System.currentTimeMillis();
        // getCountdownView returns null when the layout lacks countdown_tv;
        // CountdownTextHandler.setCountdown checks the view before writing text to it.
        setPageListener(new CountdownTextHandler(getCountdownView()));
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(NativeAdBase<?> data) {
        long startTime = System.currentTimeMillis();
        // The base class binds the data first, so the label set below is applied after that
        // binding.
        super.setNativeDate(data);
        String landingUrl = data.getLandingUrl();
        // The label is rewritten only when the button exists and the landing URL has at least 3
        // characters; otherwise the button keeps its current text.
        if (adButton != null && landingUrl != null && landingUrl.length() > 2) {
            String actionText = data.getLandingUrl().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Drops one trailing newline. For "Go\n" (length 3), lastIndexOf returns 2, which
            // equals 3 − 1, so the result is "Go"; a newline elsewhere, as in "A\nB", is kept.
            if (actionText.lastIndexOf("\n") == actionText.length() - 1) {
                actionText = actionText.substring(0, actionText.length() - 1);
            }
            adButton.setText(actionText);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009494L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the countdown TextView for the base class's page listener and writes each countdown
     * value into it.
     */
    public static class CountdownTextHandler extends TextViewHolder {

        public CountdownTextHandler(TextView view) {
            super(view);
        }

        @Override
        public void setCountdown(int countdown) {
            long startTime = System.currentTimeMillis();
            TextView tv = getView();
            if (tv != null) {
                // The count is formatted into the decoded pattern and then parsed as HTML, so any
                // markup in the pattern styles the shown number.
                String rawText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown);
                tv.setText(Html.fromHtml(rawText));
            }
            // A negative count hands the view to ViewHelper.hide; the text for that value is still
            // written first.
            if (countdown < 0) {
                ViewHelper.hide(tv);
            }
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1716204009494L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
