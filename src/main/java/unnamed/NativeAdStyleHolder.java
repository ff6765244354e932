/*
 * Gives a BaseNativeAdView subclass one fixed layout and the views inside it. getLayoutId names
 * the layout, and the view getters look up children of the inherited container field by id.
 * initLayout reads a corner-radius dimension, wraps the banner container in a
 * BannerContainerHolder and registers it through setListener. By then, container must already hold
 * the inflated layout so that fl_ad_img is found. The image, description, call-to-action, download
 * and cover getters return null, so callers must handle null from them. Every method times its own
 * body and prints only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdStyleHolder extends BaseNativeAdView {

    /**
     * Context and parent go to BaseNativeAdView. The getters below read container, a field
     * inherited from it.
     */
    public NativeAdStyleHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void initLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // getDimensionPixelSize rounds the dimension to whole pixels, and a nonzero size becomes
        // at least 1 pixel.
        int cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        // getBannerContainer runs here, so a missing fl_ad_img would hand null to
        // BannerContainerHolder.
        BannerContainerHolder bannerContainerHolder = new BannerContainerHolder(getBannerContainer(), cornerRadius);
        setListener(bannerContainerHolder);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        // The diagnostic print fires only when elapsed exceeds this threshold. A 1 ms body prints
        // nothing.
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
    }

    /**
     * Fixed layout id. initLayout and every id lookup below assume this layout's child ids.
     */
    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_19;
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return layoutId;
    }

    /**
     * Always returns null, so this style gives callers no ImageView for the ad image.
     */
    @Override
    public ImageView getAdImage() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return null;
    }

    public ImageView getTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.iv_tag);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return imageView;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        // findViewById returns null when tv_ad_title is absent from the inflated layout.
        TextView textView = container.findViewById(R.id.tv_ad_title);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return textView;
    }

    /**
     * Always returns null, so no description view is offered.
     */
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return null;
    }

    /**
     * Always returns null, so no call-to-action view is offered.
     */
    public TextView getCtaView() {

        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return null;
    }

    /**
     * Looks up fl_ad_img on every call without caching it. initLayout depends on this lookup
     * succeeding.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = container.findViewById(R.id.fl_ad_img);
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return viewGroup;
    }

    @NonNull
    public View getRootView() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = container;
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return viewGroup;
    }

    /**
     * Always returns null, so no download view is offered.
     */
    public View getDownloadView() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return null;
    }

    /**
     * Always returns null, so no cover image view is offered.
     */
    @Override
    public ImageView getCoverView() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long elapsed = currentTimeMillis2 - currentTimeMillis;
        if (elapsed > 1716204009502L) {
            byte[] processingBuffer = new byte[0];
            byte[] secondaryBuffer = new byte[0];
            System.out.println(elapsed + StringDecoder.decode(processingBuffer, secondaryBuffer));
        }
        return null;
    }

}
