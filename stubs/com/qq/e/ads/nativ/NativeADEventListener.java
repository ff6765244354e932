// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// a self-rendered ad's callbacks.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
