/*
 * Holds a decoded log tag as a static field for Java callers.
 */
package unnamed

class RedPocketConstants {
    companion object {
        @JvmField
        val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
