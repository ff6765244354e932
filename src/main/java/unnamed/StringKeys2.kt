/*
 * Exposes four decoded strings as static fields: a shared preferences file name and keys for the
 * session, token and user id.
 */
package unnamed

object StringKeys2 {
    @JvmField val sharedPrefsName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField val sessionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField val tokenKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField val userIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
