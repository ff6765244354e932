/*
 * Decides whether an ad position entry should be skipped because its ad platform is switched off
 * in an MMKV store. shouldBlock reads the item's platform and passes it to isPlatformBlocked,
 * which looks up an upper-cased flag and inverts it; a blocked result is also written out as a
 * block of warning lines with the platform and ad id.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 平台屏蔽过滤器
 * 通过 MMKV 配置判断某一平台的广告是否被屏蔽
 */
public class PlatformBlockFilter implements AdFilter {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 检查指定平台是否被屏蔽
     */
    private boolean isPlatformBlocked(String platformName) {
        long startTime = System.currentTimeMillis();
        // A null or empty platform is never blocked, so items with no platform pass through.
        if (TextUtils.isEmpty(platformName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009314L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The key is the upper-cased name, so "gdt" and "GDT" share one flag. A missing key
        // defaults to true (enabled): for "gdt" with nothing stored, getBoolean returns true and
        // the method returns false. Only an explicit false blocks.
        boolean enabled = MmkvProvider.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getBoolean(platformName.toUpperCase(), true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The stored value means "enabled", so it is inverted to mean "blocked".
        return !enabled;
    }

    /**
     * 判断该广告项是否应被屏蔽（平台被关闭时返回 true）
     */
    @Override
    public boolean shouldBlock(PositionConfigBean.PositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        // A null item throws here; a null platform is handled by isPlatformBlocked.
        String platform = item.getAdPlatform();
        boolean blocked = isPlatformBlocked(platform);
        if (blocked) {
            LogHelper.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The third warning line is the only one carrying the platform name and ad id.
            LogHelper.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId());
            LogHelper.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }

}
