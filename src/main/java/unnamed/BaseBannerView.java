/*
 * Abstract banner view that, from its constructor, links its title text view to a countdown
 * listener, and on layout wraps the banner container in a holder that becomes the view's listener.
 * Page selection events are passed to that countdown listener as the selected position, when one
 * is set.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class BaseBannerView extends AbstractBannerAdView implements AdView2 {
    private PageListener listener2;

    public BaseBannerView(Context context, ViewGroup container) {
        super(context, container);
        // bindView runs inside the constructor, so a subclass override runs before the subclass's
        // own fields are set.
        bindView();
    }

    @Override
    public void initLayout() {
        BannerContainerHolder holder = new BannerContainerHolder(getBannerContainer());
        int imageStye = getImageStyle();
        // A style of 0 leaves the holder's default; subclasses override getImageStyle to choose
        // another.
        if (imageStye != 0) {
            holder.setImageStyle(imageStye);
        }
        setListener(holder);
    }

    @ImageStyle
    public int getImageStyle() {
        return 0;
    }

    public void bindView() {
        TextView tv = getTitleView();
        if (tv != null) {
            setPageListener(new CountdownView(tv));
        }

    }

    public void setPageListener(PageListener listener) {
        this.listener2 = listener;
    }

    @Override
    public void onPageSelected(int position) {
        if (listener2 != null) {
            listener2.setCountdown(position);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
    }

    @Override
    public void setNativeDate(NativeAdBase<?> nativeAdBase) {
        super.setNativeDate(nativeAdBase);
    }
}
