package unnamed

/** Asks the main screen (sticky) to switch to the tab that [path] names. */
class MainTransitEvent(val path: String)
