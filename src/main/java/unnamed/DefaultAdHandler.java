/*
 * An AdProvider that answers every query with a fixed value and does no work. It reports itself
 * paused, reports every feature and every ad type as unavailable, ignores load requests and
 * returns a key produced by StringDecoder. Each method wraps its constant in the same timing
 * check, printing the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;

/**
 * 默认广告处理器实现类，提供广告服务的基础实现
 */
public class DefaultAdHandler extends AdProvider {
    /**
     * 检查广告服务是否已暂停
     * @return 始终返回true
     */
    @Override
    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        // Fixed at true whatever the state, so any caller checking the pause flag sees this
        // provider as paused.
        boolean result = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 开始加载广告
     * @param context 应用上下文
     * @param adConfig 广告配置
     */
    @Override
    public void startLoad(Context context, AdConfig2 adConfig) {
        // Neither context nor adConfig is read, so this call has no effect beyond the timing
        // check.
        long startTime = System.currentTimeMillis();
        // 空实现，不执行任何操作
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查指定功能是否可用
     * @param featureType 功能类型
     * @return 始终返回false
     */
    @Override
    public boolean isFeatureEnabled(int featureType) {
        long startTime = System.currentTimeMillis();
        // featureType is ignored, so every value, including negative ones, yields false.
        boolean result = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取广告标识
     * @return 广告标识
     */
    @Override
    public String getAdKey() {
        long startTime = System.currentTimeMillis();
        // AdLoaderFactory6 compares a provider's getAdKey result with its own fixed key, so this
        // value decides whether that factory builds a loader for this provider; it is decoded
        // again on each call.
        String adKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKey;
    }

    /**
     * 检查广告是否准备就绪
     * @param adType 广告类型
     * @return 始终返回false
     */
    @Override
    public boolean isReady(int adType) {
        long startTime = System.currentTimeMillis();
        // adType is ignored, so isReady is false for every type.
        boolean result = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
