/*
 * Measures the time between log calls with shared mutable state. The first call only records the
 * time. Each later call raises the count and takes the gap since the previous call: calls at 1000
 * and 1250 ms give count 2 and 250 ms.
 */
package unnamed

object TimingLogger {
    @JvmField
    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * 0 means no call yet; every call then sets it to the current time.
     */
    private var lastTimestamp = 0L
    private var callCount = 1

    fun log(message: String) {
        val now = System.currentTimeMillis()
        if (lastTimestamp == 0L) {
            lastTimestamp = now
            val text = message + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            callCount++
            val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + callCount + "," + message + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (now - lastTimestamp)
        }
        lastTimestamp = now
    }
}
