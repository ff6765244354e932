/*
 * Stores consent and tag data for the app in two preference files opened through SharedPrefsHelper
 * (secondary and tertiary), plus one in-memory boolean map. It is a process-wide singleton reached
 * through getInstance. Each accessor decodes its preference key at call time, reads or writes the
 * file, and commits at once. Only the acceptance flag is mirrored in memory, so after setAccepted
 * the value is served from the map.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 私有数据存储的实现类
 *
 */
public class PrivacyStoreImpl implements ConsentStore {

    /**
     * Filled only by setAccepted; a key present here overrides the stored preference in
     * isAccepted.
     */
    private Map<String, Boolean> booleanCache = new HashMap<>();

    public static class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first loaded; the JVM runs class initialization under
         * a lock, so concurrent first calls still see a single instance.
         */
        private static final PrivacyStoreImpl INSTANCE = new PrivacyStoreImpl();

        private InstanceHolder() {
        }

        public static PrivacyStoreImpl getInstance() {
            return INSTANCE;
        }
    }

    public static PrivacyStoreImpl getInstance() {
        return InstanceHolder.getInstance();
    }

    private PrivacyStoreImpl() {
    }

    /**
     * 获取布尔值，不存在或为 null 时返回 defaultValue
     */
    private boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (!booleanCache.containsKey(key)) {
            return defaultValue;
        }
        if (booleanCache.get(key) == null) {
            return defaultValue;
        }
        return booleanCache.get(key);
    }

    /**
     * 是否接受协议，未设置时默认为 true
     */
    @Override
    public boolean isAccepted() {
        String key = StringDecoder
                .decode(new byte[]{},
                        new byte[]{});
        // The preference is read on every call, even when the map holds the key, because it is
        // evaluated as the default argument; with nothing stored anywhere the result is true.
        return getBooleanOrDefault(key, SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(key, true));
    }

    /**
     * 从入参 tags 中移除已存储的元素，返回剩余元素数量
     */
    @Override
    public int removeTags(Set<String> tags) {
        SharedPrefsHelper tertiaryPrefs = SharedPrefsHelper.openTertiaryPrefs(AppHelper.getApplication());
        Set<String> tagSet = tertiaryPrefs.getStringSet(StringDecoder
                .decode(new byte[]{},
                        new byte[]{}), new HashSet<String>());
        if (tags == null) {
            return 0;
        } else {
            // Mutates the caller's set in place: with tags {a, b, c} and stored {b}, tags becomes
            // {a, c} and 2 is returned.
            tags.removeAll(tagSet);
            return tags.size();
        }
    }

    /**
     * 获取value
     */
    @Override
    public String getValue() {
        SharedPrefsHelper secondaryPrefs = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        String value = secondaryPrefs
                .getString(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        ""
                );

        return value;
    }

    /**
     * 将 value 加入已存储的集合
     */
    @Override
    public void setValue(String value) {
        SharedPrefsHelper secondaryPrefs = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        // Works on a copy so the set returned by the helper is not modified, then writes the
        // enlarged copy back; adding a value already present leaves the set unchanged.
        Set<String> tagSet = new HashSet<>(secondaryPrefs.getStringSet(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), new HashSet<String>()));
        tagSet.add(value);
        secondaryPrefs.putStringSet(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                tagSet
        );
        secondaryPrefs.commitEditor();
    }

    /**
     * 保存 tags，覆盖已存储的集合
     */
    @Override
    public void addTags(Set<String> tags) {
        if (tags == null) {
            return;
        }
        SharedPrefsHelper tertiaryPrefs = SharedPrefsHelper.openTertiaryPrefs(AppHelper.getApplication());
        // Stores the caller's set as given and replaces whatever was there; this is the stored set
        // that removeTags subtracts.
        tertiaryPrefs.putStringSet(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                tags
        );
        tertiaryPrefs.commitEditor();
    }

    /**
     * 记录当前时间
     */
    @Override
    public void clearAll() {
        SharedPrefsHelper secondaryPrefs = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        // Writes a timestamp string and removes nothing: server time from ServerClock, formatted
        // with DateStyle.YYYY_MM_DD_HH_MM_SS.
        secondaryPrefs.putString(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                DateUtils2.toStyledString(
                new Date(ServerClock.getServerTime()),
                DateStyle.YYYY_MM_DD_HH_MM_SS
        ));
        secondaryPrefs.commitEditor();
    }

    /**
     * 是否含tag
     */
    @Override
    public boolean hasTag(String tag) {
        SharedPrefsHelper secondaryPrefs = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        // Checks the set in the secondary file; when none is stored, the empty default makes the
        // answer false.
        return secondaryPrefs.getStringSet(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                new HashSet<String>())
                .contains(tag);
    }

    /**
     * 设置是否接受协议
     */
    @Override
    public void setAccepted(boolean b) {
        String key = StringDecoder
                .decode(new byte[]{},
                        new byte[]{});
        // Cached first, then written and committed to the secondary file, so later isAccepted
        // calls return b from memory.
        booleanCache.put(key, b);
        SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).putBoolean(key, b).commitEditor();
    }
}
