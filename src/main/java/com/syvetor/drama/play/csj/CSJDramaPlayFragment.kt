/*
 * Embeds a short-drama player widget in this fragment, feeds its playback events into watch-time
 * bookkeeping, episode locking and tracking, and fills the title and episode labels around it.
 * lazyFetchData asks the presenter for the detail of dramaId. requestDramaDetailResult fills the
 * UI and asks the presenter to build the widget, and requestDramaDetailResultDpWidget attaches the
 * widget's fragment into fl_container. The listener built by
 * requestDramaDetailOnIGZDPDramaListener then gets play, pause, resume, seek and episode events.
 * startPlayTimeByRecord and cumulativeViewsMiss together measure time watched in the current
 * episode; that time is saved on background and on view destruction so the next first play can
 * seek back to it. A locked episode parks an AdCallback in showAdIfNeededCallback, and either
 * dramaRewardArrived (success) or setLastLockDramaIndex (failure) answers it once.
 */
package com.syvetor.drama.play.csj

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.CsjPlayListener
import unnamed.DebugConfig
import unnamed.DramaAdListener
import unnamed.DramaDetail
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.DramaTracker
import unnamed.DimenUtil
import unnamed.DownloadLogWriter
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.UserStatStore

@Route(path = "/Drama/CSJDramaPlayFragment")
@SuppressLint("UseRequireInsteadOfGet")
class CSJDramaPlayFragment : BasePresenterFragment2<CSJDramaPlayPresenter>(), CsjPlayListener {

    /**
     * 穿山甲侧播放组件
     */
    internal var gzDPWidget: DramaDetail? = null

    /**
     * 是否需要暂停视频
     */
    private var needPauseVideo = false

    /**
     * 当前是被动暂停的
     */
    private var passivePause = false

    /**
     * 当前是被动激活的
     */
    private var passiveResume = false

    /**
     * Host callback for load, episode start/end/change, whole-drama finish, locked-episode
     * readiness, widget taps and close; every call is null-safe, so events are dropped while it is
     * unset.
     */
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null

    /**
     * Set only by onRequestEpisode when the requested episode exists. dramaRewardArrived answers
     * it with onAdSuccess and setLastLockDramaIndex with onAdFail; both then null it, so a second
     * reward or failure does nothing.
     */
    private var showAdIfNeededCallback: DramaAdListener.AdCallback? = null

    /**
     * 剧目id
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""

    /**
     * 模块名称
     */
    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    /**
     * 模块排序
     */
    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    /**
     * 搜索关键字
     */
    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    /**
     * 推荐接龙入口
     */
    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    /**
     * 开始播放时间
     */
    private var startPlayTime: Long = 0

    /**
     * 结束播放时间
     */
    private var endPlayTime: Long = 0

    /**
     * 开始播放时间 (录制)
     */
    private var startPlayTimeByRecord: Long = 0

    /**
     * 累积观看的时长
     */
    internal var cumulativeViewsMiss = 0L

    /**
     * 是否已调用推荐接龙入口
     */
    private var callContinueEntrance = false

    /**
     * 已解锁的剧集
     */
    internal val hasUnLockList = arrayListOf<DramaInfo.Episode>()

    /**
     * 是否需要跳到上次观看时长
     */
    private var needAutoJumpCumulativeViewsMiss = true

    /**
     * 当前观看剧目看完集数的时机
     */
    internal var currentViewFinishEpisode: Long? = null

    /**
     * 观看剧目看完集数
     */
    internal var viewDramaFinishRunnable: Runnable? = null

    /**
     * 剧目信息
     */
    private var dramaItem: DramaInfo? = null

    /**
     * Used as dramaItem.note in requestDramaDetailResult unless DataCenter already holds a drama,
     * whose note wins.
     */
    var sessionId: String = ""

    /**
     * Created on first use by VideoStatusHandlerFactory; resumeVideo clears every pending callback
     * and message on it before resuming.
     */
    private val videoStatusChangeHandler by lazy(VideoStatusHandlerFactory)

