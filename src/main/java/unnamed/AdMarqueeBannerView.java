/*
 * Builds a native ad view on a supplied container by mapping ad elements (title, action button,
 * close button, tag icon, image container, shake area) to child views found by id in the layout
 * named by getLayoutId. The constructor styles an optional marquee child and hides it, and
 * setAutoPlay shows it again after delegating to the base class. initLayout attaches a
 * BannerContainerHolder built on the image container as the listener. The ad image, headline and
 * logo getters return null, so this layout supplies none of those elements.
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
import com.talratra.guang.pack.view.AdMarqueeView;

/**
 * 跑马灯样式
 */
public class AdMarqueeBannerView extends BaseNativeAdView {

    /**
     * Marquee child, or null when the layout has no adMarqueeView id; the constructor styles and
     * hides it, and setAutoPlay makes it visible.
     */
    private final View adMarqueeView;

    /**
     * marqueeStyle goes straight to the marquee; 2 also sets a pair of equal colors, 3 sets two
     * three-color arrays, and any other value sets only the style.
     */
    public AdMarqueeBannerView(Context context, ViewGroup container, int marqueeStyle) {
        super(context, container);

        // container is read here after super has run, so the lookup searches the container handed
        // to the base constructor.
        adMarqueeView = this.container.findViewById(R.id.adMarqueeView);
        // Skips all marquee setup when the layout lacks the view, so the cast below never runs on
        // null.
        if (adMarqueeView != null) {
            ((AdMarqueeView) adMarqueeView).setAdMarqueeViewStyle(marqueeStyle);
            if (marqueeStyle == 2) {
                ((AdMarqueeView) adMarqueeView).setColors(new int[]{0xffffcc00, 0xffffcc00});
            } else if (marqueeStyle == 3) {
                ((AdMarqueeView) adMarqueeView).setMultiColors(new int[]{0xFFFF639F, 0xFFF74DFF, 0xFF9471FD}, new int[]{0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
            // Stays hidden until setAutoPlay is called, whatever style was applied.
            ViewHelper.hide(adMarqueeView);
        }

    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast assumes tv_ad_title is a TextView; any other view type throws
        // ClassCastException.
        TextView view = (TextView) container.findViewById(R.id.tv_ad_title);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdImage() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // This layout has no separate ad image view, so callers get null.
        return null;
    }

    @Override
    public void initLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener wraps the fl_ad_img group returned by getBannerContainer, so that lookup
        // happens each time initLayout runs.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) container.findViewById(R.id.fl_ad_img);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getActionButton() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same id as getClickableView, so the action button and the clickable area are one view.
        TextView view = (TextView) container.findViewById(R.id.tv_ad_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marked @Nullable because findViewById returns null when fl_shake_group is absent from
        // the layout.
        ViewGroup group = (ViewGroup) container.findViewById(R.id.fl_shake_group);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return group;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles autoPlay first; the marquee is then shown whether autoPlay is
        // true or false.
        super.setAutoPlay(autoPlay);
        ViewHelper.show(adMarqueeView);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @NonNull
    public View getClickableView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the action button is clickable here, unlike a layout that makes the whole container
        // clickable.
        View view = container.findViewById(R.id.tv_ad_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast assumes iv_tag is an ImageView.
        ImageView view = (ImageView) container.findViewById(R.id.iv_tag);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every id looked up in this class is expected to come from this layout.
        int layoutId = R.layout.yg_sdk_native_ad_style_11;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return layoutId;
    }

    public TextView getHeadlineView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // No headline element in this style; the title comes from getTitleView instead.
        return null;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null when the layout has no close_btn.
        View view = container.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009499L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // No logo view in this style.
        return null;
    }
}
