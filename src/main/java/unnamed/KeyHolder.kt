/*
 * Holds three Java-visible static strings, each computed once by IIi1Ill.li1llI1ll when the class
 * is initialized.
 */
package unnamed

class KeyHolder {

  companion object {
    @JvmField
    val keyName = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    @JvmField
    val keyValue = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    @JvmField
    val keyExtra = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
  }

}
