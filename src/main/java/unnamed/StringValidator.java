/*
 * A string is valid only if it has a character left after trimming, so null, "" and " " all fail.
 */
package unnamed;

/**
 * 字符串检查：有内容（非空、非空白）才算有效
 */
public final class StringValidator {

    private StringValidator() {
    }

    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
