/*
 * Holds one shared string constant, exposed to Java as a static field.
 */
package unnamed

object Constants{    @JvmField val CN: String = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())}
