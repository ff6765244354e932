/*
 * Sends a stage code to the statistics service only when it is higher than the last successfully
 * reported code. That code is kept in memory and in MMKV under storageKey. reportCode loads it
 * lazily and skips codes that are not larger. Otherwise it calls StatisticNetModel, and only the
 * success callback stores the new code, so errors leave the cache unchanged.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV

import org.json.JSONObject

// Reporter object that cannot be instantiated
object RedPocketReporter {
    /**
     * All four codes are above the -5 sentinel, so when nothing is stored yet, any of them passes
     * the check in reportCode.
     */
    const val CODE_UNKNOWN = -1
    const val CODE_NOT_STARTED = -2
    const val CODE_REJECTED = -3
    const val CODE_LIMIT_REACHED = -4

    @JvmField
    val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val storageKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // Caching mechanism; -5 means not yet loaded from MMKV
    private var cachedCode: Int = -5

    private fun onReportSuccess(code: Int, response: JSONObject) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
        saveCachedCode(code)
    }

    private fun saveCachedCode(code: Int) {
        cachedCode = code
        val mmkv = MMKV.defaultMMKV()
        mmkv?.putInt(storageKey, code)

        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
    }

    /**
     * MMKV is read only while the cache holds -5. A missing key also returns -5, so the read
     * repeats on later calls.
     */
    private fun loadCachedCode(): Int {
        if (cachedCode == -5) {
            val mmkv = MMKV.defaultMMKV()
            cachedCode = mmkv?.getInt(storageKey, -5) ?: -5
        }
        return cachedCode
    }

    private fun onReportError(code: Int, error: VolleyError) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
    }

    fun reportCode(code: Int) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val cachedMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val logLine = message + code + cachedMessage + loadCachedCode()

        // Only codes above the last reported one are sent
        if (code <= loadCachedCode()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        // With -2 stored, reportCode(-3) returns above, while reportCode(-1) is sent and becomes
        // the cached code once the success callback runs; only exceptions thrown while starting
        // the request reach the catch.
        try {
            StatisticNetModel.Companion.getInstance().reportStage(code,
                { response -> onReportSuccess(code, response) },
                { error -> onReportError(code, error) }
            )
        } catch (e: Exception) {
            e.stackTrace
            val exceptionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
        }
    }
}
