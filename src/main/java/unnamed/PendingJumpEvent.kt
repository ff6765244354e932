package unnamed

/** EventBus event (sticky): the page the app was opened for (the main screen's intent extra); the main screen's [MainTransitEvent]. */
typealias PendingJumpEvent = MainTransitEvent
