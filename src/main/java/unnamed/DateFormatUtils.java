/*
 * Formats Date objects and millisecond timestamps as strings, and compares times against a fixed
 * reference date parsed with DEFAULT_DATE_PATTERN. SimpleDateFormat keeps mutable state, so each
 * locale and pattern pair maps in formatCache to a ThreadLocal that gives every thread its own
 * instance. The public methods all reach a formatter through obtainFormat. When the pattern is
 * empty they fall back to DEFAULT_DATE_PATTERN. When no formatter can be built, or formatting
 * throws IllegalArgumentException, they return an empty string rather than throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtils {
    public static final String ALTERNATE_DATE_PATTERN;
    public static final String DEFAULT_DATE_PATTERN;
    /**
     * Keyed by the locale's string form, a space, then the pattern, for example "en_US yyyy" for
     * Locale.US and "yyyy". The map is a plain HashMap and is read and written only inside the
     * synchronized obtainFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache;

    static {
        ALTERNATE_DATE_PATTERN = StringDecoder.decode(new byte[0], new byte[0]);
        DEFAULT_DATE_PATTERN = StringDecoder.decode(new byte[0], new byte[0]);
        formatCache = new HashMap();
    }

    /**
     * Passes the timestamp boxed as a Long, which DateFormat.format(Object) accepts as a Number of
     * epoch milliseconds. A null or empty fmt selects DEFAULT_DATE_PATTERN, and the default locale
     * is always used.
     */
    public static String formatMillis(long time, String fmt) {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat obtainFormat = obtainFormat(TextUtils.isEmpty(fmt) ? DEFAULT_DATE_PATTERN : fmt, Locale.getDefault());
        if (obtainFormat == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009528L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return "";
        }
        String str;
        try {
            str = obtainFormat.format(Long.valueOf(time));
        } catch (IllegalArgumentException e) {
            str = "";
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009528L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str;
    }

    /**
     * Uses the default locale. An empty fmt is replaced with DEFAULT_DATE_PATTERN inside
     * formatDateWithPattern.
     */
    public static String formatDate(Date date, String fmt) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDateWithPattern = formatDateWithPattern(date, fmt, Locale.getDefault());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009528L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return formatDateWithPattern;
    }

    /**
     * Synchronized on the class so the check-then-put on the shared HashMap cannot race between
     * threads. A null locale yields the key "null " plus the pattern, and createFormat then builds
     * the formatter with the default locale.
     */
    private synchronized static SimpleDateFormat obtainFormat(final String fmt, final Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadLocal threadLocal = formatCache.get(locale + " " + fmt);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override
                public SimpleDateFormat initialValue() {
                    long currentTimeMillis = System.currentTimeMillis();
                    SimpleDateFormat createFormat = createFormat();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1716204009528L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return createFormat;
                }

                public SimpleDateFormat createFormat() {
                    long currentTimeMillis = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        // The SimpleDateFormat constructor throws for an invalid pattern
                        // (IllegalArgumentException) or a null one (NullPointerException). Either
                        // exception is swallowed, so createFormat returns null.
                        simpleDateFormat = locale == null ? new SimpleDateFormat(fmt, Locale.getDefault()) : new SimpleDateFormat(fmt, locale);
                    } catch (Exception e) {
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1716204009528L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                    return simpleDateFormat;
                }
            };
            // The first get() on the new ThreadLocal runs initialValue for the calling thread. The
            // ThreadLocal is cached only when a formatter could be built, so an invalid pattern is
            // never stored and is tried again on every call. Other threads that later fetch the
            // cached ThreadLocal each get their own instance on their first get().
            if (threadLocal.get() != null) {
                formatCache.put(locale + " " + fmt, threadLocal);
            }
        }
        // On this thread the value was stored by the earlier get(), so nothing is rebuilt here.
        // The result is null when the pattern could not be compiled, and callers check for that.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) threadLocal.get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009528L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return simpleDateFormat;
    }

    /**
     * Always uses DEFAULT_DATE_PATTERN, varying only the locale, which may differ from the default
     * one.
     */
    public static String formatDateInLocale(Date date, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDateWithPattern = formatDateWithPattern(date, DEFAULT_DATE_PATTERN, locale);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009528L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return formatDateWithPattern;
    }

    public static String formatDateWithPattern(Date date, String fmt, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty pattern falls back to DEFAULT_DATE_PATTERN, so "" never reaches
        // obtainFormat.
        String str = TextUtils.isEmpty(fmt) ? DEFAULT_DATE_PATTERN : fmt;
        String str2 = "";
        SimpleDateFormat obtainFormat = obtainFormat(str, locale);
        if (obtainFormat == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009528L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return "";
        }
        try {
            // If format throws IllegalArgumentException, str2 keeps its initial empty string, and
            // that is what is returned.
            str2 = obtainFormat.format(date);
        } catch (IllegalArgumentException e) {
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1716204009528L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return str2;
    }

    /**
     * Parses the fixed reference string with the default pattern and locale. Returns true only
     * when date is strictly later than the reference, so an equal instant gives false. A
     * ParseException gives false.
     */
    public static boolean isAfterDefaultDate(Date date) {
        boolean z;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            z = date.after(obtainFormat(DEFAULT_DATE_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[0], new byte[0])));
        } catch (ParseException e) {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1716204009528L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009528L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public static boolean isBeforeDefaultDate(long time) {
        boolean z = false;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The reference is parsed again on every call instead of being held in a field.
            Date parse = obtainFormat(DEFAULT_DATE_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[0], new byte[0]));
            if (parse != null) {
                // Strict comparison: the result is true only when time is later than the reference
                // instant, and false when it equals it.
                z = parse.getTime() < time;
                currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis > 1716204009528L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
                }
                return z;
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009528L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
            }
            // A null parse result is treated like a failed parse and yields false.
            return false;
        } catch (ParseException e) {
            currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis > 1716204009528L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
    }

    /**
     * Equivalent to formatDate with DEFAULT_DATE_PATTERN and the default locale.
     */
    public static String formatDateDefault(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDate = formatDate(date, DEFAULT_DATE_PATTERN);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009528L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return formatDate;
    }
}
