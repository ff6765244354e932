// Stand-in for Tencent MMKV (com.tencent:mmkv): its native library can't load on the JVM.
// Each id is an in-memory key/value map kept for the life of the process; only the members the app calls.
package com.tencent.mmkv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Works without any MMKV.initialize call, unlike the library, which throws when an instance is
 * asked for before it is initialised; nothing written here outlives the process.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new ConcurrentHashMap<>();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV(String id) {
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return INSTANCES.computeIfAbsent(mmapID == null ? "" : mmapID, MMKV::new);
    }

    // ---- MMKV API ----

    private boolean put(String key, Object value) {
        if (key == null) return false;
        if (value == null) values.remove(key); else values.put(key, value);
        return true;
    }

    public boolean encode(String key, boolean value) { return put(key, value); }

    public boolean encode(String key, int value) { return put(key, value); }

    public boolean encode(String key, long value) { return put(key, value); }

    public boolean encode(String key, String value) { return put(key, value); }

    /**
     * Gives def when the stored value is of another type, whereas real MMKV keeps no type with a
     * value and decodes its raw bytes.
     */
    private <T> T get(String key, Class<T> type, T def) {
        Object v = key == null ? null : values.get(key);
        return type.isInstance(v) ? type.cast(v) : def;
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }

    public boolean decodeBool(String key, boolean def) { return get(key, Boolean.class, def); }

    public int decodeInt(String key, int def) {
        Object v = key == null ? null : values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    public long decodeLong(String key) { return decodeLong(key, 0L); }

    public long decodeLong(String key, long def) {
        Object v = key == null ? null : values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : def;
    }

    public String decodeString(String key) { return decodeString(key, null); }

    public String decodeString(String key, String def) { return get(key, String.class, def); }

    public boolean containsKey(String key) { return key != null && values.containsKey(key); }

    public void removeValueForKey(String key) { if (key != null) values.remove(key); }

    public void clearAll() { values.clear(); }

    // ---- SharedPreferences members (the real MMKV implements SharedPreferences and its Editor) ----

    public String getString(String key, String defValue) { return decodeString(key, defValue); }

    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }

    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }

    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }

    // (writes apply at once, as in MMKV)

    public MMKV putString(String key, String value) { encode(key, value); return this; }

    public MMKV putInt(String key, int value) { encode(key, value); return this; }

    public MMKV putLong(String key, long value) { encode(key, value); return this; }

    public MMKV putBoolean(String key, boolean value) { encode(key, value); return this; }

    public MMKV remove(String key) { removeValueForKey(key); return this; }
}
