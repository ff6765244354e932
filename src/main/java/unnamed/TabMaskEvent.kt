package unnamed

/** Asks the main screen to show or hide the mask over its tab bar ([color], fade [duration] ms), sent by web page [path]. */
class TabMaskEvent(val show: Boolean, val color: String?, val duration: Long, val path: String?)
