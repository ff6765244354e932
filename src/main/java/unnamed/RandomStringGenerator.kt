package unnamed

import java.util.Random

/**
 * Builds random strings by drawing each character uniformly from the first 62 characters of a
 * decoded alphabet, with 16 as the default length.
 */
object RandomStringGenerator {
    fun generate(length: Int): String {
        val chars = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val random = Random()
        val sb = StringBuilder()
        for (i in 0 until length) {
            sb.append(chars[random.nextInt(62)])
        }
        return sb.toString()
    }

    fun generateDefault(): String = generate(16)
}
