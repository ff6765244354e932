// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// the bidding part the SDK's ad classes share: plain price values (IBidding), notices recorded.
package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;

public abstract class LiteAbstractAD implements IBidding {
    private int winPrice = -1;
    private int lossReason = -1;

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
        lossReason = reason;
    }
}
