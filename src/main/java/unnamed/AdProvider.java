/*
 * Base class for one ad source. Subclasses supply startLoad and getAdKey, and the defaults here
 * derive the placement ID and source type from that key. A volatile paused flag is set by pause,
 * cleared by resume and read by isPaused. loadAd runs startLoad on the calling thread, then
 * notifies the optional callback once. Most methods record start and end times and print the
 * elapsed milliseconds only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告提供者基类。
 *
 * <p>定义广告生命周期与统一的 API，具体广告源需要继承并实现
 * 关键的抽象方法。
 */
public abstract class AdProvider {

    /** 是否启用。 */
    public boolean enabled = true;

    /** 是否暂停。 */
    private volatile boolean paused;

    /**
     * 输出广告状态日志。
     */
    public void reportStatus(boolean enable) {
        long startTime = System.currentTimeMillis();
        // Logs a warning with a null tag, built from getAdKey() followed by a decoded suffix, so
        // only the subclass key varies between providers.
        LogHelper.warn(null, getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        // The elapsed time is printed only when it exceeds this fixed threshold; the same check
        // follows the work in most methods below.
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Activity 接入时机。
     */
    public void onActivityAttached(Activity activity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否暂停。
     */
    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        // Reads the volatile field once, so a pause or resume made on another thread is seen, and
        // that snapshot is what gets returned.
        boolean paused = this.paused;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paused;
    }

    /**
     * 广告平台名称，默认 null。
     */
    public String getSdkName() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base class has no platform name; callers must handle null unless a subclass
        // overrides this.
        return null;
    }

    /**
     * 回调通知，默认不做处理。
     */
    public void notifyCallback(String callback) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告位 ID，默认取 getAdKey()。
     */
    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        // Delegates to the abstract getAdKey, so a subclass that defines only the key gets the
        // same value here and from getSourceType.
        String adKey = getAdKey();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKey;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public boolean isFeatureEnabled(int flag) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false in this base class, whatever flag is passed.
        return false;
    }

    /**
     * 当前广告位优先级。
     */
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The default priority is 0 for every provider that does not override this.
        return 0;
    }

    /**
     * 是否已加载。
     */
    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reports not loaded unless a subclass overrides it; loadAd does not change this result.
        return false;
    }

    /**
     * 开始加载。
     */
    public abstract void startLoad(Context context, AdConfig2 config);

    /** 当前提供者的广告位 ID。 */
    public abstract String getAdKey();

    /** The source's platform (its key), as the loaders log it. */
    public String getSourceType() {
        // Gives the same value as getPlacementId, but without its timing wrapper.
        return getAdKey();
    }

    /**
     * 暂停。
     */
    public void pause() {
        long startTime = System.currentTimeMillis();
        // A volatile write, so threads calling isPaused see the change without extra locking.
        this.paused = true;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 恢复。
     */
    public void resume() {
        long startTime = System.currentTimeMillis();
        // Clears the flag; calling resume without an earlier pause leaves it false.
        this.paused = false;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true for any flag, unlike isFeatureEnabled, which always returns false.
     */
    @Deprecated
    public boolean isReady(int flag) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 加载广告。
     */
    public void loadAd(Context context, AdConfig2 config, LoadCallback cb) {
        long startTime = System.currentTimeMillis();
        // Runs synchronously; if startLoad throws, the exception propagates and the callback is
        // not invoked.
        startLoad(context, config);
        if (cb != null) {
            // Called once, after startLoad returns, with the current paused state as the first
            // argument and a null error; a null cb skips notification.
            cb.onResult(isPaused(), null);
        }
        // 加载结束
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009349L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 加载回调。 */
    public interface LoadCallback {

        /**
         * @param success 是否成功
         * @param error   错误描述
         */
        void onResult(boolean success, String error);
    }

}
