package unnamed

/** A main tab: the same thing as [FragmentState] (the tab builders and the tab adapter use that name). */
typealias MainTab = FragmentState
