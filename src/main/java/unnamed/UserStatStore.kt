/*
 * Keeps per-user counters, dates, an expiry time and per-drama progress values, plus cached device
 * and app strings and a few flags, in MMKV key-value stores. It gets each store from MmkvManager
 * by one of four store ids. Every accessor fetches its store again and reads or writes one key, so
 * nothing is held in memory except the key names, which are computed once. userStoreId holds the
 * counters, dates, expiry, string list and two JSON usage records. recordStoreId and statStoreId
 * hold "episode,value" strings keyed by drama id, and settingsStoreId holds cached strings and
 * flags.
 */
package unnamed

import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.date.DateStyle
import java.util.Date

/**
 * Every member sits in the companion object, so callers use them through the class name without an
 * instance.
 */
class UserStatStore { companion object DramaSourceHolder {

    /**
     * Store ids and key names are decoded once, when the companion is initialised; every method
     * below reuses them as MMKV store ids or keys.
     */
    private val userStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val userInfoJsonKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val dailyCountJsonKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val cachedStringKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsValueKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val cachedTextKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val cachedTextKeyB = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val cachedTextKeyC = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val lastTimestampKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Separate store for the "episode,value" entries written by recordValue, so its drama-id keys
     * cannot collide with those in statStoreId.
     */
    private val recordStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Separate store for recordCount and getRecordedInt, which use the same drama-id keys as
     * recordStoreId.
     */
    private val statStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val dailyPrefixKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val stringListKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val lastDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val expiryKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyD = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyF = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyH = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyI = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val flagKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val deviceDigestKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyJ = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyK = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val countKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val settingsKeyM = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Returns 0 both when the key was never written and when the store cannot be obtained.
     */
    fun getCount(): Int = MmkvManager.getInstance()
        .getMmkv(userStoreId)?.decodeInt(countKey, 0) ?: 0

    /**
     * Reads through getCount from the same store and writes the result plus one; if the store is
     * null, nothing is written.
     */
    fun incrementCounter() {
        MmkvManager.getInstance().getMmkv(userStoreId)?.run {
            encode(countKey, getCount() + 1)
        }
    }

    fun resetCounter() {
        MmkvManager.getInstance().getMmkv(userStoreId).encode(countKey, 0)
    }

    /**
     * An unset timestamp reads as the current time, so it gives a different value on each call
     * until setTimestamp is used.
     */
    fun getTimestampLong(): Long = MmkvManager.getInstance()
        .getMmkv(userStoreId)?.decodeLong(lastTimestampKey, System.currentTimeMillis()) ?: System.currentTimeMillis()

    fun setTimestamp(timestamp: Long) {
        MmkvManager.getInstance().getMmkv(userStoreId)?.encode(lastTimestampKey, timestamp)
    }

    /**
     * Stores the day only, as text in DateStyle.YYYY_MM_DD, so isLastDateToday can compare by
     * plain string equality.
     */
    fun saveLastDate() {
        MmkvManager.getInstance().getMmkv(userStoreId)
            ?.encode(lastDateKey, Date().toStyledString(DateStyle.YYYY_MM_DD))
    }

    fun getLastDate(): String? =
        MmkvManager.getInstance().getMmkv(userStoreId)?.decodeString(lastDateKey, null)

    /**
     * A date that was never saved reads as null and does not equal a non-null formatted today, so
     * this returns false until saveLastDate has run today.
     */
    fun isLastDateToday(): Boolean {
        val last = getLastDate()
        val current = Date().toStyledString(DateStyle.YYYY_MM_DD)
        return (last == current)
    }

    /**
     * A stored 0, or a missing store, means no expiry yet. extendExpiry then writes now plus one
     * hour, and the returned value is computed the same way. For example, at now = 1,000,000 ms it
     * returns 4,600,000.
     */
    fun getExpiry(): Long {
        var mExpiry = MmkvManager.getInstance().getMmkv(userStoreId)?.decodeLong(expiryKey, 0L) ?: 0L
        if (mExpiry == 0L) {
            extendExpiry()
            mExpiry = System.currentTimeMillis() + 60 * 60 * 1000
        }
        return mExpiry
    }

