/*
 * Implementers get the prompt's outcome type and pick between the flagged and the unflagged
 * report.
 */
package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/**
 * 上报下载类广告的安装/打开提示结果（reportTypeNoFlag：不带已提示标记的上报）。
 */
public interface AppActionReporter {
    void reportType(GdtApkType.Type type);

    void reportTypeNoFlag(GdtApkType.Type type);
}
