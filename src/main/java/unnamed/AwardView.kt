package unnamed

/**
 * What the main screen's presenter (DramaMainPresenter) shows: the tabs, the new-user red pocket
 * (dialog, its open timer, loading views, tip, unlock tip), the float window, the award result and the
 * inner-buy page.
 */
interface AwardView {
    fun showTabPage(mainTabs: List<MainTab>)
    fun showNewUserRedPocketDialog(enableOpenTimber: Boolean)
    fun newUserRedPocketDialogIsDismiss(): Boolean
    fun startNewUserRedPocketDialogOpenTimber()
    fun pauseNewUserRedPocketDialogOpenTimber()
    fun resumeNewUserRedPocketDialogOpenTimber()
    fun showNewUserRedPocketLoadingView()
    fun dismissNewUserRedPocketLoadingView()
    fun showNewUserRedPocketLoadingView2()
    fun dismissNewUserRedPocketLoadingView2()
    fun showNewUserTip(show: Boolean)
    fun showNewUserUnLockSuccessTip()
    fun showFloatWindow()
    fun receiveAward(isSuccess: Boolean, bean: RedPacketBean?)
    fun goToInnerBuyPage(isNewUser: Boolean)

    /** The main screen's tabs come from its tab list (DramaMainPresenter.loadMainTabs): no tab to switch here. */
    fun showDuoduoMainTab(show: Boolean) {
    }
}
