/*
 * Display helpers that keep no state. One turns a timestamp string into elapsed-time text, one
 * checks a Baidu native ad's app-download fields, and one shortens counts into units of ten
 * thousand.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils2 {
    private static final long SECONDS_PER_MINUTE = 60;
    private static final long SECONDS_PER_HOUR = 3600;
    private static final long SECONDS_PER_DAY = 86400;
    /**
     * A month is taken as 30 days (2,592,000 s) and a year as 365 days (31,536,000 s), so month
     * and year figures are approximate.
     */
    private static final long SECONDS_PER_MONTH = 30 * SECONDS_PER_DAY;
    private static final long SECONDS_PER_YEAR = 365 * SECONDS_PER_DAY;

    /**
     * Parses with a fixed pattern in Locale.US and picks the largest unit the elapsed seconds
     * reach. For example, 7,500 s is under 86,400 but at least 3,600, so it yields 7500 / 3600 = 2
     * plus the hour suffix. A null parse or a time in the future returns the input unchanged.
     */
    public static String formatRelativeTime(String time) {
        String result = time;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), Locale.US);
            Date date = simpleDateFormat.parse(time);
            if (date == null) return time;
            long formatTime = date.getTime();
            long now = System.currentTimeMillis();
            if (now < formatTime) {
                return time;
            }
            // Integer division floors the difference to whole seconds, so anything under 60 s
            // falls into the first branch.
            long diffTime = (now - formatTime) / 1000;
            if (diffTime < SECONDS_PER_MINUTE) result = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            else if (diffTime < SECONDS_PER_HOUR)
                result = ("" + (int) (diffTime / SECONDS_PER_MINUTE)) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            else if (diffTime < SECONDS_PER_DAY)
                result = ("" + (int) (diffTime / SECONDS_PER_HOUR)) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            else if (diffTime < SECONDS_PER_MONTH)
                result = ("" + (int) (diffTime / SECONDS_PER_DAY)) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            else if (diffTime < SECONDS_PER_YEAR)
                result = ("" + (int) (diffTime / SECONDS_PER_MONTH)) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            else result = ("" + (int) (diffTime / SECONDS_PER_YEAR)) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            return result;
        } catch (Throwable ignored) {

        }
        // Reached only through the catch, for example on a malformed string, where result still
        // holds the original input.
        return result;
    }

    /**
     * 反回应用类广告是否有效。
     */
    public static boolean isValidAppAd(NativeResponse ad) {
        // Requires action type 2 and a non-empty version, publisher, permission link and privacy
        // link. A null ad throws.
        return ad.getAdActionType() == 2 && !TextUtils.isEmpty(ad.getAppVersion()) &&
                !TextUtils.isEmpty(ad.getPublisher()) && !TextUtils.isEmpty(ad.getAppPermissionLink()) &&
                !TextUtils.isEmpty(ad.getAppPrivacyLink());
    }

    /**
     * Negative counts show 0 and counts below 10,000 show as is. Larger counts become units of ten
     * thousand with one truncated digit of thousands. For example, 123,456 gives 12, a separator
     * and 3, then the unit suffix. 120,000 has no remainder, so it gives just 12 and the suffix.
     */
    public static String formatCount(int count) {
        StringBuilder sb = new StringBuilder(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        if (count < 0) {
            sb.append(0);
        } else if (count < 10000) {
            sb.append(count);
        } else {
            sb.append(count / 10000);
            int xiao = count % 10000;
            if (xiao > 0) {
                sb.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                // A remainder of 1 to 999 still prints the separator followed by 0.
                sb.append(xiao / 1000);
            }
            sb.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }

}
