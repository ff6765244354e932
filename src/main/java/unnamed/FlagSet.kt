/*
 * Thirteen mutable boolean flags, all false by default; as a data class, its equality, copy and
 * toString cover every flag.
 */
package unnamed

/**
 * Large set of boolean flags.
 */
data class FlagSet(
    var active: Boolean = false,
    var visible: Boolean = false,
    var locked: Boolean = false,
    var pinned: Boolean = false,
    var cached: Boolean = false,
    var ready: Boolean = false,
    var dirty: Boolean = false,
    var hidden: Boolean = false,
    var selected: Boolean = false,
    var expanded: Boolean = false,
    var archived: Boolean = false,
    var starred: Boolean = false,
    var muted: Boolean = false
) {
    /**
     * Turns four flags on in place and leaves the other nine as they were, so repeated calls
     * change nothing.
     */
    fun enableBasics() {
        active = true
        cached = true
        ready = true
        dirty = true
    }
}
