/*
 * Shows one drama in an embedded player. lazyFetchData wires the view and player callbacks, then
 * asks the presenter for the drama; requestDramaDetailResult fills the header texts and gives the
 * player one EpisodeItem per episode. The player's ControlCallback hooks record play timing, fire
 * DramaTracker events, raise unlock requests and forward each event to dramaPlayCallBack.
 * needPauseVideo and the passivePause/passiveResume flags keep onResume from restarting a video
 * paused on purpose, and pick which tracking event fires next. Progress goes to DramaProgressCache
 * when the app moves to background and when the view is destroyed, which also unregisters the
 * listeners and releases the player.
 */
package com.syvetor.drama.play.inner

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

import androidx.core.view.isVisible

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DebugConfig
import unnamed.DimenUtil
import unnamed.DramaDetailView
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.DramaProgressCache
import unnamed.DramaTracker
import unnamed.EpisodeItem
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.StringUtils

@Route(path = "/Drama/InnerDramaPlayFragment")
class InnerDramaPlayFragment: BasePresenterFragment2<InnerDramaPlayPresenter>(),
    DramaDetailView{

    /**
     * Stays null until requestDramaDetailResult gets a non-null drama; every player callback
     * returns early while it is null.
     */
    internal var dramaItem: DramaInfo?=null

    /**
     * Runnable received in scrollToEpisode. While it is set, dramaRewardArrived does not start the
     * episode itself; it runs the runnable once and then clears it.
     */
    private var showAdIfNeededCallback: Runnable?=null

    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack?=null

    /**
     * Remaining delay in milliseconds before viewDramaFinishRunnable should run. It is reset to
     * null for each prepared episode, so nothing is scheduled until a value is assigned; a
     * negative value makes onEpisodeShown run the runnable at once.
     */
    internal var currentViewFinishEpisode: Long? = null
    /**
     * Rebuilt for every prepared episode; cancelled on episode change, selection, resume and view
     * destruction so a stale episode never reports a finish.
     */
    internal var viewDramaFinishRunnable: Runnable? = null
    /**
     * elapsedRealtime of the latest prepare or show; onEpisodeResumed subtracts the time since
     * then from currentViewFinishEpisode.
     */
    private var startPlayTime = 0L
    private var endPlayTime = 0L
    private var startPlayTimeByRecord = 0L
    /**
     * Set only by pauseVideo; onEpisodeResumed then fires one exposure event and clears it, and
     * onEpisodeShown clears it too.
     */
    private var passivePause: Boolean = false
    /**
     * Set only by resumeVideo; the next onEpisodeShown fires one show event and clears it.
     */
    private var passiveResume: Boolean = false
    /**
     * Passed to presenter.requestDrama at the end of lazyFetchData.
     */
    @JvmField
    @Autowired(name = "DRAMA_ID")
    var dramaId = ""
    /**
     * moduleName, moduleOrder and searchKeywords are passed unchanged to every DramaTracker call
     * in this class.
     */
    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""
    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder = 0
    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""
    /**
     * Copied into item.extraTag on every prepared episode; a non-empty tag lets onEpisodeShown
     * fire a show event while callContinueEntrance is still false.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""
    /**
     * Becomes true on the first prepared episode, so the extraTag show event in onEpisodeShown
     * fires only if an episode is shown before any is prepared.
     */
    private var callContinueEntrance = false
    /**
     * Written into drama.note in requestDramaDetailResult before the note may be replaced by the
     * DataCenter drama's note.
     */
    var sessionId  = ""

    /**
     * These lookups run on first access and cache the result, a null from a missing view included,
     * so first access must come after the view exists.
     */
    private val dramaTitle by lazy {
        view?.findViewById<TextView>(R.id.drama_title)
    }
    private val dramaEpisode by lazy {
        view?.findViewById<TextView>(R.id.drama_episode)
    }
    private val dramaStatus by lazy {
        view?.findViewById<TextView>(R.id.drama_status)
    }
    private val dramaEpisodeTitle by lazy {
        view?.findViewById<TextView>(R.id.drama_episode_title)
    }
    private val dramaEpisodeTotal by lazy {
        view?.findViewById<TextView>(R.id.drama_episode_total)
    }
    private val dramaEpisodeDesc by lazy {
        view?.findViewById<TextView>(R.id.drama_episode_desc)
    }
    private val dramaEpisodeMoreMoney by lazy {
        view?.findViewById<TextView>(R.id.drama_episode_more_money)
    }
    /**
     * Its pending callbacks are cleared before every explicit playEpisode call and in
     * onDestroyView.
     */
    internal val resumePauseHandler by lazy(InnerDramaPlayFragmentResumePauseHandler)

    internal val innerDramaPlayView by lazy {
        view?.findViewById<InnerDramaPlayView>(R.id.inner_drama_play_view)
    }
    private val selectEpisode by lazy {
        view?.findViewById<TextView>(R.id.select_episode)
    }
    private val selectEpisode2 by lazy {
        view?.findViewById<TextView>(R.id.select_episode2)
    }

    private val flBottom by lazy {
        view?.findViewById<ViewGroup>(R.id.fl_bottom)
    }
    private val flBottom2 by lazy {
        view?.findViewById<ViewGroup>(R.id.fl_bottom2)
    }

    /**
     * An episode listed here makes hasNextEpisode return false for it whatever its lock state.
     */
    internal val hasUnLockList = mutableListOf<DramaInfo.Episode>()
    internal val ivArrow by lazy {
        view?.findViewById<ImageView>(R.id.iv_arrow)
    }
    internal val topDramaEpisode by lazy {
        view?.findViewById<TextView>(R.id.top_drama_episode)
    }
    private var needPauseVideo = false
    /**
     * Only onBackground acts: it stores the current drama and the player position so progress
     * survives the app going to background.
     */
    private val onAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity?) {
        }

        override fun onBackground(activity: Activity?) {
            innerDramaPlayView?.let {
                if (dramaItem != null) {
                    DramaProgressCache.getInstance().setCurrentDrama(dramaItem)
                    DramaProgressCache.getInstance().updateProgress(it.getCurrentPosition())
                }
            }
        }
    }
    internal val dp16 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_16)
    /**
     * Pixel size taken when the fragment is constructed; used as the top margin in lottery mode.
     */
    internal val dp62 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_62)
    override fun layoutResID(): Int {
        return R.layout.gz_inner_drama_play_fragment
    }

    /**
     * Runs the one-time setup. The player callbacks, click listener and drama request sit inside
     * the innerDramaPlayView block, so none of them happen if that view is not found.
     */
    override fun lazyFetchData() {
        UserUtil.needShowNewUserRedPocket { show, sourceCode ->
            var bottomLayout = flBottom
            // Any of the three source codes selects the second bottom bar; otherwise the first one
            // is shown.
            if (UserUtil.isSourceCode1(sourceCode) || UserUtil.isSourceCode2(sourceCode) || UserUtil.isSourceCode3(
                    sourceCode
                )
            ) {
                bottomLayout = flBottom2
            }
            bottomLayout?.let {
                it.isVisible = true
                // Posted so the bar has been measured; with a visible navigation bar its height is
                // reduced by 16dp, and every run shrinks the current measured height again.
                it.post {
                    // 底部高度修正
                    activity?.also { act ->
                        if (BarUtils.isNavBarVisible(act.window)) {
                            it.layoutParams.height = it.height - DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_16)
                            it.requestLayout()
                        }
                    }
                }
            }
        }
        ivArrow?.setOnClickListener {
            dramaPlayCallBack?.closeOnClick()
        }
        OperateModeUtil.getInstance().getOperateMode {
            // Lottery mode moves the close arrow and the top episode label down by dp62 after
            // layout; any other mode refreshes configs and only logs the failure code.
            if (it == OperateModeUtil.MODE_LOTTERY) {
                val topMargin = dp62
                ivArrow?.let { arrow ->
                    arrow.post {
                        (arrow.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
                        arrow.requestLayout()
                    }
                }
                topDramaEpisode?.let { episodeView ->
                    episodeView.post {
                        (episodeView.layoutParams as FrameLayout.LayoutParams).topMargin = topMargin
                        episodeView.requestLayout()
                    }
                }
            } else {
                DataCenter.getInstance().refreshConfigs {
                    LogUtils.wTag(
                        TAG,
                        "InnerDramaPlayFragment refreshDramaList -> onFailed, code = $it"
                    )
                }
            }
        }

        // 选集
        selectEpisode?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        selectEpisode2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        innerDramaPlayView?.let { playView ->

            playView.controlCallBack = object : InnerDramaPlayView.ControlCallback {
                override fun onEpisodePrepared(episode: Int) {
                    val item = dramaItem ?: return
                    // Stores -1 as the cached progress when a new episode is prepared.
                    DramaProgressCache.getInstance().updateProgress(-1)
                    dramaEpisode?.text = "$episode"
                    topDramaEpisode?.text = "$episode"
                    DramaNotificationManagement.getInstance().subscribeForUnread()
                    // The episode number goes into gzZpDrama.current and sortIndex, which
                    // onEpisodeCompleted, setLastLockDramaIndex and the finish runnable read
                    // later.
                    item.gzZpDrama?.current = episode
                    dramaPlayCallBack?.onEpisodeChanged(episode)
                    callContinueEntrance = true
                    // 切换集数，记录开播时间
                    startPlayTimeByRecord = SystemClock.elapsedRealtime()

                    currentViewFinishEpisode = null
                    viewDramaFinishRunnable?.let { MainThreadRunner.cancel(it) }
                    // 记录切集开始播放的时间
                    startPlayTime = SystemClock.elapsedRealtime()
                    item.apply {
                        sortIndex = episode
                        extraTag = continueEntrance
                    }
                    item.gzZpDrama?.let { info ->
                        DataCenter.getInstance().requestEpisodeUrl(
                            item,
                            info.dramaId,
                            info.current,
                            1,
                            info.dramaName,
                            info.typeName,
                            3,
                            onSuccess = {
                                if (dramaItem == item) {
                                    // Runs only if dramaItem is still the same object, so a late
                                    // response for a replaced drama does not change the DataCenter
                                    // current drama.
                                    DataCenter.getInstance().setCurrentDrama(item)
                                    DramaNotificationManagement.getInstance()
                                        .subscribeOnChanged()
                                }
                            },
                            onError = OnVideoPlay1_1_2InnerDramaPlayFragmentLazyFetchData(this@InnerDramaPlayFragment, info))
                    }
                    innerDramaPlayView?.let {
                        // The ratio arrives through a callback; the runnable is only stored here
                        // and runs later from onEpisodeShown.
                        DataCenter.getInstance().getViewFinishEpisodeRatio { ratio ->
                            viewDramaFinishRunnable = Runnable {
                                val mainEpisode = item.gzZpDrama?.current ?: return@Runnable
                                // Example: getMaxFinishedNum 10 and ratio 0.8 give 8.0; on episode
                                // 9 the finished count 8 reaches it and a finish is tracked, on
                                // episode 8 the count 7 does not.
                                val finishCount = (dramaItem?.getMaxFinishedNum() ?: 0) * ratio
                                // 看完集数
                                val endEpisode = mainEpisode - 1
                                if (endEpisode.toDouble() >= finishCount) {
                                    DramaTracker.trackModuleFinish(item, moduleName, moduleOrder, searchKeywords)
                                }
                            }
                        }
                    }
                }

                // 播放成功
                override fun onEpisodeShown(episode: Int) {
                    val item = dramaItem ?: return
                    // 记录开播时间
                    startPlayTimeByRecord = SystemClock.elapsedRealtime()
                    startPlayTime = SystemClock.elapsedRealtime()
                    // Runs only when both the runnable and a delay exist; a delay below zero runs
                    // it now, otherwise it is posted after that many milliseconds.
                    viewDramaFinishRunnable?.let { runnable ->
                        currentViewFinishEpisode?.let {
                            if (it < 0) {
                                runnable.run()
                            } else {
                                MainThreadRunner.postDelayed(runnable, it)
                            }
                        }
                    }
                    if (passiveResume) {
                        DramaTracker.trackModuleShow(item, moduleName, moduleOrder, searchKeywords)
                        passiveResume = false
                    }
                    if (!TextUtils.isEmpty(item.extraTag) && !callContinueEntrance) {
                        DramaTracker.trackModuleShow(item, moduleName, moduleOrder, searchKeywords)
                        callContinueEntrance = true
                    }
                    passivePause = false
                    // The non-null assertion throws if gzZpDrama or current is null.
                    dramaPlayCallBack?.onPlayStarted(item.gzZpDrama?.current!!)
                }

                override fun onEpisodeResumed(episode: Int) {
                    val item = dramaItem ?: return
                    viewDramaFinishRunnable?.let { MainThreadRunner.cancel(it) }
                    currentViewFinishEpisode?.let {
                        // Example: a 30000 ms delay with 12000 ms passed since startPlayTime
                        // leaves 18000; the cancelled runnable is not reposted here.
                        currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                    }
                    if (passivePause) {
                        DramaTracker.trackModuleExposure(
                            item,
                            moduleName,
                            moduleOrder,
                            searchKeywords
                        )
                        passivePause = false
                    }
                    dramaPlayCallBack?.onPlayResumed(item.gzZpDrama?.current!!)
                }

                // 播放完成
                override fun onEpisodeCompleted(episode: Int) {
                    val item = dramaItem ?: return
                    val maxEpisodeNo = item.gzZpDrama.maxEpisodeNo
                    // Reports the whole drama finished only when the completed item's sortIndex
                    // equals the last episode number.
                    if (item.sortIndex == maxEpisodeNo) {
                        dramaPlayCallBack?.onDramaFinished(item)
                    }
                }

                // Returns false with no drama or when the episode is in hasUnLockList, else
                // isEpisodeLocked; for example a locked episode 5 not in the list returns true.
                override fun hasNextEpisode(episode: Int): Boolean {
                    dramaItem ?: return false
                    val localFlag = hasUnLockList.any {
                        it?.episodeIndex == episode
                    }
                    return if (localFlag) {
                        false
                    } else {
                        (dramaItem!!.isEpisodeLocked(episode))
                    }
                }

                override fun onPlayError(episode: Int) {
                    dramaPlayCallBack?.onPlayError(episode)
                }

                @SuppressLint("")
                override fun onEpisodeSelected(episode: Int) {
                    viewDramaFinishRunnable?.let { MainThreadRunner.cancel(it) }
                    dramaItem?.let { item ->
                        item.sortIndex?.toInt() ?: return@let
                        DramaTracker.trackModuleDismiss(
                            dramaItem,
                            moduleName,
                            moduleOrder,
                            searchKeywords
                        )
                    }
                    dramaPlayCallBack?.onEpisodeSelected(episode)
                }

                // Does nothing for an index with no episode; otherwise keeps the runnable for
                // dramaRewardArrived and asks the host to unlock that episode.
                override fun scrollToEpisode(episode: Int, runnable: Runnable?) {
                    val item = dramaItem ?: return
                    val episodeItem = item.getEpisodeByIndex(episode) ?: return
                    showAdIfNeededCallback = runnable
                    // 触发解锁的逻辑
                    dramaPlayCallBack?.onNeedUnlock(episodeItem)
                }
            }
            // A tap on the video opens episode selection through the host callback.
            innerDramaPlayView?.setOnVideoClickListener {
                dramaPlayCallBack?.onSelectEpisode()
            }

            presenter.requestDrama(dramaId)
        }
    }

    /**
     * Progress is saved before releasePlayer so the position is still readable; the handler and
     * finish runnable are cleared so nothing fires after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        resumePauseHandler.removeCallbacksAndMessages(null)
        innerDramaPlayView?.let {
            DramaProgressCache.getInstance().setCurrentDrama(dramaItem)
            DramaProgressCache.getInstance().updateProgress(it.getCurrentPosition())
        }
        innerDramaPlayView?.releasePlayer()
        viewDramaFinishRunnable?.let { MainThreadRunner.cancel(it) }
    }

    override fun onPause() {
        super.onPause()
        // 进后台直接暂停播放
        innerDramaPlayView?.pause2()
    }

    /**
     * Skipped after pauseVideo so returning to the fragment does not restart a deliberately paused
     * video.
     */
    override fun onResume() {
        super.onResume()
        if (!needPauseVideo) {
            innerDramaPlayView?.resume()
        }
    }

    /**
     * Marks the pause as passive and blocks the automatic resume in onResume until resumeVideo
     * runs.
     */
    private fun pauseVideo() {
        passivePause = true
        innerDramaPlayView?.pause2()
        needPauseVideo = true
    }

    /**
     * Plays at once only while the fragment is resumed; otherwise clearing needPauseVideo lets the
     * next onResume start playback.
     */
    internal fun resumeVideo() {
        passiveResume = true
        if (isResumed) {
            innerDramaPlayView?.resume()
        }
        needPauseVideo = false
    }

    /**
     * Registration here is paired with unregistering in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
    }

    @SuppressLint("")
    override fun requestDramaDetailResult(drama: DramaInfo?) {
        if (drama == null) {
            if (DebugConfig.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.onBackPressed()
            return
        }
        DramaProgressCache.getInstance().setCurrentDrama(drama)
        dramaPlayCallBack?.onDramaLoaded(drama)
        dramaItem = drama
        UserUtil.needShowNewUserRedPocket { show, sourceCode ->
            var selectView = selectEpisode
            if (UserUtil.isSourceCode1(sourceCode) || UserUtil.isSourceCode2(sourceCode) || UserUtil.isSourceCode3(
                    sourceCode
                )
            ) {
                selectView = selectEpisode2
            }
            // A tap tracks a dismiss, pauses passively and opens the episode dialog with this
            // drama.
            selectView?.setOnClickListener {
                DramaTracker.trackModuleDismiss(drama, moduleName, moduleOrder, searchKeywords)
                // 暂停播放
                pauseVideo()
                activity?.let {
                    SelectEpisodeDialog.show( it, drama,
                        InnerDramaPlayFragmentRequestDramaDetailResult1(this, drama),
                        {
                        },
                        InnerDramaPlayFragmentRequestDramaDetailResult3(drama, this)
                    )
                }
            }
        }
        // The name is cut to 15 characters with an ellipsis and reused in three labels.
        val title = StringUtils.truncateWithEllipsis(drama.gzZpDrama.dramaName, 15)
        dramaTitle?.text = title
        dramaStatus?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisode?.text = "${drama.gzZpDrama.current}"
        topDramaEpisode?.text = "${drama.gzZpDrama.current}"
        dramaEpisodeDesc?.text = "$title${drama.gzZpDrama.maxEpisodeNo}" +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaEpisodeTitle?.text = title
        dramaEpisodeTotal?.text = "${drama.gzZpDrama.maxEpisodeNo}" +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DataCenter.getInstance().getEpisodeBalanceAward {
            // The per-episode award times the episode count, cut to an integer: 80 episodes at 0.5
            // show 40.
            dramaEpisodeMoreMoney?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                (drama.gzZpDrama.maxEpisodeNo * it).toInt()
        }
        // sessionId goes in first; if DataCenter holds a drama, its note replaces it and
        // setDramaDetail(null) is called. dramaItem and drama are the same object here.
        drama.note = sessionId
        if (DataCenter.getInstance().getDrama() != null) {
            dramaItem?.note = DataCenter.getInstance().getDrama()?.note
            DataCenter.getInstance().setDramaDetail(null)
        } else {
            dramaItem?.note = drama.note
        }
        DataCenter.getInstance().setCurrentDrama(dramaItem)
        DramaNotificationManagement.getInstance().subscribeOnChanged()
        // One item per episode number 1 to maxEpisodeNo, each play URL with the placeholder
        // replaced by that number; playback starts at current. A count below 1 gives an empty
        // list.
        innerDramaPlayView?.setVideoList((ArrayList<EpisodeItem>().apply {
            for (index in 1..drama.gzZpDrama.maxEpisodeNo) {
                add(EpisodeItem().apply {
                    coverUrl = drama.gzZpDrama?.coverUrl
                    playUrl = drama.gzZpDrama?.playUrl?.replace(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), "$index")
                    episodeNo = index
                    episode = drama.getEpisodeByIndex(index)
                })
            }
        }), drama.gzZpDrama.current)
    }

    /**
     * Replays the episode stored in sortIndex; does nothing if the fragment is detached or no
     * sortIndex is set.
     */
    fun setLastLockDramaIndex() {
        if (isDetached) {
            return
        }
        dramaItem?.gzZpDrama?.let {
            val lastEpisode = dramaItem?.sortIndex?.toInt() ?: return
            resumePauseHandler.removeCallbacksAndMessages(null)
            innerDramaPlayView?.playEpisode(lastEpisode)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: DramaEvent) {
        // Type 0 pauses and any other type resumes; the work is posted again to the main thread.
        MainThreadRunner.post {
            if (event.type == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }


    /**
     * Unlocks the episode. With no stored callback it plays that episode directly; otherwise it
     * tracks the balance for the result's drama, or the current drama when result is null, then
     * runs the callback once and clears it.
     */
    fun dramaRewardArrived(episode: DramaInfo.Episode, result: MovieTicketBalanceBean?) {
        if (isDetached) {
            return
        }
        episode.locked = false
        if (showAdIfNeededCallback == null) {
            resumePauseHandler.removeCallbacksAndMessages(null)
            innerDramaPlayView?.playEpisode(episode.episodeIndex!!)
        }
        showAdIfNeededCallback?.let {
            if (result != null) {
                DramaTracker.trackTicketBalance(
                    result.dramaInfo,
                    moduleName,
                    moduleOrder,
                    searchKeywords,
                    result,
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
            it.run()
            showAdIfNeededCallback = null
        }
    }


    override fun newBasePresenter(): InnerDramaPlayPresenter {
        return InnerDramaPlayPresenter(this)
    }

    companion object {
        /**
         * Log tag built from a decoded prefix and the player view's class name.
         */
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            InnerDramaPlayView::class.java.simpleName
    }
}
