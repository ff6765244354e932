/*
 * Drives the main screen's new-user flow. By operate mode it shows a new-user tip or a red pocket
 * dialog through the AwardView, or it first loads an inner-screen ad that races a timer set from
 * the fast-ad config. A second path loads a compare ad through ACompareLoadCenter and shows it
 * only when the load has succeeded, the award step has finished, and the red pocket dialog is
 * still open. The two races use separate locks: lock guards loadedFlag, ready and finished, and
 * adLock guards timeoutExpired and adShown. Entry points without an activity argument need
 * initWithActivity to have run first; destroy drops the view, so later view calls do nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.AdRequestBuilder
import unnamed.AuthError
import unnamed.AwardView
import unnamed.BasePresenter
import unnamed.DramaLabels
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserStatStore

class DramaMainPresenter : BasePresenter {

    /**
     * Created once by startCompareLoad and reused by later calls, so its listener and price map
     * come from the first call's requestToken and activity.
     */
    private var compareTask: ACompareLoadCenter.AdRequest? = null
    /**
     * The pending inner-screen timer; disposing it stops timeoutCallback from running.
     */
    private var timeoutDisposable: Disposable? = null

    /**
     * Set when the inner-screen timer fires; once set, the ad's load or fail callbacks no longer
     * go on with the flow.
     */
    private val timeoutExpired = AtomicBoolean(false)
    /**
     * Set once the inner-screen ad has loaded or failed, or by setAdLocked, so a later timer
     * firing skips its timeout callback. Apart from init, nothing here sets it back to false.
     */
    private val adShown = AtomicBoolean(false)
    private val lock = Any()
    private val adLock = Any()
    var newUserView: AwardView? = null
    /**
     * Reports false only for MODE_LOTTERY; every other mode gets true.
     */
    fun needShowFloatWindow(callback: (Boolean) -> Unit) {
        OperateModeUtil.getInstance().getOperateMode {
            callback(it != OperateModeUtil.MODE_LOTTERY)
        }
    }

    /**
     * Wall-clock start of the inner-screen ad attempt, used by onAdFailed to work out how much of
     * delayMillis is left.
     */
    var startTimeMillis: Long = 0

    /**
     * Shortest time, from startTimeMillis, before a failed inner-screen ad reports failure.
     */
    var delayMillis: Long = 3000L

    /**
     * Set by either compare-ad outcome, failure or load.
     */
    private val loadedFlag = AtomicBoolean()
    /**
     * True only after a successful compare-ad load; a failure clears it.
     */
    private val ready = AtomicBoolean()
    /**
     * Marks the award step as done. Whichever of this and the compare load happens second is the
     * one that calls showBest.
     */
    private val finished = AtomicBoolean()
    /**
     * Puts every flag and the start time at their starting values before any flow runs.
     */
    init {
        timeoutExpired.set(false)
        adShown.set(false)
        startTimeMillis = 0
        loadedFlag.set(false)
        ready.set(false)
        finished.set(false)
    }

    // 比价已完成且成功时，在红包弹框仍显示的情况下展示比价广告
    private fun showCompareAd() {
        // Without a compare task nothing was loaded, and finished stays unset.
        if (compareTask != null) {
            synchronized(lock) {
                // Shows now only if the load already succeeded; otherwise setting finished below
                // lets onAdLoaded show the ad when the load arrives.
                if (loadedFlag.get() && ready.get()) {
                    // A null view counts as a dismissed dialog, through the ?: true, so the ad is
                    // not shown.
                    if (newUserView != null && !(newUserView?.newUserRedPocketDialogIsDismiss() ?: true)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + compareTask?.prices?.toString()
                        ACompareLoadCenter.getInstance().showBest(compareTask!!)
                    }
                }
                // Set even when nothing was shown, so a load that succeeds later shows the ad
                // then, if the dialog is still open.
                finished.set(true)
            }
        }
    }

    /**
     * Starts the compare load. With awardThenSaveDuoduo the award step counts as already finished,
     * so the ad shows as soon as it loads while the dialog is open.
     */
    private fun startCompareLoad(activity: Activity, requestToken: String, awardThenSaveDuoduo: Boolean = false) {
        if (compareTask == null) {
            compareTask = ACompareLoadCenter.AdRequest()
            compareTask?.activity = activity
            // One entry: requestToken maps to a TYPE_LAUNCH price of 1.0.
            var prices = mutableMapOf<String, ACompareLoadCenter.AdRequest.AdPrice>()
            val adPrice = ACompareLoadCenter.AdRequest.AdPrice()
            adPrice.price = 1.0
            adPrice.type = ACompareLoadCenter.AdRequest.AdPrice.TYPE_LAUNCH
            prices[requestToken] = adPrice
            compareTask?.prices = prices
            //设置比价监听
            compareTask?.listener = object : AdListener2() {

                // Failure marks the load done but not ready, so showCompareAd will only set
                // finished.
                override fun onAdFailed(error: String?) {
                    super.onAdFailed(error)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
                    synchronized(lock) {
                        loadedFlag.set(true)
                        ready.set(false)
                    }
                }

                // While the compare ad is on screen, the open red pocket dialog's timer is paused;
                // onAdClosed resumes it.
                override fun onAdShowed() {
                    super.onAdShowed()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (newUserView != null && !(newUserView?.newUserRedPocketDialogIsDismiss() ?: true)) {
                        newUserView?.pauseNewUserRedPocketDialogOpenTimber()
                    }

                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    if (newUserView != null) {
                        newUserView?.resumeNewUserRedPocketDialogOpenTimber()
                    }
                }

                // Completes the rendezvous: if the award step already finished and the dialog is
                // open, the best ad is shown right away; the flags then let a later showCompareAd
                // show it too.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    synchronized(lock) {
                        if (finished.get()){
                            if (newUserView != null&&!(newUserView?.newUserRedPocketDialogIsDismiss() ?:
                                                       true)){
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + compareTask?.prices?.toString()
                                ACompareLoadCenter.getInstance().showBest(compareTask!!)
                            }
                        }
                        loadedFlag.set(true)
                        ready.set(true)
                    }
                }

                override fun onAdShowFailed(err: AuthError?) {
                    super.onAdShowFailed(err)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + err?.message

                }

            }
        }
        // Setting finished before load means a successful load shows the ad without waiting for
        // receiveAward.
        if (awardThenSaveDuoduo) {
            finished.set(true)
        }
        // Starts loading the same task each call, passing 8000L as the second argument.
        ACompareLoadCenter.getInstance().load(compareTask!!, 8000L)
    }

    /**
     * Branches on the operate mode. Modes not listed in the when, and MODE_LOTTERY, start no
     * new-user flow.
     */
    fun startMainFlow(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode){
                OperateModeUtil.MODE_NORMAL ->{
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // In the inner-screen ad group, the ad and its timer run side by side. A
                    // timeout, a failed load or closing the ad each ends in the red pocket dialog.
                    DataCenter.getInstance().getWithdrawGuideTest { groupCode ->
                        if (UserUtil.isInnerScreenAdMode(groupCode)) {
                            // Recorded before the ad starts so a fast failure still waits out
                            // delayMillis; for example, failing after 1200 ms with delayMillis
                            // 3000 reports after 1800 ms more.
                            startTimeMillis = System.currentTimeMillis()
                            startNewUserInnerScreenAdTimber {
                                showNewUserRedPocketDialog(false)
                            }
                            loadAndShowNewUserInnerScreenAd(activity,
                                DramaLabels.guestTitle,
                                { isSuccess ->
                                    if (!isSuccess) {
                                        showNewUserRedPocketDialog(false)
                                    }
                                }) {
                                // 关闭广告后展示红包弹框
                                showNewUserRedPocketDialog(false)
                            }
                        } else {
                            checkNewUserTip()
                        }
                    }
                }
                OperateModeUtil.MODE_CUSTOM_MARKET ->{
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // On a new day the DataCenter cache is invalidated first, so the tip check
                    // reads fresh data.
                    if (!UserStatStore.isLastDateToday()) {
                        DataCenter.getInstance().invalidateCache {
                            checkNewUserTip()
                        }
                    }
                    else {
                        checkNewUserTip()
                    }
                }
                OperateModeUtil.MODE_THREE ->{
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()
                }
                OperateModeUtil.MODE_VIP ->{
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // VIP users get the red pocket dialog directly; its show flag comes from
                    // UserUtil.
                    UserUtil.needShowNewUserRedPocket { show, _ ->
                        newUserView?.showNewUserRedPocketDialog(show)
                    }
                }
                OperateModeUtil.MODE_LOTTERY ->{
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }

    fun cancelTimeout() { // 取消定时器
        timeoutDisposable?.dispose()
    }
    /**
     * Resets the expired flag and drops any earlier timer, then reads firstAdTimeoutSec. A missing
     * config or a value of 0 or less starts no timer, so only the ad's own callbacks move the flow
     * on.
     */
    private fun startNewUserInnerScreenAdTimber(timeoutCallback: (() -> Unit)?) {
        timeoutExpired.set(false)
        timeoutDisposable?.dispose()
        DataCenter.getInstance().getFastAdConfig {
            val loadAdTimeoutSec = it?.firstAdTimeoutSec ?: 0.0
            if (loadAdTimeoutSec > 0) {
                val timeout = loadAdTimeoutSec
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timeout + ""
                // toLong truncates the seconds, so 2.7 waits 2 s and 0.5 fires at once.
                timeoutDisposable = Observable.timer(timeout.toLong(), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        // Under adLock so that either the ad callbacks or the timer wins, never
                        // both: the timeout callback runs only if no ad outcome was recorded
                        // first.
                        synchronized(adLock) {
                            if (!adShown.get()) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                timeoutCallback?.invoke()
                            }
                            timeoutExpired.set(true)
                        }
                    }
            }
        }
    }

    /**
     * Builds the ad request for token and sets the listener. The load itself starts from the
     * config callback at the end, and the timer started by startNewUserInnerScreenAdTimber decides
     * whether load and fail results still count.
     */
    private fun loadAndShowNewUserInnerScreenAd(activity: Activity, token: String,
        callback: ((Boolean) -> Unit)?,
        reject: (() -> Unit)?) {
        val builder = AdRequestBuilder()
        builder.setActivity(activity)
        builder.setAdPosition(token)
        val controller = AdDisplayController(builder)
        controller.setAdListener(object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                synchronized(adLock) {
                    // A load after the timer expired is ignored; otherwise the timer is cancelled
                    // and the show goes on through the fast-ad config with callback.
                    if (!timeoutExpired.get()) {
                        cancelTimeout()
                        DataCenter.getInstance().getFastAdConfig(LoadAndShowNewUserInnerScreenAdCallback(controller, this@DramaMainPresenter, callback, activity))
                    }
                    adShown.set(true)
                }

            }

            override fun onAdClosed() {
                super.onAdClosed()
                // reject is the close handler: the main flow shows the dialog, and the reward ad
                // receives the award.
                reject?.invoke()
            }

            override fun onAdFailed(s: String?) {
                super.onAdFailed(s)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                synchronized(adLock) {
                    // Like onAdLoaded, a failure after expiry is dropped because the timer already
                    // ran the timeout path.
                    if (!timeoutExpired.get()) {
                        cancelTimeout()
                        val newTimerStart = System.currentTimeMillis()
                        // Remaining wait, for example delayMillis 3000 minus 3500 ms elapsed gives
                        // -500, which reports failure at once.
                        val delay: Long =
                            delayMillis - (System.currentTimeMillis() - startTimeMillis)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val debug = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                TimeUtils.millis2String(startTimeMillis) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                TimeUtils.millis2String(newTimerStart) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + delay +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (delay > 0) {//还没达到规定延迟时间，继续计时
                            MainThreadRunner.postDelayed({
                                callback?.invoke(false)
                            }, delay)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                    adShown.set(true)
                }


            }

            // Runs without adLock or any timeout check, so a show failure always reports false.
            override fun onAdShowFailed(err: AuthError?) {
                super.onAdShowFailed(err)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + err?.message
                callback?.invoke(false)
            }

        })
        DataCenter.getInstance().getFastAdConfig(NewUserInnerScreenAdConfigCallback(controller))
    }

    /**
     * Passes on DataCenter's answer about whether a new-user award is waiting.
     */
    private fun checkNewUserTip(callback: (Boolean) -> Unit) {//是否显示新手信封
        DataCenter.getInstance().hasNewUserAward {
            callback(it)
        }
    }

    fun checkNewUserTip(){
        checkNewUserTip{
            newUserView?.showNewUserTip(it)
        }
    }
    fun showNewUserRedPocketDialog(reload: Boolean) { // 显示新手“拆开”红包
        newUserView?.showNewUserRedPocketDialog(reload)
    }

    override fun pause() {

    }

    override fun resume() {

    }

    /**
     * Only the view is released; later calls that go through newUserView?. then do nothing.
     */
    override fun destroy() {
        newUserView = null
    }

    /**
     * MODE_DUODUO with the Duoduo source shows the Duoduo tab with true; the candy modes with the
     * candy source call it with false; any other pairing leaves the tabs alone.
     */
    fun requestTab() {
        DataCenter.getInstance().getDramaSourceType { sourceType ->
            OperateModeUtil.getInstance().getOperateMode {mode ->
                when (mode) {
                    OperateModeUtil.MODE_DUODUO -> {
                        if (sourceType == OperateModeUtil.DRAMA_SOURCE_TYPE_DUODUO) {
                            newUserView?.showDuoduoMainTab(true);
                        }
                    }
                    OperateModeUtil.MODE_CANDY , OperateModeUtil.MODE_CANDY_COMPLIANCE-> {
                        if (sourceType == OperateModeUtil.DRAMA_SOURCE_TYPE_CANDY){
                            newUserView?.showDuoduoMainTab(false);
                        }
                    }
                }
            }
        }
    }
    fun setAwardView(view: AwardView?) {
        newUserView = view
    }

    fun getAwardView(): AwardView? {
        return newUserView
    }

    /**
     * The compare ad is tried after loadDramaInfo succeeds or fails, but only when isDisMiss is
     * true.
     */
    fun receiveAward(isDisMiss: Boolean = false) {
        DataCenter.getInstance().loadDramaInfo({
            if (isDisMiss) {
                showCompareAd()
            }
        }, {
            if (isDisMiss) {
                showCompareAd()
            }
        })
    }

    /*
    * 检查悬浮球
    * */
    fun checkShowFloatWindow(){
        // Only MODE_VIP checks the new-user guide; the result goes to
        // CheckShowFloatWindowCallback.
        OperateModeUtil.getInstance().getOperateMode { mode ->
            if (mode == OperateModeUtil.MODE_VIP){
                UserUtil.needShowNewUserGuide { isBefore, type ->
                    CheckShowFloatWindowCallback(this).invoke(isBefore, type)
                }
            }
        }
    }

    /*
    * 检查预加载
    * */
    fun checkPreLoadDramaA(activity: Activity){
        OperateModeUtil.getInstance().getOperateMode{
            // The mode arrives in a callback, so the work is moved onto the activity's UI thread.
            activity.runOnUiThread {
                CheckPreLoadDramaA(activity).invoke(it)
            }
        }
    }

    // The main screen and the main-flow callbacks reach the presenter through these.

    fun loadMainTabs() {
        // Same source-then-mode lookup as requestTab, with the tab choice handled by
        // DramaMainRequestTabAction.
        DataCenter.getInstance().getDramaSourceType { sourceType ->
            OperateModeUtil.getInstance().getOperateMode(DramaMainRequestTabAction(this, sourceType))
        }
    }

    fun preloadAds(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode(CheckPreLoadDramaA(activity))
    }

    /**
     * Lets outside callers set the start point that onAdFailed measures delayMillis from.
     */
    fun setNewUserLoadStartTime(time: Long) {
        startTimeMillis = time
    }

    fun loadAndShowNewUserInnerScreenAdFor(activity: Activity, token: String,
        callback: ((Boolean) -> Unit)?, reject: (() -> Unit)?) {
        loadAndShowNewUserInnerScreenAd(activity, token, callback, reject)
    }

    fun startNewUserInnerScreenAdTimerFor(timeoutCallback: (() -> Unit)?) {
        startNewUserInnerScreenAdTimber(timeoutCallback)
    }

    fun startCompareLoadFor(activity: Activity, requestToken: String, awardThenSaveDuoduo: Boolean) {
        startCompareLoad(activity, requestToken, awardThenSaveDuoduo)
    }

    fun showRedPocketIfReadyFor() {
        showCompareAd()
    }

    fun showCheckNewUserTip() {
        checkNewUserTip()
    }

    /** New-user inner-screen ad loaded (true) or not: the red pocket flow goes on. */
    fun onNewUserAdLoaded(activity: Activity): (Boolean) -> Unit = MainFlowRedPocketResult(this, activity)

    /** New-user inner-screen ad closed: the red pocket dialog shows. */
    fun onNewUserAdFailed(): () -> Unit = MainFlowDialogDelay(this)

    /** The new-user inner-screen ad took too long. */
    fun onNewUserAdTimer(activity: Activity): () -> Unit = MainFlowRedPocketFallback(this, activity)

    /** Whether the user is new: a new user gets the new-user tip. */
    fun onNewUserGuideShown(): (Boolean) -> Unit = MainFlowNewUserTip(this)

    // The main screen's activity (initWithActivity): the new-user flow and its ads run on it.
    private var activity: Activity? = null

    /** The main screen is up: the new-user check decides how the main flow goes on (StartMainFlowCallback). */
    fun initWithActivity(activity: Activity) {
        // Kept for the entry points that take no activity argument; they return early while it is
        // null.
        this.activity = activity
        val next = StartMainFlowCallback(this, activity)
        // The new-user check's result and code go on to StartMainFlowCallback.
        UserUtil.needShowNewUserRedPocket { isNewUser, code -> next(isNewUser, code) }
    }

    /** The main flow by operate mode ([startMainFlow]). */
    fun continueMainFlow() {
        // Does nothing until initWithActivity has stored an activity.
        activity?.let { startMainFlow(it) }
    }

    /** Asks for the user's info again (DataCenter keeps what comes back). */
    fun requestUserInfo() {
        DataCenter.getInstance().fetchUserInfo { }
    }

    /** The new user's inner-screen ad, asked for by the red pocket dialog's buttons and the new-user tip: just the ad (the dialog that asked stays closed). */
    fun loadAndShowNewUserInnerScreenAd() {
        // Resets the start time and the expired flag but starts no timer, so the load and fail
        // callbacks always go on, with no result callback or close handler.
        val activity = activity ?: return
        startTimeMillis = System.currentTimeMillis()
        timeoutExpired.set(false)
        loadAndShowNewUserInnerScreenAd(activity, DramaLabels.guestTitle, null, null)
    }

    /** The new user's reward ad: once it closes the award is received (quiet: only the balance refreshes). */
    fun loadAndShowNewUserRewardAd(quiet: Boolean) {
        val activity = activity ?: return
        // Closing the ad loads the drama info; the quiet flag goes to both award callbacks.
        loadAndShowNewUserInnerScreenAd(activity, DramaLabels.guestTitle, null) {
            DataCenter.getInstance().loadDramaInfo(ReceiveAwardCallback(quiet, this), ReceiveAwardFailureCallback(quiet, this))
        }
    }

    /** The purchase page made no order: the new-user tip check runs instead. */
    fun onInnerBuyFailed() {
        checkNewUserTip()
    }

    /** The ad loading view is done: the inner-screen ad's timer no longer shows the dialog. */
    fun setAdLocked() {
        // Under adLock so a timer that is firing either sees this flag or has already run its
        // callback.
        synchronized(adLock) {
            adShown.set(true)
        }
    }

    /** Starts the compare load of the red pocket ad at [requestToken] (shown once the dialog allows it). */
    fun startPreloadFor(activity: Activity, requestToken: String) {
        // Same as showNewUserLoadingFor: a compare load that waits for showCompareAd, since
        // awardThenSaveDuoduo stays false.
        startCompareLoad(activity, requestToken)
    }

    fun showNewUserLoadingFor(activity: Activity, requestToken: String) {
        startCompareLoad(activity, requestToken)
    }
}
