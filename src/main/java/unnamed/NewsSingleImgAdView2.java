/*
 * Single-image native ad layout that names its layout resource and finds the title and banner
 * container by id inside container. It returns null for the close, tag, description, icon and
 * image views. Because getCloseView returns null, the close-button handling inherited from
 * BaseNativeAdView never attaches a click handler here. initLayout installs a
 * BannerContainerHolder built around the banner container as the listener.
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
 * 单图
 */
public class NewsSingleImgAdView2 extends BaseNativeAdView {
    public NewsSingleImgAdView2(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    /**
     * The ids news_single_img and news_title, which later getters look up, must exist in the view
     * held by container, or those getters return null.
     */
    @Override
    public int getLayoutId() {
        long _sTime = System.currentTimeMillis();

        int ret = R.layout.yg_sdk_native_ad_style_13;
        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public void initLayout() {
        long _sTime = System.currentTimeMillis();

        // getBannerContainer is called here, so container must already hold the inflated views;
        // otherwise the holder is built around null.
        setListener(new BannerContainerHolder(getBannerContainer()));
        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public ViewGroup getBannerContainer() {
        long _sTime = System.currentTimeMillis();

        // findViewById returns null for an id that is not present, and the cast fails with
        // ClassCastException if the view found is not a ViewGroup.
        ViewGroup ret = (ViewGroup) container.findViewById(R.id.news_single_img);
        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Returning null makes BaseNativeAdView.setNativeDate skip the close-button setup.
     */
    @Override
    public View getCloseView() {
        long _sTime = System.currentTimeMillis();

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Always returns null, so any caller must handle a missing ad tag view.
     */
    public TextView getAdTagView() {
        long _sTime = System.currentTimeMillis();

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public TextView getTitleView() {
        long _sTime = System.currentTimeMillis();

        // Like the banner container, this is null when news_title is not in container.
        TextView ret = (TextView) container.findViewById(R.id.news_title);
        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Always returns null, so there is no description text to fill.
     */
    public TextView getDescView5() {
        long _sTime = System.currentTimeMillis();

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Always returns null, so no icon is bound for this style.
     */
    @Override
    public ImageView getIconView() {
        long _sTime = System.currentTimeMillis();

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }

    @NonNull
    public View getBannerView() {
        long _sTime = System.currentTimeMillis();

        // Returns the banner container itself, so getBannerView and getBannerContainer refer to
        // the same view.
        View ret = getBannerContainer();
        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return ret;
    }

    @Override
    public ImageView getImageView() {
        // Always returns null, so image binding that goes through getImageView has no target in
        // this layout.
        long _sTime = System.currentTimeMillis();

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009500L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return null;
    }
}
