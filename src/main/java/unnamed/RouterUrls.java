/*
 * Builds the web addresses and router jumps that the app uses to open in-app pages. Most builders
 * take the base URL for the current debug environment, add a path fragment and sometimes caller
 * values, URL-encode the whole address and put a decoded prefix in front, so that the page address
 * travels as one encoded value inside an outer link. The base URL is looked up again on every
 * call, so a change of environment shows up in the next link built. The path fragments are static
 * finals decoded once when the class loads. There is no mutable state, so the methods can be
 * called in any order.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RouterUrls {
    /**
     * Each fragment is decoded once, during class initialization, and then reused. The public ones
     * can also be read by other classes, so changing one changes links built elsewhere too.
     */
    public static final String ROOT_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ROOT_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ALT_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String HISTORY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENCODE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PREV_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PAGE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LIST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PARAM_SEP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHECK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String WRAP_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TEXT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String QUERY_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MIXED_SEP = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SEARCH_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PRICE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PATH_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INFO_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String USER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DETAIL_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHARE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ORDER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FILTER_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SEP_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INDEX_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MODE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SIGN_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String COUNT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HOST_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ITEM_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ALIAS_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NEXT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used two ways: as a substring test in containsKeyword and as a path suffix in
     * buildKeywordUrl.
     */
    public static final String KEYWORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String BACK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PATH_COMMA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LINK_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CODE_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TOKEN_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used only by buildSepPath, which returns the joined address without encoding it.
     */
    private static final String ROUTE_SEP = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Passed as the second format argument in buildExtraUrl. Where it lands in the result depends
     * on the decoded format pattern.
     */
    private static final String VERSION_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The one-argument URLEncoder.encode uses the platform default charset and turns spaces into
     * '+'. For example, "a b/c" becomes "a+b%2Fc". The same applies to every builder below that
     * calls it.
     */
    public static String buildQueryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Navigates through RouterHelper with the full, unencoded address and a null argument set,
     * instead of returning a link.
     */
    public static void navigateToRoot() {
        RouterHelper.navigateWithArgs(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
    /**
     * Unlike the one-argument builders, this one names its charset explicitly. If that charset is
     * rejected, the stack trace is printed, encoded stays null, and the concatenation returns the
     * prefix followed by the text "null".
     */
    public static String buildIndexLink() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encoded = null;
        try {
            encoded = URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + TEXT_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return prefix + encoded;
    }
    public static String buildParamUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + PREV_PATH);
    }
    /**
     * Returns a plain absolute address with no outer prefix and no encoding. A caller that embeds
     * it in another link must encode it first.
     */
    public static String buildSepPath(String string) {
        return DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + ROUTE_SEP + string;
    }
    /**
     * Builds an ARouter postcard for a decoded route, attaches both ints as extras under decoded
     * keys and starts navigation at once. Nothing is returned.
     */
    public static void navigateWithInts(int position, int scrolloffset) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), position )
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), scrolloffset ).navigation();
    }
    public static String buildAliasUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + BACK_PATH);
    }
    /**
     * Attaches three fixed booleans (true, false, true) and the caller's string as extras, then
     * navigates. A null string is passed through to the postcard as is.
     */
    public static void navigateWithFlags(String string) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), string).navigation();
    }
    /**
     * The caller's string is appended after SEP_TOKEN and a decoded separator, and is encoded
     * together with the rest of the inner address.
     */
    public static String buildTagUrl(String string) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + SEP_TOKEN + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
    }
    /**
     * Picks one of two decoded labels by comparing the current base URL with a decoded value.
     * String.equals is exact and case-sensitive, so a trailing slash or a different case selects
     * the second label.
     */
    public static String modeLabel() {
        return DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public static String buildHostUrl(String string) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + HOST_PATH + string);
    }
    /**
     * The inner path appears twice. It is encoded alone right after the prefix, then a decoded
     * separator follows with the encoding of prefix plus path. The prefix itself is therefore
     * encoded only in the tail copy.
     */
    public static String buildFilterLink() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + PATH_COMMA;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + tail;
    }
    /**
     * Writes the finished link to the error log under a decoded tag before returning it. The
     * returned value equals the logged text without its leading message.
     */
    public static String logSignedUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + LOG_SUFFIX;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + URLEncoder.encode(path));
        return prefix + URLEncoder.encode(path);
    }
    /**
     * A plain, case-sensitive substring test. Passing null throws a NullPointerException from
     * String.contains.
     */
    public static boolean containsKeyword(String string) {
        return string.contains(KEYWORD);
    }
    /**
     * Same layout as buildFilterLink, with the depth added after PARAM_SEP and a decoded key. The
     * int prints in decimal, so 3 gives "3" and -1 gives "-1".
     */
    public static String buildLinkTriple(int depth) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + PARAM_SEP + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + tail;
    }
    public static String buildTokenUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + SHARE_PATH);
    }
    public static String buildBackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + LIST_PATH);
    }
    public static String buildCheckUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + ENCODE_PATH);
    }
    /**
     * The caller's string goes straight after ITEM_PATH with no separator, so it must already
     * carry whatever joins it to the path.
     */
    public static String buildItemUrl(String string) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + ITEM_PATH + string);
    }
    /**
     * One of the few builders that does not use the environment base URL.
     * DeviceInfoBuilder.isAnonymousType() chooses which of two decoded targets is encoded behind
     * the shared prefix.
     */
    public static String buildPlatformUrl() {
        String encode = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceInfoBuilder.isAnonymousType()) {
            return encode + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return encode + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static String buildHistoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + HISTORY_PATH);
    }
    /**
     * Uses the same anonymous-type check as buildPlatformUrl to return one of two decoded tags.
     * The two methods stay in step as long as both keep testing the same flag.
     */
    public static String platformTag() {
        if (DeviceInfoBuilder.isAnonymousType()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Same body as buildLinkTriple. Any difference between the two comes only from their decoded
     * literals.
     */
    public static String buildPageTriple(int depth) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + PARAM_SEP + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + tail;
    }
    public static String buildDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + DETAIL_PATH);
    }
    public static String buildKeywordUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + KEYWORD);
    }
    public static String buildCodeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + PATH_TOKEN);
    }
    public static String buildSignUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + EXTRA_PATH);
    }
    /**
     * The decoded pattern receives five positional arguments: base URL, VERSION_TOKEN, the two
     * strings and the long depth. Uri.encode then encodes the result as UTF-8 with spaces as %20,
     * not the '+' that URLEncoder produces.
     */
    public static String buildExtraUrl(String string, String extra, long depth) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()), VERSION_TOKEN, string, extra, depth));
    }
    /**
     * The arguments are appended in reverse order: extra comes first, then string, each behind its
     * own decoded separator.
     */
    public static String buildOrderUrl(String string, String extra) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + CODE_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
    }
    /**
     * TextUtils.isEmpty treats both null and "" as empty, and then leaves out the separator and
     * value. The encoded path is placed into a decoded format pattern, and the tail adds that
     * whole link again in encoded form. The result therefore holds the link once in plain form and
     * once encoded.
     */
    public static String buildShareLink(String string) {
        String encodedPath = TextUtils.isEmpty(string) ? URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + NEXT_PATH)
                : URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + NEXT_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
        String link = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedPath);
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(link);
        return link + tail;
    }
    /**
     * The double is added with Double.toString. For example, 9.5 gives "9.5", 10.0 gives "10.0"
     * and 1.0E7 stays in exponent form.
     */
    public static String buildPriceUrl(double d) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + PRICE_PATH + d);
    }
    public static String buildDetailUrlWith(String string) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + DETAIL_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + string);
    }
    /**
     * Encodes the same address that rootPath() returns, so both change together when WRAP_PATH or
     * the environment changes.
     */
    public static String buildRootQuery() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(rootPath());
    }
    public static String buildOrderLink() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + ORDER_PATH);
    }
    public static String rootPath() {
        return DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + WRAP_PATH;
    }
    /**
     * The count is appended directly to COUNT_PATH with no separator. For example, 12 adds the two
     * characters "12".
     */
    public static String buildCountUrl(int depth) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + COUNT_PATH + depth);
    }
    public static String buildEncodedPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + TOKEN_PATH);
    }
    public static String buildTextUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + SEARCH_PATH);
    }
    /**
     * Like navigateToRoot, this jumps at once through RouterHelper with the plain address and null
     * arguments.
     */
    public static void navigateToPrev() {
        RouterHelper.navigateWithArgs(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
    /**
     * Builds the inner address from two decoded pieces around ProviderConstants.constantText42
     * rather than from the environment base URL.
     */
    public static String buildAltUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + ProviderConstants.constantText42 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Joins the string and two ints behind decoded separators, followed by the boolean as "true"
     * or "false", then encodes the whole inner address once. StringBuffer is only a local builder
     * here.
     */
    public static String buildMixedLink(String string, int depth, int secondDepth, boolean type) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment())).append(MIXED_SEP).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(string).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(depth).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(secondDepth).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type).toString())).toString();
    }
    /**
     * Same layout as buildMixedLink but with doubles, so 2 is written as "2.0" by Double.toString.
     */
    public static String buildRangeLink(String string, double depth, double secondDepth, boolean type) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment())).append(MIXED_SEP).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(string).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(depth).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(secondDepth).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type).toString())).toString();
    }
    /**
     * Passes null, which takes the empty branch of buildShareLink, so no separator or value
     * follows NEXT_PATH.
     */
    public static String buildDefaultShare() {
        return buildShareLink(null);
    }
    /**
     * The caller's string is inserted without encoding between decoded literals. Only the base
     * URL, PAGE_PATH and depth part is encoded. Values that contain reserved characters must
     * therefore be encoded by the caller.
     */
    public static String buildWrapUrl(String string, int depth) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(string).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + PAGE_PATH + depth)).toString();
    }
    public static String buildUserUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + SEP_TOKEN);
    }
    /**
     * Builds the same inner address as buildHistoryUrl, from HISTORY_PATH. Any difference between
     * the two results comes only from their decoded prefixes.
     */
    public static String buildListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + HISTORY_PATH);
    }
    /**
     * Appends ProviderConstants.constantText42 after QUERY_PATH before encoding.
     */
    public static String buildSearchUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + QUERY_PATH + ProviderConstants.constantText42);
    }
    public static String buildLogUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + FILTER_PATH);
    }
    /**
     * Uses the public CHECK_PATH with a decoded separator before the decimal count.
     */
    public static String buildPathCount(int depth) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + CHECK_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth);
    }
    public static void navigateToPage() {
        RouterHelper.navigateWithArgs(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
    public static String buildPageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + MODE_PATH);
    }
    /**
     * The boolean becomes the char '1' or '0'. Because the expression is already string
     * concatenation, it is appended as a character, not as the code value 49 or 48.
     */
    public static String buildModeLink(int depth, boolean type) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + INDEX_PATH + StringDecoder.decode(new byte[]{}, new byte[]{}) + depth + StringDecoder.decode(new byte[]{}, new byte[]{}) + (type ? '1' : '0'));
    }
    public static String buildVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + SIGN_PATH);
    }
    /**
     * Same prefix, encoded path and encoded tail layout as buildFilterLink, using LINK_PATH.
     */
    public static String buildPathLink() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + LINK_PATH;
        String tail = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + path);
        return prefix + URLEncoder.encode(path) + tail;
    }
    public static String buildNextUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + USER_PATH);
    }
    public static String buildPrevUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + INFO_PATH);
    }
    public static String buildInfoUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoBuilder.baseUrl(DebugConfig.getEnvironment()) + TAG_PATH);
    }
}
