/*
 * Every method has a default, most of them empty, so a balance view overrides only what its style
 * supports. The animation entry points forward down a chain: playAnimation and
 * showBalanceAnimation call show, show calls bindBalance, and bindBalance calls
 * showSuccessMovieTicketAni, which does nothing unless overridden. In the same way, reloadBalance
 * calls refresh, and setAnimEnabled calls setRouteEnabled.
 */
package unnamed

import android.view.ViewGroup

/**
 * 播放页顶部的余额视图（DramaBalanceView 及其两种样式 DramaBalanceView1/2）。
 * 领到观影券/余额后的动画在各处有几个名字，最后都落到 bindBalance / showSuccessMovieTicketAni。
 */
interface BalanceViewCallback {

    fun refresh() {}

    /**
     * Overriding refresh also covers reloadBalance. An override of reloadBalance itself no longer
     * reaches refresh.
     */
    fun reloadBalance() {
        refresh()
    }

    fun reset() {}

    /**
     * The default of false leaves the back press to the caller.
     */
    fun onBackPressed(): Boolean = false

    fun onDismiss() {}

    fun onVisibilityChanged(visibility: Boolean) {}

    fun showWithdrawHint() {}

    // 是否允许点击余额跳转
    fun setRouteEnabled(enabled: Boolean) {}

    /**
     * With the default, enabling or disabling the animation turns the balance route on or off too.
     */
    fun setAnimEnabled(enabled: Boolean) {
        setRouteEnabled(enabled)
    }

    /**
     * The arguments keep their order down the chain. For example, playAnimation's startLocation
     * arrives as ivMoveTickectLocation and its endLocation as ivRedPocketLocation. An override at
     * any level takes effect for every entry point above it.
     */
    fun show(rootView: ViewGroup?, dialogLocation: IntArray?, dialogSize: IntArray?, balanceInfo: MovieTicketBalanceBean) {
        bindBalance(rootView, dialogLocation, dialogSize, balanceInfo)
    }

    fun bindBalance(clickView: ViewGroup?, location: IntArray?, redLocation: IntArray?, balance: MovieTicketBalanceBean) {
        showSuccessMovieTicketAni(clickView, location, redLocation, balance)
    }

    fun showSuccessMovieTicketAni(
        flAni: ViewGroup?,
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        movieTicketBalanceBean: MovieTicketBalanceBean
    ) {
    }

    fun showBalanceAnimation(flAni: ViewGroup?, startLocation: IntArray?, endLocation: IntArray?, bean: MovieTicketBalanceBean) {
        show(flAni, startLocation, endLocation, bean)
    }

    fun playAnimation(flAni: ViewGroup?, startLocation: IntArray?, endLocation: IntArray?, bean: MovieTicketBalanceBean) {
        show(flAni, startLocation, endLocation, bean)
    }
}
