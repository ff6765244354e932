package unnamed

/** The main fragment's view is the red packet flow's [AwardView]. */
typealias DramaMainView = AwardView
