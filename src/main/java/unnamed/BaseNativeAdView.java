/*
 * Abstract native-ad view that installs close handling once ad data is set. It shows the
 * subclass-supplied close view and makes a click on it remove the ad from the screen, notify the
 * ad's listener that the ad was closed, and pass the click to SensorsDataAutoTrackHelper for
 * analytics tracking. When getCloseView returns null or the ad data is null, no click handler is
 * installed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseNativeAdView extends AbstractBannerAdView {

    public BaseNativeAdView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
    }

    /**
     * Steps run in order: a matching wrapper parent is detached first, then the container, then
     * the listener is told the ad closed, and finally the click is tracked.
     */
    @SensorsDataInstrumented
    private void handleAdClick(final NativeAdBase adData, View v) {
        long _sTime = System.currentTimeMillis();

        // detach the ad view, and its parent too when that is one of the known wrapper classes
        ViewGroup parentView = (ViewGroup) container.getParent();
        // getParent can return null once the view is detached; the wrapper check is then skipped.
        if (parentView != null) {
            try {
                String className = parentView.getClass().getName();
                // The parent's runtime class name is compared with four fixed names, and only a
                // match detaches the parent itself.
                if (IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(className)
                        || IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(className)
                        || IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(className)
                        || IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(className)) {
                    ViewHelper.removeFromParent(parentView);
                }
            } catch (Exception e) {
            }
        }

        // Removal errors are ignored in both steps, so onAdClosed and the tracking call still run.
        try {
            ViewHelper.removeFromParent(container);
        } catch (Exception e) {
        }
        // With no listener, the view is still removed, but the close is not reported.
        AdListener4 adListener = adData.getAdListener();
        if (adListener != null)
            adListener.onAdClosed();

        //这句代码添加后，在点击事件完成神策数据上报
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009484L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setNativeDate(final NativeAdBase<?> nativeAdBase) {
        long _sTime = System.currentTimeMillis();

        // The base implementation runs before getCloseView is consulted, so whatever it sets up is
        // in place before the close handler is attached.
        super.setNativeDate(nativeAdBase);
        final View closeView = getCloseView();
        if (nativeAdBase != null && closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler captures the final nativeAdBase passed to this call, so a later
                    // setNativeDate replaces it only if it installs a new listener.
                    BaseNativeAdView.this.handleAdClick(nativeAdBase, v);
                }
            });
        }

        long _dur = System.currentTimeMillis() - _sTime;
        if (_dur > 1716204009484L)
            System.out.println(_dur + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }
}
