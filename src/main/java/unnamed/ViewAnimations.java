/*
 * Static helpers for view animation. Some factories return unstarted AnimationSets for zoom, slide
 * and slow-scale effects, which the caller must start, for example with View.startAnimation. Other
 * methods start property or view animations at once, and makeTransitionBundle builds an options
 * bundle for a shared-element activity transition. The interpolators in the static fields are
 * shared by every playSpinBounce call, while the set factories create new interpolators each time.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimations {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();

    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * A tension of 4 overshoots further than the default of 2 before settling.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    /**
     * 禁止创建本类的实例
     */
    public ViewAnimations() {
        // The constructor is public, so this throw is what stops instances from being created.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 创建zoom in动画
     */
    public static AnimationSet createZoomInSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Scales from 80% to full size around the view's centre, with pivots at 0.5 of its own
        // width and height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // The fade ends at 100 ms, before the 150 ms scale finishes, so the view is fully opaque
        // for the last third of its growth.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        // An AnimationSet built with null attributes shares its interpolator, so this bounce
        // drives both the fade and the scale.
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * 创建slide up动画
     */
    public static AnimationSet createSlideUpSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        // Starts one full view height below its place (Y delta 1.0 relative to itself) and moves
        // up into place over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(250);

        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    public static AnimationSet createZoomOutSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        // The exit uses the default overshoot instead of the bounce the zoom-in uses.
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    public static AnimationSet createSlowScaleSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Scales from half size to full size around the centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        //动画完成后，停留在动画完成的状态，就是停留在1的状态
        scaleAnimation.setFillAfter(true);
        //开始动画前，不具有退回到开始状态的能力，如果没有上面一句话，就会恢复到0.5的状态
        scaleAnimation.setFillBefore(false);

        scaleAnimation.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scaleAnimation);

        return animationSet;
    }

    /**
     * 设置平滑动画
     */
    public static void animateHeight(final View view, final int endHeight, long duration, Animator.AnimatorListener animatorListener) {
        // The height is read once at the start, so a view that has not been laid out yet starts
        // from 0.
        final int initHeight = view.getHeight();
        // Steps through the integers 1 to 100, and each value becomes a fraction. For example,
        // initHeight 200, endHeight 400 and value 50 give a fraction of 0.5, which IntEvaluator
        // turns into 300. The first frame is already 0.01 of the way.
        final ValueAnimator animation = ValueAnimator.ofInt(1, 100);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = ((int) animation.getAnimatedValue()) / 100.0f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(fraction, initHeight, endHeight);
                // Changing the layout params alone does not re-measure the view; requestLayout
                // makes the new height take effect.
                view.requestLayout();
            }
        });
        // A null listener is allowed and is simply not attached.
        if (animatorListener != null) {
            animation.addListener(animatorListener);
        }
        animation.setDuration(duration).start();
    }

    public static AnimationSet createSlideDownSet(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        // The reverse of slide-up: moves from the view's place to one full height below it over
        // 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        translateAnimation.setDuration(250);

        animationSet.addAnimation(translateAnimation);
        return animationSet;
    }

    /**
     * 为Activity 界面跳转生成转场动画
     */
    public static Bundle makeTransitionBundle(Activity context, View targetView, String transitionName) {
        List<Pair<View, String>> pairs = new ArrayList<>();
        // With a null target the array is empty, which gives a transition bundle with no shared
        // elements.
        if (targetView != null) {
            pairs.add(Pair.create(targetView, transitionName));
        }
        // noinspection unchecked
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(context,
                        pairs.toArray(new Pair[pairs.size()]));
        return options.toBundle();
    }

    public static void playSpinBounce(TextView button, AnimatorListenerAdapter reverseListener) {
        final AnimatorSet animatorSet = new AnimatorSet();
        // Animates the decoded property from 0 to 360 over 250 ms with the shared accelerate
        // interpolator.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(button, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotate.setDuration(250);
        rotate.setInterpolator(accelerateInterpolator);

        // Animates from 0.2 to 1 with the strong shared overshoot.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(button, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        scaleX.setDuration(250);
        scaleX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(button, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        scaleY.setDuration(250);
        scaleY.setInterpolator(overshootInterpolator);
        // Only this animator gets the listener; it has the same timing as its partner, so the
        // listener fires once when the pair ends.
        scaleY.addListener(reverseListener);


        // Both 250 ms animators start after the first one ends, so the whole effect takes 500 ms.
        animatorSet.play(scaleX).with(scaleY).after(rotate);
        animatorSet.start();
    }

    public static void shakeView(View view) {
        // Moves by absolute pixels: 5 to the left and back. REVERSE with a repeat count of 3 plays
        // four 100 ms passes, 400 ms in all, and ends at the starting position.
        TranslateAnimation shake = new TranslateAnimation(0, -5f, 0, 0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shake);
    }

}
