package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.android.volley.VolleyError
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import unnamed.DebugConfig
import unnamed.DecimalUtils
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * DataCenter - Drama data manager singleton.
 */
class DataCenter {

    companion object {
        private fun fetchInstance(): DataCenter = getLazyInstance().value

        const val DEFAULT_MIN_CACHE_TIME: Long = Long.MIN_VALUE
        const val DEFAULT_MAX_CACHE_TIME: Long = Long.MAX_VALUE
        const val MAX_RETRY_COUNT: Int = 2

        fun getInstance(): DataCenter = fetchInstance()

        private fun handleResponse(instance: DataCenter, root: JSONObject) {
            val data = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
            val status = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            val stateJson = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
            }
            JsonMmkvStore.saveValue(stateJson)

            MainThreadRunner.post {
                flushPendingCallbacks(instance, status)
            }
        }

        private fun notifyFailure3(result: (Boolean) -> Unit, error: VolleyError) {
            result.invoke(false)
        }

        private fun invokeCallback(result: ((String) -> Unit)?) {
            result?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun runErrorCallback(result: ((String) -> Unit)?, error: VolleyError) {
            MainThreadRunner.post {
                invokeCallback(result)
            }
        }

    }

    private var currentTitle: String? = null
    private lateinit var listeners: CopyOnWriteArrayList<(Int) -> Unit>
    private lateinit var isRequesting: AtomicBoolean
    private var balanceInfo: UserProfile.AccountInfo? = null
    private var lastRequestTime: Long = 0
    private var lastFetchTime2: Long = 0
    private var lastCheckTime: Long = 0
    private var pageNo: Int = 0

    private fun reportStatus(payload: JSONObject, epochMillis: Long) {
        if (DebugConfig.isDebugEnabled()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val checkTimeText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastCheckTime
            payload.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.toString()
            val firstFieldText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                payload.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val secondFieldText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                payload.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // Skip payloads older than the last saved one; -1 always passes.
        if (epochMillis != -1L && epochMillis < lastCheckTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val flatPayload = JSONObject()
        flatPayload.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        flatPayload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        lastCheckTime = SystemClock.elapsedRealtime()
        JsonMmkvStore.saveValue(flatPayload)
    }

    private fun copyList(source: List<DramaInfo2>): List<DramaInfo2> {
        val copy = mutableListOf<DramaInfo2>()
        source.forEach { copy.add(it) }
        return copy
    }

    private fun reportValue(balanceValue: Double) {
        if (!(balanceValue >= 0.0)) {
            return
        }

        val accountWrapper = JSONObject()
        accountWrapper.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        val cachedState = JsonMmkvStore.getValue(accountWrapper)
        val wrapper = JSONObject(cachedState)
        val record = wrapper.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        val snapshot = record.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return

        try {
            snapshot.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceValue)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        record.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), snapshot)
        wrapper.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record)
        reportJson(this, wrapper, 0L, 2, null)
    }

    private fun buildTitle(index: UserProfile.BalanceInfo, balanceValue: String): String {
        val sourceTitle = currentTitle ?: return DecimalUtils.formatNumberString(balanceValue)
        val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!sourceTitle.contains(prefix)) return DecimalUtils.formatNumberString(balanceValue)

        val links = index.withdrawLinks ?: return DecimalUtils.formatNumberString(balanceValue)
        val groupId = links.groupId ?: return DecimalUtils.formatNumberString(balanceValue)

        val groupText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + groupId
        val balanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceValue

        index.withdrawRatioLinks?.let { links2 ->
            links2.forEachIndexed { idx, config ->
                if (config != null && config.groupId == groupId) {
                    val configText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config
                    val percentText = config.cutMoney
                    val ratio = BigDecimal(percentText).multiply(BigDecimal(0.01)).toString()
                    val ratioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio
                    val withdrawable = DecimalUtils.divideStrings(balanceValue, ratio, 4).toString()
                    val formatted = DecimalUtils.formatNumberString(withdrawable)
                    val withdrawableText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawable
                    return formatted
                }
            }
        }
        return DecimalUtils.formatNumberString(balanceValue)
    }

    private fun findByKey(key: String, list: List<DramaInfo>): DramaInfo? {
        list.forEach { entry ->
            if (entry.getIdText() == key) {
                return DramaInfo.copyDrama(entry)
            }
        }
        return null
    }
}
