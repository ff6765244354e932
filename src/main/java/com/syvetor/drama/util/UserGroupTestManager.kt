/*
 * Decides whether this device is in a test group by comparing a local token, the string form of
 * CodeUtils.currentCheckDigit(), against pieces of stored configuration strings. Each field is
 * read lazily from UserStatStore and cached in memory, and each setter updates that cache and
 * persists non-null values back to the store. The matches methods run containsLocalToken on one
 * field each, while resolveTestGroup parses the channel once and keeps both its verdict and a slot
 * id. All callers share one instance from getInstance, so cached fields and the verdict are shared
 * too.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.CodeUtils
import unnamed.StringDecoder
import unnamed.UserStatStore

/**
 * 用户分组测试（A/B测试）工具类
 * 判断本机标识是否出现在各配置字段中
 */
class UserGroupTestManager private constructor() {

    /**
     * Memoized result of resolveTestGroup; null means it has not been computed yet.
     */
    private var inTestGroup: Boolean? = null
    /**
     * Set only when resolveTestGroup finds a matching channel entry whose second piece parses as
     * an Int.
     */
    private var testSlotId: Int? = null

    // 字段缓存
    private var channel: String? = null
    private var deviceModel: String? = null
    private var appVersion: String? = null
    private var versionName: String? = null
    private var groupName: String? = null
    private var testKey: String? = null
    private var network: String? = null
    private var sdkVersion: String? = null
    private var brand: String? = null
    private var carrier: String? = null
    private var model: String? = null
    private var platform: String? = null
    private var region: String? = null

    fun alwaysAllowed(): Boolean = true

    // ==================== Getters ====================
    fun getChannel(): String? = channel ?: UserStatStore.getChannel().also { channel = it }
    /**
     * Like its neighbours, returns the cached value or loads it from UserStatStore and caches it;
     * a null load leaves the cache null, so a missing value is re-read from the store on each
     * call.
     */
    fun getDeviceModel(): String?  = deviceModel ?: UserStatStore.getDeviceModel().also { deviceModel = it }
    fun getAppVersion(): String? = appVersion ?: UserStatStore.getAppVersion().also { appVersion = it }
    fun getVersionName(): String?  = versionName ?: UserStatStore.getVersionName().also { versionName = it }
    fun getGroupName(): String?  = groupName ?: UserStatStore.getGroupName().also { groupName = it }
    fun getTestKey(): String?  = testKey ?: UserStatStore.getTestKey().also { testKey = it }
    fun getNetwork(): String?  = network ?: UserStatStore.getNetwork().also { network = it }
    fun getSdkVersion(): String?  = sdkVersion ?: UserStatStore.getSdkVersion().also { sdkVersion = it }
    fun getBrand(): String?  = brand ?: UserStatStore.getBrand().also { brand = it }
    fun getCarrier(): String?  = carrier ?: UserStatStore.getCarrier().also { carrier = it }
    fun getModel(): String?  = model ?: UserStatStore.getModel().also { model = it }
    fun getPlatform(): String?  = platform ?: UserStatStore.getPlatform().also { platform = it }
    fun getRegion() : String?  = region ?: UserStatStore.getRegion().also { region = it }

    /**
     * Falls back to 30 until resolveTestGroup has stored a slot, so call resolveTestGroup first or
     * a matching device still gets 30.
     */
    fun getSlotId(): Int {
        testSlotId?.let { return it }
        return 30
    }

    // ==================== Setters ====================
    private var enabled = true

    fun isEnabledState(): Boolean = enabled

    fun isEnabled(): Boolean = enabled

    /**
     * As in every setter here, a null clears the cache so the next getter re-reads the store, but
     * the store is written only for non-null values, so null never erases the persisted value.
     */
    fun setChannel(channel: String?) {
        this.channel = channel
        channel?.let { UserStatStore.setChannel(it) }
    }

    fun setAppVersion(version: String?) {
        this.appVersion = version
        version?.let { UserStatStore.setAppVersion(it) }
    }

    fun setVersionName(name: String?) {
        this.versionName = name
        name?.let {
            UserStatStore.setVersionName(it)
        }
    }

    fun setGroupName(name: String?) {
        this.groupName = name
        name?.let {

            UserStatStore.setGroupName(it)
        }
    }

    fun setDeviceModel(model: String?) {
        this.deviceModel = model
        model?.let {
            UserStatStore.setDeviceModel(it)
        }
    }

