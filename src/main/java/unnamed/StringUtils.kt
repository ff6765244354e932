/*
 * Cuts text longer than maxLength to its first maxLength - 3 characters plus a fixed suffix.
 */
package unnamed

object StringUtils {

    fun truncateWithEllipsis(input: String, maxLength: Int): String {
        if (input.length <= maxLength) return input
        val truncatedString = input.substring(0, maxLength - 3)
        return truncatedString + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    }
}
