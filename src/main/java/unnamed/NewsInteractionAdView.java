/*
 * Binds a news ad to layout yg_sdk_interction_style_14 for BaseBannerView. getLayoutId names the
 * layout, and each getter finds one child of container by id. initLayout wraps the news_single_img
 * image area in a BannerContainerHolder with two rounded corners and slot id 1, then registers it
 * through setListener. The logo, description and desc getters return null, so this layout offers
 * none of those views, and the button view is the default_btn text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsInteractionAdView extends BaseBannerView {

    /**
     * Every lookup below searches container, so it has to hold the views of the layout from
     * getLayoutId().
     */
    public NewsInteractionAdView(Context context, ViewGroup container) {
        super(context, container);
    }


    @Override
    public TextView getInfoView() {
        long startTime = System.currentTimeMillis();
        // Info text comes from news_info, kept apart from the title in news_title.
        TextView returnValue = container.findViewById(R.id.news_info);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();
        ImageView returnValue = container.findViewById(R.id.iv_ad_icon);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // One dimension resource sizes the corners. It is read in pixels, so the radius scales
        // with screen density.
        int cornerRadius = container.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
        // The radius fills the first two corner arguments and the last two are 0, so only two
        // corners of the image area are rounded. NewsNativeAdView2 instead uses the single-radius
        // constructor.
        BannerContainerHolder holder = new BannerContainerHolder(
                getBannerContainer(),
                cornerRadius,
                cornerRadius,
                0,
                0
        );

        // The slot id is set before setListener, so the holder already carries slot 1 when it is
        // registered.
        holder.setSlotId(1);

        setListener(holder);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This news_single_img area is both the banner container and the view wrapped by the
        // holder in initLayout.
        ViewGroup returnValue = container.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns null when the layout has no default_btn.
     */
    public TextView getDefaultButton() {
        long startTime = System.currentTimeMillis();
        TextView returnValue = container.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public @NonNull View getButtonView() {
        long startTime = System.currentTimeMillis();
        View returnValue = getDefaultButton();
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Looks up the ad_tag image and returns null when the layout lacks it.
     */
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView returnValue = container.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * The layout must contain every id looked up in this class. Any id missing from a substituted
     * layout makes its getter return null.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int returnValue = R.layout.yg_sdk_interction_style_14;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView returnValue = container.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * This layout has no logo view, so the result is always null.
     */
    @Override
    public ImageView getLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView returnValue = null;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Always null. getDescView also returns null, so this class exposes no description text view.
     */
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView returnValue = null;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * The close control is close_btn, whereas NewsNativeAdView2 uses iv_btn.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View returnValue = container.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public TextView getDescView() {
        long startTime = System.currentTimeMillis();
        TextView returnValue = null;
        long endTime = System.currentTimeMillis();
        long duration = (endTime - startTime);
        if (duration > 1716204009492L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
