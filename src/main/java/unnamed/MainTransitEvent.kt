package unnamed

/** Asks the main screen (sticky) to switch to the tab that [path] names. */
class MainTransitEvent(path: String?) {
    val path: String = path.orEmpty()
}
