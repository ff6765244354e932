package unnamed

/** How a title-bar activity shows its title bar; `null` from titleBarOptions() means none. */
class TitleBarOptions
