/*
 * Binds one native ad to an interaction-style layout by extending BaseBannerView. setNativeDate
 * lets the base class bind first, then fills a small icon, a second title and a second subtitle
 * from the ad. The other methods look up views by id in the inherited container, which holds the
 * layout named by getLayoutId. A lookup returns null when that layout lacks the id. The logo and
 * cover accessors always return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

public class IconNativeAdView extends BaseBannerView {


    /**
     * Passes the context and item view straight to BaseBannerView, which owns the container field
     * that every accessor below reads.
     */
    public IconNativeAdView(Context context, ViewGroup itemView) {
        super(context,itemView);
    }

    /**
     * Calls super first so the base binding runs before the extra views are filled. Those views
     * are filled only for a non-null ad, so a null ad leaves them as they were.
     */
    @Override
    public void setNativeDate(NativeAdBase<?> nativeAd) {
        long start = System.currentTimeMillis();
        super.setNativeDate(nativeAd);
        if (nativeAd != null) {
            // ImageLoader.getInstance() returns the shared loader, and displayImage loads into the
            // view asynchronously using AdImageLoader's options. The cast throws
            // ClassCastException if iv_app_icon_small is not an ImageView.
            ImageLoader.getInstance().displayImage(nativeAd.getBrandName(), (ImageView) container.findViewById(R.id.iv_app_icon_small), AdImageLoader.getOptions());
            ((TextView) container.findViewById(R.id.title_2)).setText(nativeAd.getHeadline());
            ((TextView) container.findViewById(R.id.sub_title_2)).setText(nativeAd.getImageUrl());
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Adds no setup of its own: unlike ImageNativeAdView, no listener or holder is attached here.
     */
    @Override
    public void initLayout() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }

    /**
     * Looks up R.id.title, which is a different view from title_2, the one that setNativeDate
     * fills.
     */
    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.title);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the sub_title view, which is separate from sub_title_2, the one that setNativeDate
     * fills.
     */
    public TextView getSubTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.sub_title);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the view with id icon as the main ad image, not the small icon loaded in
     * setNativeDate.
     */
    @Override
    public ImageView getAdImage() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) container.findViewById(R.id.icon);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Returns fl_empty_ad_container; the cast fails if that id names a view that is not a
     * ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) container.findViewById(R.id.fl_empty_ad_container);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Returns null because this layout has no logo view, so callers must check for null before
     * using it.
     */
    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the tv_view text view as the ad body.
     */
    public TextView getBodyView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.tv_view);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * The NonNull promise holds only while the layout from getLayoutId contains bottom_container;
     * otherwise findViewById gives null.
     */
    @NonNull
    public View getBottomContainer() {
        long start = System.currentTimeMillis();
        View view = container.findViewById(R.id.bottom_container);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Returns null because this layout has no cover image.
     */
    @Override
    public ImageView getCoverView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return null;
    }

    /**
     * Every id used by the accessors in this class must exist in the layout this resource names,
     * or those accessors return null.
     */
    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_6;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Returns the close control as a plain View, so it needs no cast.
     */
    @Override
    public View getCloseView() {
        long start = System.currentTimeMillis();
        View view = container.findViewById(R.id.iv_close);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the sceneAdSdk_count_down_close text view that sits next to the close control.
     */
    public TextView getCountDownView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) container.findViewById(R.id.sceneAdSdk_count_down_close);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009497L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
        return view;
    }
}
