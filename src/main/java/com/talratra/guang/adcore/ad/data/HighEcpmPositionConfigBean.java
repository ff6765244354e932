package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** High-eCPM pool config: the positions of the success and error pools and of the bottom pools. */
public class HighEcpmPositionConfigBean implements java.io.Serializable {
    public List<HighEcpmPositionConfigItem> poolConfigs;
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** One position of a high-eCPM pool. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /** Why the pool position failed (error pool items); null for a position that loaded its config. */
        public String errorMsg;
        /** The eCPM a bid of this pool must reach. */
        public Double bidLimitEcpm;
        /** How many loaded ads the pool keeps for this position type. */
        public int minCacheCount;
        /** Refill timing: the pool retries between the shortest and longest wait (ms) in this many steps. */
        public int stepCount;
        public int minDuration;
        public int maxDuration;

        public boolean isSuccess() {
            return errorMsg == null;
        }
    }
}
