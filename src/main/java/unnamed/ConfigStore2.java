/*
 * Keeps one configuration JSON string in an MMKV store obtained from MmkvManager and parses it
 * back into a DailyAdStats with fastjson. saveConfig writes the string, and loadConfig reads it
 * back through readRawConfig; both use the same store name and key constants.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

/**
 * 配置存储工具类
 */
public class ConfigStore2 {

    private static final String CONFIG_MMKV = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});
    private static final String CONFIG_JSON = UnifiedTracking.decrypt(new byte[]{}, new byte[]{});

    public static DailyAdStats loadConfig() {
        String rawJson = readRawConfig();
        try {
            // Any exception thrown while parsing the stored text is swallowed and returned as
            // null, so callers must handle a null result.
            return JSON.parseObject(rawJson, DailyAdStats.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveConfig(String configJson) {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(CONFIG_MMKV);
        if (mmkv != null) {
            mmkv.encode(CONFIG_JSON, configJson);
        }
    }

    public static String readRawConfig() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(CONFIG_MMKV);
        if (mmkv != null) {
            // MMKV returns the "" default when the key was never written, and the method also
            // returns "" when no store is available.
            return mmkv.decodeString(CONFIG_JSON, "");
        }
        return "";
    }
}
