/*
 * Exposes one decoded string through get(); it is decoded once, when the companion object
 * initializes.
 */
package unnamed

class LabelProvider {

    companion object {

        fun get() = label

        private val label = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
