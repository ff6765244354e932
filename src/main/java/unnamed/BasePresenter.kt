package unnamed

/** Presenter of a screen: the host passes its resume / pause / destroy on. */
interface BasePresenter {
    fun resume()
    fun pause()
    fun destroy()
}
