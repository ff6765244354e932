/*
 * Builds the device-description JSON and the signed strings the app attaches to its requests, and
 * resolves the server host. The string builders put an identifier first, chosen by getOaidValue,
 * getReportType or getPartnerCode. They then add the caller's payload, a numeric code, a 0/1 flag
 * from sign and the current epoch milliseconds, joined by decoded constants. createDeviceJson
 * either assembles a new object on each call or, after setCacheEnabled(true), hands off to the
 * synchronized getDeviceJson, which fills a shared static object once and refreshes only its
 * changing fields. Both paths end with an MD5 key over the product id, the optional device
 * identifier and the timestamp stored in the same object.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoBuilder {

    /**
     * Plain concatenation with no separator: with sign false the result is
     * ProviderConstants.defaultPrefix followed directly by deviceId.
     */
    public static String prefixWithResolvedId(String deviceId, boolean sign) {
        return getOaidValue(sign) + deviceId;
    }

    /**
     * Same layout as buildTokenA and buildTokenB; only the leading id differs, here the stored
     * settings value when sign is true and that value is non-empty.
     */
    public static String buildSignedTokenResolved(int num, String raw, boolean sign) {
        return buildSignedString(num, raw, getOaidValue(sign), sign);
    }

    /**
     * The debug flag stands in for sign, so in a non-debug build the comparison is made against
     * ProviderConstants.defaultPrefix and storage is not read.
     */
    public static boolean isTypeOne() {
        return getOaidValue(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null, and any value that already contains the checked constant, unchanged; otherwise
     * it appends a separator constant and System.currentTimeMillis().
     */
    public static String addTimestampSuffix(String v) {
        if (v == null || v.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) return v;
        return v + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    public static String buildTokenA(int num, String raw, boolean sign) {
        return buildSignedString(num, raw, getReportType(sign), sign);
    }

    public static String readStoredOaid() {
        // The null default means callers get null when nothing has been stored under this key.
        return MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String composeSignature(String deviceId, String channelType, String payload, boolean sign) {
        // Payload comes before channelType, which is the reverse of the parameter order. Example:
        // deviceId "d", channelType "c", payload "p", sign true gives "dpc", a constant, "0" for
        // the flag, a constant, the literal "0", a constant, then the millis.
        return deviceId + payload + channelType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (sign ? 0 : 1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0" + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    public static String buildSignedUrl(String channelType, String payload, boolean sign) {
        // The identifier slot is filled from getOaidValue(sign), not from a caller-supplied device
        // id.
        return composeSignature(getOaidValue(sign), channelType, payload, sign);
    }

    public static String getReportType(boolean sign) {
        // getStoredValue must return a non-null string here, since isEmpty is called on it without
        // a check.
        if (sign) {
            String value = SettingsStore.getInstance().getStoredValue();
            if (!value.isEmpty()) {
                // The three contains checks run in order and the first match wins, so a value
                // holding two markers maps by the earlier check; an empty value, sign false or no
                // match all give defaultReportType.
                if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
                if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
                if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) return StringDecoder.decode(new byte[]{}, new byte[]{});
                return ProviderConstants.defaultReportType;
            }
        }
        return ProviderConstants.defaultReportType;
    }

    public static boolean isDefaultType() {
        // Same comparison shape as isTypeOne, again using the debug flag as sign.
        return getOaidValue(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildTokenB(int num, String raw, boolean sign) {
        // The leading id comes from getPartnerCode, which ignores sign.
        return buildSignedString(num, raw, getPartnerCode(sign), sign);
    }

    public static JSONObject createDeviceJson(Context context, boolean includeId, boolean sign) {
        // With caching on, the shared-object builder takes over and none of the code below runs;
        // that path returns a copy of the shared object.
        if (cacheEnabled) return getDeviceJson(context, includeId, sign);
        long start = SystemClock.elapsedRealtime();
        JSONObject json = new JSONObject();
        // A null context yields an empty JSONObject, never null.
        if (context != null) {
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPolicyType());
                // The raw identifier is added only when both includeId and sign are true.
                if (includeId && sign) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                if (sign) try {
                    // If encoding throws, the raw identifier is stored under the same key, so with
                    // sign true the key is written on either path.
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceComponent().encodeDeviceId(getDeviceIdentifier(context)));
                } catch (Exception err) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                }
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils4.getVersionName(context, context.getPackageName()));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils4.getVersionCode(context, context.getPackageName()));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelManager.getChannel(context));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getInfoComponent().getInfoValue());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four keys are always sent as the fixed value -1.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ProviderConstants.productId);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneName());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenSize(context));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdFromProvider());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getOperatorName(context));
                MdidInfoBean md = ComponentManager.Companion.getInstance().getDeviceComponent().getMdidInfo();
                if (md != null) {
                    // The OAID field comes from getOaidValue(context), not from md.getOaid()
                    // directly, so the debug override stored in MediaStoreSettings can replace it.
                    if (md.getOaid() != null) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaidValue(context));
                    if (md.getCdid() != null) json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), md.getCdid());
                }
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayInfo.getInstance().getScreenInfo(AppHelper.getApplication().getResources()));
                // This one timestamp is both stored and hashed, so the sent field and the key's
                // input always agree.
                long ts = System.currentTimeMillis();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ts);
                // signature over the product id, the device identifier and the timestamp
                StringBuilder sb = new StringBuilder();
                // Signature input: a constant, the product id and a constant, then the device
                // identifier only when sign is true.
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ProviderConstants.productId).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (sign) sb.append(getDeviceIdentifier(context));
                // The hex digest is lower-cased. This path appends two constants after the
                // timestamp, while the cached getDeviceJson appends one, so the two keys are
                // computed over differently built strings.
                String key = HashUtils.md5Hex(sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ts).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()).toLowerCase();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // elapsedRealtime is monotonic, so the measured build time is not affected by wall-clock
        // changes.
        long time = SystemClock.elapsedRealtime() - start;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + time;
        return json;
    }

    public static int getPolicyType() {
        // Outside debug the policy is always ProviderConstants.defaultPolicyType; only debug
        // builds read the configured int from AppPrefs.
        return !DebugConfig.isDebug() ? ProviderConstants.defaultPolicyType : AppPrefs.getInstance().getConfigInt();
    }

    public static JSONObject wrapDeviceJson(Context context, boolean sign) {
        JSONObject json = new JSONObject();
        try {
            // includeId is fixed to false; if the put fails, the empty wrapper is returned.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), createDeviceJson(context, false, sign));
        } catch (JSONException err) {
            err.printStackTrace();
        }
        return json;
    }

    public static String buildSignedTokenUser(int num, String raw) {
        // The debug flag replaces sign, and unlike buildSignedString there is no 0/1 flag and no
        // literal "0", only separators around num and the time.
        return getOaidValue(DebugConfig.isDebug()) + raw + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + num + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    public static String getOaidValue(boolean sign) {
        // With sign true the result is the stored value, or a decoded constant when that value is
        // empty; with sign false storage is not read and defaultPrefix is returned.
        if (sign) {
            String v = SettingsStore.getInstance().getStoredValue();
            if (!v.isEmpty()) return v;
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return ProviderConstants.defaultPrefix;
    }

    public static String getEmptyOaidSuffix(boolean sign) {
        if (sign) {
            String v = SettingsStore.getInstance().getStoredValue();
            // A stored value equal to the first constant is swapped for the second before the
            // empty check. Unlike getOaidValue, an empty result falls back to defaultPrefix rather
            // than to a constant.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(v)) v = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (!v.isEmpty()) return v;
        }
        return ProviderConstants.defaultPrefix;
    }

    public static boolean isAnonymousType() {
        return getOaidValue(DebugConfig.isDebug()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject wrapJsonWithCode(JSONObject payload, boolean value) {
        JSONObject wrapper = new JSONObject();
        try {
            // Wrapper layout: a fixed 0, a flag that is 0 when value is true and 1 otherwise, then
            // the payload object.
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value ? 0 : 1);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the caller gets the unwrapped payload instead of a partial wrapper.
            return payload;
        }
        return wrapper;
    }

    public static JSONObject getDeviceJson(Context context, boolean includeId) {
        // Always builds with sign true.
        return createDeviceJson(context, includeId, true);
    }

    public static JsonBuilder wrapJsonWithFlag(JsonBuilder json, boolean value) {
        // Same layout and fallback as wrapJsonWithCode, for JsonBuilder.
        JsonBuilder wrapper = new JsonBuilder();
        try {
            wrapper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value ? 0 : 1);
            wrapper.putObject(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }
        return wrapper;
    }

    public static String getPartnerCode(boolean sign) {
        // Returns the same constant whatever sign is.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static JSONObject getEncryptedDeviceJson(Context context) {
        JSONObject json = getDeviceJsonBase(context);
        try {
            // When the key is present, its encrypted string goes under another key and the plain
            // key is removed; if AESUtils.encrypt throws, nothing is put or removed and the object
            // comes back as getDeviceJsonBase built it.
            if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    public static JSONObject getDeviceJsonBase(Context context) {
        // includeId false, sign true.
        return getDeviceJson(context, false);
    }

    public static String getDeviceIdentifier(Context context) {
        // With the flag off the identifier is the empty string; debug builds may override it from
        // MediaStoreSettings, and otherwise the app channel from DeviceUtils is used.
        if (AppPrefs.getInstance().getBooleanFlag()) {
            if (DebugConfig.isDebug()) {
                String stored = MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(stored)) return stored;
            }
            return DeviceUtils.getAppChannel(context);
        }
        return "";
    }

    public static void clearOaidCache() {
        // With the cache emptied, the next signed cached build encodes the identifier again.
        DeviceInfoBuilder.oaidCache = "";
    }

    public static JSONObject getDeviceJsonWrapped(Context context) {
        return wrapDeviceJson(context, true);
    }

    public static String buildSignedString(int num, String raw, String id, boolean sign) {
        // Example: num 3, raw "r", id "i", sign false gives "ir", two constants, "3", a constant,
        // "1", a constant, "0", a constant, then the millis.
        return id + raw + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + num + StringDecoder.decode(new byte[]{}, new byte[]{}) + (sign ? 0 : 1) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0" + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    private static StringBuilder unusedBuilder;
    /**
     * Created on the first cached build and then changed in place under the class lock; nothing in
     * this class resets it.
     */
    private static JSONObject cachedJson;
    /**
     * Starts false; it only chooses which path createDeviceJson takes.
     */
    private static boolean cacheEnabled;
    /**
     * Holds the encoded identifier; null at first, which TextUtils.isEmpty treats as empty.
     */
    private static String oaidCache;

    public static void setCacheEnabled(boolean enabled) {
        // Not synchronized, and not read inside the synchronized builder.
        DeviceInfoBuilder.cacheEnabled = enabled;
    }

    // Fills a shared JSON object once, refreshes the changing values and returns a copy of it.
    public static synchronized JSONObject getDeviceJson(final Context context, final boolean includeId, final boolean sign) {
        final long start = SystemClock.elapsedRealtime();
        if (context != null) {
            try {
                // Fields that don't change during a run are filled only when the shared object is
                // first created.
                if (DeviceInfoBuilder.cachedJson == null) {
                    (DeviceInfoBuilder.cachedJson = new JSONObject()).put(StringDecoder.decode(new byte[]{}, new byte[]{}), getPolicyType());
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils4.getVersionName(context, context.getPackageName()));
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils4.getVersionCode(context, context.getPackageName()));
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelManager.getChannel(context));
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ProviderConstants.productId);
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneName());
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenSize(context));
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }
                // Removing before the conditional put makes the key reflect the current call: if
                // includeId or sign is false now, an identifier left by an earlier call is
                // dropped.
                DeviceInfoBuilder.cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (includeId && sign) DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                DeviceInfoBuilder.cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (sign) {
                    final String oaid = getDeviceIdentifier(context);
                    try {
                        // Encoding happens once; later calls reuse oaidCache even if the
                        // identifier changes, until clearOaidCache empties it. An empty identifier
                        // leaves the cache empty.
                        if (TextUtils.isEmpty(DeviceInfoBuilder.oaidCache) && !TextUtils.isEmpty(oaid))
                            DeviceInfoBuilder.oaidCache = ComponentManager.Companion.getInstance().getDeviceComponent().encodeDeviceId(oaid);
                        DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.oaidCache);
                    } catch (Exception err) {
                        // On an encoding error the raw identifier is stored instead, and oaidCache
                        // stays as it was.
                        DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                    }
                }
                // These two fields are filled only while missing or empty, so once set they keep
                // their first values.
                if (TextUtils.isEmpty(DeviceInfoBuilder.cachedJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")))
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getInfoComponent().getInfoValue());
                if (TextUtils.isEmpty(DeviceInfoBuilder.cachedJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")))
                    DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdFromProvider());
                // Network type and operator are refreshed on every call by removing and then
                // putting them.
                DeviceInfoBuilder.cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                DeviceInfoBuilder.cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getOperatorName(context));
                final MdidInfoBean md = ComponentManager.Companion.getInstance().getDeviceComponent().getMdidInfo();
                if (md != null) {
                    // Same OAID handling as the fresh path, including the debug override.
                    if (md.getOaid() != null) DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaidValue(context));
                    if (md.getCdid() != null) DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), md.getCdid());
                }
                DeviceInfoBuilder.cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayInfo.getInstance().getScreenInfo(AppHelper.getApplication().getResources()));
                // Timestamp and key are rebuilt on every call, so each returned copy carries a
                // fresh signature.
                final long ts = System.currentTimeMillis();
                DeviceInfoBuilder.cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ts);
                final StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + ProviderConstants.productId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (sign) sb.append(getDeviceIdentifier(context));
                final String key = HashUtils.md5Hex(sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(ts).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()).toLowerCase();
                DeviceInfoBuilder.cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        final long time = SystemClock.elapsedRealtime() - start;
        final JSONObject copy;
        try {
            // Rebuilding from toString gives the caller its own object, so changes it makes don't
            // reach the shared one; if parsing fails, the shared object itself is returned.
            copy = new JSONObject(DeviceInfoBuilder.cachedJson.toString());
        } catch (JSONException e) {
            return DeviceInfoBuilder.cachedJson;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String logInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + time;
        return copy;
    }

    public static String getOaidValue(final Context context) {
        // Mirrors getDeviceIdentifier but reads the OAID from the device component; both callers
        // in this class reach it only after checking getMdidInfo() is non-null.
        if (AppPrefs.getInstance().getBooleanFlag()) {
            if (DebugConfig.isDebug()) {
                final String stored = MediaStoreSettings.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(stored)) {
                    return stored;
                }
            }
            return ComponentManager.Companion.getInstance().getDeviceComponent().getMdidInfo().getOaid();
        }
        return "";
    }

    public static String getDeviceIdFromProvider() {
        // Delegates to the info component; the result is put as-is.
        return ComponentManager.Companion.getInstance().getInfoComponent().getDeviceId();
    }

    /** The business server's address (scheme://host:port/): the setting drama.server.host, by default this machine. */
    public static final String SERVER_HOST_PROPERTY = "drama.server.host";
    public static final String DEFAULT_SERVER_HOST = "http://127.0.0.1:18088/";

    public static String getServerHost(Context context) {
        // The context is ignored. The property is read on each call, so setting it at runtime
        // affects later requests.
        return System.getProperty(SERVER_HOST_PROPERTY, DEFAULT_SERVER_HOST);
    }

    public static String baseUrl(int environment) {
        // Every environment value gives the same host.
        return getServerHost(null);
    }

    /** Prefix of the business requests' URLs: the server host. */
    public static String resolveOaid(boolean debug) {
        // The debug argument doesn't change the result.
        return getServerHost(null);
    }
}
