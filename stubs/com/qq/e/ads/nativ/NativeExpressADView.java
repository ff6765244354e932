// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// a template ad view (plain): render() reports it rendered; on screen it reports exposure.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.constants.StandIn;

import standin.ads.PlainAds;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final String posId;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        this.posId = posId;
        setBackgroundColor(StandIn.COLOR);
        setMinimumHeight(300);
        PlainAds.whenOnScreen(this, () -> listener.onADExposure(this));
    }

    @Override
    public String posId() {
        return posId;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return NativeExpressADView.this.getECPM();
            }

            @Override
            public String getECPMLevel() {
                return StandIn.ECPM_LEVEL;
            }
        };
    }

    public void render() {
        PlainAds.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
        removeAllViews();
    }
}
