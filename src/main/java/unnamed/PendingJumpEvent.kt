package unnamed

/** EventBus event (sticky): the page the app was opened for (the main screen's intent extra), to open once the main screen shows. */
class PendingJumpEvent(val jumpUrl: String?)
