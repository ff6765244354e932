/*
 * Splits a list into consecutive slices of batchSize elements, the last possibly shorter; each
 * slice is a subList view backed by data.
 */
package unnamed

class ListUtils {
    companion object {
        fun <T> chunk(data: List<T>, batchSize: Int): List<List<T>> {
            val total = data.size
            // Ceiling division: 10 items in batches of 4 give 3 batches, ending at indices 4, 8
            // and 10.
            val batchCount = (total + batchSize - 1) / batchSize // 向上取整
            val result = ArrayList<List<T>>(batchCount)

            for (i in 0 until batchCount) {
                val fromIndex = i * batchSize
                val toIndex = ((i + 1) * batchSize).coerceAtMost(total)
                result.add(data.subList(fromIndex, toIndex))
            }
            return result
        }
    }

}
