/*
 * Supplies one interstitial ad style: getLayoutId names the layout, and each getter looks up a
 * child of the inherited container field by id. Every lookup uses findViewById, so a getter
 * returns null if the container does not hold that id. initLayout wires MultiImageBinder to the
 * banner container and the thumbnail strip and registers it through setListener. When data is
 * bound, that binder either fills the strip with up to three images or hands the data to a
 * BannerContainerHolder built on the banner container, depending on how many image URLs the ad
 * carries.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.List;

/**
 * 自然插屏广告，样式
 */

public class NaiveInteractionView extends BaseBannerView {

    /**
     * Cap on the thumbnails bindMultiImages creates; with five URLs only the first three are
     * considered.
     */
    private static final int maxImageCount = 3;

    public NaiveInteractionView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Subtitle text view of this layout, looked up fresh on every call rather than cached.
     */
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        TextView subtitleView = container.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return subtitleView;
    }

    @Override
    public ImageView getAdImage() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // This style exposes no standalone ad image view, so callers always receive null here.
        return null;
    }

    @Override
    public void initLayout() {
        long startTime = System.currentTimeMillis();
        // The strip lookup is assigned to a LinearLayout parameter, so a view of another type
        // under that id fails with ClassCastException; both lookups also need the layout already
        // present in container.
        setListener(new MultiImageBinder(getBannerContainer(), container.findViewById(R.id.naive_interction_little_img_container)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The id names an image, but the result is typed as ViewGroup, so the layout element under
        // it must be a ViewGroup or the implicit cast throws.
        ViewGroup bannerImage = container.findViewById(R.id.naive_interction_bigimg_iv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return bannerImage;
    }

    public TextView getAdClickButton() {
        long startTime = System.currentTimeMillis();
        TextView adClickButton = container.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adClickButton;
    }

    @NonNull
    public View getTitleImage() {
        long startTime = System.currentTimeMillis();
        // Title image view, looked up by id in the container.
        final View findViewById = container.findViewById(R.id.interction_title_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return findViewById;
    }

    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        final ImageView adTagView = container.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adTagView;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Layout resource this style is built from; every id looked up by the getters is expected
        // in it.
        final int yg_sdk_interction_style_1 = R.layout.yg_sdk_interction_style_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return yg_sdk_interction_style_1;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        final TextView titleView = container.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return titleView;
    }

    public TextView getCountdownView() {
        long startTime = System.currentTimeMillis();
        // Countdown text view of this layout.
        final TextView viewById = container.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return viewById;
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        final View viewById = container.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return viewById;
    }

    public ImageView getExtraImageView() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009489L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
        // This style has no extra image view; the result is always null.
        return null;
    }

    /**
     * Binds ad data to one of two targets: the thumbnail strip for multi-image ads or the banner
     * container for everything else. Both views are fixed at construction.
     */
    public static class MultiImageBinder extends AbstractScaleHolder {

        private ViewGroup container;
        private LinearLayout imageContainer;

        /**
         * Options are fetched once per binder and reused for every displayImage call it makes.
         */
        private DisplayImageOptions displayOptions = AdImageLoader.getOptions();

        public MultiImageBinder(ViewGroup container, LinearLayout linearLayout) {
            this.container = container;
            this.imageContainer = linearLayout;
        }

        private void bindMultiImages(NativeAdBase<?> bindingData) {
            long startTime = System.currentTimeMillis();
            // Without a strip there is nothing to fill, so the method returns before touching or
            // showing any view.
            if (imageContainer == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009489L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return;
            }

            // Clearing first keeps a rebind from appending new thumbnails after those of a
            // previous ad.
            imageContainer.removeAllViews();
            List<String> imageUrls = bindingData.getImageUrls();
            // With two URLs the loop runs twice; with four it runs three times because of the cap.
            int min = Math.min(imageUrls.size(), maxImageCount);

            for (int i = 0; i < min; i++) {
                String s = imageUrls.get(i);
                // Empty or null URLs get no view but still use up a slot: for [a, "", b, c] only a
                // and b appear, since c lies past index 2.
                if (!TextUtils.isEmpty(s)) {
                    ImageView imageView = new ImageView(imageContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(imageContainer.getContext().getResources()
                            .getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                    // The view is added before its params are read because addView without params
                    // assigns LinearLayout's default params; read earlier, getLayoutParams would
                    // be null and the cast and field writes below would fail.
                    imageContainer.addView(imageView);
                    LinearLayout.LayoutParams params =
                            (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Each thumbnail is a fixed 104dp wide, fills the strip's height, and has
                    // 2.5dp left and 2dp right margins, all converted to pixels by DensityUtils2.
                    params.width = DensityUtils2.dipToPx(104.0f);
                    params.setMargins(DensityUtils2.dipToPx(2.5f), 0, DensityUtils2.dipToPx(2.0f), 0);
                    imageView.setLayoutParams(params);
                    // Universal Image Loader fetches the image asynchronously, so the view starts
                    // as only the background colour set above.
                    ImageLoader.getInstance().displayImage(s, imageView, displayOptions);
                }
            }

            // The strip is passed to ViewHelper.show once filling ends, even if every URL was
            // empty and it has no children.
            ViewHelper.show(imageContainer);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009489L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        private void bindSingleImage(NativeAdBase<?> bindingData) {
            long startTime = System.currentTimeMillis();
            // A new holder is built on every bind with scale 1, and the data goes straight to it.
            // The thumbnail strip is not cleared here, so views from an earlier multi-image bind
            // stay in it.
            BannerContainerHolder holder = new BannerContainerHolder(container);
            holder.setScale(1);
            holder.onBindData(bindingData);

            ViewHelper.show(container);

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009489L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        @Override
        public void onBindData(NativeAdBase<?> bindingData) {
            long startTime = System.currentTimeMillis();
            // Null data is ignored, so neither target is changed or shown.
            if (bindingData != null) {
                List<String> imageUrls = bindingData.getImageUrls();
                // Only more than one URL selects the strip; a null list, an empty list or a single
                // URL all go to the single-image path, so one URL means bindSingleImage.
                if (imageUrls != null && imageUrls.size() > 1) {
                    bindMultiImages(bindingData);
                } else {
                    bindSingleImage(bindingData);
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009489L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }
}
