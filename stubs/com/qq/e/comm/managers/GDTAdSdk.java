// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// init succeeds; the manager answers the app-dialog and buyer-id asks.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.constants.StandIn;

import java.util.Map;
import standin.ads.PlainAds;

public final class GDTAdSdk {
    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        PlainAds.track(context);
    }

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    /** No app is waiting to be installed or opened: no dialog, 0. */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }

    public String getBuyerId(Map<String, Object> params) {
        return StandIn.BUYER_ID;
    }
}
