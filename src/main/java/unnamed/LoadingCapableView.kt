package unnamed

/** A page with a loading state. */
interface LoadingCapableView {
    fun showLoading()
    fun hideLoading()
}
