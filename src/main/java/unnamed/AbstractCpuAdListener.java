/*
 * Supplies default bodies for every callback of the ad SDK's native content listener, so a
 * subclass overrides only the events it needs. The load and error callbacks do nothing beyond
 * timing themselves. The dislike and the two video-download callbacks each write one tagged info
 * line through LogUtil. Each method reads the clock on entry and prints the elapsed milliseconds
 * only if they exceed a fixed constant.
 */
package unnamed;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.List;

public abstract class AbstractCpuAdListener implements NativeCPUManager.CPUAdListener {
    public AbstractCpuAdListener() {
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        long startNs = System.currentTimeMillis();

        long endNs = System.currentTimeMillis() - startNs;
        if (endNs > 1716204015348L) {
            System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdError(String error, int code) {
        long startNs = System.currentTimeMillis();

        long endNs = System.currentTimeMillis() - startNs;
        if (endNs > 1716204015348L) {
            System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onDisLikeAdClick(int tag, String description) {
        long startNs = System.currentTimeMillis();
        LogUtil.logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + description);

        long endNs = System.currentTimeMillis() - startNs;
        if (endNs > 1716204015348L) {
            System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onVideoDownloadSuccess() {
        long startNs = System.currentTimeMillis();
        LogUtil.logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endNs = System.currentTimeMillis() - startNs;
        if (endNs > 1716204015348L) {
            System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onVideoDownloadFailed() {
        long startNs = System.currentTimeMillis();
        LogUtil.logInfoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endNs = System.currentTimeMillis() - startNs;
        if (endNs > 1716204015348L) {
            System.out.println(endNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