    /**
     * getExpiry returns any non-zero value unchanged, even one in the past; writing 0 makes the
     * next getExpiry set a fresh one-hour expiry.
     */
    fun setExpiry(expiry: Long) {
        MmkvManager.getInstance().getMmkv(userStoreId)?.encode(expiryKey, expiry)
    }


    fun extendExpiry() {
        // 设置一个一小时的缓存时间
        setExpiry(System.currentTimeMillis() + 60 * 60 * 1000)
    }

    /**
     * A missing key, a missing store and unparseable JSON all yield an empty list, because the
     * parse exception is swallowed.
     */
    fun getStringList(): List<String> {
        val store = MmkvManager.getInstance().getMmkv(userStoreId)
        val jsonString = store?.decodeString(stringListKey, "") ?: ""
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return JSON.parseArray(jsonString, String::class.java)
            } catch (e: Exception) {
            }
        }
        return emptyList()
    }

    /**
     * Replaces the whole stored list with the JSON array of the given list.
     */
    fun saveStringList(list: List<String>) {
        MmkvManager.getInstance().getMmkv(userStoreId)?.encode(stringListKey, JSON.toJSONString(list))
    }

    /**
     * Prefixing with dailyPrefixKey keeps these per-key counters apart from the other keys in
     * userStoreId; unset keys read as 0.
     */
    fun getLongForKey(key: String): Long =
        MmkvManager.getInstance().getMmkv(userStoreId)
            ?.decodeLong(dailyPrefixKey + key, 0L) ?: 0L

    /**
     * Starts from 0 for a new key, so the first call stores 1.
     */
    fun record(key: String) {
        MmkvManager.getInstance().getMmkv(userStoreId)?.run {
            val current = getLongForKey(key)
            encode(dailyPrefixKey + key, current + 1)
        }
    }

    /**
     * The id and episode depend on sourceType: 1 takes them from gzdpDrama and 3 from gzZpDrama.
     * Any other type, or a missing drama object, leaves id "" and episode 0, and the value is
     * still written. The entry is text such as "5,1200" for episode 5 and value 1200. A later call
     * for the same drama overwrites it whatever the episode.
     */
    fun recordValue(dramaInfo: DramaInfo?, value: Long) {
        val mmkv = MmkvManager.getInstance().getMmkv(recordStoreId)
        if (mmkv != null && dramaInfo != null) {
            var id = ""
            var ep = 0
            when (dramaInfo.sourceType) {
                1 -> {
                    if (dramaInfo.gzdpDrama != null) {
                        id = dramaInfo.gzdpDrama!!.dramaId.toString()
                        ep = dramaInfo.gzdpDrama!!.currentEpisode
                    }
                }

                3 -> {
                    if (dramaInfo.gzZpDrama != null) {
                        id = dramaInfo.gzZpDrama!!.dramaId
                        ep = dramaInfo.gzZpDrama!!.current
                    }
                }
            }
            mmkv.encode(id, "$ep,$value")
        }
    }

    /**
     * Picks id and episode the same way as recordValue, but the episode is kept as text for
     * comparison with the stored prefix.
     */
    fun getRecordedViewsMiss(dramaInfo: DramaInfo?): Long {
        val mmkv = MmkvManager.getInstance().getMmkv(recordStoreId)
        if (mmkv != null && dramaInfo != null) {
            var id = ""
            var ep = ""
            when (dramaInfo.sourceType) {
                1 -> {
                    if (dramaInfo.gzdpDrama != null) {
                        id = dramaInfo.gzdpDrama!!.dramaId.toString()
                        ep = dramaInfo.gzdpDrama!!.currentEpisode.toString()
                    }
                }

                3 -> {
                    if (dramaInfo.gzZpDrama != null) {
                        id = dramaInfo.gzZpDrama!!.dramaId
                        ep = dramaInfo.gzZpDrama!!.current.toString()
                    }
                }
            }
            // A null read ends the method with 0, as does an empty string through the check below.
            val infoString: String = mmkv.decodeString(id, "") ?: return 0
            if (!TextUtils.isEmpty(infoString) && infoString != null) {
                // Splits "5,1200" into ["5", "1200"]. The value is returned only if the stored
                // episode equals the drama's current one: episode 5 gives 1200, episode 6 gives 0.
                val pos = infoString.split(",", ignoreCase = true, limit = 0)
                if (pos[0] == ep) {
                    // A missing second part or a non-numeric value throws inside this try, and
                    // both give 0.
                    try {
                        return pos[1].toLong()
                    } catch (e: Exception) {
                        return 0
                    }
                }
            }
        }
        return 0
    }

    /**
     * Uses gzdpDrama alone, whatever the sourceType, and writes nothing when it is null. The entry
     * has the same "episode,value" form as recordValue but goes to statStoreId.
     */
    fun recordCount(dramaInfo: DramaInfo?, value: Int) {
        val mmkv = MmkvManager.getInstance().getMmkv(statStoreId)
        if (mmkv != null && dramaInfo != null) {

            if (dramaInfo.gzdpDrama != null) {
                val id = dramaInfo.gzdpDrama!!.dramaId.toString()
                val ep = dramaInfo.gzdpDrama!!.currentEpisode.toString()
                mmkv.encode(id, "$ep,$value")
            }
        }
    }

    /**
     * Returns -1 when nothing matches, which keeps it distinct from a stored 0. That covers a
     * missing store, drama or gzdpDrama, no entry, a different episode, or an unparseable value.
     */
    fun getRecordedInt(dramaInfo: DramaInfo?): Int {
        val mmkv = MmkvManager.getInstance().getMmkv(statStoreId)
        if (mmkv != null && dramaInfo != null) {

            if (dramaInfo.gzdpDrama != null) {
                val id = dramaInfo.gzdpDrama!!.dramaId.toString()
                val ep = dramaInfo.gzdpDrama!!.currentEpisode.toString()
                val infoString: String = mmkv.decodeString(id, "") ?: return -1
                if (!TextUtils.isEmpty(infoString) && infoString != null) {
                    val pos = infoString.split(",", ignoreCase = true, limit = 0)
                    if (pos[0] == ep) {
                        try {
                            // With "3,7" stored and current episode 3 this returns 7; a missing
                            // second part throws IndexOutOfBounds and is caught below.
                            return pos[1].toInt()
                        } catch (e: Exception) {
                            return -1
                        }
                    }
                }
            }
        }
        return -1
    }

    /**
     * Each getter/setter pair from here on reads or writes one string key in settingsStoreId. A
     * getter returns null when its value was never set or the store is unavailable, and a setter
     * does nothing in that case.
     */
    fun setChannel(value: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(cachedStringKey, value)
    }

    fun getChannel(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(cachedStringKey, null)

    fun getAppVersion(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsValueKey, null)

    fun setAppVersion(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsValueKey, s)
    }

    fun setVersionName(value: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(cachedTextKey, value)
    }

    fun getVersionName(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(cachedTextKey, null)

    fun setGroupName(value: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(cachedTextKeyB, value)
    }

    fun getGroupName(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(cachedTextKeyB, null)

    fun getDeviceModel(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(cachedTextKeyC, null)

    fun setDeviceModel(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(cachedTextKeyC, s)
    }

    fun getNetwork(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyD, null)

    fun setNetwork(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyD, s)
    }

    fun getSdkVersion(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyE, null)

    fun setSdkVersion(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyE, s)
    }

    fun getBrand(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyF, null)

    fun setBrand(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyF, s)
    }

    fun getCarrier(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyG, null)

    fun setCarrier(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyG, s)
    }

    fun getModel(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyH, null)

    fun setModel(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyH, s)
    }

    fun getPlatform(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyI, null)

    fun setPlatform(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyI, s)
    }

    fun getTestKey(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyJ, null)

    fun setTestKey(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyJ, s)
    }

    fun getRegion(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyK, null)

    fun setRegion(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyK, s)
    }

    fun getSettingL(): String? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeString(settingsKeyL, null)

    fun setSettingL(s: String) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyL, s)
    }

    /**
     * getExpiryFlag reads as true until false is written; it is null only when the store is
     * unavailable.
     */
    fun setExpiryFlag(value: Boolean) {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(flagKey, value)
    }

    fun getExpiryFlag(): Boolean? =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeBool(flagKey, true)

    /**
     * Only true is ever written here, so once set, isFlagEnabled stays true.
     */
    fun setFlagEnabled() {
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.encode(settingsKeyM, true)
    }

    fun isFlagEnabled(): Boolean =
        MmkvManager.getInstance().getMmkv(settingsStoreId)?.decodeBool(settingsKeyM, false) ?: false

    /**
     * Stores the current device identifier so needsUpdate can later detect a change; it does
     * nothing if the store is unavailable.
     */
    fun saveDeviceDigest() {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(deviceDigestKey, DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication()))
    }

    /**
     * Returns true when the store is unavailable or the stored digest differs from the current
     * identifier. Calling saveDeviceDigest afterwards makes it false until the identifier changes.
     */
    fun needsUpdate(): Boolean {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return true
        val currentDigest = DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication())
        val storedDigest = store.decodeString(deviceDigestKey, "")
        return !(storedDigest == currentDigest)
    }


    /**
     * A missing or unreadable record starts from a new DailyUsageRecord. todayCount restarts at 1
     * when lastTime is not today in the device's time zone, and totalCount always grows. For
     * example, today 3 and total 10 last set yesterday become 1 and 11; set earlier today they
     * become 4 and 11.
     */
    fun incrementUserCount() {
        var record = loadDailyCount() ?: DailyUsageRecord()
        val todayCount = record.todayCount
        val totalCount = record.totalCount
        if (DateUtils.isToday(record.lastTime)) {
            record.todayCount = todayCount + 1
        } else {
            record.todayCount = 1
        }
        record.totalCount = totalCount + 1
        record.lastTime = System.currentTimeMillis()
        saveDailyCount(record);
    }

    /**
     * Returns the stored todayCount without checking lastTime, so a count from an earlier day
     * stays visible until the next incrementUserCount resets it.
     */
    fun getDailyCount(): Int {
        val record = loadDailyCount()
        return record?.todayCount ?: 0
    }

     /**
      * Any parse failure is swallowed and gives null, so the next incrementUserCount starts over
      * and overwrites the stored record.
      */
     private fun loadDailyCount(): DailyUsageRecord? {
        val store = MmkvManager.getInstance().getMmkv(userStoreId)
        try {
            var dailyCountJson = store?.decodeString(dailyCountJsonKey, "") ?: ""
            if (!TextUtils.isEmpty(dailyCountJson)) {
                return JSON.parseObject(dailyCountJson, DailyUsageRecord::class.java)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Does nothing if the store is unavailable, so the increment is lost without any signal.
     */
    private fun saveDailyCount(dailyRecord: DailyUsageRecord) {
        val store = MmkvManager.getInstance().getMmkv(userStoreId)?:return
        store.encode(dailyCountJsonKey, JSON.toJSONString(dailyRecord))
    }

    /**
     * Same counting as incrementUserCount, but on a separate record under userInfoJsonKey, so the
     * two records advance on their own.
     */
    fun incrementDailyStat() {
        var userInfo = getUserInfo() ?: DailyUsageRecord()
        val todayCount = userInfo.todayCount
        val totalCount = userInfo.totalCount
        if (DateUtils.isToday(userInfo.lastTime)) {
            userInfo.todayCount = todayCount + 1
        } else {
            userInfo.todayCount = 1
        }
        userInfo.totalCount = totalCount + 1
        userInfo.lastTime = System.currentTimeMillis()
        saveUserInfo(userInfo);
    }

    /**
     * Public read of that record; it is null when missing, the store is unavailable, or the JSON
     * cannot be parsed.
     */
    fun getUserInfo(): DailyUsageRecord? {
        val store = MmkvManager.getInstance().getMmkv(userStoreId)
        try {
            val userInfoJson = store?.decodeString(userInfoJsonKey, "") ?: ""
            if (!TextUtils.isEmpty(userInfoJson)) {
                return JSON.parseObject(userInfoJson, DailyUsageRecord::class.java)
            }
        } catch (e: Exception) {
        }
        return null
    }

    private fun saveUserInfo(userInfo: DailyUsageRecord) {
        val store = MmkvManager.getInstance().getMmkv(userStoreId)?:return
        store.encode(userInfoJsonKey, JSON.toJSONString(userInfo))
    }

} }

/**
 * Delegates formatting to DateUtils2; its result may be null, and callers compare or store it as
 * is.
 */
private fun java.util.Date.toStyledString(style: DateStyle): String? = DateUtils2.toStyledString(this, style)
