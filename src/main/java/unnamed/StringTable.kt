/*
 * Decodes six strings once, on first use of the object. Each is a static field, so Java code reads
 * it without going through INSTANCE.
 */
package unnamed

object StringTable {
    @JvmField
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val separator = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val pageKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val sourceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val suffix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
