// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// a banner: a plain view; loadAD calls back received, on screen it reports exposure.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.constants.StandIn;

import java.util.Map;
import standin.ads.PlainAds;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final UnifiedBannerADListener listener;
    private final String posId;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> tags, String token) {
        super(activity);
        this.listener = listener;
        this.posId = posId;
        setBackgroundColor(StandIn.COLOR);
        PlainAds.whenOnScreen(this, listener::onADExposure);
    }

    @Override
    public String posId() {
        return posId;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        PlainAds.post(listener::onADReceive);
    }

    public void destroy() {
        removeAllViews();
    }
}
