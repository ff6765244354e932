package unnamed

import java.util.TreeSet

/** Collection helpers of the drama lists. */
object CollectionUtils {

    /** An empty set kept in the elements' natural order. */
    @JvmStatic
    fun <T> newTreeSet(): TreeSet<T> = TreeSet()
}
