/*
 * Estimates server time by anchoring a server timestamp to the monotonic elapsedRealtime clock,
 * and compares timestamps by days that start at 16:00 UTC. setServerTime records a server time
 * together with the current elapsedRealtime. getServerTime adds the time elapsed since then, and
 * returns the device wall clock until a server time has been set. The anchor fields are static, so
 * every caller in the process shares them.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ServerClock {
    private static final long DAY_MILLIS  = TimeUnit.DAYS.toMillis(1);
    private static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    public static boolean isSameRoundedDay(long time1, long time2) {
        long startTime = System.currentTimeMillis();
        // 按天取整，UTC 16 点及以后算作下一天
        long diff1 = time1 / DAY_MILLIS * DAY_MILLIS + (time1 % DAY_MILLIS / HOUR_MILLIS < 16 ? 0 : DAY_MILLIS);
        long diff2 = time2 / DAY_MILLIS * DAY_MILLIS + (time2 % DAY_MILLIS / HOUR_MILLIS < 16 ? 0 : DAY_MILLIS);
        boolean rc = diff1 == diff2;
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010061L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }


    /**
     * Integer.MIN_VALUE marks "not set"; a call to setServerTime(Integer.MIN_VALUE) would
     * therefore also read as unset.
     */
    private static long baseServerTime = Integer.MIN_VALUE;
    private static long baseElapsedRealtime = Integer.MIN_VALUE;

    public static void setServerTime(long serverTime){
        long startTime = System.currentTimeMillis();
        baseServerTime = serverTime;
        baseElapsedRealtime = SystemClock.elapsedRealtime();
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010061L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static long getServerTime(){
        long startTime = System.currentTimeMillis();
        if(baseServerTime == Integer.MIN_VALUE || baseElapsedRealtime == Integer.MIN_VALUE){
            long rc = System.currentTimeMillis();
            long tempTime = System.currentTimeMillis() - startTime;
            if (tempTime > 1716204010061L)
                System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return rc;
        }
        // elapsedRealtime is not changed when the wall clock is adjusted, so the result advances
        // with real elapsed time from the stored server time.
        long offset = SystemClock.elapsedRealtime() - baseElapsedRealtime;
        long rc = baseServerTime  + offset;
        long tempTime = System.currentTimeMillis() - startTime;
        if (tempTime > 1716204010061L)
            System.out.println(tempTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rc;
    }

}
