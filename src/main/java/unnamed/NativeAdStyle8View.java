/*
 * Binds the style-8 native ad layout to the slots the base view asks for: each getter looks up a
 * view by id inside the inherited container, and the slots this layout lacks return null. The
 * constructor hides an optional marquee view. setAutoPlay later shows or hides it after the base
 * class has handled the flag. initLayout wraps the banner container in a BannerContainerHolder and
 * registers it as the listener. The container is read right after super(...) returns, so the base
 * constructor must already have set it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

/**
 * 样式8
 */
public class NativeAdStyle8View extends BaseNativeAdView {

    /**
     * Marquee that follows the auto-play flag; null when the layout has no view with this id.
     */
    private final View marqueeView;

    public NativeAdStyle8View(Context context, ViewGroup container) {
        super(context, container);
        // Looked up after super(...) so the inherited container exists. It is hidden at start so
        // it appears only after setAutoPlay(true).
        marqueeView = this.container.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ViewHelper.hide(marqueeView);
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Layout resource for this style; the ids looked up by the getters below belong to it.
        int layoutResId = R.layout.yg_sdk_native_ad_style_8;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescView() {
        long currentTimeMillis = System.currentTimeMillis();
        // In this layout the description slot is filled by the discount tag view rather than a
        // separate description text.
        TextView view = container.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null on every call; the description role in this style goes to getDescView instead.
     */
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    public View getClickableView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same id as getActionButton, so the button itself, not the whole card, is returned as the
        // clickable area.
        View view = container.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // This group is also what initLayout wraps in a BannerContainerHolder.
        ViewGroup group = container.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = container.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Returns null on every call; this style fills no ImageView slot for the ad image.
     */
    @Override
    public ImageView getAdImage() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Tag image looked up on each call; no view reference is cached.
        ImageView view = container.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles the flag first; then the marquee follows it, shown while
        // auto-play is on and hidden otherwise.
        super.setAutoPlay(autoPlay);
        if (autoPlay) {
            ViewHelper.show(marqueeView);
        } else {
            ViewHelper.hide(marqueeView);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null on every call; this style has no preview image.
     */
    public ImageView getPreviewView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void initLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The holder receives whatever getBannerContainer returns, including null if the id is
        // absent.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009510L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
