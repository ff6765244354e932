/*
 * Binds a native ad to a news-style layout. getLayoutId names the layout, and the title, info and
 * close getters find their views by id inside the inherited container. setNativeDate lets the base
 * class bind first, then loads the ad's image URLs into a row of image views. The banner, body,
 * icon and image getters return null, so this layout offers none of those views; the id lookups
 * return null when the container lacks the matching id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talratra.guang.R;

import java.util.List;

public class NewsNativeAdView3 extends BaseNativeAdView {
    public NewsNativeAdView3(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.news_title);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();

        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public TextView getBodyView() {
        final long startTime = System.currentTimeMillis();

        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * The container itself is the root view; the NonNull mark depends on container being non-null.
     */
    @NonNull
    public View getRootContainer() {
        final long startTime = System.currentTimeMillis();
        View rootContainer = container;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rootContainer;
    }

    @Override
    public ImageView getIconView() {
        final long startTime = System.currentTimeMillis();

        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();
        // The layout whose ids news_title, news_info, close_btn and multiple_img_container the
        // lookups in this class expect.
        int i = R.layout.yg_sdk_native_ad_style_4;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getInfoView() {
        final long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.news_info);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        final long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        final long startTime = System.currentTimeMillis();

        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The base binding runs first, then the multi-image row, which none of the getters expose, is
     * filled here.
     */
    @Override
    public void setNativeDate(NativeAdBase<?> data) {
        final long startTime = System.currentTimeMillis();
        super.setNativeDate(data);

        LinearLayout multipleImgContainer = container.findViewById(R.id.multiple_img_container);
        // The row is optional: without it the ad's image URLs are never read.
        if (multipleImgContainer != null) {
            List<String> imageUrls = data.getImageUrls();
            loadMultipleImages(multipleImgContainer, imageUrls);
        }

        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the row's children in order with image URLs; each child must be an ImageView or the
     * cast fails. count is the smaller of the URL count and the child count, so 5 URLs and 3
     * children load the first 3 URLs, while 2 URLs and 3 children fill two views and leave the
     * third untouched.
     */
    private void loadMultipleImages(LinearLayout multipleImgContainer, List<String> imageUrls) {
        final long startTime = System.currentTimeMillis();
        // A null or empty list hides the whole row instead of showing empty image slots.
        if (imageUrls == null || imageUrls.isEmpty()) {
            ViewHelper.hide(multipleImgContainer);
        } else {
            int count = Math.min(imageUrls.size(), multipleImgContainer.getChildCount());

            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) multipleImgContainer.getChildAt(i);

                if (i < multipleImgContainer.getChildCount()) {
                    ViewHelper.show(imageView);
                    // ImageLoader loads into the view asynchronously, using AdImageLoader's
                    // options.
                    ImageLoader.getInstance().displayImage(imageUrls.get(i), imageView, AdImageLoader.getOptions());
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }

            // Shows the row again after filling, since an earlier bind with no images may have
            // hidden it.
            ViewHelper.show(multipleImgContainer);
        }

        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009508L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
