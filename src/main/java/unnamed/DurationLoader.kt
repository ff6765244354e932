/*
 * Loads an ad for one position through a single shared instance and records its ecpm as a Double,
 * which callers read through whenLoaded. loadDuration starts the load, and the listener passes the
 * chosen value to setDuration. setDuration marks the instance loaded and invokes any waiting
 * callback. setDuration and whenLoaded take the same lock, so a callback registered either before
 * or after the result arrives gets called.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

 class DurationLoader private constructor() {
    private val lock = Any()
    private var loader: AdDisplayController? = null
    private var loaded = AtomicBoolean(false)
    private var callback: ((Double) -> Unit)? = null
    private var duration: Double = 0.0

    private object Holder {
        val INSTANCE = DurationLoader()
    }

     // 任一来源判断成立即返回 true
    fun isUserAllowed(code: Int): Boolean {
        return UserUtil.isSourceCode4(code) || UserUtil.isSourceCode9(code) ||
                UserUtil.isSourceCode13(code) || UserUtil.isSourceCode11(code) ||
                UserUtil.isSourceCode12(code) || UserUtil.isSourceCode10(code) ||
                UserUtil.isSourceCode14(code) || UserUtil.isSourceCode15(code)
    }

    /**
     * Each call replaces the previous controller. The result arrives only through the listener, by
     * way of setDuration.
     */
    fun loadDuration(context: Context, positionId: String) {
        val request = AdRequestBuilder().apply {
            setContext(context) // 设置Context
            setAdPosition(positionId) // 设置广告位id
        }
        loader = AdDisplayController(request)
        loader!!.setAdListener(object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                val loadedPrice  = if(DebugConfig.isEnabled()){
                    val re = DramaDebug.getEcpm()
                    if(re.isNotEmpty()){
                        setDuration(re.toDouble())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + re.toDouble()
                    }else{
                        setDuration(loader?.adInfo?.ecpm ?: 0.0)
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + duration
                    }
                }else{
                    setDuration(loader?.adInfo?.ecpm ?: 0.0)
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + duration
                }
            }

            // A failed load still marks the instance loaded, with the value 0.0.
            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + error
                setDuration(0.0)
            }
        })
        loader!!.loadWithTimeout(20000L)
    }

    companion object {
        private val instance = Holder.INSTANCE

        fun getInstance(): DurationLoader {
            return instance
        }
    }

    /**
     * Only one waiting callback is kept, so a second call made before loading finishes replaces
     * the first.
     */
    fun whenLoaded(callback: (Double) -> Unit) {
        synchronized(lock) {
            if (loaded.get()) {
                callback(duration)
            } else {
                this.callback = callback
            }
        }
    }

    /**
     * The stored callback is not cleared, so every later call, such as one from a second load,
     * invokes it again with the new value.
     */
    fun setDuration(value: Double) {
        synchronized(lock) {
            duration = value // 参数 value 覆盖 duration
            loaded.set(true) // 标记为加载完成
            callback?.invoke(duration) // 触发回调
        }
    }
}
