// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// the splash's callbacks.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError adError);

    void onADPresent();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADClicked();

    void onADDismissed();
}
