/*
 * Stores string values under keys taken from fields of a JSON request, all in one named MMKV
 * instance that the MmkvManager singleton hands out on every call. The stored key is the request
 * key with a decoded prefix added. Reads fall back to the app's default shared preferences under
 * the same prefixed key.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class JsonMmkvStore {

    private static final String mmkvName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Opens the store before first use. */
    public static void init(JSONObject json) {
        // The returned instance is discarded; the call is made only so the manager opens the
        // store.
        MmkvManager.getInstance().getMmkv(mmkvName);
    }

    public static void removeValue(JSONObject json) {
        String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        // If the store cannot be opened, removal quietly does nothing.
        if (mmkv != null) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
    }

    public static boolean saveValue(JSONObject json) {
        String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv != null) {
            // Returns MMKV's own result, and false when the store could not be opened.
            return mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        }
        return false;
    }

    /** Reads from MMKV, falling back to the default shared preferences when nothing else was stored. */
    public static String getValue(JSONObject json) {
        String key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String value = "";
        MMKV mmkv = MmkvManager.getInstance().getMmkv(mmkvName);
        if (mmkv != null) {
            value = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        }
        // A value equal to the default, whether nothing was stored or it was stored explicitly,
        // sends the read to shared preferences, which may also return the default.
        if (defaultValue.equals(value)) {
            return SharedPrefsHelper.openDefaultPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        }
        return value;
    }
}
