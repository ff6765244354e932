/*
 * Gives empty bodies to the AdListener3 callbacks, so it can be passed wherever a listener is
 * required but no reaction is wanted, or subclassed to override only the callbacks of interest. No
 * callback reads or writes any state, so calls may arrive in any order, any number of times, and
 * from any thread without effect.
 */
package unnamed;

/**
 * 名称：NoOpAdListener
 * ---------------------------------------
 * 作用：AdListener3 的空实现，所有回调均不做处理。
 */
public class NoOpAdListener implements AdListener3 {
    /**
     * The two clock reads have nothing between them, so the measured duration is only the gap
     * between those reads before the constant check.
     */
    @Override
    public void onAdLoaded() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A click is ignored; no counter or flag records it.
     */
    @Override
    public void onAdClicked() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward completion is ignored, so nothing is granted here.
     */
    @Override
    public void onRewardFinish() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A show failure is ignored, with no retry or fallback.
     */
    @Override
    public void onAdShowFailed() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Video completion produces no action.
     */
    @Override
    public void onVideoFinish() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The platform info argument is never read, so null is accepted.
     */
    @Override
    public void onAdPlatformChanged(AdPlatformInfo adPlatformInfo) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A successful stimulate event is dropped.
     */
    @Override
    public void onStimulateSuccess() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing happens when the ad is shown.
     */
    @Override
    public void onAdShowed() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The platform info is unused, so null is harmless here too.
     */
    @Override
    public void onAdPlatformShowed(AdPlatformInfo adPlatformInfo) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The event object is not inspected, so every event type is treated alike and a null event
     * causes no error.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure message is discarded unread; null or empty messages behave the same.
     */
    @Override
    public void onAdFailed(String message) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closing needs no cleanup because this listener holds no resources.
     */
    @Override
    public void onAdClosed() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A skipped video is ignored.
     */
    @Override
    public void onSkippedVideo() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009271L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
