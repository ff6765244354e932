/*
 * Keeps splash-related settings in one process-wide instance backed by the default MMKV store: two
 * id strings, a record list and a timeout JSON. Each setter ignores empty input and writes the
 * value to both its field and the store. Record lookups split a string into entries and fields and
 * return the first entry whose key CodeUtils.matchesCurrentCheck accepts. The splash timeout is
 * resolved lazily from the JSON by matching a user group to CodeUtils.currentCheckDigit, and the
 * result is then cached.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashTimeoutConfig {
    /**
     * Taken from InstanceHolder, so both getInstance methods return one object. Its constructor
     * calls MMKV.defaultMMKV, which needs MMKV to be initialized before this class is first used.
     */
    private static final SplashTimeoutConfig instance = InstanceHolder.getInstance();

    public static final String emptyText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final int defaultTimeout = -2;
    private int splashTimeout = -1;
    private final MMKV store;
    private String primaryId;
    private String fallbackId;
    private String recordList;
    private String splashTimeoutJson;


    /**
     * Splits idStr with a regex from StringDecoder and compares each part, as text, with the
     * current check digit; parts {"1", "3"} and digit 3 give true. A failing split yields false.
     */
    private boolean containsCurrentId(String idStr) {
        if (TextUtils.isEmpty(idStr)) {
            return false;
        }

        String currentId = String.valueOf(CodeUtils.currentCheckDigit());
        try {
            String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] parts = idStr.split(regex);
            for (String part : parts) {
                if (currentId.equals(part)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void setPrimaryId(String id) {
        if (!TextUtils.isEmpty(id)) {
            primaryId = id;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        }
    }

    public void setFallbackId(String id) {
        if (!TextUtils.isEmpty(id)) {
            fallbackId = id;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        }
    }

    /**
     * Entries with fewer than two fields are skipped. The first entry whose first field matches
     * returns its second field. Null means there is no list or no match.
     */
    public String getRecordValue() {
        if (recordList != null) {
            String delimiter = StringDecoder.decode(new byte[]{}, new byte[]{});
            String fieldSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] records = recordList.split(delimiter);

            for (String record : records) {
                String[] pair = record.split(fieldSeparator);
                if (pair.length > 1) {
                    String key = pair[0];
                    String value = pair[1];
                    if (CodeUtils.matchesCurrentCheck(key)) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    public String findValidRecord(String idStr) {
        if (idStr != null) {
            String fieldSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
            String entrySeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
            // String.split treats both separators as regular expressions.
            String[] entries = idStr.split(entrySeparator);

            for (String entry : entries) {
                String[] parts = entry.split(fieldSeparator);
                if (parts.length > 1) {
                    String key = parts[0];
                    String currentId = parts[1];

                    if (CodeUtils.matchesCurrentCheck(key)) {
                        // An optional third field limits how often the record may be used
                        if (parts.length > 2) {
                            int limit = Integer.parseInt(parts[2]);
                            String msg1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentId + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit;
                            int todayCount = ShowCountManager.getInstance().getTodayShowCount(currentId);
                            String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentId + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayCount;
                            // With fields {key, "42", "3"}, a today count of 2 returns "42" and a
                            // count of 3 returns null. A matching entry over its limit ends the
                            // search, so later entries are not tried.
                            if (todayCount < limit) {
                                return currentId;
                            } else {
                                String msg3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentId + StringDecoder.decode(new byte[]{}, new byte[]{});
                                return null;
                            }
                        }

                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentId + StringDecoder.decode(new byte[]{}, new byte[]{});
                        return currentId;
                    }
                }
            }
        }

        return null;
    }

    /**
     * A disabled flag from the config provider yields null. Otherwise a non-empty configured
     * record is returned without any check. Only when neither applies is primaryId looked up with
     * findValidRecord.
     */
    public String getActiveRecord() {
        if (ComponentManager.Companion.getInstance().getConfigProvider().isRecordDisabled()) {
            return null;
        }

        String configured = ComponentManager.Companion.getInstance().getConfigProvider().getConfiguredRecord();
        if (configured != null && !configured.isEmpty()) {
            return configured;
        }

        return findValidRecord(primaryId);
    }

    public void setRecordList(String json) {
        if (!TextUtils.isEmpty(json)) {
            recordList = json;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        }
    }

    public void setSplashTimeoutJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            splashTimeoutJson = json;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        }
    }

    /**
     * Unlike getActiveRecord, this ignores the config provider's disabled flag and configured
     * record.
     */
    public String getFallbackRecord() {
        return findValidRecord(fallbackId);
    }

    /**
     * Calling this also resolves and caches the timeout.
     */
    public boolean hasTimeout() {
        return getSplashTimeout() != -2;
    }

    // -1 means not resolved yet, -2 means no timeout configured for the current group
    public int getSplashTimeout() {
        // Once splashTimeout leaves -1 it is never recomputed, so a later setSplashTimeoutJson
        // does not change the result for this instance.
        if (splashTimeout == -1) {
            // The field stays empty until a setter runs in this process, so the JSON last written
            // to the store is used instead.
            if (TextUtils.isEmpty(splashTimeoutJson)) {
                String cachedJson = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashTimeoutJson = cachedJson;
            }
            if (!TextUtils.isEmpty(splashTimeoutJson)) {
                List<FirstSplashTimeoutBean> timeoutList = null;
                try {
                    // Malformed JSON leaves timeoutList null, which ends in -2.
                    timeoutList = JSON.parseArray(splashTimeoutJson, FirstSplashTimeoutBean.class);
                } catch (Exception ignored) {
                }

                if (timeoutList != null) {
                    int currentGroup = CodeUtils.currentCheckDigit();
                    for (FirstSplashTimeoutBean item : timeoutList) {
                        // The first entry whose group equals the current check digit wins, and a
                        // null timeout in it becomes 5.
                        if (item.userGroup != null && item.userGroup == currentGroup) {
                            splashTimeout = (item.timeout == null) ? 5 : item.timeout;
                            break;
                        }
                    }
                }
            }
        }

        // With no JSON or no matching group, -2 is cached so the lookup is not repeated.
        if (splashTimeout == -1) {
            splashTimeout = -2;
        }

        return splashTimeout;
    }

    private SplashTimeoutConfig() {
        store = MMKV.defaultMMKV();
    }

    public static SplashTimeoutConfig getInstance() {
        return instance;
    }

    /**
     * The holder's static field is created once when the holder class initializes, and its
     * getInstance returns the same object as the outer getInstance.
     */
    public static class InstanceHolder {
        private static final SplashTimeoutConfig instance = new SplashTimeoutConfig();

        private InstanceHolder() {
        }

        public static SplashTimeoutConfig getInstance() {
            return InstanceHolder.instance;
        }
    }
}
