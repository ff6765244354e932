/*
 * Reads one numeric segment from a string value, falling back to 1.0 when the input is null or
 * empty, the index is negative, or parsing or indexing fails.
 */
package unnamed

object ListValueParser {
    fun parseSegment(rawValue: String?, idx: Int): Double {
        if (rawValue == null || rawValue.isEmpty() || idx < 0) {
            return 1.0
        }

        try {
            val parts = rawValue.split(*arrayOf<String>())
            val result = if (parts.size == 1 && idx == 0) rawValue.toDouble() else parts[idx]
                .toDouble()
            return if (result > 0) result else result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1.0
    }
}
