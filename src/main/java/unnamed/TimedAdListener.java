/*
 * Implements each AdCallback3 callback as a no-op whose only work is measuring its own run time
 * and printing it when it exceeds a fixed limit. It can be passed wherever an AdCallback3 is
 * required but no reaction to ad events is wanted. The ad type and message arguments are ignored
 * throughout.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

public class TimedAdListener implements AdCallback3 {

    @Override
    public void onAdError(ContentAdType adType, String message) {
        // The start time and elapsed check make up the whole body; no state is kept between calls,
        // so one instance can be shared across ads.
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204015330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoading() {
        // Loading start is ignored, like every other event here.
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204015330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShown(ContentAdType adType) {
        // Shown, clicked and closed events below likewise take the ad type and discard it.
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204015330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked(ContentAdType adType) {
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204015330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed(ContentAdType adType) {
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204015330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an empty string rather than null, so callers reading the ad id get no identifier but
     * need no null check.
     */
    @Override
    public String getAdId() {
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204015330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    @Override
    public void onLoaded() {
        // Load success and load failure are both ignored, so this listener gives no signal when
        // loading finishes.
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204015330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String s) {
        // The error text s is discarded without being logged.
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1716204015330L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
