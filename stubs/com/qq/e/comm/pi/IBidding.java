// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// the win/loss notices and the price of a bidding ad; the stand-in's ads bid the price PlainAds holds for their posId.
package com.qq.e.comm.pi;

import com.qq.e.comm.constants.StandIn;

import java.util.Map;

import standin.ads.PlainAds;

public interface IBidding {
    /** The stand-in's own: the posId (code id) the ad was loaded for. */
    String posId();

    default int getECPM() {
        return PlainAds.ecpm(posId());
    }

    default String getECPMLevel() {
        return StandIn.ECPM_LEVEL;
    }

    default Map<String, Object> getExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, posId());
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String winnerId) {
    }
}
