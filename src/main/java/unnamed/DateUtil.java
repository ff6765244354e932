/*
 * Date helpers: formatting and parsing through SimpleDateFormat patterns, day counts between two
 * instants, same-day checks and minute extraction from a duration. Each formatting method builds a
 * new SimpleDateFormat per call, in the default time zone, so no formatter instance is shared
 * between threads. Two of the format methods take their time from ServerClock.getServerTime and
 * two from the device clock; the rest take the date or timestamp from the caller. The two
 * day-length fields are shared by absDaysBetween, daysBetween and isSameDayShifted.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 日期工具
 */

public class DateUtil {

    /**
     * One day and one hour in milliseconds: 86,400,000 and 3,600,000.
     */
    private static final long dayMillis = TimeUnit.DAYS.toMillis(1);
    private static final long hourMillis = TimeUnit.HOURS.toMillis(1);

    // 计算日期间隔天数的绝对值
    public static long absDaysBetween(long startMillis, long endMillis) {
        // Both instants are moved to local midnight of their own day before subtracting, so 23:50
        // on one day and 00:10 on the next count as 1 day, not 0; the order of the arguments does
        // not matter.
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(new Date(startMillis));
        startTime.set(Calendar.HOUR_OF_DAY, 0); // 设置为0小时
        startTime.set(Calendar.MINUTE, 0);      // 设置为0分
        startTime.set(Calendar.SECOND, 0);      // 设置为0秒
        startTime.set(Calendar.MILLISECOND, 0); // 设置为0毫秒

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(new Date(endMillis));
        endTime.set(Calendar.HOUR_OF_DAY, 0);   // 设置为0小时
        endTime.set(Calendar.MINUTE, 0);        // 设置为0分
        endTime.set(Calendar.SECOND, 0);        // 设置为0秒
        endTime.set(Calendar.MILLISECOND, 0);   // 设置为0毫秒

        long start = startTime.getTime().getTime();
        long end = endTime.getTime().getTime();

        return Math.abs((end - start) / (dayMillis));
    }

    public static long parseMillis(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                ));
        // The ParsePosition overload does not throw ParseException; it signals text that fails to
        // parse by returning null.
        Date date = sdf.parse(dateStr, new ParsePosition(0));
        return date.getTime();
    }

    public static String formatServerTime() {
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(ServerClock.getServerTime());
    }

    public static String formatServerDate() {
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(ServerClock.getServerTime());
    }

    public static String formatCurrentDate() {
        Date currentDate = new Date();
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(currentDate);
    }

    public static String formatCurrentTime() {
        Date currentDate = new Date();
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(currentDate);
    }

    public static String formatDate(Date date) {
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public static String formatDateTime(Date date) {
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public static Date parseDate(String dateStr) {
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Returns null when the text does not match the pattern, because parsing with a
        // ParsePosition reports failure that way instead of throwing.
        return sdf.parse(dateStr, new ParsePosition(0));
    }

    public static int daysBetween(Date startDate, Date endDate) {
        long start = startDate.getTime();
        long end = endDate.getTime();

        // Counts whole 24-hour spans of the raw difference, truncated toward zero: 36 hours apart
        // gives 1, and an end before the start gives a negative count. Both dates must be
        // non-null.
        return (int) ((end - start) / (dayMillis));
    }

    public static String currentDateText() {
        // 获取当前日期
        Date currentDate = new Date();

        // 定义日期格式
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        // 格式化日期
        return formatter.format(currentDate);
    }

    public static String formatTimestamp(long timestamp) {
        String format = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
                );
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        // 格式化日期
        return formatter.format(new Date(timestamp));
    }

    /**
     * 判断两个时间戳是否为同一天
     */
    public static boolean isSameDay(long start, long end) {


        // The result is only as fine as the pattern: the two instants match when every field it
        // formats agrees, in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
       ));

        // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the long
        // values are boxed and formatted directly.
        String result1 = formatter.format(start);
        String result2 = formatter.format(end);
        return result1.equals(result2);
    }

    /**
     * 以 UTC 16 时为一天的分界，判断两个时间戳是否为同一天
     */
    public static boolean isSameDayShifted(long start, long end) {
        // Each instant is cut down to its UTC midnight; an hour of 16 or later then moves it to
        // the next day, so a day runs from 16:00 UTC to 16:00 UTC. For example 15:59 and 16:00 UTC
        // on the same date count as different days.
        long fixedStart = start / dayMillis * dayMillis;
        long fixedEnd = end / dayMillis * dayMillis;
        if ((start % dayMillis) / hourMillis >= 16) {
            fixedStart += dayMillis;
        }
        if ((end % dayMillis) / hourMillis >= 16) {
            fixedEnd += dayMillis;
        }
        return fixedStart == fixedEnd;
    }

    public static String formatMillis(long timestamp) {
        return new SimpleDateFormat(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).format(new Date(timestamp));
    }

    /**
     * Gives only the minute part left over after whole days and hours are removed, as text:
     * 90,061,000 ms, which is 1 day, 1 hour, 1 minute and 1 second, gives "1".
     */
    public static String remainderMinutes(long t) {
        long day = t / (24 * 60 * 60 * 1000);
        long hour = (t - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (t - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
        return "" + minute;
    }

}
