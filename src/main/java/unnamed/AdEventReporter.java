/*
 * Static helpers that turn ad load times, foreground flags and style codes into analytics events.
 * trackDelayedEvent hands a load time to reportTiming. logAndTrackState logs its three arguments
 * and then hands the foreground flag to reportFlag. Both reporters build a fresh JSONObject
 * holding the event name and one value, and pass it to SdkCore.trackEvent. Every method measures
 * its own elapsed wall-clock time and prints it only when it passes a fixed threshold. No state is
 * kept between calls.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    
    /**
     * 汇报加载耗时
     */
    public static void trackDelayedEvent(boolean isSuccess, long loadTime, int errorCode) {
        long currentTimeMillis = System.currentTimeMillis();
        // 上报加载耗时
        reportTiming(StringDecoder.decode(new byte[]{},
                new byte[]{}), loadTime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it exceeds this fixed threshold; a matching check
        // closes every method in both files.
        if (elapsed > 1716204009521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 统计事件耗时
     */
    public static void reportTiming(String eventName, long longTime) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject properties = new JSONObject();
        // A JSONException from either put is printed and swallowed, and the event is still sent
        // with whatever entries were added before the failure.
        try {
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), longTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload goes out under a fixed event name decoded at call time; a new property
        // object is built for each call, so nothing carries over between reports.
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), properties);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logAndTrackState(boolean isForeground, int initState, long pauseTime) {
        long currentTimeMillis = System.currentTimeMillis();
        // The log line joins all three arguments after fixed labels, but only isForeground is
        // passed on to the tracked event.
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + isForeground
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + initState + StringDecoder.decode(new byte[]{}, new byte[]{}) + pauseTime);
        reportFlag(StringDecoder.decode(new byte[]{},
                new byte[]{}), isForeground);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportFlag(String eventName, boolean state) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same two-entry shape as reportTiming, except the value is the boolean state.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkCore.trackEvent(StringDecoder.decode(new byte[]{},
                new byte[]{}), properties);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String describeStyle(int styleType) {
        long currentTimeMillis = System.currentTimeMillis();
        // Style code 1 picks the first label; every other value, including 0 and negatives, picks
        // the second.
        String description = styleType == 1
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009521L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }
}
