/*
 * Maps the news-style layout yg_sdk_native_ad_style_15 onto the banner view accessors. Each
 * accessor looks up its child by id in container on every call, with no caching. Title, info,
 * action button and the news_single_img group serving as banner container come from the layout.
 * Cover, close button and skip view return null. initLayout installs a rounded-corner holder on
 * the banner container as the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsBannerAdView extends BaseNativeAdView {
    public NewsBannerAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getInfoView() {
        long __t0 = System.currentTimeMillis();
        TextView newsInfo = container.findViewById(R.id.news_info);
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009501L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newsInfo;
    }

    @Override
    public void initLayout() {
        long __t0 = System.currentTimeMillis();
        // Corner radius comes in pixels from the dimension resource; super.initLayout is not
        // called, so no close-button holder is set here.
        int radius = getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        BannerContainerHolder listener = new BannerContainerHolder(getBannerContainer(), radius);
        setListener(listener);
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009501L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long __t0 = System.currentTimeMillis();
        // Found through container, so this works only once container has been assigned.
        ViewGroup singleImg = container.findViewById(R.id.news_single_img);
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009501L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return singleImg;
    }

    @Override
    public TextView getActionButton() {
        long __t0 = System.currentTimeMillis();
        TextView tvBtn = container.findViewById(R.id.tv_btn);
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009500L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tvBtn;
    }

    @Override
    public @NonNull View getClickTarget() {
        long __t0 = System.currentTimeMillis();
        // The action button doubles as the click target.
        TextView actionButton = getActionButton();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009501L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionButton;
    }

    @Override
    public ImageView getCoverView() {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009500L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no cover view, so callers get null.
        return null;
    }

    @Override
    public int getLayoutId() {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009501L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.layout.yg_sdk_native_ad_style_15;
    }

    @Override
    public TextView getTitleView() {
        long __t0 = System.currentTimeMillis();
        TextView newsTitle = container.findViewById(R.id.news_title);
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009500L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newsTitle;
    }

    /**
     * Not an override; the layout has no skip view.
     */
    public View getSkipView() {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009501L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getCloseButton() {
        long __t0 = System.currentTimeMillis();
        long __elapsed = System.currentTimeMillis() - __t0;
        if (__elapsed > 1716204009501L) {
            System.out.println(__elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no close button.
        return null;
    }
}
