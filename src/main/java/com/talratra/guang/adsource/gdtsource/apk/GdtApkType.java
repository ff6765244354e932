/*
 * Holds only the nested Type enum; the private constructor keeps the holder itself from being
 * created.
 */
package com.talratra.guang.adsource.gdtsource.apk;

/**
 * 广点通下载类广告的安装/打开提示结果。
 */
public final class GdtApkType {
    private GdtApkType() {
    }

    public enum Type {
        /** 提示安装已下载的应用 */
        INSTALL,
        /** 提示打开已安装的应用 */
        OPEN,
        /** 没有待安装或待打开的应用 */
        NO_APP
    }
}