    /**
     * Pauses the player's fragment and marks it not user-visible, setting passivePause so the next
     * onVideoPause logs a module exposure. needPauseVideo ends true either way, which stops
     * onResume from restarting playback; if the widget does not exist yet, onVideoPlay sees the
     * flag and pauses at first play.
     */
    private fun pauseVideo() {
        if (gzDPWidget != null) {
            passivePause = true
            needPauseVideo = false
            gzDPWidget?.fragment?.onPause()
            gzDPWidget?.fragment?.setUserVisibleHint(false)
        }
        needPauseVideo = true
    }

    /**
     * Resumes only when this fragment is itself resumed; passiveResume makes the next
     * onVideoResume log a module show. needPauseVideo is cleared even when not resumed, so the
     * next onResume restarts playback.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        if (isResumed && gzDPWidget != null) {
            passiveResume = true
            gzDPWidget?.fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
        needPauseVideo = false
    }

    /**
     * Each lazy lookup runs once on first read and caches its result, including null if read while
     * view is null.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }

    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }

    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }

    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }

    /**
     * flBottom and flBottom2 are alternative bottom bars; onViewCreated makes one visible by
     * source code, and the episode selector shown inside follows the same choice.
     */
    private val flBottom by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom) }

    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }

    private val flBottom2 by lazy { view?.findViewById<ViewGroup>(R.id.fl_bottom2) }

    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }

    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }

    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }

    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }

    internal val ivArrow by lazy { view?.findViewById<ImageView>(R.id.iv_arrow) }

    internal val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }

    /**
     * Pixel sizes resolved at construction; dp62 becomes the top margin of the arrow and top
     * episode label in lottery mode.
     */
    internal val dp16 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_16)

    internal val dp62 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_62)

    override fun layoutResID(): Int = R.layout.gz_drama_play_csj_fragment

    /**
     * Starts the load after two log entries; the detail comes back through
     * requestDramaDetailResult.
     */
    override fun lazyFetchData() {
        DownloadLogWriter.appendLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        DownloadLogWriter.appendLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.requestDramaDetail(dramaId)
    }

    override fun newBasePresenter() = CSJDramaPlayPresenter(this)

    /**
     * Adds the time since the last play, seek or resume mark to cumulativeViewsMiss and stores it
     * per drama. Example: mark 10,000 ms, now 25,000 ms, earlier 5,000 ms gives 20,000 ms stored.
     * The pending finish runnable is cancelled so it cannot fire after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
        UserStatStore.DramaSourceHolder.recordValue(dramaItem, cumulativeViewsMiss)
        viewDramaFinishRunnable?.run {
            MainThreadRunner.cancel(this)
        }
    }

    /**
     * Always pauses the player with the host, without setting passivePause, so no exposure is
     * logged for this pause.
     */
    override fun onPause() {
        super.onPause()
        if (gzDPWidget != null) {
            gzDPWidget?.fragment?.onPause()
            gzDPWidget?.fragment?.setUserVisibleHint(false)
        }
    }

    /**
     * Restarts the player only when no pause request is pending, so a pause from a type-0
     * DramaEvent survives a host pause/resume cycle.
     */
    override fun onResume() {
        super.onResume()
        if (!needPauseVideo && gzDPWidget != null) {
            gzDPWidget?.fragment?.onResume()
            gzDPWidget?.fragment?.setUserVisibleHint(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the bar matching the source code. The post waits for layout because height is 0
        // before measure. With a visible navigation bar the height shrinks by gz_dp_16, e.g. 200
        // px minus 48 px gives 152 px.
        UserUtil.needShowNewUserRedPocket{ _, sourceCode ->
            var v = if (UserUtil.isSourceCode1(sourceCode) ||
                UserUtil.isSourceCode2(sourceCode)  ||
                UserUtil.isSourceCode3(sourceCode)
                ) {
                flBottom2
            } else {
                flBottom
            }
            v?.apply {
                visibility = View.VISIBLE
                post {
                    activity?.let {
                        if(BarUtils.isNavBarVisible(it.window)){
                            layoutParams.height = height - DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_16)
                            requestLayout()
                        }
                    }
                }
            }
        }

        // Both registrations are undone in onDestroyView, so they live only as long as the view.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // Lottery mode pushes the arrow and top episode label down by dp62 after layout. Any other
        // mode only triggers a drama list fetch with an empty callback. The casts throw if the
        // parent is not a FrameLayout.
        OperateModeUtil.getInstance().getOperateMode {
            if (it == OperateModeUtil.MODE_LOTTERY) {
                val dp62 = dp62
                ivArrow?.apply {
                    post {
                        (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                        requestLayout()
                    }
                }
                topDramaEpisode?.post {
                    topDramaEpisode?.apply {
                        (layoutParams as FrameLayout.LayoutParams).topMargin = dp62
                        requestLayout()
                    }
                }
            } else {
                DataCenter.getInstance().fetchAllDramaList {
                }
            }
        }
        // The arrow forwards to closeOnClick, which hands closing to the host callback.
        ivArrow?.setOnClickListener {
            closeOnClick()
        }
        // Labels for both episode selectors are set even though only one is wired in
        // requestDramaDetailResult.
        selectEpisode?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun closeOnClick() {
        dramaPlayCallBack?.closeOnClick()
    }

    /**
     * All callbacks close over the same dramaInfo, so episode and view-number changes made in one
     * are seen by the rest.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(dramaInfo: DramaInfo): DramaAdListener {
        return object : DramaAdListener() {

            /**
             * Cancels the finish runnable and subtracts the time played since startPlayTime from
             * its remaining delay, so resume schedules only the rest. Example: 30,000 ms left,
             * 12,000 ms played gives 18,000 ms.
             */
            override fun onVideoPause(map: Map<String, Any>?) {
                super.onVideoPause(map)
                viewDramaFinishRunnable?.let {
                    MainThreadRunner.cancel(it)
                }
                currentViewFinishEpisode = currentViewFinishEpisode?.minus(SystemClock.elapsedRealtime() - startPlayTime)
                // Only a pause started by pauseVideo logs exposure, and the flag is reset so each
                // such pause logs once.
                if (passivePause) {
                    DramaTracker.trackModuleExposure(
                        dramaInfo,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passivePause = false
                }
                dramaPlayCallBack?.onEpisodeChanged(dramaInfo.getLastViewNo())
            }

            override fun onVideoProgress(timeMs: Long) {
                super.onVideoProgress(timeMs)
            }

            /**
             * Runs at the start of an episode's playback. A missing key or wrong type in map is
             * swallowed and keeps the old current episode.
             */
            override fun onVideoPlay(map: Map<String, Any>?) {
                super.onVideoPlay(map)
                map?.let {
                    try {
                        dramaInfo.gzdpDrama.currentEpisode =
                            it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    } catch (e: Exception) {
                    }
                }
                dramaPlayCallBack?.onEpisodeStart(dramaInfo.getLastViewNo())

                // Marks the continue entrance as handled so onVideoResume will not track it again
                // for this fragment.
                callContinueEntrance = true
                // Starts the watch-time count for the new episode from zero at now.
                cumulativeViewsMiss = 0
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                // Only on the first play, seeks back to the saved position minus 3 s, skipped when
                // the device model matches. Example: 45,000 ms saved gives a seek to 42,000 ms at
                // currentDramaIndex - 1, and cumulativeViewsMiss starts at 42,000 ms.
                if (needAutoJumpCumulativeViewsMiss) {
                    val recordedViewsMiss =
                        UserStatStore.DramaSourceHolder.getRecordedViewsMiss(dramaInfo)
                    if (recordedViewsMiss > 0 && !UserGroupTestManager.getInstance()
                            .matchesDeviceModel()
                    ) {
                        gzDPWidget?.let {
                            it.seekTo(
                                it.currentDramaIndex - 1,
                                recordedViewsMiss - 3 * 1000
                            )
                            cumulativeViewsMiss = recordedViewsMiss - 3 * 1000
                            startPlayTimeByRecord = SystemClock.elapsedRealtime()
                        }
                    }
                    // Cleared whether or not a seek happened, so later episode plays never jump.
                    needAutoJumpCumulativeViewsMiss = false
                }

                // The old finish countdown is dropped until a new one is computed for this
                // episode.
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.run {
                    MainThreadRunner.cancel(this)
                }
                startPlayTime = SystemClock.elapsedRealtime()
                val lastViewNo = dramaInfo.getLastViewNo()
                dramaInfo.lastViewNo = lastViewNo

                dramaInfo.extraTag = continueEntrance

                // Requests the episode URL for lastViewNo; both result handlers receive this
                // fragment and lastViewNo.
                dramaInfo.gzdpDrama?.let { drama ->
                    DataCenter.getInstance().requestEpisodeUrl(
                        dramaInfo,
                        drama.dramaId.toString(),
                        lastViewNo,
                        1,
                        drama.title,
                        drama.type,
                        1,
                        CSJDramaPlayFragmentOnDPVideoPlayLambda1(this@CSJDramaPlayFragment, dramaInfo, lastViewNo),
                        CSJDramaPlayFragmentOnDPVideoPlayLambda2(this@CSJDramaPlayFragment, lastViewNo)
                    )
                }

                // Reads the episode number from map and asks DataCenter for the finish ratio; a
                // missing or wrongly typed entry skips this step.
                map?.let {
                    try {
                        val episodeNum = it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        DataCenter.getInstance()
                            .getViewFinishEpisodeRatio(CSJDramaPlayFragmentOnDPVideoPlayLambda5(this@CSJDramaPlayFragment, episodeNum, dramaInfo, lastViewNo))
                    } catch (e: Exception) {
                    }
                }
                // Applies a pause requested before the player could act, now that playback has
                // begun.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }
            }

            /**
             * Resets the play marks. When the remaining finish delay is negative, its deadline
             * already passed and the runnable runs now; otherwise it is reposted. Example: -500 ms
             * runs now, while 18,000 ms posts it after 18 s.
             */
            override fun onVideoResume(map: Map<String, Any>?) {
                super.onVideoResume(map)
                cumulativeViewsMiss = SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                if (viewDramaFinishRunnable != null && currentViewFinishEpisode != null) {
                    if (currentViewFinishEpisode!! < 0) {
                        viewDramaFinishRunnable?.run()
                    } else {
                        MainThreadRunner.postDelayed(
                            viewDramaFinishRunnable,
                            currentViewFinishEpisode!!
                        )
                    }
                }
                // Logs one module show per resume started by resumeVideo.
                if (passiveResume) {
                    DramaTracker.trackModuleShow(
                        dramaInfo,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    passiveResume = false
                }
                // 推荐接龙入口
                if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                    // Logs the continue entrance once, only when it is non-empty and onVideoPlay
                    // has not yet set callContinueEntrance.
                    DramaTracker.trackModuleShow(
                        dramaInfo,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    callContinueEntrance = true
                }
                // Clears any leftover pause flag so a later ordinary pause does not log exposure.
                passivePause = false
                dramaPlayCallBack?.onEpisodeEnd(dramaInfo.getLastViewNo())
            }

            /**
             * Cancels the finish runnable on every switch. It updates the current episode and
             * subscribes for unread notices when lastViewNo is set, then shows the new number in
             * both labels; a missing map key renders as "null".
             */
            override fun onVideoEpisodeChanged(
                preEpisodeIndex: Int,
                map: Map<String, Any>?
            ) {
                super.onVideoEpisodeChanged(preEpisodeIndex, map)
                viewDramaFinishRunnable?.let {
                    MainThreadRunner.cancel(it)
                }
                dramaInfo.lastViewNo?.let {
                    DramaTracker.trackDramaField(
                        dramaInfo,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                }
                map?.let {
                    try {
                        dramaInfo.gzdpDrama.currentEpisode =
                            it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        dramaInfo.lastViewNo?.let {
                            DramaNotificationManagement.getInstance().subscribeForUnread()
                        }
                    } catch (e: Exception) {
                    }
                    dramaEpisode?.text = "${map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                    topDramaEpisode?.text = "${map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                }
            }

            /**
             * Reports the whole drama as played only when the last viewed number equals
             * getMaxFinishedNum; a null lastViewNo never matches.
             */
            override fun onVideoFinish(map: Map<String, Any>?) {
                super.onVideoFinish(map)
                if (dramaInfo.lastViewNo?.toInt() == (dramaInfo.getMaxFinishedNum())) {
                    dramaPlayCallBack?.onDramaPlayed(dramaInfo)
                }
            }

            /**
             * An episode already in hasUnLockList counts as unlocked; entries with a null index
             * are ignored and duplicates are harmless. Otherwise the lock state comes from
             * dramaInfo.
             */
            override fun checkEpisodeLock(dramaDetail: DramaInfo2?, episodeIndex: Int): Boolean {
                val eps = hasUnLockList.filter {
                    it != null && it.episodeIndex != null && it.episodeIndex!!.toInt() == episodeIndex
                }
                if (eps.isNotEmpty()) {
                    return false
                }
                val isEpisodeLocked = dramaInfo.isEpisodeLocked(episodeIndex)
                return isEpisodeLocked
            }

            /**
             * The seek target becomes the watched time and the mark restarts. Example: seek to
             * 60,000 ms, play 5 s, background gives 65,000 ms saved.
             */
            override fun onVideoSeek(episodeIndex: Int, currentTimeMs: Long) {
                super.onVideoSeek(episodeIndex, currentTimeMs)
                cumulativeViewsMiss = currentTimeMs
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }

            /**
             * Only a found episode stores the callback and tells the host it is ready. A null
             * episode or an exception leaves the callback unanswered here.
             */
            override fun onRequestEpisode(
                dramaDetail: DramaInfo2?,
                episodeIndex: Int,
                callback: DramaAdListener.AdCallback?
            ) {
                try {
                    val episode = dramaInfo.getEpisodeByIndex(episodeIndex)
                    if (episode != null) {
                        showAdIfNeededCallback = callback
                        dramaPlayCallBack?.onEpisodeReady(episode)
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Fails the pending unlock, moves the widget back to lastViewNo and resumes. It needs
     * dramaItem, gzdpDrama and lastViewNo to be non-null; otherwise nothing happens and any
     * callback stays pending.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.let {
            it.gzdpDrama?.let { _ ->
                it.lastViewNo?.let { index ->
                    showAdIfNeededCallback?.onAdFail()
                    showAdIfNeededCallback = null
                    gzDPWidget?.currentDramaIndex = index
                    resumeVideo()
                }
            }
        }
    }

    /**
     * The widget is stored before the detach check so lifecycle methods still reach it.
     * commitAllowingStateLoss avoids an exception when state is already saved. A tap on the
     * container notifies the host.
     */
    override fun requestDramaDetailResultDpWidget(dPWidget: DramaDetail) {
        gzDPWidget = dPWidget
        if (!isDetached) {
            dPWidget.fragment?.let {
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_container, it, "").commitAllowingStateLoss()
            }
            view?.findViewById<CsjPlayView>(R.id.fl_container)?.apply {
                //点击监听器
                tapAction = Runnable {
                    dramaPlayCallBack?.onWidgetReady()
                }
            }
        }
    }

    /**
     * A null result shows a toast (two in debug builds) and backs out. Otherwise it notifies the
     * host, keeps the item, wires the selector, fills labels, builds the widget, sets the note and
     * current drama, then subscribes to changes.
     */
    @SuppressLint("")
    override fun requestDramaDetailResult(dramaItem: DramaInfo?) {
        DownloadLogWriter.appendLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem == null)
        )
        if (dramaItem == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()), *emptyArray<Any>())
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()), *emptyArray<Any>())
            activity?.onBackPressed()
            return
        }

        dramaPlayCallBack?.onDramaLoaded(dramaItem)

        this.dramaItem = dramaItem
        dramaItem.extraTag = dramaItem.extraTag

        DownloadLogWriter.appendLog(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (selectEpisode == null)
        )
        UserUtil.needShowNewUserRedPocket{ _, sourceCode ->
            val v = if (UserUtil.isSourceCode1(sourceCode) ||
                UserUtil.isSourceCode2(sourceCode)  ||
                UserUtil.isSourceCode3(sourceCode)
            ) {
                selectEpisode2
            } else {
                selectEpisode
            }
            v?.let {
                // Tracks the tap and posts DramaEvent(0), which reaches videoStatusChange and
                // pauses playback, then opens the episode dialog with its three handlers.
                it.setOnClickListener { view ->
                    DramaTracker.trackModuleDismiss(
                        dramaItem,
                        moduleName,
                        moduleOrder,
                        searchKeywords
                    )
                    EventBus.getDefault().post(DramaEvent(0))

                    activity?.let { it1 ->
                        SelectEpisodeDialog.show(
                            it1,
                            dramaItem,
                            CSJDramaPlayFragmentDetailResultLambda(this, dramaItem),
                            CSJDramaPlayFragmentDramaDetailAction2(this, dramaItem),
                            CSJDramaPlayFragmentDramaDetailAction3(dramaItem, this)
                        )
                    }
                }
            }
        }

        // 剧集详细信息
        val title = StringUtils.truncateWithEllipsis(dramaItem.title, 15)
        // The description is cut to 13 characters instead of 15 because more text is appended to
        // it.
        val titleDesc = StringUtils.truncateWithEllipsis(dramaItem.title, 13)
        dramaTitle?.text = title
        // Status 0 selects the first label set; in the total label below, status 0 shows
        // getMaxFinishedNum and any other status shows the drama's total.
        dramaStatus?.text = if (dramaItem.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "${dramaItem.getLastViewNo()}"
        topDramaEpisode?.text = "${dramaItem.getLastViewNo()}"
        dramaEpisodeDesc?.text =
            if (dramaItem.gzdpDrama.status == 0) "${titleDesc}${dramaItem.getMaxFinishedNum()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}" else "${titleDesc}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.getMaxFinishedNum()}"
        dramaEpisodeTitle?.text = title
        dramaEpisodeTotal?.text =
            if (dramaItem.gzdpDrama.status == 0) "${dramaItem.getMaxFinishedNum()}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}" else "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.total}"

        /*** 数据中心 ***/
        DataCenter.Companion.getInstance().getEpisodeBalanceAward { d ->
            dramaEpisodeMoreMoney?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(dramaItem.getMaxFinishedNum() * d).toInt()}"
        }
        // The award text just above shows getMaxFinishedNum times d, truncated, e.g. 40 × 1.25
        // gives 50. Without a context, no widget is built and the player never appears.
        context?.let {
            presenter.createDramaDetail(it, dramaItem)
        }

        // Starts from sessionId; a drama held in DataCenter supplies the note instead, and its
        // detail is cleared afterwards.
        dramaItem.note = sessionId
        if (DataCenter.getInstance().getDrama() != null) {
            dramaItem.note = DataCenter.getInstance().getDrama()?.note
            DataCenter.getInstance().setDramaDetail(null)
        } else {
            dramaItem.note = dramaItem.note
        }
        DataCenter.getInstance().setCurrentDrama(dramaItem)

        DramaNotificationManagement.getInstance().subscribeOnChanged()
    }

    /**
     * Going to background saves watched time the same way onDestroyView does.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        override fun onBackground(activity: Activity?) {
            cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
            UserStatStore.DramaSourceHolder.recordValue(dramaItem, cumulativeViewsMiss)
        }
    }

    /**
     * Ignored once detached. It jumps to the episode (throws on a null index), and when an unlock
     * is pending it tracks the ticket, using the ticket's drama if there is a ticket and the
     * current item if not. It marks the episode unlocked and signals success once, then resumes
     * playback in every case.
     */
    fun dramaRewardArrived(
        episode: DramaInfo.Episode,
        ticket: MovieTicketBalanceBean?
    ) {
        if (isDetached) {
            return
        }
        gzDPWidget?.currentDramaIndex = episode.episodeIndex!!.toInt()
        if (showAdIfNeededCallback != null) {
            if (ticket != null) {
                DramaTracker.trackTicketBalance(
                    ticket.dramaInfo,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    ticket
                )
            } else {
                DramaTracker.trackTicketBalance(
                    dramaItem,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    null
                )
            }
            episode.locked = false
            showAdIfNeededCallback!!.onAdSuccess()
            showAdIfNeededCallback = null
        }
        gzDPWidget?.let {
            it.fragment?.onResume()
            it.fragment?.setUserVisibleHint(true)
        }
    }

    //region 事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: DramaEvent) {
        // Type 0 pauses and any other type resumes; the work is reposted to the main-thread
        // runner, so it runs after the current event dispatch.
        MainThreadRunner.post {
            if (event.type == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }
}
