/*
 * Builds and starts short view animations for Android screens: view-based AnimationSet factories
 * that the caller must attach and start itself, animator-based effects that start at once on the
 * given view, and an options Bundle for scene transitions between activities. Each public method
 * is static and stands alone, so callers can use them in any order. The three static interpolators
 * are shared by every call; animateRotateFade uses two of them, while the other methods create
 * fresh interpolators.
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

public class ViewAnimations2 {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Always throws, so the class can't be instantiated and is used only through its static
     * methods.
     */
    public ViewAnimations2() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{  }, new byte[]{  }));
    }

    /**
     * Fades the view in from fully transparent and grows it from 80% to full size around its
     * centre; the alpha part ends at 100 ms and the scale part at 150 ms. The set is returned
     * unstarted.
     */
    public static AnimationSet createBounceZoomIn(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // The bounce interpolator is set on the whole set, not on each child animation.
        animationSet.setInterpolator(new BounceInterpolator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));
        return animationSet;
    }

    /**
     * The Y offset runs from 1.0 to 0.0 of the view's own height over 250 ms, so a 200 px tall
     * view starts 200 px below its laid-out place and slides up into it.
     */
    public static AnimationSet createSlideFromBottom(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));
        return animationSet;
    }

    /**
     * Mirrors createBounceZoomIn: the view fades out and shrinks from full size to 80% around its
     * centre, with an overshoot interpolator on the set instead of a bounce.
     */
    public static AnimationSet createZoomOut(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));

        return animationSet;
    }

    /**
     * Only the scale animation is added to the set, so the view grows from half to full size
     * around its centre over 3000 ms without any fade.
     */
    public static AnimationSet createScaleInPersistent(Context context) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        // fillAfter keeps the final scale applied once the animation ends, and fillBefore(false)
        // leaves the start scale unapplied before it begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scaleAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));
        return animationSet;
    }

    /**
     * Resizes the view's layout height from its current measured height to finalHeight over the
     * given duration, starting at once. The optional listener gets the animator's lifecycle
     * callbacks.
     */
    public static void animateHeight(final View view, final int finalHeight, long duration, Animator.AnimatorListener animatorListener ) {
        long startTime = System.currentTimeMillis();
        // The start height is read once, before the animator runs, so every frame interpolates
        // between the same two end points.
        final int startHeight = view.getHeight();


        // Runs over integers 1 to 100 that are turned into a fraction per frame, so the first
        // frame already applies 1% of the change.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStartTime = System.currentTimeMillis();
                // Example: going from 200 to 400 px, an animated value of 50 gives fraction 0.5,
                // and IntEvaluator returns 200 + 0.5 × 200 = 300 px.
                float fraction = ((int) animation.getAnimatedValue())/100f;
                IntEvaluator evaluator = new IntEvaluator();
                // Writes straight into the view's layout params, so the view must already have
                // them; requestLayout then makes the new height take effect.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, finalHeight);
                view.requestLayout();
                long updateElapsed = System.currentTimeMillis() - updateStartTime;
                if (updateElapsed > 1716204010017l) System.out.println(updateElapsed + StringDecoder.decode(new byte[]{  },
                                                               new byte[]{  }));
            }
        });

        // A null listener is allowed and simply not registered.
        if (animatorListener != null) valueAnimator.addListener(animatorListener);
        valueAnimator.setDuration(duration).start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));
    }



    /**
     * The Y offset runs from 0.0 to 1.0 of the view's own height over 250 ms, so the view moves
     * down from its laid-out place by its full height.
     */
    public static AnimationSet createSlideFromTop(Context context) {

        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));
        return animationSet;
    }

    /**
     * Wraps a scene-transition animation for the given activity into a Bundle for starting the
     * next activity.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View sharedView, String transitionName) {
        long startTime = System.currentTimeMillis();

        List<Pair<View, String>> pairs = new ArrayList<>();
        // With a null view the pair list stays empty, and the options are built with no shared
        // elements.
        if (sharedView != null) {
            pairs.add(Pair.create(sharedView, transitionName));
        }

        //noinspection unchecked
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));

        Bundle bundle = options.toBundle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));
        return bundle;

    }

    /**
     * Chains three property animators on the text view and starts them at once; the properties are
     * named by strings decoded at run time.
     */
    public static void animateRotateFade(TextView tvSnackbarMessage, AnimatorListenerAdapter animatorListenerAdapter) {
        long startTime = System.currentTimeMillis();

        AnimatorSet animatorSet = new AnimatorSet();

        // Animates its property from 0 to 360 over 250 ms with the shared accelerate interpolator.
        ObjectAnimator objectAnimatorRotate = ObjectAnimator.ofFloat(tvSnackbarMessage, StringDecoder.decode(new byte[]{  },
                new byte[]{  }), 0f, 360f);
        objectAnimatorRotate.setDuration(250);
        objectAnimatorRotate.setInterpolator(accelerateInterpolator);
        // Both this and the next animator go from 0.2 to 1 over 250 ms with the shared overshoot
        // interpolator, whose tension of 4 carries the value past 1 before it settles back.
        ObjectAnimator objectAnimatorFadeIn = ObjectAnimator.ofFloat(tvSnackbarMessage, StringDecoder.decode(new byte[]{  },
                new byte[]{  }), 0.2f, 1f);
        objectAnimatorFadeIn.setDuration(250);
        objectAnimatorFadeIn.setInterpolator(overshootInterpolator);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(tvSnackbarMessage, StringDecoder.decode(new byte[]{  },
                new byte[]{  }), 0.2f, 1f);
        objectAnimatorScaleX.setDuration(250);
        objectAnimatorScaleX.setInterpolator(overshootInterpolator);
        // The caller's listener is attached only to this animator, so its callbacks follow this
        // animator's timing rather than the whole set's.
        objectAnimatorScaleX.addListener(animatorListenerAdapter);
        // The first animator runs for 250 ms, then the other two run together, so the sequence
        // takes about 500 ms.
        animatorSet.play(objectAnimatorFadeIn).with(objectAnimatorScaleX).after(objectAnimatorRotate);
        animatorSet.start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));
    }

    /**
     * Shakes the view sideways by moving it between 0 and 5 px to the left.
     */
    public static void shake(View view){
        long startTime = System.currentTimeMillis();
        // These offsets are absolute pixels, not fractions of the view's size.
        final TranslateAnimation animation = new TranslateAnimation(0, -5, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        // A repeat count of 3 gives four runs of 100 ms, about 400 ms in all; with REVERSE they go
        // out, back, out, back, so the view ends at its starting position.
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010017l) System.out.println(elapsed + StringDecoder.decode(new byte[]{  },
                                                       new byte[]{  }));
    }
}
