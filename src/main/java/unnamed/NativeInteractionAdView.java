/*
 * Fills BaseBannerView's view slots from the interaction layout yg_sdk_interction_style_10. Most
 * getters look their view up by id in the inherited container on every call, so they return null
 * if the layout lacks that id. The bottom button is the exception: the constructor finds it once,
 * stores it and starts an endless pulse on it. setNativeDate then lets the base class bind the ad
 * data and puts the ad's landing URL on that same button. getImageStyle and getExtraIcon return
 * fixed values (1 and null) rather than views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionAdView extends BaseBannerView {

    /**
     * Found once in the constructor and reused by getBottomButton and setNativeDate, unlike the
     * other views, which are looked up on each call.
     */
    private final TextView bottomButton;

    public NativeInteractionAdView(Context context, ViewGroup container) {
        super(context, container);
        // container is read right after super returns, so the base constructor must already have
        // set it, or this lookup fails.
        bottomButton = this.container.findViewById(R.id.bottom_btn);
        // Scales between 90% and 105% of normal size, pivoting on the view's centre (0.5 relative
        // to itself on both axes).
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats makes the button grow and then shrink back without end;
        // each 200 ms leg gives a 400 ms full pulse.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // Attaches the animation to the button so that the start call below takes effect on its
        // drawing.
        bottomButton.setAnimation(scaleAnimation);

        scaleAnimation.start();


    }

    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        // Returns null if the layout has no ad_subtitle view.
        TextView view = container.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The base class receives this group as the banner area; it is null if
        // advanced_view_container is missing.
        ViewGroup group = container.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    public TextView getDefaultButton() {
        long startTime = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed style value handed to the base class; nothing here varies it.
        return 1;
    }

    @NonNull
    public View getBottomButton() {
        long startTime = System.currentTimeMillis();
        // Returns the cached field rather than a fresh lookup, so callers get the same view that
        // the constructor animated.
        TextView view = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids searched in this class must exist in this layout, or their getters return null.
        int layoutResId = R.layout.yg_sdk_interction_style_10;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // NativeSingleImageAdView reads this same id as its subtitle.
        TextView view = container.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        // Returns null if the layout lacks native_interction_countdown_text.
        TextView view = container.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public ImageView getExtraIcon() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Callers must allow for a missing extra icon.
        return null;
    }

    @Override
    public void setNativeDate(NativeAdBase<?> data) {
        long startTime = System.currentTimeMillis();
        // The base class binds the data first, so the button text set below replaces anything the
        // base wrote to it.
        super.setNativeDate(data);
        // With null data the button keeps its previous text.
        if (data != null) {
            bottomButton.setText(data.getLandingUrl());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009490L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
