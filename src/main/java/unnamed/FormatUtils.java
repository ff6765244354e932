/*
 * Static helpers that format doubles with a decoded format pattern, scale a byte count down by
 * powers of 1024 with half-up rounding, test whether a string is all digits, find the largest int
 * in an array and round a double to one decimal place. Each method reads the clock on entry and
 * compares the elapsed time with a fixed threshold before returning. When the threshold is
 * exceeded, it prints the duration followed by a decoded suffix. The methods share no state and
 * may be called in any order.
 */
package unnamed;

import java.math.BigDecimal;

public class FormatUtils {

    /**
     * 格式化数字
     */
    public static String formatDouble(double value) {
        long startTime = System.currentTimeMillis();

        // The pattern is decoded at every call, and value is its only argument, so a pattern with
        // two conversions would throw MissingFormatArgumentException.
        String formatted = String.format(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                value);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009417L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return formatted;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(double size, int precision) {
        long startTime = System.currentTimeMillis();

        // 转换为更大的单位并检查每一步的结果
        double scaledOnce = size / 1024;
        // Any size below 1024 returns here unrounded, including every negative size. Double's own
        // text is used, so 512 becomes "512.0" followed by the decoded unit suffix.
        if (scaledOnce < 1) {
            String result = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009417L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        double scaledTwice = scaledOnce / 1024;
        if (scaledTwice < 1) {
            // Building the BigDecimal from Double.toString keeps 1.5 exactly 1.5. For example,
            // size 1536 gives scaledOnce 1.5 and scaledTwice about 0.0015, so at precision 1 the
            // result is "1.5". toPlainString keeps exponent notation out of the text.
            String result = new BigDecimal(Double.toString(scaledOnce)).setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009417L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Each later step divides once more and reports the previous quotient, the last one that
        // was still at least 1.
        double scaledThrice = scaledTwice / 1024;
        if (scaledThrice < 1) {
            String result = new BigDecimal(Double.toString(scaledTwice)).setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009417L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        double scaledFourTimes = scaledThrice / 1024;
        if (scaledFourTimes < 1) {
            String result = new BigDecimal(Double.toString(scaledThrice)).setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009417L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Sizes of 1024^4 or more reach this point. Here the BigDecimal is built from the double
        // itself, so rounding works on its exact binary value rather than its shortest decimal
        // text.
        String result = new BigDecimal(scaledFourTimes).setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009417L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 判断字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        long startTime = System.currentTimeMillis();
        // A null input is not numeric.
        if (str == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716204009417L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // An empty string never enters the loop and so counts as numeric. Signs and decimal points
        // fail the check, so "-1" and "1.5" return false. Character.isDigit also accepts non-ASCII
        // Unicode digits.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1716204009417L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009417L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static String formatDoubleText(double value) {
        long startTime = System.currentTimeMillis();

        String formatted = String.format(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                value);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009417L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return formatted;
    }

    public static String formatDoubleValue(double value) {
        long startTime = System.currentTimeMillis();

        String formatted = String.format(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                value);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009417L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return formatted;
    }

    public static int maxValue(int[] array) {
        long startTime = System.currentTimeMillis();

        // Taking the first element as the starting maximum keeps all-negative arrays correct. An
        // empty array throws ArrayIndexOutOfBoundsException, and a null array throws
        // NullPointerException.
        int max = array[0];
        for (int value : array) {
            if (value > max) {
                max = value;
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009417L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return max;
    }

    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();

        // The BigDecimal holds the exact binary value of the double. HALF_UP rounds ties away from
        // zero, so 0.25 becomes 0.3 and -0.25 becomes -0.3.
        BigDecimal bd = new BigDecimal(value);
        BigDecimal rounded = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        double result = rounded.doubleValue();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716204009417L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return result;
    }
}
