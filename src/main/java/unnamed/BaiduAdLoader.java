/*
 * Ad loader whose loading step does no work and whose cache check always reports false, so it
 * never announces a ready ad by itself. Display goes through the container supplied by the
 * callback: addAdViewToContainer puts the ad view into it while it is hidden, and showAd later
 * makes it visible. A timeout records an error message and then marks the load as failed through
 * the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 百度广告加载器
 */
@Deprecated
public class BaiduAdLoader extends AdLoader {

    private final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * 百度广告View
     */
    private AdView adView;

    /**
     * Every argument goes unchanged to the base loader; the adCallback that the other methods read
     * comes from that base class.
     */
    public BaiduAdLoader(Context context, AdProvider provider, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener4, AdCallback adCallback, String usageForUpload) {
        super(context, provider, positionConfigItem, adListener4, adCallback, usageForUpload);
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009616L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCached() {
        long start = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009616L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void addAdViewToContainer() {
        long start = System.currentTimeMillis();
        // The container is hidden before the view is added, so the ad stays out of sight until
        // showAd sets it visible again.
        adCallback.getContainer().setVisibility(View.GONE);
        //获取要嵌入的布局
        adCallback.getContainer().addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009616L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onTimeout() {
        long start = System.currentTimeMillis();
        // The error text is recorded first, and only then is the load marked as failed.
        setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        markLoadFailed();
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009616L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // Only reveals the container; the activity argument is unused, so the ad view must already
        // be inside the container for anything to appear.
        adCallback.getContainer().setVisibility(View.VISIBLE);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1716204009616L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
