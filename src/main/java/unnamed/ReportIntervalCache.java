/*
 * Keeps a millisecond interval in two forms backed by an MMKV store. One form is worked out from a
 * JSON list of group configs, and the other is saved directly by setInterval. updateConfig applies
 * new JSON at once and writes it to storage on a background executor. getInterval falls back to
 * that stored JSON and then to a 12-second default. A single shared instance is reached through
 * getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 缓存上报间隔时间
 */
public class ReportIntervalCache {

    /**
     * 缓存名字
     */
    public final String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 默认间隔为12秒
     */
    private static final int DEFAULT_INTERVAL = 12 * 1000;
    /**
     * 配置的key
     */
    private static final String KEY_CONFIG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 上报间隔
     */
    private static final String KEY_INTERVAL = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 配置列表
     */
    private static final String KEY_CONFIG_LIST = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 间隔缓存
     */
    private int cachedInterval = -1;
    /**
     * 内存中的缓存的间隔
     */
    private Integer memoryInterval = null;

    /**
     * 缓存存储空间
     */
    private final MMKV storage = MmkvManager.getDefault().mmkvWithId(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private void saveConfigJson(String json) {
        try {
            // Any exception from the write is swallowed, so the background task never surfaces it.
            storage.encode(KEY_CONFIG_LIST, json);
        } catch (Exception e) {
            //ignored
        }
    }

    public static ReportIntervalCache getInstance() {
        return Holder.getInstance();
    }

    private ReportIntervalCache() {
    }

    private void applyConfigs(List<SplashAdManager.AdGroupConfig> configs) {
        for (SplashAdManager.AdGroupConfig item : configs) {
            // For each config, the break leaves only the inner loop, so a later config that also
            // matches overwrites the value and the last match wins.
            String[] userGroups = item.getUserGroups();
            for (String userGroup : userGroups) {
                if (CodeUtils.matchesCurrentCheck(userGroup)) {
                    // timeout is taken as seconds; for example, a timeout of 15 gives 15000 ms.
                    cachedInterval = item.timeout * 1000;
                    break;
                }
            }
        }
    }

    /**
     * 获取上报间隔
     *
     * @return 毫秒值
     */
    public int getInterval() {
        if (cachedInterval == -1) {
            // Stored JSON is read only while nothing has matched; an empty string, a parse error
            // or no matching group leaves the value at -1.
            String json = storage.decodeString(KEY_CONFIG_LIST, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<SplashAdManager.AdGroupConfig> configs = JSON.parseArray(json, SplashAdManager.AdGroupConfig.class);
                    if (configs != null) {
                        applyConfigs(configs);
                    }
                } catch (Exception ignore) {
                }
            }
        }

        // A value still at -1 means neither memory nor storage gave a match, so 12000 ms is
        // returned without being cached, and the next call tries the stored JSON again.
        if (cachedInterval == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return DEFAULT_INTERVAL;
        }
        String json = StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedInterval + StringDecoder.decode(new byte[]{}, new byte[]{});
        return cachedInterval;
    }

    /**
     * 获取保存起来的间隔
     *
     * @return ms
     */
    public int getStoredInterval() {
        if (memoryInterval == null) {
            // A missing key yields -1, which is then kept in memory as well, so the store is read
            // at most once unless setInterval replaces the value.
            memoryInterval = storage.decodeInt(KEY_INTERVAL, -1);
        }
        return memoryInterval;
    }

    /**
     * 更新配置
     *
     * @param configJson 配置内容
     */
    public void updateConfig(String configJson) {
        if (!TextUtils.isEmpty(configJson)) {
            try {
                // The parsed config takes effect in memory at once, while the raw JSON below is
                // saved even if parsing failed, so getInterval may parse it again after a restart.
                List<SplashAdManager.AdGroupConfig> configs = JSON.parseArray(configJson, SplashAdManager.AdGroupConfig.class);
                if (configs != null) {
                    applyConfigs(configs);
                }
            } catch (Exception ignore) {
            }
            BackgroundExecutor2.getInstance().execute(() -> saveConfigJson(configJson));
        }
    }

    /**
     * 保存间隔时间
     *
     * @param interval ms
     */
    public void setInterval(int interval) {
        // Memory is set before storage, so getStoredInterval returns the new value immediately.
        memoryInterval = interval;
        storage.encode(KEY_INTERVAL, interval);
    }

    public static final class Holder {

        private static final ReportIntervalCache INSTANCE = new ReportIntervalCache();

        public static ReportIntervalCache getInstance() {
            return INSTANCE;
        }

        private Holder() {
        }
    }
}
