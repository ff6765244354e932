// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// the bidding part the SDK's ad classes share: the posId whose price they bid (IBidding); win/loss notices taken.
package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;

public abstract class LiteAbstractAD implements IBidding {
    private final String posId;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
    }

    @Override
    public String posId() {
        return posId;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
