/*
 * Formats text and numbers for TextViews. It builds spannable strings with size, color and
 * strikethrough spans, rounds doubles to two places, and abbreviates large integer strings. It
 * also wraps text into a TextView by hand: the text is cleaned, measured character by character
 * with the view's Paint, and rebuilt with explicit newlines.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class SpannableTextUtils {

    public static SpannableStringBuilder applySizeSpan(CharSequence charSequence, int i) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableString.valueOf(charSequence));
        if (spannableStringBuilder.length() > 1) {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the one-argument AbsoluteSizeSpan takes pixels.
            // Text of length 0 or 1 gets no span.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(i), 0, charSequence.length(), 33);
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder applyTwoSizeSpans(CharSequence charSequence, int i, CharSequence charSequence2, int i2) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableString.valueOf(charSequence));
        spannableStringBuilder.append(SpannableString.valueOf(charSequence2));
        if (spannableStringBuilder.length() > 1) {
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(i);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(i2);
            spannableStringBuilder.setSpan(absoluteSizeSpan, 0, charSequence.length(), 33);
            // The second span starts where the first text ends, so both sizes together cover the
            // whole combined string.
            spannableStringBuilder.setSpan(absoluteSizeSpan2, charSequence.length(), spannableStringBuilder.length(), 33);
        }
        return spannableStringBuilder;
    }

    public static boolean matchesPattern(String str) {
        // The pattern is compiled on every call, and matches() requires the whole string to match,
        // not just a substring.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(str).matches();
    }

    public static String formatDouble(double d) {
        String valueOf = String.valueOf(d);
        // When the decimal text ends with the decoded suffix, it is replaced by the int-truncated
        // form of the value.
        if (valueOf.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            valueOf = String.valueOf((int) d);
        }
        return valueOf;
    }

    public static CharSequence formatDecimal(double d) {
        // Mode 4 is ROUND_HALF_UP, so 3.14159 becomes 3.14. new BigDecimal(double) keeps the exact
        // binary value, so 2.675 (stored slightly below) becomes 2.67.
        return formatDouble(new BigDecimal(d).setScale(2, 4).doubleValue());
    }

    public static String abbreviateNumber(String str) {
        try {
            int parseInt = Integer.parseInt(str);
            // Thresholds are checked from largest to smallest: 2500000 is divided by 1e6 to give
            // 2.5, and 25000 is divided by 1e4 to give 2.5. Below 10000, and for negatives, the
            // input string is returned unchanged.
            if (parseInt >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), parseInt / 1000000.0d);
            }
            return parseInt >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), parseInt / 10000.0d) : str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String abbreviateWan(String str) {
        try {
            int parseInt = Integer.parseInt(str);
            // Uses only the ten-thousand threshold, so 2500000 becomes 250.0 before formatting.
            return parseInt >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), parseInt / 10000.0d) : str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static CharSequence formatNonNegative(double d) {
        // The negated comparison also sends NaN to 0, which keeps new BigDecimal from throwing on
        // NaN; negatives and zero become 0 too.
        if (!(d > 0.0d)) {
            d = 0.0d;
        }
        return formatDouble(new BigDecimal(d).setScale(2, 4).doubleValue());
    }

    public static void setWrappedTextAuto(TextView textView, String str) {
        // Width 0 tells setWrappedText to measure the view itself.
        setWrappedText(textView, str, 0);
    }

    public static String cleanText(String str) {
        // Each replaceAll treats its first argument as a regular expression. The final trim strips
        // leading and trailing whitespace after the replacements.
        return str
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "")
                .trim();
    }

    // Breaks every line by hand at the character that no longer fits into the available width.
    public static void setWrappedText(TextView textView, String str, int i) {
        // Wrapping works on the cleaned text, but every early exit shows the raw str instead.
        String cleanText = cleanText(str);
        Paint paint = textView.getPaint();
        if (i == 0) {
            // No width given: measure the view unconstrained with the original text.
            textView.setText(str);
            // Mode 0 is UNSPECIFIED, so the view reports its natural width for the full unwrapped
            // text.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            textView.measure(measureSpec, measureSpec);
            i = (textView.getMeasuredWidth() - textView.getPaddingLeft()) - textView.getPaddingRight();
        }
        float measuredWidth = i;
        // A width of zero or less would make every character overflow, so the text is set
        // unwrapped instead.
        if (((int) measuredWidth) <= 0) {
            textView.setText(str);
            return;
        }
        // Removing carriage returns lets CRLF input split like LF. split drops trailing empty
        // strings, so a final newline adds no extra empty line.
        String[] split = cleanText.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (String str2 : split) {
            if (paint.measureText(str2) <= measuredWidth) {
                sb.append(str2);
            } else {
                int i2 = 0;
                float f = 0.0f;
                while (i2 != str2.length()) {
                    char charAt = str2.charAt(i2);
                    // The width of each character is measured alone and summed, starting again
                    // from zero on each new visual line.
                    f += paint.measureText(String.valueOf(charAt));
                    if (f <= measuredWidth) {
                        sb.append(charAt);
                    } else {
                        sb.append("\n");
                        // Stepping back makes the character that did not fit be retried as the
                        // first character of the new line.
                        i2--;
                        f = 0.0f;
                    }
                    i2++;
                }
            }
            sb.append("\n");
        }
        // Drops the newline added after the last line unless the cleaned text ended with one. For
        // example, "ab\ncd" builds "ab\ncd\n" and becomes "ab\ncd", and an empty text ends as "".
        if (!cleanText.endsWith("\n")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        textView.setText(sb.toString());
    }

    public static CharSequence strikeThroughConcat(CharSequence charSequence, CharSequence charSequence2) {
        // Concatenating with a String calls toString on both parts, so any spans already on the
        // inputs are lost.
        CharSequence charSequence3 = charSequence + "" + charSequence2;
        if (charSequence3.length() > 1) {
            SpannableString spannableString = new SpannableString(charSequence3);
            // The strikethrough covers only the second part, from the end of the first part to the
            // end.
            spannableString.setSpan(new StrikethroughSpan(), charSequence.length(), charSequence3.length(), 33);
            charSequence3 = spannableString;
        }
        return charSequence3;
    }

    public static SpannableStringBuilder applyColorSpans(CharSequence charSequence, int i, int i2, int i3) {
        SpannableStringBuilder valueOf = SpannableStringBuilder.valueOf(charSequence);
        if (charSequence.length() > 1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(i2);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(i3);
            valueOf.setSpan(foregroundColorSpan, 0, i, 33);
            // i splits the text: the first color covers [0, i) and the second covers [i, end). An
            // i outside 0..length makes setSpan throw.
            valueOf.setSpan(foregroundColorSpan2, i, charSequence.length(), 33);
        }
        return valueOf;
    }
}
