/*
 * Native ad view on top of BaseNativeAdView for the yg_sdk_native_ad_style_22 layout. Only the
 * icon and the close button are looked up by id. The whole container serves as both the click
 * target and the banner container. The subtitle, image, title, ad tag and button getters return
 * null, and initLayout does nothing but time itself. Each method measures its own duration and
 * prints it only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SimpleAdView extends BaseNativeAdView {
    public SimpleAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    public TextView getSubTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only when elapsed milliseconds exceed this constant; every method here
        // repeats it.
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No subtitle in this layout; callers always get null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        // Looked up on each call; null if the layout has no iv_ad_icon.
        ImageView iconView = this.container.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The whole container is the click view, so a tap anywhere on the ad counts, not just on a
        // button.
        ViewGroup clickView = this.container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No image view; callers always get null.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title view; callers always get null.
        return null;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No ad tag view; callers always get null.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The same container is returned as the banner container, so the click area and the banner
        // area are one view.
        ViewGroup bannerContainer = this.container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No call-to-action button; callers get null and must rely on the container click.
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close button is the only view besides the icon that is found by id, and it is null
        // if the layout lacks close_btn.
        View closeButton = this.container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout whose views must include iv_ad_icon and close_btn for the lookups above to return
        // non-null.
        int layoutId = R.layout.yg_sdk_native_ad_style_22;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009504L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
