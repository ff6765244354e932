/*
 * Merges a map of query parameters into a URL. Keys that already carry a non-empty value are
 * rewritten in place with a regex. The remaining keys are appended afterwards through Uri.Builder.
 * Rewriting happens entirely on the raw string, and appending happens once at the end.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtil {
    /**
     * Returns url unchanged when url or key is empty. Otherwise replaceAll rewrites every match
     * built around the quoted key, so a key that appears twice is changed in both places. A null
     * value becomes the text "null" through String.valueOf.
     */
    private static String replaceParamValue(String url, String paramKey, String paramValue) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramKey)) {
            // 参数名和参数值按字面量处理，避免被当作正则或分组引用
            String str = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + Pattern.quote(paramKey)
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            url = url.replaceAll(str, Matcher.quoteReplacement(paramKey)
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})
                    + Matcher.quoteReplacement(String.valueOf(paramValue)));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009417L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * 向url拼接目标参数，url中不存在的参数才会拼接，url中已存在的参数则替换其值
     *
     * @param url          原始url
     * @param targetParams 需要拼接的url参数
     * @return 拼接后的url
     */
    public static String mergeUrlParams(String url, Map<String, String> targetParams) {
        long currentTimeMillis = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        // Missing keys are gathered here and appended in one builder pass after all replacements,
        // so the builder parses the already-rewritten URL. Because this is a HashMap, the appended
        // parameters come out in no fixed order.
        Map<String, String> needAdd = new HashMap<>();
        for (Map.Entry<String, String> entry : targetParams.entrySet()) {
            String urlVal = uri.getQueryParameter(entry.getKey());
            // A key present with an empty value counts as absent and goes to the append list.
            if (TextUtils.isEmpty(urlVal)) {
                needAdd.put(entry.getKey(), entry.getValue());
            } else {
                url = replaceParamValue(url, entry.getKey(), entry.getValue());
            }
        }
        if (needAdd.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> queryParameter : needAdd.entrySet()) {
                builder.appendQueryParameter(queryParameter.getKey(), queryParameter.getValue());
            }
            url = builder.toString();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009417L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
