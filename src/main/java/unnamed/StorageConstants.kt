/*
 * Holds a decoded log tag and storage key as static fields for Java callers.
 */
package unnamed

class StorageConstants {
    companion object {
        @JvmField
        val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val storageKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
