/*
 * Receives the ad SDK's app-download callbacks (active, paused, failed, finished, idle, installed)
 * and holds no state of its own. Only onInstalled does visible work, logging its two strings at
 * error level; every callback also times its own body and prints to standard output only when that
 * interval passes a fixed threshold.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告下载监听器
 * 监听广告下载状态的变化事件
 */
public class AdDownloadListener implements TTAppDownloadListener {

    /**
     * The loader argument is not kept, so the listener does not report back to any loader.
     */
    public AdDownloadListener(AdLoader loader) {
    }

    /**
     * 下载完成回调
     */
    @Override
    public void onDownloadFinished(long i, String s, String s1) {
        // Both clock reads are taken back to back, so elapsed measures only the time between them
        // and is compared with the fixed constant below.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 下载失败回调
     */
    @Override
    public void onDownloadFailed(long i, long i1, String s, String s1) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 下载活跃回调
     */
    @Override
    public void onDownloadActive(long i, long i1, String s, String s1) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 安装完成回调
     */
    @Override
    public void onInstalled(String s, String s1) {
        long startTime = System.currentTimeMillis();
        // The two SDK strings are joined around a decoded separator into one error-level log line
        // under a decoded tag.
        LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                s + StringDecoder.decode(new byte[]{}, new byte[]{}) + s1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 下载暂停回调
     */
    @Override
    public void onDownloadPaused(long i, long i1, String s, String s1) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 空闲回调
     */
    @Override
    public void onIdle() {
        // Same timing check as the other callbacks; the idle state triggers nothing else.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009623L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
