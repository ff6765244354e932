/*
 * Supplies the layout and view lookups that BaseNativeAdView asks for in ad style 26. Only two
 * lookups yield real views: the banner container, found by R.id.news_single_img inside container,
 * and the click view, which is container itself. Every other view getter returns null, so code
 * using this style must handle missing title, description, button, icon, ad tag and close views.
 * initLayout wraps the banner container in a BannerContainerHolder sized with a pixel dimension
 * and registers it through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyle26 extends BaseNativeAdView {

    public NativeAdStyle26(Context context,
            ViewGroup container) {
        super(context, container);
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer runs a fresh findViewById here, so the layout from getLayoutId must
        // already be inflated into container before initLayout runs, or the holder receives null.
        // getDimensionPixelSize converts R.dimen.yg_sdk_ad_style_15_corner into whole pixels for
        // the current screen density.
        setListener(new BannerContainerHolder(getBannerContainer(),
                container.getResources()
                        .getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Only the id is returned here. R.id.news_single_img must exist in this layout for
        // getBannerContainer to find it.
        int layoutResId = R.layout.yg_sdk_native_ad_style_26;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    public TextView getButtonText() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this style exposes no button text view; the title, ad tag,
        // description, icon and close getters below do the same.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public ImageView getAdTagIcon() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The whole root container is the click target, so a tap anywhere in the ad view counts.
        // The @NonNull promise holds as long as a non-null container was passed to the
        // constructor.
        ViewGroup rootView = container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null if the id is absent from the inflated layout. The cast throws
        // ClassCastException if R.id.news_single_img names a view that is not a ViewGroup.
        ViewGroup bannerContainer = (ViewGroup) container.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    public ImageView getAdIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
