/*
 * Returns the text that follows a decoded start marker, cut at an end marker when one comes after
 * it, or null if the start marker is absent.
 */
package unnamed;

public class SubstringExtractor {
    public static String extractContent(String str) {
        int startIndex = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex == -1) {
            return null;
        }
        int endIndex = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (endIndex != -1) {
            // Content starts six characters past the start marker. If the first end marker falls
            // at or before that point, the last end marker is tried; otherwise the whole remainder
            // is returned.
            int pos1 = startIndex + 6;
            if (pos1 < endIndex) {
                return str.substring(pos1, endIndex);
            }
            int lastEndIndex = str.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (lastEndIndex != -1 && pos1 < lastEndIndex) {
                return str.substring(pos1, lastEndIndex);
            }
        }
        return str.substring(startIndex + 6);
    }
}
