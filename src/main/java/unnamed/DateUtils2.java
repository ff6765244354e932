/*
 * Formats, parses, inspects and shifts dates held either as Date objects or as strings whose
 * layout is not known in advance. String inputs go through detectStyle, which tries each DateStyle
 * not flagged show-only and picks one through closestDate. parseDate and formatWithPattern then do
 * the actual conversion. All formatting and parsing share one non-lenient SimpleDateFormat per
 * thread from getFormatter, whose pattern is replaced on each call. Parse and format failures are
 * caught, printed and mapped to null, or to the input millis in truncateToDay.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syvetor.basis.utils.date.DateStyle;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils2 {
	
	private final static String defaultText = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
	/**
	 * Guards creation of the per-thread formatter in getFormatter.
	 */
	private static final Object formatLock = new Object();
	/**
	 * Holds one SimpleDateFormat per thread because SimpleDateFormat keeps mutable state and is
	 * not thread-safe; getFormatter fills it lazily.
	 */
	private static final ThreadLocal<SimpleDateFormat> formatHolder = new ThreadLocal<SimpleDateFormat>();

	// -------------------------------------------------------------------
	// Formatting                                                        |
	// -------------------------------------------------------------------

	public static String formatWithStyle(final String date, final DateStyle dateStyle) {
		return formatToStyle(date, dateStyle);
	}

	/**
	 * Returns null both for a null date and for an invalid pattern, since getFormatter throws on a
	 * bad pattern and the catch below swallows it.
	 */
	public static String formatWithPattern(final Date date, final String datePattern) {
		if (null != date) {
			try {
				return getFormatter(datePattern).format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static String formatAsDate(final String date) {
		return formatToStyle(date, DateStyle.YYYY_MM_DD);
	}

	public static String formatTime(final String date) {
		return formatToStyle(date, DateStyle.HH_MM_SS);
	}

	public static String formatDate(final Date date) {
		return toStyledString(date, DateStyle.YYYY_MM_DD);
	}

	/**
	 * Detects the input's layout first; if no style matches, convertPattern receives a null source
	 * style and the result is null.
	 */
	public static String formatToPattern(final String date, final String style) {
		return convertPattern(date, detectStyle(date), style);
	}

	public static String formatToStyle(final String date, final DateStyle dateStyle) {
		return convertStyle(date, detectStyle(date), dateStyle);
	}

	/**
	 * A null targetStyle short-circuits to null; otherwise the string is parsed with sourcePattern
	 * and reformatted to the style's pattern.
	 */
	public static String convertDateFormat(String date, String sourcePattern, DateStyle targetStyle) {
		if (targetStyle != null) {
			return reformatDate(date, sourcePattern, targetStyle.getValue());
		}
		return null;
	}

	public static String convertPattern(String date, DateStyle sourceStyle, String targetPattern) {
		if (sourceStyle != null) {
			return reformatDate(date, sourceStyle.getValue(), targetPattern);
		}
		return null;
	}

	public static String convertStyle(String date, DateStyle sourceStyle, DateStyle targetStyle) {
		if (null != sourceStyle && null != targetStyle) {

			String sourcePattern = sourceStyle.getValue();
			String desPattern = targetStyle.getValue();

			return reformatDate(date, sourcePattern, desPattern);
		}

		return null;
	}

	/**
	 * A parse failure makes parseDate return null, which formatWithPattern in turn maps to null,
	 * so bad input gives null instead of an exception.
	 */
	public static String reformatDate(String date, String sourcePattern, String targetPattern) {
		return formatWithPattern(parseDate(date, sourcePattern), targetPattern);
	}

	// -------------------------------------------------------------------
	// Parsing |
	// -------------------------------------------------------------------

	public static Date toDate(String date) {
		// Returns null when detectStyle finds no matching style, because parseDateWithStyle
		// rejects a null style.
		DateStyle dateStyle = detectStyle(date);
		return parseDateWithStyle(date, dateStyle);
	}

	public static Date parseDateWithStyle(final String date, final DateStyle dateStyle) {
		if (dateStyle != null) {
			return parseDate(date, dateStyle.getValue());
		}
		return null;
	}

	/**
	 * Because the formatter is non-lenient, an out-of-range field such as month 13 fails instead
	 * of rolling over; unlike detectStyle, this parse accepts trailing text after a valid prefix.
	 */
	public static Date parseDate(final String date, final String pattern) {
		Date d = null;

		if (null != date) {
			try {
				d = getFormatter(pattern).parse(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return d;
	}

	/**
	 * Collects every style that parses the whole string, keyed by the resulting millisecond value,
	 * then lets closestDate choose one value and returns the style that produced it; null input or
	 * no match yields null.
	 */
	public static DateStyle detectStyle(String date) {
		Date d = null;
		Map<Long, DateStyle> styleMap = new HashMap<Long, DateStyle>();
		List<Long> trial = new ArrayList<Long>();

		for (DateStyle dateStyle : DateStyle.values()) {
			d = null;

			// Styles flagged show-only are never tried for parsing.
			if (dateStyle.isShowOnly()) {
				continue;
			}

			if (null != date) {
				try {
					// A fresh ParsePosition lets the check below reject partial matches: the parse
					// must consume the entire string, so a pattern that matches only a prefix is
					// discarded.
					ParsePosition position = new ParsePosition(0);
					d = getFormatter(dateStyle.getValue()).parse(date, position);
					if (position.getIndex() == date.length()) {
					} else {
						d = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (null != d) {
				trial.add(d.getTime());
				// When two styles give the same millisecond value, the later one in
				// DateStyle.values() order overwrites the earlier in styleMap, while trial keeps
				// both entries.
				styleMap.put(d.getTime(), dateStyle);
			}
		}

		d = closestDate(trial);

		return null != d ? styleMap.get(d.getTime()) : null;
	}

	/**
	 * Picks one candidate from the parsed times. With a single entry it returns that entry; with
	 * more, it finds the pair with the smallest absolute difference and returns the member of that
	 * pair with the larger absolute value. Example: candidates 100, 105 and 300 give differences
	 * 5, 200 and 195; the minimum 5 belongs to the pair (100, 105), and since |100| <= |105| the
	 * result is 105.
	 */
	private static Date closestDate(List<Long> dateList) {
		long baseline = 0;
		if (null != dateList && dateList.size() > 0) {
			if (dateList.size() > 1) {
				Map<Long, long[]> minIndexMap = new HashMap<Long, long[]>();

				List<Long> absList = new ArrayList<Long>();
				for (int i = 0; i < dateList.size(); i++) {
					int j = i + 1;
					for (; j < dateList.size(); j++) {
						long tmp = Math.abs(dateList.get(i) - dateList.get(j));
						absList.add(tmp);
						long[] minIndex = {dateList.get(i), dateList.get(j)};
						// Equal differences overwrite one another, so on a tie the pair found last
						// keeps the map entry.
						minIndexMap.put(tmp, minIndex);
					}
				}

				long lastAbs = -1;
				if (!absList.isEmpty()) {
					lastAbs = absList.get(0);
					for (int i = 1; i < absList.size(); i++) {
						if (lastAbs > absList.get(i)) {
							lastAbs = absList.get(i);
						}
					}
				}

				if (lastAbs != -1) {
					long[] minIndex = minIndexMap.get(lastAbs);
					if (absList.size() > 1) {
						baseline = minIndex[0];
						if (Math.abs(baseline) <= Math.abs(minIndex[1]))
							baseline = minIndex[1];
					} else
						baseline = 0;
				}
			} else {
				baseline = dateList.get(0);
			}
		}

		// A baseline of 0 is the no-result marker, so a candidate at exactly epoch millisecond 0
		// also produces null.
		return baseline != 0 ? new Date(baseline) : null;
	}

	/**
	 * True only when detectStyle finds a style that parses the entire string.
	 */
	public static boolean isDate(String date) {
		DateStyle dateStyle = null;
		return null != date && null != (dateStyle = detectStyle(date));
	}

	// -------------------------------------------------------------------
	// Getting |
	// -------------------------------------------------------------------

	private static int getCalendarField(final Date date, final int field) {
		// Uses the default time zone and locale through Calendar.getInstance; a null date yields 0
		// instead of an exception.
		Calendar c = Calendar.getInstance();

		int fieldValue = 0;

		if (null != date) {
			c.setTime(date);
			fieldValue = c.get(field);
		}

		return fieldValue;
	}

	public static int getYear(final Date date) {
		return getCalendarField(date, Calendar.YEAR);
	}

	public static int getYear(final String date) {
		return getYear(toDate(date));
	}

	public static int getMonth(final Date date) {
		// Calendar.MONTH is zero-based, so 1 is added to give 1 to 12; a null date therefore
		// yields 1, not 0.
		return getCalendarField(date, Calendar.MONTH) + 1;
	}

	public static int getMonth(final String date) {
		return getMonth(toDate(date));
	}

	public static String toTimeString(Date date) {
		return toStyledString(date, DateStyle.HH_MM_SS);
	}

	public static Week getWeek(Date date) {
		Week week = null;

		Calendar c = Calendar.getInstance();
		c.setTime(date);

		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps
		// Sunday to 0 and Saturday to 6.
		int weekNumber = c.get(Calendar.DAY_OF_WEEK) - 1;
		switch (weekNumber) {
			case 0:
				week = Week.SUNDAY;
				break;
			case 1:
				week = Week.MONDAY;
				break;
			case 2:
				week = Week.TUESDAY;
				break;
			case 3:
				week = Week.WEDNESDAY;
				break;
			case 4:
				week = Week.THURSDAY;
				break;
			case 5:
				week = Week.FRIDAY;
				break;
			case 6:
				week = Week.SATURDAY;
				break;
		}

		return week;
	}

	/**
	 * Returns null when the string matches no style or fails to parse, so getWeek(Date) is only
	 * reached with a parsed date.
	 */
	public static Week getWeek(String date) {
		Week week = null;

		DateStyle dateStyle = detectStyle(date);
		Date myDate = null;
		if (null != dateStyle) {
			myDate = parseDateWithStyle(date, dateStyle);
		}

		if (null != myDate) {
			week = getWeek(myDate);
		}

		return week;
	}

	public static int getDayOfMonth(final Date date) {
		return getCalendarField(date, Calendar.DAY_OF_MONTH);
	}

	public static int getDayOfMonth(final String date) {
		return getDayOfMonth(toDate(date));
	}

	public static int getSecond(final Date date) {
		return getCalendarField(date, Calendar.SECOND);
	}

	public static int getSecond(final String date) {
		return getSecond(toDate(date));
	}

	public static int getHour(final Date date) {
		return getCalendarField(date, Calendar.HOUR_OF_DAY);
	}

	public static int getHour(final String date) {
		return getHour(toDate(date));
	}

	public static int getMinute(final Date date) {
		return getCalendarField(date, Calendar.MINUTE);
	}

	public static int getMinute(final String date) {
		return getMinute(toDate(date));
	}

	// -------------------------------------------------------------------
	// Checking |
	// -------------------------------------------------------------------

	public static int daysBetween(final String smdate, final String bdate) {
		// Both strings go through style detection, so an unrecognised one makes the result -1.
		return daysBetweenDates(toDate(smdate), toDate(bdate));
	}

	/**
	 * Round-trips each date through the DateStyle.YYYY_MM_DD pattern so that any fields the
	 * pattern omits are reset, then returns the absolute difference in whole 86,400,000 ms units;
	 * -1 signals a null or unparseable input. If that pattern keeps only the calendar day, 23:00
	 * and 01:00 on the next day give 1, not 0.
	 */
	public static int daysBetweenDates(Date smdate, Date bdate) {
		String smdateString = formatDate(smdate);
		smdate = parseDateWithStyle(smdateString, DateStyle.YYYY_MM_DD);

		String bdateString = formatDate(bdate);
		bdate = parseDateWithStyle(bdateString, DateStyle.YYYY_MM_DD);

		int between_days = -1;
		if (smdate != null && bdate != null) {
			long time1 = smdate.getTime();
			long time2 = bdate.getTime();
			// Integer division truncates, so a span shortened by a clock change, such as 23 hours,
			// counts as 0 days.
			between_days = (int) (Math.abs(time2 - time1) / (1000 * 3600 * 24));
		}
		return between_days;
	}

	/**
	 * Signed and truncated toward zero: 129,600,000 ms (1.5 days) gives 1 and -129,600,000 gives
	 * -1; the divisor 86,400,000 fits in an int.
	 */
	public static int daysDiffMillis(long newMillis, long oldMillis) {
		int between_days = (int) ((newMillis - oldMillis) / (1000 * 3600 * 24));
		return between_days;
	}

	/**
	 * Splits a millisecond span into {days, hours, minutes, seconds}, each taken from the
	 * remainder of the unit above; leftover milliseconds are dropped. Example: 90,061,000 gives
	 * {1, 1, 1, 1}. Negative input yields negative parts because Java's % keeps the dividend's
	 * sign.
	 */
	public static long[] splitDuration(final long timeDiff) {
		long remaining = timeDiff;

		long[] diff = new long[4];

		diff[0] = remaining / (1000 * 60 * 60 * 24);
		diff[1] = (remaining % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		diff[2] = (remaining % (1000 * 60 * 60)) / (1000 * 60);
		diff[3] = (remaining % (1000 * 60)) / 1000;

		return diff;
	}

	public static long truncateToDay(final long millis) {
		try {
			// Formats the instant with the pattern from IIi1Ill.li1llI1ll and parses the text
			// back, so any field the pattern omits resets to its default. Both steps reuse the
			// same thread-local formatter, so no other getFormatter call may come between them. On
			// any failure the input is returned unchanged.
			final SimpleDateFormat fmt = getFormatter(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
			return fmt.parse(fmt.format(new Date(millis))).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			return millis;
		}
	}

	public static long millisToDays(long millis) {
		// Truncating division, so 86,399,999 ms gives 0.
		return millis / (1000 * 3600 * 24);
	}

	// -------------------------------------------------------------------
	// Adding |
	// -------------------------------------------------------------------
	private static Date addField(final Date date, final int calendarField, final int amount) {
		// Calendar.add carries overflow into larger fields, so adding 2 minutes to 10:59 gives
		// 11:01; a null date returns null.
		Date myDate = null;
		if (date != null) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(calendarField, amount);
			myDate = c.getTime();
		}
		return myDate;
	}

	public static String addYearsString(final String date, final int amount) {
		return addFieldString(date, Calendar.YEAR, amount);
	}

	public static Date addYears(final Date date, final int amount) {
		return addField(date, Calendar.YEAR, amount);
	}

	public static String addMonthsString(final String date, final int amount) {
		return addFieldString(date, Calendar.MONTH, amount);
	}

	public static Date addMonths(final Date date, final int amount) {
		return addField(date, Calendar.MONTH, amount);
	}

	public static String addHoursString(final String date, final int amount) {
		return addFieldString(date, Calendar.HOUR_OF_DAY, amount);
	}

	public static Date addHours(final Date date, final int amount) {
		return addField(date, Calendar.HOUR_OF_DAY, amount);
	}

	public static String addMinutesString(final String date, final int amount) {
		return addFieldString(date, Calendar.MINUTE, amount);
	}

	public static Date addMinutes(final Date date, final int amount) {
		return addField(date, Calendar.MINUTE, amount);
	}

	public static String addDaysString(final String date, final int amount) {
		return addFieldString(date, Calendar.DAY_OF_MONTH, amount);
	}

	public static Date addDays(final Date date, final int amount) {
		return addField(date, Calendar.DAY_OF_MONTH, amount);
	}

	public static String addSecondsString(final String date, final int amount) {
		return addFieldString(date, Calendar.SECOND, amount);
	}

	public static Date addSeconds(final Date date, final int amount) {
		return addField(date, Calendar.SECOND, amount);
	}

	// -------------------------------------------------------------------
	// Utilities |
	// -------------------------------------------------------------------

	public static String toStyledString(final Date date, final DateStyle dateStyle) {
		// A null style returns null, and a null date also ends as null through formatWithPattern.
		if (dateStyle != null) {
			return formatWithPattern(date, dateStyle.getValue());
		}
		return null;
	}

	private static String addFieldString(String date, int calendarField, int amount) {
		// The result is formatted with the style detected from the input, so it keeps the input's
		// layout; an unrecognised string gives null because toStyledString then receives a null
		// style.
		DateStyle dateStyle = detectStyle(date);
		Date myDate = null;
		if (dateStyle != null) {
			myDate = parseDateWithStyle(date, dateStyle);
			myDate = addField(myDate, calendarField, amount);
		}
		return toStyledString(myDate, dateStyle);
	}

	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat getFormatter(String pattern) throws RuntimeException {
		final ThreadLocal<SimpleDateFormat> formatHolder = DateUtils2.formatHolder;
		SimpleDateFormat formatter = formatHolder.get();
		if (formatter == null) {
			synchronized (formatLock) {
				formatter = new SimpleDateFormat(pattern);
				formatter.setLenient(false);
				formatHolder.set(formatter);
			}
		}
		// Runs on every call so the cached instance matches the latest pattern; an invalid pattern
		// throws IllegalArgumentException from the constructor or from applyPattern.
		formatter.applyPattern(pattern);
		return formatter;
	}
}
