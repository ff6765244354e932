/*
 * Renders a native image ad by extending BaseNativeAdView with a layout of image, title,
 * description, button, tag and close views. During initLayout it wraps the banner container in a
 * BannerContainerHolder and registers that holder as the listener. After that, the base class
 * reaches views through the accessors, and each accessor finds its view by id in the inherited
 * container. The clickable area is the same view as the button. The logo accessor always returns
 * null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class ImageNativeAdView extends BaseNativeAdView {

    /**
     * Passes the context and native root view unchanged to BaseNativeAdView, which supplies the
     * container field.
     */
    public ImageNativeAdView(Context context, ViewGroup nativeRootView) {
        super(context, nativeRootView);
    }

    /**
     * Calls getBannerContainer right away, so the container must already hold the inflated layout;
     * otherwise the holder wraps a null group.
     */
    @Override
    public void initLayout() {
        long start = System.currentTimeMillis();
        // The local alias refers to this object, so calling setListener on it is the same as
        // calling it directly.
        ImageNativeAdView imageNativeAdView =  this;
        imageNativeAdView.setListener(new BannerContainerHolder(getBannerContainer()));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Returns fl_ad_img, which is the group that initLayout hands to BannerContainerHolder.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) container.findViewById(R.id.fl_ad_img);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Returns the des_tv text view that holds the description.
     */
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.des_tv);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the btn view, typed as a TextView so that label text can be set on it.
     */
    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.btn);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Delegates to getButtonView, so a click target and the button are one view. The NonNull
     * promise depends on the layout containing btn.
     */
    @NonNull
    public View getClickableView() {
        long start = System.currentTimeMillis();
        TextView buttonView = getButtonView();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return buttonView;
    }

    /**
     * Returns null because this layout has no logo, and callers must handle that.
     */
    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return null;
    }

    /**
     * Returns icon_img as the main ad image.
     */
    @Override
    public ImageView getAdImage() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) container.findViewById(R.id.icon_img);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * The ids used above, from fl_ad_img to close_btn, must all be present in this layout
     * resource.
     */
    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_6;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Returns the ad_tag image view.
     */
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) container.findViewById(R.id.ad_tag);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the ad_title text view.
     */
    public TextView getAdTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.ad_title);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Looks up close_btn through an alias of this object, which is the same as reading container
     * directly.
     */
    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        ImageNativeAdView imageNativeAdView = this;
        View view = imageNativeAdView.container.findViewById(R.id.close_btn);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009509L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }
}
