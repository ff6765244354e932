/*
 * Native ad view bound to layout yg_sdk_native_ad_style_10, exposing its title, button, close,
 * tag, shake and image-container views to BaseNativeAdView through id lookups in container. The
 * constructor styles an optional marquee view from the options value and keeps it hidden until
 * setAdShown shows it. initLayout wraps the image container in a BannerContainerHolder and
 * registers it as the listener. The image, description and logo getters return null, so this
 * layout supplies none of those views. The view getters look ids up again on every call instead of
 * caching them.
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

public class NativeAdLayout extends BaseNativeAdView {
    /**
     * Null when the layout has no adMarqueeView; ViewHelper.hide and show are then called with
     * null.
     */
    private final View marqueeView;

    public NativeAdLayout(Context context, ViewGroup adContainer, int options) {
        super(context, adContainer);
        // container is set by the superclass constructor, which runs before this lookup.
        marqueeView = container.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ((AdMarqueeView)marqueeView).setAdMarqueeViewStyle(options);
            // Options 2 sets one colour repeated twice, 3 sets two three-colour arrays, and any
            // other value keeps the style's default colours.
            if (options == 2) {
                ((AdMarqueeView)marqueeView).setColors(new int[]{-25423, -25423});
            } else if (options == 3) {
                ((AdMarqueeView)marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743}, new int[]{-42663, -786638, -11796484});
            }
            // Hidden for every options value, so the marquee appears only after setAdShown.
            ViewHelper.hide(marqueeView);
        }
    }


    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = container.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // No image view is supplied, so the base class gets null here.
        return null;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // Passes the same fl_ad_img group that getBannerContainer returns to other callers.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = container.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView result = container.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup result = container.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setAdShown(boolean isShown) {
        long startTime = System.currentTimeMillis();
         super.setAdShown(isShown);
        // Shows the marquee whether isShown is true or false, after the superclass has handled the
        // flag.
        ViewHelper.show(marqueeView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public View getClickableView() {
        long startTime = System.currentTimeMillis();
        // Same id as getButtonView, so one button view serves both as the displayed button and as
        // the click target.
        View result = container.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView result = container.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The layout whose ids all the getters here look up, so its contents must keep these ids.
        int result = R.layout.yg_sdk_native_ad_style_10;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null, so this layout supplies no description view.
     */
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        View result = container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009498L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // Returns null, so no logo view is supplied by this layout.
        return null;
    }
}
