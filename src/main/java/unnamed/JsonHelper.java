/*
 * Pretty-prints a JSON string by scanning it one character at a time, without parsing it. It
 * tracks whether the scan is inside a quoted string, and outside one it breaks lines after an
 * opening bracket or a comma and before a closing bracket, indenting with tabs through
 * appendIndent. Input is never checked for validity, and whitespace already in it is kept.
 * getJsonString separately reads a field from a JSONObject and gives null when the field is absent
 * or JSON null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    /**
     * Null or empty input gives an empty string. For example {"a":1,"b":[2]} becomes { then a new
     * line with one tab and "a":1, then a new line with one tab and "b":[, then two tabs and 2,
     * then one tab and ], then } on its own line; an empty [] becomes [, a line holding one tab,
     * and ].
     */
    public static String formatJson(String jsonStr) {

        long time = System.currentTimeMillis();
        String result;
        if (jsonStr == null) {
            result = "";
            long l = System.currentTimeMillis() - time;
            if (l > 1716204010059L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if ("".equals(jsonStr)) {
            result = "";
            long l = System.currentTimeMillis() - time;
            if (l > 1716204010059L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        int tabCount = 0; // 控制缩进
        char last = 0; // 当前字符的前一个字符
        boolean inQuotation = false; // 说明当前正在json字符串中
        StringBuilder jsonForMatStr = new StringBuilder();
        try {
            for (int i = 0; i < jsonStr.length(); i++) {
                // A quote toggles the in-string state unless the character before it is a
                // backslash, so brackets and commas inside string values are copied without line
                // breaks.
                char current = jsonStr.charAt(i);
                switch (current) {
                    case '{':
                    case '[':
                        jsonForMatStr.append(current); // 将“{”或"["直接输出
                        if (!inQuotation) {
                            jsonForMatStr.append('\n'); // 后面需要换行
                            appendIndent(jsonForMatStr, ++tabCount); // 并且缩进加1
                        }
                        break;
                    case '}':
                    case ']':
                        if (!inQuotation) {
                            jsonForMatStr.append('\n');
                            // Extra closing brackets drive the count below zero; appendIndent then
                            // adds no tabs, and later lines stay less indented.
                            appendIndent(jsonForMatStr, --tabCount); // 前面需要换行，并且缩进减1
                        }
                        jsonForMatStr.append(current); // 再输出"}"或"]"
                        break;
                    case '"':
                        if (last != '\\') {
                            inQuotation = !inQuotation;
                        }
                        jsonForMatStr.append(current);
                        break;
                    case ',': // 后面换行，并缩进，但前提是不在json字符串中
                        jsonForMatStr.append(current);
                        if (last != '\\' && !inQuotation) { // 注意\\,的情况
                            jsonForMatStr.append('\n');
                            appendIndent(jsonForMatStr, tabCount);
                        }
                        break;
                    default:
                        jsonForMatStr.append(current);
                }
                last = current;
            }
            result = jsonForMatStr.toString();
        } catch (Exception e) {
            result = "";
        }
        long l = System.currentTimeMillis() - time;
        if (l > 1716204010059L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 对json字符串进行取字段操作
     */
    public static String getJsonString(JSONObject jsonObject,
                                       String key) throws JSONException {
        long time = System.currentTimeMillis();
        String result = null;


        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            result = jsonObject.getString(key);
        }
        long l = System.currentTimeMillis() - time;
        if (l > 1716204010059L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 进行缩进操作
     */
    private static void appendIndent(StringBuilder sb, int tabCount) {

        long time = System.currentTimeMillis();
        try {
            for (int i = 0; i < tabCount; i++) {
                sb.append('\t');
            }
        } catch (Exception e) {
        }
        long l = System.currentTimeMillis() - time;
        if (l > 1716204010059L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
