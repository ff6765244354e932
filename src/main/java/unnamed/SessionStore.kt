/*
 * Keeps one process-wide session value, cached in memory and persisted in MMKV under a decoded
 * store name and key, and can open a route that carries a target string. Reads go through
 * getCachedValue, which fills the memory copy from MMKV. When nothing is cached, invokeWhenReady
 * falls back to the user id from the user provider and stores it. The single instance is created
 * by the nested SingletonHolder and handed out through the companion.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class SessionStore private constructor() {
    companion object {
        @JvmField val storeName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val cacheKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val instance = SingletonHolder.getInstance()

        fun getInstance(): SessionStore {
            return instance
        }
    }

    object SingletonHolder {
        private val store = SessionStore()

        fun getInstance(): SessionStore {
            return store
        }
    }

    val listeners: CopyOnWriteArrayList<(String) -> Unit> = CopyOnWriteArrayList()
    val loaded = AtomicBoolean(false)
    var routeTarget = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var cachedValue = ""

    // Loads the value from MMKV on first access.
    fun getCachedValue(): String {
        // An empty string counts as not loaded, so MMKV is read again on every call until a
        // non-empty value is cached.
        if (cachedValue.isEmpty()) {
            cachedValue = MmkvManager.getInstance().getMmkv(storeName).decodeString(
                cacheKey, ""
            ) ?: ""
        }
        return cachedValue
    }

    private fun readUserId(): String =
        ComponentManager.getInstance().getUserProvider().getUserId().orEmpty()

    fun setCachedValue(value: String) {
        // Empty values are ignored, so this method can replace the cached and stored value but can
        // never clear it.
        if (value.isNotEmpty()) {
            this.cachedValue = value
            MmkvManager.getInstance().getMmkv(storeName).encode(cacheKey, value)
        }
    }

    fun invokeWhenReady(block: (String) -> Unit) {
        // The block runs synchronously on the caller's thread and can still receive an empty
        // string if the user id is also empty.
        if (getCachedValue().isEmpty()) {
            setCachedValue(readUserId())
        }
        block(getCachedValue())
    }

    fun removeListener(block: (String) -> Unit) {
        listeners.remove(block)
    }

    fun navigate() {
        // Nothing happens while routeTarget is empty. Otherwise the route opens with fixed flag
        // extras and routeTarget passed as a string extra.
        if (routeTarget.isNotEmpty()) {
            ARouter.getInstance().build(StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ))
                .withBoolean(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), true)
                .withBoolean(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), true)
                .withString(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), " ")
                .withBoolean(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), false)
                .withBoolean(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), true)
                .withString(StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                ), routeTarget)
                .navigation()
        }
    }
}
