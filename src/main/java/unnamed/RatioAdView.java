/*
 * Extends BannerContainerHolder so that, before the base binding runs, a positive inherited scale
 * is applied as the aspect ratio whenever the container is a RatioLayout.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

/**
 * Ratio controlled banner ad container.
 * 比例控制广告
 */
public class RatioAdView extends BannerContainerHolder {

    public RatioAdView(RatioLayout objectContainer) {
        super(objectContainer);
    }

    /**
     * The ratio is set before super.onBindData, so the base binding sees the new shape. A scale of
     * zero or below leaves the ratio unchanged.
     */
    @Override
    public void onBindData(NativeAdBase<?> ad) {
        long start = System.currentTimeMillis();
        if (scale > 0) {
            if (container instanceof RatioLayout) {
                ((RatioLayout) container).setRatio(scale);
            }
        }
        super.onBindData(ad);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1716204009483L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
