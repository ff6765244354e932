/*
 * Binds the style-28 native ad layout to the base native ad view by looking up each role's child
 * view in the inherited container, and configures an optional marquee. The constructor runs the
 * base setup first so container can be searched, then styles the marquee if the layout has one.
 * Each getter calls findViewById on every call rather than caching the view. The button view
 * doubles as the click target, no logo view is supplied, and setViewVisible shows the marquee
 * after the base visibility change.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdStyle28View extends BaseNativeAdView{
    /**
     * Null when the layout has no adMarqueeView; kept so setViewVisible can show it later.
     */
    private final View marqueeView;

    public NativeAdStyle28View(Context context, ViewGroup container) {
        super(context, container);
        // Read only after super returns, so the search runs on whatever the base constructor left
        // in container.
        marqueeView = this.container.findViewById(R.id.adMarqueeView);
        // The marquee is optional. When present, it is cast to AdMarqueeView, set to style 3 and
        // given two color arrays. A different view type under this id would throw
        // ClassCastException here.
        if(marqueeView != null){
            ((AdMarqueeView) marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView) marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743},new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public void initLayout() {
        long timingStart = System.currentTimeMillis();
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long timingStart = System.currentTimeMillis();
        int layoutRes = R.layout.yg_sdk_native_ad_style_28;
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutRes;
    }

    @Override
    public ImageView getLogoView() {
        long timingStart = System.currentTimeMillis();
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Not an override; an extra accessor for the tag image in this layout.
     */
    public ImageView getTagView() {
        long timingStart = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.iv_tag);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long timingStart = System.currentTimeMillis();
        ViewGroup group = container.findViewById(R.id.fl_ad_img);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getAdImage() {
        // Looks up tv_ad_icon, so the ad image slot is that view in this layout.
        long timingStart = System.currentTimeMillis();
        ImageView view = container.findViewById(R.id.tv_ad_icon);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long timingStart = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.tv_ad_title);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Extra accessor, not an override, for the description text.
     */
    public TextView getDescView2() {
        long timingStart = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.tv_ad_desc);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long timingStart = System.currentTimeMillis();
        TextView view = container.findViewById(R.id.tv_ad_btn);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long timingStart = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    public View getClickView() {
        long timingStart = System.currentTimeMillis();
        View view = container.findViewById(R.id.tv_ad_btn);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Calls ViewHelper.show on the marquee after the base class has applied visible, whichever
     * value visible has.
     */
    public void setViewVisible(boolean visible) {
        long timingStart = System.currentTimeMillis();
        super.setViewVisible(visible);
        ViewHelper.show(marqueeView);
        long timingCost = System.currentTimeMillis() - timingStart;
        if (timingCost > 1716204009506L) {
            System.out.println(timingCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
