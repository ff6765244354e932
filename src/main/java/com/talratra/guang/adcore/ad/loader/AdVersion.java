package com.talratra.guang.adcore.ad.loader;

/**
 * The ad platforms whose SDK version AdVersionRegistry checks in debug builds. Each names the lowest SDK
 * version code it needs (0: no floor recorded here) and its name as the check reports it.
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, BAIDU, Sigmob, Vloveplay, MUSTANG, CSJMediation, TopOn, Bingomobi, OPPO, VIVO, TANX, ZJ;

    public int getTargetCode() {
        return 0;
    }

    public String getTargetName() {
        return name();
    }
}
