/*
 * Central singleton for app settings, backed by four stores: a secondary SharedPreferences store
 * opened through SharedPrefsHelper, an MMKV instance chosen by MMKV_ID, MediaStoreSettings, and an
 * in-memory HashMap that is never persisted. The SharedPreferences accessors reopen the store with
 * AppHelper's application on each call and build their keys with NumberRandomizer.initFlag at call
 * time. Several answers combine sources: isRemoteDisabled lets the config provider override stored
 * prefs, and isActiveAndNotDisabled needs a stored key plus no remote disable. Most writes end
 * with commit, but setStringAndApply ends with apply and setStringNoCommit does neither.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AppPrefs {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object to another thread.
     */
    private static volatile AppPrefs instance;
    /**
     * Computed once at class load and passed to MmkvManager.getMmkv by every MMKV accessor in this
     * class, static and instance alike.
     */
    private static final String MMKV_ID = NumberRandomizer.initFlag(new byte[]{}, new byte[]{});

    /**
     * Key into valueMap used by getMapInt and putMapInt.
     */
    private static final String mapDoubleKey = NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
    /**
     * MMKV key for the launch counter read by getLaunchCount and written by incrementLaunchCount.
     */
    private static final String getMapDouble = NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
    
    public int getMapInt() {
        // -1 is the fallback for three cases: key absent, key mapped to null, or a value that is
        // not an Integer (the failed cast is caught). After putMapInt(7) this returns 7.
        int result = -1;

        String key = mapDoubleKey;

        if (valueMap.containsKey(key)) {
            Object value = valueMap.get(key);
            if (value != null) {
                try {
                    result = (Integer) value;
                } catch (Exception e) {
                    result = -1;
                }
            }
        }
        return result;
    }
    /**
     * Autoboxes into the in-memory map only, so the value is gone once the process ends.
     */
    public void putMapInt(int value) {
        valueMap.put(mapDoubleKey, value);
    }

    /**
     * Resolution order: a non-null value from the config provider wins outright. Otherwise, if
     * getBooleanSetting is true, the stored flag is returned, defaulting to true when absent. If
     * getBooleanSetting is false, the answer is false.
     */
    public boolean isRemoteDisabled() {
        Boolean isDisable = ComponentManager.Companion.getInstance().getConfigProvider().getRemoteDisabled();
        if (isDisable != null) {
            return isDisable;
        } else {
            if (getBooleanSetting()) {
                boolean dataDisable = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), true);
                NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
                String at = NumberRandomizer.initFlag(new byte[]{}, new byte[]{}) + dataDisable;
                return dataDisable;
            } else {
                NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
                NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
                return false;
            }
        }
    }

    /**
     * Absent key reads as false. isRemoteDisabled and setPrivacyAndNotify both branch on this
     * value.
     */
    public boolean getBooleanSetting() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), false);
    }

    public String getStringOrEmpty() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), "");
    }

    public boolean getMapBooleanOrTrue() {
        // True is the default when nothing is stored under getMapStringKey, the key putMapBoolean
        // writes.
        boolean result = true;

        String key = getMapStringKey;

        if (valueMap.containsKey(key)) {
            result = (Boolean) valueMap.get(key);
        }

        return result;
    }

    public void putMapBoolean(boolean value) {
        valueMap.put(getMapStringKey, value);
    }

    /**
     * Passes null as the default instead of an empty string, so an absent key comes back as null.
     */
    @Nullable
    public String getNullableString() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), null);
    }

    public long getLongSetting() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getLong(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), 0L);
    }

    public boolean getBooleanFlag() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), false);
    }

    public int getIntSetting() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getInt(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), 0);
    }

    public String getStringValue() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Defaults to true when absent, unlike most boolean getters here, which default to false.
     */
    public boolean isEnabled() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), true);
    }

    public String getRatingString() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), "");
    }

    public boolean isFeatureOn() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), true);
    }

    public boolean getMmkvBoolean() {

        return MmkvManager.getInstance().getMmkv(MMKV_ID).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), false);
    }
    /**
     * Returns true when the stored date string is empty or absent. Otherwise it returns true only
     * when DateUtils2.daysBetween(today, stored) is greater than 55: a result of 56 gives true and
     * 55 gives false.
     */
    public boolean isExpiredByDate() {
        String dateState = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), "");
        String expireDate = DateUtils2.formatDate(new Date()); //获取当前日期

        String compareDate = expireDate;
        String expDate = dateState;

        if (TextUtils.isEmpty(expDate) || TextUtils.isEmpty(compareDate)) {
            return true;
        }

        long count = DateUtils2.daysBetween(compareDate, expDate);
        return count > 55;
    }

    public boolean isActiveAndNotDisabled() {
        boolean flag = false;

        // The && short-circuits, so isRemoteDisabled, with its config-provider lookup, runs only
        // when isKeySet is true.
        if (getInstance().isKeySet() && !getInstance().isRemoteDisabled()) {
            flag = true;
        }

        return flag;
    }

    /**
     * Ends with commit, like most setters in this class.
     */
    public void setPermission(boolean isPermission) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), isPermission);
        prefsHelper.commit();
    }

    /**
     * Writes the flag first, then posts only if getBooleanSetting is true. Posting sticky keeps
     * the last event for subscribers that register later.
     */
    public void setPrivacyAndNotify(boolean flag) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), flag);
        prefsHelper.commit();

        if (getBooleanSetting()) {
            EventBus.getDefault().postSticky(new EventHandlerSeven(flag));
        }
    }

    public void setStringSetting(String settingStr) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), settingStr);
        prefsHelper.commit();

    }

    /**
     * Unlike the neighbouring setters, finishes with apply rather than commit.
     */
    public void setStringAndApply(String keyStr) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), keyStr);
        prefsHelper.apply();
    }

    public void setBooleanSetting(boolean settingBool) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), settingBool);
        prefsHelper.commit();

    }

    public void setIntSetting(int settingInt) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putInt(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), settingInt);
        prefsHelper.commit();
    }

    /**
     * Checks only that the key exists, whatever value is stored under it.
     */
    public boolean isKeySet() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).contains(NumberRandomizer.initFlag(new byte[]{}, new byte[]{})
        );
    }

    public void setLongSetting(long settingLong) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putLong(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), settingLong);
        prefsHelper.commit();

    }

    public void saveMmkvValue(String valueStr) {
        MmkvManager.getInstance().getMmkv(MMKV_ID).encode(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), valueStr);
    }

    /**
     * Stores the code as a decimal string in MediaStoreSettings. getConfigInt reads that store
     * back with Integer.parseInt.
     */
    public void reportCode(int code) {
        MediaStoreSettings.getInstance().putValue(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), String.valueOf(code));
    }

    public void setBooleanValue(boolean settingBool) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), settingBool);
        prefsHelper.commit();

    }

    public void setBooleanFlag(boolean flag) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), flag);
        prefsHelper.commit();

    }

    /**
     * Moves the stored flag forward. An empty or absent value is replaced by one constant. A value
     * equal to a second constant is replaced by another. Any other value is left unchanged and
     * nothing is written.
     */
    public void initFlag() {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        String validFlag = prefsHelper.getString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(validFlag)) {
            prefsHelper.putString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), NumberRandomizer.initFlag(new byte[]{}, new byte[]{}));
            prefsHelper.commit();

            NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
            NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
        } else if (NumberRandomizer.initFlag(new byte[]{}, new byte[]{}).equals(validFlag)) {
            prefsHelper.putString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), NumberRandomizer.initFlag(new byte[]{}, new byte[]{}));
            prefsHelper.commit();

            NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
            NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Calls putString but neither commit nor apply after it.
     */
    public void setStringNoCommit(String settingStr) {
        SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).putString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), settingStr);
    }

    /**
     * Plain HashMap with no synchronization, holding values for the getMap and putMap methods only
     * for the life of the process.
     */
    private HashMap<String, Object> valueMap = new HashMap<>();

    /**
     * Double-checked locking: the synchronized block runs only while instance is still null, and
     * the second check stops two racing threads from each creating an instance.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Instance fields, so they are computed once when the singleton is constructed. They are the
     * valueMap keys for getMapBooleanOrFalse and the Boolean get/put pair.
     */
    private final String mapStringKey = NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
    private final String getMapStringKey = NumberRandomizer.initFlag(new byte[]{}, new byte[]{});

    /**
     * Integer.valueOf gets a char here, which widens to its code. For '8' (code 56) the result is
     * even, and for 'a' (97) it is odd; digits keep their own parity because '0' is 48. A null or
     * empty identifier returns false.
     */
    public static boolean isEvenDeviceId(Context context) {
        String deviceID = DeviceInfoBuilder.getDeviceIdentifier(context);
        if (!TextUtils.isEmpty(deviceID)) {
            // parity of the last character's code
            int lastValue = Integer.valueOf(deviceID.charAt(deviceID.length() - 1));
            return lastValue % 2 == 0;
        } else {
            return false;
        }
    }

    public static long getLaunchCount() {
        // 获取启动次数
        long count = 0;
        // Null-checked here, so a missing MMKV instance gives a count of 0 instead of an
        // exception. An absent counter also reads as 0.
        MMKV mmkvSettings = MmkvManager.getInstance().getMmkv(MMKV_ID);
        if (mmkvSettings != null) {
            count = mmkvSettings.decodeLong(getMapDouble, 0L);
        }
        return count;
    }

    public static void incrementLaunchCount() {
        // Read-then-write: a stored 3 becomes 4. With no MMKV instance nothing is written.
        MMKV mmkvSettings = MmkvManager.getInstance().getMmkv(MMKV_ID);
        if (mmkvSettings != null) {
            long count = getLaunchCount();
            mmkvSettings.encode(getMapDouble, count + 1);
        }
    }

    /**
     * Constant false; no stored value is consulted.
     */
    public boolean isFeatureEnabled() {
        return false;
    }
    /**
     * MMKV's decodeString returns null when the key is absent, so callers of these three readers
     * may get null.
     */
    public String readMmkvString() {

        return MmkvManager.getInstance().getMmkv(MMKV_ID).decodeString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}));
    }

    public String getMmkvString() {
        return MmkvManager.getInstance().getMmkv(MMKV_ID).decodeString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}));
    }

    public String readMmkvText() {
        return MmkvManager.getInstance().getMmkv(MMKV_ID).decodeString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}));
    }

    public void saveMmkvText(String keyStr) {
        MmkvManager.getInstance().getMmkv(MMKV_ID).encode(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), keyStr);
    }

    public void saveMmkvString(String valueStr) {
        MmkvManager.getInstance().getMmkv(MMKV_ID).encode(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), valueStr);
    }

    public void markFlagTrue() {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        prefsHelper.putBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), true);
        prefsHelper.commit();

    }

    public void saveMmkvBoolean(boolean flag) {
        MmkvManager.getInstance().getMmkv(MMKV_ID).encode(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), flag);
    }

    /**
     * Any failure reading or parsing the user ID leaves value at 0, so the result is false. This
     * covers a non-numeric string and a null anywhere in the provider chain. "10001" gives true
     * and "10000" gives false.
     */
    public boolean isUserIdOverThreshold() {
        boolean flag = false;

        int value = 0;
        try {
            value = Integer.parseInt(ComponentManager.Companion.getInstance().getUserProvider().getUserInfo().getUserId());
        } catch (Exception e) {
        }

        // 用户id 大于10000时返回true
        if (value > 10000) {
            flag = true;
        }

        return flag;
    }

    public int getConfigInt() {
        // The second initFlag result is the default passed to getValue.
        String configValue = MediaStoreSettings.getInstance().getValue(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), NumberRandomizer.initFlag(new byte[]{}, new byte[]{}));
        // NumberFormatException from a non-numeric stored value is not caught here and reaches the
        // caller.
        int tempValue = Integer.parseInt(configValue);
        // A stored 0 is replaced with ProviderConstants.constantInt01, so 0 is never returned. Any
        // other parsed value, negatives included, comes back unchanged.
        if (tempValue == 0) {
            tempValue = ProviderConstants.constantInt01;
        }
        return tempValue;
    }

    public boolean getMapBooleanOrFalse() {
        // False when mapStringKey was never put into valueMap.
        boolean result = false;

        String key = mapStringKey;

        if (valueMap.containsKey(key)) {
            result = (Boolean) valueMap.get(key);
        }

        return result;
    }

    public boolean isLegacyFlag() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), false);
    }

    public boolean isSecondaryFlag() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), false);
    }

    /**
     * False only when the stored string equals one particular constant. Anything else returns
     * true, including the empty default for an absent key unless the constant matches it.
     */
    public boolean hasValidValue() {
        String str = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getString(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), "");

        if (NumberRandomizer.initFlag(new byte[]{}, new byte[]{}).equals(str)) {
            NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
            NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
            return false;
        }
        NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
        NumberRandomizer.initFlag(new byte[]{}, new byte[]{});
        return true;
    }

    /** Whether the user accepted the privacy agreement: the flag that setPrivacyAndNotify writes (off until then). */
    public boolean isPrivacyAccepted() {
        return SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication()).getBoolean(NumberRandomizer.initFlag(new byte[]{}, new byte[]{}), false);
    }
}
