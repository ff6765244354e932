/*
 * Holds one decoded page string as a static field for Java callers.
 */
package unnamed

class PageKeys {
    companion object {
        @JvmField
        val pageTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
