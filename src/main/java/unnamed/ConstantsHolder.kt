/*
 * Holds one Java-visible static string, defaultTag, computed once by IIi1Ill.li1llI1ll.
 */
package unnamed

class ConstantsHolder {

  companion object {
    @JvmField
    val defaultTag = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
  }

}
