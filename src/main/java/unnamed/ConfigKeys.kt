/*
 * Holds two decoded configuration strings as static fields for Java callers.
 */
package unnamed

class ConfigKeys {
    companion object {
        @JvmField
        val configName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val configKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
