/*
 * Supplies a news-feed ad style whose layout is named by getLayoutId and whose views are found by
 * id in the inherited container. Only the icon, banner container and close button are looked up.
 * getTitleImage returns the container itself, and the subtitle, click button, title, ad tag and
 * extra image getters return null. initLayout registers a BannerContainerHolder built on the
 * banner container with a pixel value read from a dimension resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 资讯流模板
 */

public class NewsSingleImageView extends BaseNativeAdView {

    public NewsSingleImageView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // This style has no subtitle view, so null is returned.
        return null;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        // The ad image for this style is the icon view.
        final ImageView viewById = container.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return viewById;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // The second argument is the yg_sdk_ad_style_15_corner dimension, which
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 for any non-zero
        // value.
        setListener(new BannerContainerHolder(getBannerContainer(),
                getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The lookup result is typed as ViewGroup, so the element under this id must be a
        // ViewGroup or the implicit cast throws.
        ViewGroup bannerImage = container.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bannerImage;
    }

    public TextView getAdClickButton() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // No click button exists in this style; null is returned.
        return null;
    }

    @NonNull
    public View getTitleImage() {
        long startTime = System.currentTimeMillis();
        // No title image is looked up; the local copy of the field means the root container itself
        // is returned.
        final ViewGroup container = this.container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return container;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // No ad tag view is provided here.
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource that must contain the icon, banner and close button ids looked up above.
        final int yg_sdk_native_ad_style_20 = R.layout.yg_sdk_native_ad_style_20;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return yg_sdk_native_ad_style_20;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // This style offers no title text view.
        return null;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // Close button, found by id in the container.
        final View viewById = container.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return viewById;
    }

    public ImageView getExtraImageView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009503L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // No extra image view exists in this style.
        return null;
    }
}
