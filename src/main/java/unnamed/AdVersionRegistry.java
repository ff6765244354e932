/*
 * Maps ad-source keys to AdVersion values in a static table that is filled once at class load, and
 * serves version details from it in two ways. loadVersionInfo checks the table, then a memo map.
 * On a miss it copies the code and name from AdSourceManager into a new VersionInfo, stores it and
 * returns it; preloadAll runs this for every key. getVersionInfo skips the memo and copies
 * straight from the AdVersion, returning an empty VersionInfo for unknown keys. Both maps are
 * static HashMaps shared by all callers.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告版本表。
 *
 * <p>将广告源标识映射到 AdVersion，并缓存为轻量版本信息。
 */
public class AdVersionRegistry {

    /**
     * Decoded once at class load, like the source keys in the static block.
     */
    public static final String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 版本映射表：源标识 → AdVersion
    public static final Map<String, AdVersion> versionMap = new HashMap<>();
    // 缓存：源标识 → 轻量版本信息
    public static final Map<String, VersionInfo> infoCache = new HashMap<>();

    static {
        // The static block fills versionMap before any static method can run; if two decoded keys
        // were equal, the later put would replace the earlier entry.
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.KuaiShou);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MOBVISTA);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Sigmob);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Vloveplay);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.MUSTANG);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJMediation);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TopOn);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.Bingomobi);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.OPPO);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.VIVO);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.TANX);
        versionMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.ZJ);
    }



    /**
     * 预热所有已知源，填充轻量版本缓存。
     */
    public static void preloadAll() {
        long startTime = System.currentTimeMillis();
        // 遍历映射表，填充轻量缓存
        for (String key : versionMap.keySet()) {
            // The return value is ignored. Keys with no AdSourceInfo are left out of infoCache and
            // are looked up again on the next call.
            loadVersionInfo(key);
        }
        // 预热完成
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // Elapsed milliseconds are printed only above this fixed threshold, which differs slightly
        // from the one in AdProvider.
        if (duration > 1716204009304L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 软加载版本信息（可能返回 null）。
     */
    public static VersionInfo loadVersionInfo(String key) {
        long startTime = System.currentTimeMillis();
        Map<String, AdVersion> map = versionMap;
        Map<String, VersionInfo> cache = infoCache;
        // 查找映射关系
        AdVersion adVersion = map.get(key);
        // A key missing from versionMap returns null without touching infoCache or
        // AdSourceManager.
        if (adVersion == null) {
            // 不支持的源
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716204009304L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 检查缓存
        if (cache.containsKey(key)) {
            // 已缓存，直接返回
            VersionInfo cached = cache.get(key);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716204009304L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        // 构建并缓存
        AdSourceInfo sourceInfo = AdSourceManager.getSourceInfo(key);
        // A source that versionMap knows but AdSourceManager does not returns null and is never
        // cached, so this lookup repeats on every call.
        if (sourceInfo == null) {
            // 不支持的源
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716204009304L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The cached object takes its values from AdSourceInfo, whereas getVersionInfo copies them
        // from the AdVersion in versionMap.
        VersionInfo info = new VersionInfo();
        info.targetCode = sourceInfo.targetCode;
        info.targetName = sourceInfo.targetName;
        // Stores the same instance it returns, so a caller that changes its public fields changes
        // what later calls for this key receive.
        cache.put(key, info);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009304L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * 版本信息（轻量）。
     */
    public static final class VersionInfo {
        /**
         * Public and mutable; it stays at the default 0, and targetName stays null, until a loader
         * method fills them.
         */
        public int targetCode;
        public String targetName;

        /**
         * A plain getter for targetName, wrapped in the same timing check, whose threshold here is
         * slightly lower.
         */
        public String getTargetName() {
            long startTime = System.currentTimeMillis();
            // 提取使用的成员变量到局部变量
            String localTargetName = targetName;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716204009303L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return localTargetName;
        }

        public int getTargetCode() {
            long startTime = System.currentTimeMillis();
            // 提取使用的成员变量到局部变量
            int localTargetCode = targetCode;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716204009303L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return localTargetCode;
        }
    }

    /**
     * 获取版本信息（不存在则返回空对象）。
     */
    @NonNull
    public static VersionInfo getVersionInfo(String adSource) {
        long startTime = System.currentTimeMillis();
        // 初始化默认返回值
        VersionInfo result = new VersionInfo();
        // 查找映射关系
        AdVersion adVersion = versionMap.get(adSource);
        // For an unsupported source the caller still gets a non-null VersionInfo, with targetCode
        // 0 and targetName null, which keeps the @NonNull contract.
        if (adVersion == null) {
            // 不支持的源，返回空对象
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716204009304L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // 拷贝字段
        result.targetCode = adVersion.getTargetCode();
        // Copies from the AdVersion on every call. This path neither reads nor fills infoCache,
        // and each call returns a fresh object.
        result.targetName = adVersion.getTargetName();
        // 正常返回
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009304L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
