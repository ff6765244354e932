package unnamed

import android.os.SystemClock

/**
 * The client-side end of the purchase page's limited offer (the goods countdown): kept for the process,
 * moved on by [resetExpireTime] once it is spent; and how long the page took to build its view.
 */
object InnerBuyTimeManager {

    /** Length of one offer round; the page starts a new round when less than ten minutes are left. */
    private const val OFFER_DURATION_MILLIS = 30 * 60 * 1000L

    private var expireTime = 0L
    private var viewCreateStart = 0L

    @JvmStatic
    fun getExpireTime(): Long {
        if (expireTime <= 0L) {
            resetExpireTime()
        }
        return expireTime
    }

    @JvmStatic
    fun resetExpireTime() {
        expireTime = System.currentTimeMillis() + OFFER_DURATION_MILLIS
    }

    @JvmStatic
    fun onViewCreateStart() {
        viewCreateStart = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun onViewCreateEnd() {
        if (viewCreateStart > 0L) {
            viewCreateStart = 0L
        }
    }
}
