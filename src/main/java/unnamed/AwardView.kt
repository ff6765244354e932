package unnamed

/** The main screen as the new-user red packet flow drives it: loading views, the red packet dialog, tips, tabs. */
interface AwardView {
    fun dismissNewUserRedPocketLoadingView()
    fun dismissNewUserRedPocketLoadingView2()
    fun goToInnerBuyPage(isNewUser: Boolean)
    fun newUserRedPocketDialogIsDismiss(): Boolean
    fun pauseNewUserRedPocketDialogOpenTimber()
    fun receiveAward(isSuccess: Boolean, bean: RedPacketBean?)
    fun resumeNewUserRedPocketDialogOpenTimber()
    fun showFloatWindow()
    fun showNewUserRedPocketDialog(enableOpenTimber: Boolean)
    fun showNewUserRedPocketLoadingView()
    fun showNewUserRedPocketLoadingView2()
    fun showNewUserTip(show: Boolean)
    fun showNewUserUnLockSuccessTip()
    fun showTabPage(mainTabs: List<MainTab>)
    fun startNewUserRedPocketDialogOpenTimber()

    /** The main screen's tabs come from its tab list (DramaMainPresenter.loadMainTabs): no tab to switch here. */
    fun showDuoduoMainTab(show: Boolean) {
    }
}
