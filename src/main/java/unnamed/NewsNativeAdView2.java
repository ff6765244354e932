/*
 * Binds a native news ad to layout yg_sdk_native_ad_style_25 for BaseNativeAdView, with each
 * getter finding one child of container by id. getInfoView returns the news_title view, while
 * getTitleView, getLogoView and getDefaultButton return null. initLayout wraps the news_single_img
 * area in a BannerContainerHolder with a single corner radius and registers it through
 * setListener. The whole container serves as the button view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView2 extends BaseNativeAdView {
    /**
     * Lookups below search container, so it has to hold the views of the layout from
     * getLayoutId().
     */
    public NewsNativeAdView2(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * The info slot is backed by news_title. getTitleView returns null, so this text is exposed
     * only as info.
     */
    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();
        TextView returnValue = container.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // Uses the single-radius constructor, read in pixels from the same dimension
        // NewsInteractionAdView uses. Unlike that class, no slot id is set here.
        setListener(new BannerContainerHolder(
                getBannerContainer(),
                container.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)
        ));
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same news_single_img area that initLayout wraps in the holder.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup returnValue = container.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns the whole container, so the entire ad area acts as the button view rather than one
     * control. The result is non-null whenever container is.
     */
    @NonNull
    @Override
    public View getButtonView() {
        long startTime = System.currentTimeMillis();
        View returnValue = container;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns null when the layout lacks ad_tag.
     */
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView returnValue = container.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * The ids used by the getters must exist in this layout, or those getters return null.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int returnValue = R.layout.yg_sdk_native_ad_style_25;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Always null, because the news_title view is handed out through getInfoView instead.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView returnValue = null;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * This layout has no logo view, so null is returned.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView returnValue = null;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * The close control here is iv_btn.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View returnValue = container.findViewById(R.id.iv_btn);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Always null. getButtonView uses the container itself, so no separate default button is
     * looked up.
     */
    public TextView getDefaultButton() {
        long startTime = System.currentTimeMillis();
        TextView returnValue = null;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009505L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
