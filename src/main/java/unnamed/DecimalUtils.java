/*
 * Exact decimal arithmetic, HALF_UP rounding, number formatting and small random and count
 * helpers, all static, with a constant default scale as the only shared value. Most double inputs
 * become BigDecimal through Double.toString, so 0.1 enters as 0.1 rather than its binary
 * expansion, and the double-returning methods convert back only at the end. Every method taking a
 * scale rounds HALF_UP and rejects a negative scale before doing any arithmetic.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtils {

    //默认除法运算精度
    private static final int defaultScale = 10;

    /**
     * The exact product becomes a double and is then rounded again through roundDouble, e.g. 2.5 ×
     * 1.07 = 2.675, which at scale 2 gives 2.68.
     */
    public static double multiplyRounded(double d1, double d2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        double result = b1.multiply(b2).doubleValue();
        return roundDouble(result, scale);
    }

    public static String formatNumber(double number) {
        return formatDouble(number);
    }

    /**
     * HALF_UP sends ties away from zero: at scale 1, 1.25 gives 1.3 and -1.25 gives -1.3.
     */
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal = new BigDecimal(Double.toString(value));
        return decimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static BigDecimal subtractStrings(String value1, String value2) {
        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        return decimal1.subtract(decimal2);
    }

    public static String remainderString(String dividend, String divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        // The remainder takes the sign of the dividend, so "-7" and "3" at scale 2 give "-1.00"; a
        // zero divisor throws ArithmeticException.
        BigDecimal remainder = new BigDecimal(dividend).remainder(new BigDecimal(divisor));
        return remainder.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * The bound is inclusive: randomUpTo(2) can return 0, 1 or 2.
     */
    public static int randomUpTo(int max) {
        return randomInRange(0, max);
    }

    public static boolean isGreater(String first, String second) {
        // compareTo ignores scale, so "1.0" against "1" gives false.
        return new BigDecimal(first).compareTo(new BigDecimal(second)) > 0;
    }

    /**
     * Counts of 10000 or more are shown in units of ten thousand with one decimal plus a suffix,
     * e.g. 12345 gives 1.2345 and then 1.2; zero and negatives all map to one fixed string.
     */
    public static String formatCount(long count) {
        if (count <= 0) {
            return IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            double value = count / 10000.0;
            BigDecimal bigDecimal = new BigDecimal(value);
            double rounded = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return rounded + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        }
    }

    /**
     * A negative scale is reported with the checked IllegalAccessException here and in
     * addScaledChecked, so callers must catch or declare it.
     */
    public static String subtractScaledChecked(String value1, String value2, int scale)
            throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        BigDecimal result = decimal1.subtract(decimal2);
        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * No rounding is applied: 0.3 - 0.1 returns 0.2, where plain double subtraction gives
     * 0.19999999999999998.
     */
    public static double subtractDoubles(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }

    public static String multiplyStrings(String value1, String value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        // The product is exact before rounding: "1.25" × "1.1" = 1.375, which at scale 2 becomes
        // "1.38".
        BigDecimal result = decimal1.multiply(decimal2);
        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String addScaledChecked(String value1, String value2, int scale)
            throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(value1);
        BigDecimal decimal2 = new BigDecimal(value2);
        BigDecimal result = decimal1.add(decimal2);
        return result.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double divideDefaultScale(double dividend, double divisor) {
        return divideRounded(dividend, divisor, defaultScale);
    }

    public static double multiplyDoubles(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }

    public static String addAndFormat(String firstNumber, String secondNumber) {
        BigDecimal first = new BigDecimal(firstNumber);
        BigDecimal second = new BigDecimal(secondNumber);
        DecimalFormat formatter = new DecimalFormat(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // The exact sum is narrowed to a double before formatting, so digits beyond double
        // precision are lost.
        return formatter.format(first.add(second).doubleValue());
    }

    public static String roundString(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal = new BigDecimal(value);
        // toString switches to exponent form for tiny values: "0.00000012" at scale 8 gives
        // "1.2E-7".
        return decimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static int randomInRange(int min, int max) {
        if (max == min) {
            return max;
        } else {
            // For min ≥ 0 the result covers min..max inclusive: min 3 and max 5 give 3.0 ≤ x <
            // 6.0, truncated to 3, 4 or 5.
            return (int) (Math.random() * (max - min + 1) + min);
        }
    }

    public static String formatNumberString(String numberString) {
        try {
            DecimalFormat formatter = new DecimalFormat(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            return formatter.format(Double.parseDouble(numberString));
        } catch (NumberFormatException e) {
            return numberString;
        }
    }

    public static String divideStrings(String dividend, String divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(dividend);
        BigDecimal decimal2 = new BigDecimal(divisor);
        // Giving divide a scale lets non-terminating quotients round instead of throwing: "2" /
        // "3" at scale 4 gives "0.6667"; a zero divisor still throws ArithmeticException.
        BigDecimal result = decimal1.divide(decimal2, scale, RoundingMode.HALF_UP);
        return result.toString();
    }

    public static BigDecimal multiplyBigDecimals(String multiplicand, String multiplier) {
        return new BigDecimal(multiplicand).multiply(new BigDecimal(multiplier));
    }

    public static BigDecimal addBigDecimals(String firstNumber, String secondNumber) {
        return new BigDecimal(firstNumber).add(new BigDecimal(secondNumber));
    }

    public static String divideStringsDefault(String dividend, String divisor) {
        return divideStrings(dividend, divisor, defaultScale);
    }

    /**
     * 0.1 + 0.2 returns 0.3 here rather than 0.30000000000000004.
     */
    public static double addDoubles(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal remainderBigDecimal(BigDecimal dividend, BigDecimal divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        return dividend.remainder(divisor).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static double divideRounded(double dividend, double divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        BigDecimal decimal1 = new BigDecimal(Double.toString(dividend));
        BigDecimal decimal2 = new BigDecimal(Double.toString(divisor));
        BigDecimal result = decimal1.divide(decimal2, scale, RoundingMode.HALF_UP);
        return result.doubleValue();
    }

    /**
     * A new DecimalFormat per call means no formatter instance is shared between callers.
     */
    public static String formatDouble(double number) {
        DecimalFormat formatter = new DecimalFormat(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        return formatter.format(number);
    }
}
