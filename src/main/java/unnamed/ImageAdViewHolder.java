/*
 * Binds a native ad into the one ImageView given at construction. It uses the shared Universal
 * Image Loader instance with the options from AdImageLoader.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows the first image of a native ad.
 */
public class ImageAdViewHolder extends AbstractScaleHolder {

  private ImageView imageView;

  public ImageAdViewHolder(final ImageView imageView) {
    this.imageView = imageView;
  }

  /**
   * This does nothing when the view is null or the ad has no image URLs. Only the URL at index 0
   * is used, and `displayImage` loads it asynchronously.
   */
  @Override public void onBindData(NativeAdBase<?> nativeAd) {
    long l = System.currentTimeMillis();
    if (imageView != null) {
      List<String> imageUrls = nativeAd.getImageUrls();
      if (imageUrls != null && !imageUrls.isEmpty()) {
        ImageLoader.getInstance().displayImage(imageUrls.get(0), imageView, AdImageLoader.getOptions());
      }
    }
    long l2 = System.currentTimeMillis() - l;
    if(l2 > 1716204009483L){  System.out.println(l2 + StringCipher.decrypt(new byte[]{}, new byte[]{}));}
  }
}
