/*
 * Holds one position config bean in memory and marks it as served from the preset cache whenever
 * it is read.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置缓存类
 */
public class PositionConfigHolder {

    private PositionConfigBean config;
    public boolean usePresetCache;

    @Nullable
    public PositionConfigBean getConfig() {
        long now = System.currentTimeMillis();
        // The bean's flag is set on each read, not when it is stored, so a freshly stored bean
        // stays unflagged until its first read. With nothing stored, null is returned.
        if (config != null) {
            config.setUsePresetCache(true);
        }
        PositionConfigBean result = config;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009124L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setConfig(PositionConfigBean config) {
        long now = System.currentTimeMillis();
        this.config = config;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1716204009124L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
