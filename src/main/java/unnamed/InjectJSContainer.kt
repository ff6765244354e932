package unnamed

/** The view that hosts a web page and receives what the page's native calls hand to it. */
interface InjectJSContainer
