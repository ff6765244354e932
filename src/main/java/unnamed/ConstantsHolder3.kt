/*
 * Exposes two decoded strings as static fields, a store name and a key name.
 */
package unnamed

class ConstantsHolder3 {
    companion object {
        @JvmField val storeName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField val keyName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
