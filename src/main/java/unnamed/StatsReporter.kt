/*
 * Sends analytics events through SensorsTracker.trackEvent. Each event is a JSONObject from
 * buildEvent that holds the event data, a numeric type and PageExposureReporter.getCurrentPage(),
 * read at build time. App start (type 1), session start (2) and pause (3) are each guarded by
 * their own AtomicBoolean, so each goes out at most once per process, even with concurrent
 * callers. Flag (4), count (5) and multi-flag (6) events go out on every call. Because this is an
 * object, the guards live for the whole process and nothing here resets them.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

object StatsReporter {

    // 各类事件的上报标记
    private val startReported = AtomicBoolean(false)
    private val sessionReported = AtomicBoolean(false)
    private val pauseReported = AtomicBoolean(false)
    private val stopReported = AtomicBoolean(false)

    /**
     * 构建标准的事件数据
     *
     * @param eventData 事件相关数据
     * @param type 事件类型（1～6）
     */
    private fun buildEvent(eventData: String, type: Int): JSONObject {
        return JSONObject().apply {
            // A JSONException is printed and swallowed, so the caller still gets the object with
            // whatever puts succeeded before it.
            try {
                put(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), eventData)
                put(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), type)
                put(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), PageExposureReporter.getCurrentPage())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 上报类型 2 的事件（仅执行一次）
     */
    fun reportSessionStart(eventData: String) {
        // compareAndSet flips false to true for exactly one caller; later or racing calls skip,
        // and their eventData is dropped.
        if (sessionReported.compareAndSet(false, true)) {
            val event = buildEvent(eventData, 2)
            SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), event)
        }
    }

    /**
     * 上报类型 3 的事件（仅执行一次）
     */
    fun reportPause(eventData: String) {
        if (pauseReported.compareAndSet(false, true)) {
            val event = buildEvent(eventData, 3)
            SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), event)
        }
    }

    /**
     * 上报类型 1 的事件（仅执行一次）
     */
    fun reportAppStart() {
        if (startReported.compareAndSet(false, true)) {
            val event = buildEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
            SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), event)
        }
    }

    /**
     * 上报计数类事件（每次都上报）
     */
    fun reportCount(index: Int) {
        // For index 7, the data is the li1llI1ll string with "7" appended.
        val eventData = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + index
        val event = buildEvent(eventData, 5)
        SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), event)
    }

    /**
     * 上报标志类事件（每次都上报）
     */
    fun reportFlag(index: Int, valueFlag: Boolean) {
        val eventData = index.toString() + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) +
            if (valueFlag) IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) else IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        val event = buildEvent(eventData, 4)
        SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), event)
    }

    /**
     * 多个标志位上报（每次都上报）
     */
    fun reportFlags(
        storedInt: Int,
        flagA: Boolean,
        flagB: Boolean,
        flagC: Boolean
    ) {
        // 将多个标志合并成一段字符串
        val eventData = "$storedInt${IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())}${flagA}_${flagB}_${flagC}"
        // With storedInt 7 and flags true, false and true, eventData is "7", then the li1llI1ll
        // separator string, then "true_false_true".
        val event = buildEvent(eventData, 6)
        SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), event)
    }
}