    /**
     * Only the in-memory flag behind isEnabled and isEnabledState changes; nothing is persisted,
     * so a new instance starts at true.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setNetwork(network: String?) {
        this.network = network
        network?.let {
            UserStatStore.setNetwork(it)
        }
    }

    fun setSdkVersion(version: String?) {
        this.sdkVersion = version
        version?.let {

            UserStatStore.setSdkVersion(it)
        }
    }

    fun setBrand(brand: String?) {
        this.brand = brand
        brand?.let {

            UserStatStore.setBrand(it)
        }
    }

    fun setCarrier(carrier: String?) {
        this.carrier = carrier
        carrier?.let {

            UserStatStore.setCarrier(it)
        }
    }

    fun setModel(model: String?) {
        this.model = model
        model?.let {
            UserStatStore.setModel(it)

        }
    }

    fun setPlatform(value: String?) {
        this.platform = value
        value?.let {

            UserStatStore.setPlatform(it)
        }
    }

    fun setTestKey(value: String?) {
        this.testKey = value
        value?.let {

            UserStatStore.setTestKey(it)
        }
    }

    fun setRegion(value : String ?) {
        this.region = value
        value?.let {
            UserStatStore.setRegion(value)
        }
    }

    fun matchesDeviceModel(): Boolean = containsLocalToken(getDeviceModel())

    fun matchesAppVersion(): Boolean = containsLocalToken(getAppVersion())

    fun matchesVersionName(): Boolean = containsLocalToken(getVersionName())

    fun matchesGroupName(): Boolean = containsLocalToken(getGroupName())

    fun matchesNetwork(): Boolean = containsLocalToken(getNetwork())

    fun matchesBrand(): Boolean = containsLocalToken(getBrand())

    fun matchesSdkVersion(): Boolean = containsLocalToken(getSdkVersion())

    fun matchesCarrier(): Boolean = containsLocalToken(getCarrier())

    fun matchesPlatform(): Boolean = containsLocalToken(getPlatform())
    fun matchesTestKey(): Boolean = containsLocalToken(getTestKey())
    fun matchesRegion() : Boolean = containsLocalToken(getRegion())

    /**
     * Checks only device model, app version, version name and group name, stopping at the first
     * match.
     */
    fun matchesAny(): Boolean {
        return matchesDeviceModel() ||
                matchesAppVersion() ||
                matchesVersionName() ||
                matchesGroupName()
    }

    fun containsLocalToken(value: String?): Boolean {
        // Null or empty input is never a match.
        if (value == null || TextUtils.isEmpty(value)) return false
        val token = CodeUtils.currentCheckDigit().toString()
        return try {
            // If StringDecoder or regex compilation throws, the catch below turns it into false.
            val regex = StringDecoder.decode(byteArrayOf() ,byteArrayOf()).toRegex()
            // Finds the last non-empty piece so trailing empty pieces can be dropped; for pieces
            // "a", "", "b", "", "" the index is 2 and tokens become "a", "", "b".
            val lastNonEmptyIndex = regex.split(value).let { parts ->
                parts.indices.lastOrNull { idx ->
                    parts[idx].isNotEmpty()
                }
            }
            // When every piece is empty the index is null, tokens is empty and the result is
            // false.
            val tokens = lastNonEmptyIndex?.let { idx ->
                regex.split(value).take(idx + 1)
            } ?: emptyList()
            // Needs exact equality with a whole piece; a piece merely containing the token does
            // not match.
            tokens.any { it == token }
        } catch (e: Exception) {
            false
        }
    }

    fun resolveTestGroup(): Boolean {
        // Once stored, the verdict ignores later setChannel calls for the life of this instance.
        inTestGroup?.let { return it }

        val channelVal = getChannel()
        // A null or empty channel is recorded as false so it is not parsed again.
        if (channelVal == null) {
            inTestGroup = false
            return false
        }

        if (channelVal.isEmpty()) {
            inTestGroup = false
            return false
        }

        val target = CodeUtils.currentCheckDigit().toString()
        // Each part is split again; it matches only if it has at least two pieces and the first
        // equals the token, and the second becomes the slot id.
        for (part in channelVal.split(*arrayOf<String>())) {
            val sub = part.split(*arrayOf<String>())
            if (sub.size > 1 && target == sub[0]) {
                try {
                    // The flag is set before parsing; if toInt throws, the loop continues and the
                    // final assignment resets the flag to false unless a later part succeeds.
                    inTestGroup = true
                    testSlotId = sub[1].toInt()
                    return true
                } catch (_: Exception) {
                    // 忽略
                }
            }
        }

        inTestGroup = false
        return false
    }

    companion  object{
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * instance.
         */
        private val sharedInstance by lazy { UserGroupTestManager() }

        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): UserGroupTestManager = sharedInstance
    }
}
