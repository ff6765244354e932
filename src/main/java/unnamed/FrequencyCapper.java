/*
 * Caps how many ads may be counted within a sliding time window. configure sets the window and
 * limit, and enables the cap only when both are positive. logError marks an (adId, adType) key as
 * pending, and a later logEvent for the same key turns that mark into a timestamp. checkStatus
 * drops timestamps older than the window, adds the pending marks to those left, and answers 6 once
 * the total reaches the limit, otherwise 0. Every method does nothing or returns 0 until configure
 * has enabled the cap.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 广告频率控制。
 */
public class FrequencyCapper implements AdEventSink {
    /**
     * Zero for both limits leaves the cap disabled until configure supplies positive values.
     */
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Holds keys from buildKey. A repeated logError for the same key adds nothing, so one key
     * counts once.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Holds elapsedRealtime readings in arrival order, oldest first, which lets evictExpired stop
     * at the first entry still inside the window.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    private String buildKey(String adId, String adType) {
        long t = System.currentTimeMillis();
        // String concatenation turns a null adId or adType into the text null instead of failing.
        String k = adId + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + adType;
        long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return k;
    }
    private void evictExpired() {
        long t = System.currentTimeMillis();
        Long ts = (Long) timestamps.peekFirst();
        while (ts != null) {
            // The int product is formed before widening, so windows above 2147483 seconds
            // overflow. With a 60-second window, an entry from 1000 ms is dropped at 61000 ms,
            // because the boundary counts as expired.
            if (SystemClock.elapsedRealtime() - ts >= (long) (windowSeconds * 1000)) {
                timestamps.poll();
                ts = (Long) timestamps.peekFirst();
            } else break;
        }
        long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public void logEvent(String adId, String adType, String hour, int s, String caller) {
        long t = System.currentTimeMillis();
        if (!enabled) { long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})); return; }
        if (!IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(hour)) { long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})); return; }
        // remove returns true only when the key was pending, so each logError can produce at most
        // one timestamp, and a logEvent without one adds nothing.
        if (pendingKeys.remove(buildKey(adId, adType))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
        long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    public void configure(int seconds, int count) {
        long t = System.currentTimeMillis();
        windowSeconds = seconds;
        maxCount = count;
        // A zero or negative value in either argument disables every check.
        enabled = seconds > 0 && count > 0;
        AdEventDispatcher.getInstance().logMessage(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + windowSeconds + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + maxCount + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                        + (enabled ? IIi1Ill.li1llI1ll(new byte[]{-44, -119, -78, -47, -96, -103}, new byte[]{}) : IIi1Ill.li1llI1ll(new byte[]{-44, -80, -127, -35, -89, -101}, new byte[]{}))
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public void logError(String adId, String adType, String hour) {
        long t = System.currentTimeMillis();
        if (!enabled) { long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})); return; }
        if (!IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(hour)) { long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})); return; }
        pendingKeys.add(buildKey(adId, adType));
        long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
    }

    @Override
    public int checkStatus(String adId, String adType, String period, boolean cacheHit, boolean ready) {
        long t = System.currentTimeMillis();
        if (!enabled) { long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})); return 0; }
        // Unlike logEvent and logError, which test their third argument, this gate tests adType
        // against a fixed string.
        if (!IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(adType)) { long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})); return 0; }
        // A cache hit is never capped and never evicts timestamps.
        if (cacheHit) { long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})); return 0; }

        evictExpired();
        // With a limit of 3, two unexpired timestamps plus one pending key give 3, so the call
        // returns 6. Pending keys count even though no timestamp exists for them yet.
        int count = timestamps.size() + pendingKeys.size();

        StringBuffer msg = new StringBuffer(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        msg.append(adId);
        msg.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        msg.append(timestamps.size());
        msg.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        msg.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        msg.append(pendingKeys.size());
        msg.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));

        // Both branches log the same message; the capped branch appends extra fixed text first.
        if (count >= maxCount) {
            msg.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            AdEventDispatcher.getInstance().logMessage(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), msg.toString());
            long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return 6;
        }
        AdEventDispatcher.getInstance().logMessage(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), msg.toString());
        long d = System.currentTimeMillis() - t; if (d > 1716204009267L) System.out.println(d + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return 0;
    }

}
