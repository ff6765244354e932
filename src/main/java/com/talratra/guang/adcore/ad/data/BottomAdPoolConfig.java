package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** Bottom ad pool config: positions filled after a success and after an error. */
public class BottomAdPoolConfig implements java.io.Serializable {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /** One position of the bottom pool. */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }
}
