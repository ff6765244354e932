// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// a splash: fetchAdOnly calls back loaded; showAd puts a plain view in the container and fires
// present, exposure, then dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.constants.StandIn;
import standin.ads.PlainAds;

public class SplashAD extends LiteAbstractAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        PlainAds.post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L));
    }

    public void showAd(ViewGroup container) {
        PlainAds.showSplash(container, PlainAds.plainView(container.getContext(), StandIn.COLOR), () -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
        }, listener::onADDismissed);
    }
}
