package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** Bottom ad pool config: positions filled after a success and after an error. */
public class BottomAdPoolConfig implements java.io.Serializable {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** One position of the bottom pool. */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        /** Why the pool position failed (error pool items). */
        public String errorMsg;

        public boolean isSuccess() {
            return !(this instanceof ErrorPositionConfigItem);
        }
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        /** How many ads the pool keeps loaded for this position. */
        public int minCacheAdCount;
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
