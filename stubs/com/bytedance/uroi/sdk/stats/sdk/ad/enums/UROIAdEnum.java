// Stand-in for the UROI ad statistics SDK (com.bytedance.uroi), which is closed and not served:
// the ad-network names its reports take.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, other
    }
}
