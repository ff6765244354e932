/*
 * Hosts drama playback by picking one of three player fragments from dramaSourceType (or from a
 * prefix on the drama id), placing it in fl_play_container and wiring it back through one
 * DramaPlayCallBack that tracks lock state and sends locked episodes to checkUseMovieTicket. The
 * presenter answers each ticket check through the DramaPlayView overrides (canUserMovieTicket,
 * canNotUserMovieTicket, addMovieTicketSuccess/Error), which drive the loading, unlock and success
 * dialogs and then pass the reward to whichever fragment exists. DramaEvent(0) is posted on
 * EventBus before a dialog opens and DramaEvent(1) when playback may go on. initView registers
 * with EventBus and the app-status listener, and onDestroy undoes both. onNewIntent either reuses
 * the page for the same drama id or rebuilds it through initDrama.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.inner.InnerDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChannelConfig
import unnamed.WindowUtils
import unnamed.BalanceRefreshEvent
import unnamed.BalanceViewCallback
import unnamed.AnimationDialog3
import unnamed.DebugConfig
import unnamed.DramaEvent
import unnamed.DramaFragmentEventHandler
import unnamed.DramaInfo
import unnamed.DramaPlayEventHandler
import unnamed.DramaPlayView
import unnamed.DramaTracker
import unnamed.IIi1Ill
import unnamed.IntArrayCallback
import unnamed.TitleBarOptions
import unnamed.MovieTicketBalanceBean
import unnamed.ProgressRedpackBean
import unnamed.RadarConfig
import unnamed.ReceiveAwardBean
import unnamed.SessionIdGenerator
import unnamed.StringDecoder
import unnamed.MainThreadRunner
import unnamed.UserProfile

/**
 * 播放界面
 */
@Route(path = "/Drama/DramaPlayActivity")
@SuppressLint("ResourceAsColor")
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), DramaPlayView {

    /**
     * initDrama assigns only the field for the chosen source type and leaves the others null, so
     * each fan-out call below uses a safe call and reaches just the active player.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment? = null
    /**
     * A non-null value here is also the test for the KS path in dramaRewardArrivedFail and
     * unlockDramaDialogShow.
     */
    var ksDramaPlayFragment: KSDramaPlayFragment? = null
    private var innerDramaPlayFragment: InnerDramaPlayFragment? = null

    var flUseMovieTicketHideRunnable: Runnable? = null
    /**
     * Episode kept so onResume (after a withdraw-guide event) and onNewIntent can run
     * checkMovieTicket again. The non-from path of onNewIntent clears it after one use.
     */
    var isWithdrawGuideTest3CurrentEpisode: DramaInfo.Episode? = null
    var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    /**
     * Read by requestUserMovieTicket: when a BalanceRefreshEvent arrives, its episode and the bean
     * itself are checked again.
     */
    var lastLockMovieTicketBalanceBean: MovieTicketBalanceBean? = null
    var lastUnlockDramaDialog2ShowTrack50Data: DramaTracker.TrackBaseData? = null
    /**
     * Set by unlockDramaDialogShow to the tracking data it has just reported, so later steps can
     * refer to the same popup data.
     */
    var lastUnlockDramaDialogShowTrack50Data: DramaTracker.TrackBaseData? = null
    /**
     * Set by the DramaFragmentEventHandler event and consumed once in onResume. initDrama resets
     * it so a rebuilt page starts without a pending guide.
     */
    private var needDealWithdrawGuideEvent = false
    var successMovieTicketDramaDialog: AnimationDialog3? = null
    /**
     * One-shot flag: canUserMovieTicket jumps to the withdraw page when it is true and then clears
     * it. initDrama also clears it.
     */
    var whenCanUserMovieTicketGotoWithdrawPage = false

    /**
     * These views are looked up lazily on first access. Reading one before the layout from
     * layoutResID is set would fail the non-null type.
     */
    val flUseMovieTicket: ViewGroup by lazy {
        findViewById(R.id.fl_useMovieTicket)
    }

    val flUseMovieTicketCommonUser: ViewGroup by lazy {
        findViewById(R.id.fl_useMovieTicketCommonUser)
    }

    val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy {
        findViewById(R.id.fl_useMovieTicketLotteryAndLevelWithdrawUser)
    }

    val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy {
        findViewById(R.id.tv_fl_useMovieTicketLotteryAndLevelWithdrawUser)
    }

    private val flUseMovieTicketCommonUser1: TextView by lazy {
        findViewById(R.id.tv_fl_useMovieTicketCommonUser)
    }
    private val flUseMovieTicketCommonUser2: TextView by lazy {
        findViewById(R.id.tv_fl_useMovieTicketCommonUser_2)
    }
    val flAni: FrameLayout by lazy {
        findViewById(R.id.flAni)
    }

    /**
     * Found as DramaBalanceView but exposed only through the BalanceViewCallback interface. It
     * also gets first refusal on back presses in onBackPressed.
     */
    val dramaBalanceView: BalanceViewCallback by lazy {
        findViewById<DramaBalanceView>(R.id.dramaBalanceView)
    }

    /**
     * Lock icon shown while the current episode is locked and hidden once an episode plays.
     * dramaRewardArrivedFail can also turn it into a tap target that retries the ticket check.
     */
    val ivDramaPlayLockEpisode: View by lazy {
        findViewById(R.id.iv_dramaPlayLockEpisode)
    }

    //视频播放状态
    var onVideoStatus: Int = -1

    /**
     * 播放 fragment 的回调
     */
    private var dramaPlayCallBack: DramaPlayCallBack = object : DramaPlayCallBack {
        // Most of these overrides are left empty. Only the status, close, lock, drama-data and
        // end-of-drama events are acted on here.
        override fun onPlayStart(item: DramaInfo) {
        }

        override fun onShow() {
        }

        override fun onDismiss() {
        }

        override fun onProgress(progress: Int) {
        }

        override fun onSkip(index: Int) {
        }

        override fun onComplete() {
        }

        override fun onRetry() {
        }

        override fun onReward(index: Int) {
        }

        override fun onCancel(index: Int) {
        }

        // Mirrors the player's own status report. The handlers below write 0 for a locked episode
        // and 1 for playback, and initDrama resets it to -1.
        override fun onVideoStatus(status: Int) {
            onVideoStatus = status
        }

        // Goes through onBackPressed so the balance view can still intercept the close.
        override fun closeOnClick() {
            onBackPressed()
        }

        override fun navigateToRoute(item: DramaInfo) {

        }

        // onLock and the unlock requests below all end in checkUseMovieTicket, so the same ticket
        // check runs whichever callback name a player fires.
        override fun onLock(ep: DramaInfo.Episode) {
            checkUseMovieTicket(ep)
        }

        override fun onUnlock(index: Int) {
        }

        override fun onUnlockDone(ep: DramaInfo.Episode) {
        }

        // A null drama is ignored, so a previously loaded dramaItem is kept.
        override fun onDramaLoaded(drama: DramaInfo?) {
            drama?.let { dramaItem = it }
        }

        override fun onDramaUpdated(drama: DramaInfo) {
            dramaItem = drama
        }

        // 锁定的剧集：先看能否用观影券，不能则弹解锁弹窗
        override fun onEpisodeReady(episode: DramaInfo.Episode) {
            checkUseMovieTicket(episode)
        }

        override fun onNeedUnlock(episode: DramaInfo.Episode) {
            checkUseMovieTicket(episode)
        }

        override fun onRewardAdRequired(episode: DramaInfo.Episode) {
            checkUseMovieTicket(episode)
        }

        // Both locked-episode callbacks show the lock icon and set status 0. The play callbacks
        // below hide it and set 1.
        override fun onEpisodeLocked(episode: DramaInfo.Episode) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            onVideoStatus = 0
        }

        override fun onLockedEpisode(episode: DramaInfo.Episode) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            onVideoStatus = 0
        }

        override fun onEpisodeUnlocked() {
            ivDramaPlayLockEpisode.visibility = View.INVISIBLE
            onVideoStatus = 1
        }

        override fun onEpisodeStart(episodeIndex: Int) {
            ivDramaPlayLockEpisode.visibility = View.INVISIBLE
            onVideoStatus = 1
        }

        override fun onPlayStarted(episodeIndex: Int) {
            ivDramaPlayLockEpisode.visibility = View.INVISIBLE
            onVideoStatus = 1
        }

        override fun onPlayResumed(episodeIndex: Int) {
            ivDramaPlayLockEpisode.visibility = View.INVISIBLE
            onVideoStatus = 1
        }

        // Both end-of-drama callbacks open the same over dialog.
        override fun onDramaPlayed(drama: DramaInfo) {
            showDramaOverDialog()
        }

        override fun onDramaFinished(drama: DramaInfo) {
            showDramaOverDialog()
        }
    }

    /**
     * Red-envelope view models are built lazily by provider objects passed as the lazy
     * initializer. onResume and onPause start and stop them, and onDestroy resets and releases
     * them.
     */
    private val doubleItRedEnvelopeViewLargePayoutsModel by lazy(DoubleItLargePayoutsViewProvider(this))
    private val doubleItRedEnvelopeViewLargeRebateModel by lazy(DoubleItLargeRebateViewProvider(this))
    /**
     * Views whose animate() chains were started here, such as flUseMovieTicket in
     * canUserMovieTicket. onDestroy cancels and clears them. Being a set, a view added twice is
     * held once.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()
    /**
     * Current hint of the animated loading dialog. Each 300 ms step appends one dot to it.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * A no-argument Handler binds to the looper of the thread that first touches it. It carries
     * both the 300 ms delayed show and the dot loop, so clearing it in hideLoading stops both.
     */
    private val loadingV2DialogHandler by lazy { Handler() }
    /**
     * Separate handler for the 1 s auto-hide. Because it is separate, showLoading clearing the
     * first handler does not cancel a pending auto-hide.
     */
    val loadingV2DialogNoADHandler by lazy { Handler() }
    private val loadingV2Dialog by lazy(LoadingV2DialogProvider(this))
    /**
     * Dialogs are built by factory objects on first use and reused afterwards. Because of that
     * reuse, callers reassign their runnables on each use.
     */
    val unlockDramaDialog by lazy(UnlockDramaDialogProvider(this))
    val unlockDramaDialog2 by lazy(UnlockDramaDialog2Factory(this))
    val unlockDramaDialog3 by lazy(UnlockDramaDialog3Factory(this))
    val successMovieTicketDramaDialog1 by lazy(SuccessMovieTicketDialog1Factory(this))
    val successMovieTicketDramaDialog2 by lazy(SuccessMovieTicketDialog2Factory(this))
    val successMovieTicketDramaDialog3 by lazy(SuccessMovieTicketDialog3Factory(this))
    val successMovieTicketDramaDialog5 by lazy(SuccessMovieTicketDialog5Factory(this))
    val successMovieTicketDramaDialog6 by lazy(SuccessMovieTicketDialog6Factory(this))

    private val newUserRedPocketSuccessDialogV3 by lazy(NewUserRedPocketSuccessDialogV3Provider(this))
    val upLevelDramaDialog by lazy(UpLevelDramaDialogFactory(this))
    val upLevelDramaDialogRunnable by lazy(UpLevelDramaDialogRunnableFactory(this))
    val dramaOverDramaDialog by lazy(DramaOverDramaDialogProvider(this))

    /**
     * Registered in initView and unregistered first thing in onDestroy.
     */
    private val onAppStatusChangedListener = AppStatusChangedListener(this)

    companion object {
        // The key names come from IIi1Ill.li1llI1ll. initDrama uses them as the extra keys when it
        // builds the player fragments.
        @JvmField
        val DRAMA_ID = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_NAME = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val FROM = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_ORDER = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val SEARCH_KEYWORDS = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val CONTINUE_ENTRANCE = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val DRAMA_SOURCE_TYPE = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val TAG = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

        // Builds an ARouter route carrying dramaId, moduleName, moduleOrder, searchKeywords and a
        // fixed int extra of 1, then navigates from context. The @Autowired fields below receive
        // values by key name.
        fun start(
            dramaId: String,
            moduleName: String,
            moduleOrder: Int,
            searchKeywords: String,
            context: Context
        ) {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            val log = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaId +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), searchKeywords)
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        // The profile goes into DataCenter before navigation because the route itself carries only
        // the int 2 and no drama id.
        fun startWithProfile(context: Context, profile: UserProfile) {
            DataCenter.getInstance().setUserProfile(profile)
            ARouter.getInstance()
                .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }

        // Same route as start, plus continueEntrance passed as an int extra.
        fun startWithEntrance(dramaId: String, moduleName: String, moduleOrder: Int, searchKeywords: String, continueEntrance: Int, context: Context) {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            val log = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaId +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder +
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + searchKeywords
            ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaId)
                    .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleName)
                    .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleOrder)
                    .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), continueEntrance)
                    .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), searchKeywords)
                    .withInt(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
                    .navigation(context)
        }

        // 首页、剧场列表的入口：同 start
        fun startPlay(dramaId: String, moduleName: String, moduleOrder: Int, searchKeywords: String, context: Context) {
            start(dramaId, moduleName, moduleOrder, searchKeywords, context)
        }

        // Like startPlay and the five-argument launch, this only forwards its arguments unchanged
        // to start.
        fun startPlayActivity(dramaId: String, moduleName: String, moduleOrder: Int, searchKeywords: String, context: Context) {
            start(dramaId, moduleName, moduleOrder, searchKeywords, context)
        }

        fun launch(dramaId: String, moduleName: String, moduleOrder: Int, searchKeywords: String, context: Context) {
            start(dramaId, moduleName, moduleOrder, searchKeywords, context)
        }

        /**
         * 快手剧场页点击进入播放：快手播放 fragment 自己创建滑动播放页，这里只按快手剧打开播放界面
         */
        /** The Kuaishou drama the theater page clicked; the Kuaishou player opens its slide page on it. */
        var ksChannel: ChannelConfig? = null

        // Saves the channel in the companion before navigating, so it stays held across page
        // instances until the next call overwrites it. Source type 2 sends initDrama into its KS
        // branch. Literal route and key strings are used here rather than the companion constants.
        fun launch(context: Context, contentPage: ChannelConfig?) {
            ksChannel = contentPage
            ARouter.getInstance().build("/Drama/DramaPlayActivity")
                .withInt("DRAMA_SOURCE_TYPE", 2)
                .navigation(context)
        }

    }

    /**
     * Runs before the layout is set: applies the window settings, hides the status bar, paints the
     * navigation bar black and keeps the screen on while this window is shown.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        WindowUtils.applyAll(this)
        BarUtils.setStatusBarVisibility(this, false)
        //适配底部、虚拟按键
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun statusBarColor(): Int = statusBarMColor()
    override fun layoutResID(): Int = R.layout.gz_drama_play_activity
    override fun isNeedTranslateBar(): Boolean = false
    override fun statusBarMColor(): Int = R.color.color_000000

    //标题栏
    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * The presenter gets this activity as its DramaPlayView. The ticket and red-packet results
     * come back through the overrides below.
     */
    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Marked for ARouter injection by key name. The defaults here apply whenever an extra is
     * absent.
     */
    @Autowired(name = "DRAMA_ID")
    @JvmField
    var dramaId: String = ""
    /**
     * The drama id that initDrama last built a player for. onNewIntent compares it with dramaId to
     * choose between reuse and a full rebuild.
     */
    private var currentDramaId = ""

    @Autowired(name = "MODULE_NAME")
    @JvmField
    var moduleName: String = ""

    @Autowired(name = "SEARCH_KEYWORDS")
    @JvmField
    var searchKeywords: String = ""

    @Autowired(name = "CONTINUE_ENTRANCE")
    @JvmField
    var continueEntrance: String = ""

    @Autowired(name = "MODULE_ORDER")
    @JvmField
    var moduleOrder: Int = 0

    // 1 穿山甲剧，3 内置剧，其余为快手剧
    @Autowired(name = "DRAMA_SOURCE_TYPE")
    @JvmField
    var dramaSourceType: Int = 1

    /**
     * A value of 1 triggers the balance reload in initDrama and the withdraw-guide recheck branch
     * of onNewIntent.
     */
    @Autowired(name = "FROM")
    @JvmField
    var from: Int = 0
    /**
     * Regenerated on each initDrama and handed to the player fragment by initDramaPlayFragment.
     */
    private var sessionId = ""

    @SuppressLint("")
    override fun initView() {
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        initDrama()

    }

    /**
     * Filled by onDramaLoaded and onDramaUpdated. It may still be null when tracking or dialogs
     * read it.
     */
    var dramaItem: DramaInfo? = null

    /**
     * Rebuilds the page for dramaId: new session, player fragment, presenter requests, and a reset
     * of the ticket UI and flags. onNewIntent calls it again for a different drama.
     */
    private fun initDrama() {
        currentDramaId = dramaId
        //每次进入该页面，都生成一个sessionId
        sessionId = SessionIdGenerator.generate()
        // A prefixed id always plays through the inner player, whatever source type the route
        // carried.
        if (DramaUtil.hasDpPrefix(dramaId)) {
            dramaSourceType = 3
        }
        // Example: a type 1 route with an unprefixed id gives the CSJ branch; the same route with
        // a prefixed id becomes 3 and gives the inner branch; type 2 falls to else.
        when (dramaSourceType) {
            1 -> {
                // ARouter's navigation() without a context returns the fragment instance for a
                // fragment route. The cast throws if the route yields any other type.
                csjDramaPlayFragment = ARouter.getInstance()
                    .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(DRAMA_ID, dramaId)
                    .withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as CSJDramaPlayFragment

                // The callback and session are attached before the transaction commits, so
                // callbacks from the fragment's first lifecycle steps already reach this activity.
                initDramaPlayFragment();

                // setMaxLifecycle RESUMED lets the player resume fully. commitAllowingStateLoss
                // lets the commit go ahead even after state is saved, at the cost of the
                // transaction not being restored.
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                    .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
            }

            3 -> {
                //调用内置剧方式
                innerDramaPlayFragment = ARouter.getInstance()
                    .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(DRAMA_ID, dramaId)
                    .withString(MODULE_NAME, moduleName)
                    .withInt(MODULE_ORDER, moduleOrder)
                    .withString(SEARCH_KEYWORDS, searchKeywords)
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as InnerDramaPlayFragment
                initDramaPlayFragment()
                if (innerDramaPlayFragment != null) {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_play_container, innerDramaPlayFragment!!)
                        .setMaxLifecycle(
                            innerDramaPlayFragment!!, Lifecycle.State.RESUMED
                        )
                        .commitAllowingStateLoss()
                }
            }


            else -> {
                // With no config the page shows toasts (two in debug), backs out and returns, so
                // none of the presenter requests below run.
                if (DataCenter.getInstance().getConfig() == null) {
                    if (DebugConfig.isDebug()) {
                        ToastUtils.showShort(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    }
                    ToastUtils.showShort(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    // 退出当前Activity
                    this.onBackPressed()
                    return
                }
                // Unlike the other branches, the KS fragment is given only CONTINUE_ENTRANCE.
                ksDramaPlayFragment = ARouter.getInstance()
                    .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(CONTINUE_ENTRANCE, continueEntrance)
                    .navigation() as KSDramaPlayFragment

                initDramaPlayFragment();

                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                    .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
            }
        }

        // These requests start only after the fragment is in place, so the results can reach the
        // player through the callbacks.
        presenter.requestWatchDrama()

        presenter.startStayTimer()

        presenter.requestPlayHistory()

        // Only routes with from == 1 reload the balance here. Every resume refreshes it anyway.
        if (from == 1) {
            dramaBalanceView.reloadBalance()
        }

        //请求进度红包
        presenter.requestProgressRedpack(this)

        //请求雷达红包
        presenter.requestRadarRedpack(this)

        // Resetting texts and flags here means a rebuild from onNewIntent does not carry state
        // over from the previous drama. -1 marks "no status reported yet".
        flUseMovieTicketCommonUser1.text =
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        flUseMovieTicketCommonUser2.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        whenCanUserMovieTicketGotoWithdrawPage = false
        needDealWithdrawGuideEvent = false
        onVideoStatus = -1
    }

    /**
     * 给当前播放 fragment 设置回调和 sessionId
     */
    private fun initDramaPlayFragment(){
        // Sets the callback and session on all three fields. Null ones are skipped. onNewIntent
        // calls this again for the same drama to reattach them.
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
        innerDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        innerDramaPlayFragment?.sessionId = sessionId
    }

    // 整部剧播完：暂停播放，弹出剧终弹窗
    private fun showDramaOverDialog() {
        // DramaEvent(0) goes out before the dialog appears. Closing posts DramaEvent(1) through
        // postCloseEvent, and opening navigates away and finishes. The runnables are reset each
        // time because the lazy dialog is reused.
        EventBus.getDefault().post(DramaEvent(0))
        dramaOverDramaDialog.closeRunnable = Runnable { postCloseEvent() }
        dramaOverDramaDialog.openRunnable = Runnable { navigateToRouteAndFinish() }
        dramaOverDramaDialog.show()
    }

    /**
     * Finishing right after navigation removes the play page from the back stack.
     */
    private fun navigateToRouteAndFinish() {
        ARouter.getInstance().build(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ).withString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
            .navigation()
        finish()
    }

    private fun postCloseEvent() {
        EventBus.getDefault().post(DramaEvent(1))
    }

    /**
     * The loading show is delayed by 300 ms. If the presenter answers sooner, hideLoading in
     * canUserMovieTicket or canNotUserMovieTicket removes the pending show, so the dialog never
     * flashes.
     */
    fun checkUseMovieTicket(ep: DramaInfo.Episode) {
        showLoading("")
        presenter.checkMovieTicket(ep, null)
    }

    /**
     * Only the active player is non-null, so just that one receives the reward and the balance
     * bean, which may be null.
     */
    fun dramaRewardArrived(ep: DramaInfo.Episode, bean: MovieTicketBalanceBean?) {
        csjDramaPlayFragment?.dramaRewardArrived(ep, bean)
        ksDramaPlayFragment?.dramaRewardArrived(ep, bean)
        innerDramaPlayFragment?.dramaRewardArrived(ep, bean)
    }

    /**
     * KS handles the failure itself and returns. Otherwise, in the matched region the lock icon
     * becomes a retry button; elsewhere the CSJ or inner player resets its last locked index.
     */
    fun dramaRewardArrivedFail(ep: DramaInfo.Episode) {
        hideLoading()
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(ep)
            return
        }
        if (UserGroupTestManager.getInstance().matchesRegion()) {
            ivDramaPlayLockEpisode.visibility = View.VISIBLE
            ivDramaPlayLockEpisode.setOnClickListener {
                checkUseMovieTicket(ep)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(ep)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
            innerDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    /**
     * A balance refresh posts DramaEvent(1), then checks the last locked episode again using the
     * bean stored for it, if there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun requestUserMovieTicket(i: BalanceRefreshEvent) {
        EventBus.getDefault().post(DramaEvent(1))
        lastLockMovieTicketBalanceBean?.let {
            presenter.checkMovieTicket(it.episode, it)
        }
    }

    /**
     * Only type -1 is handled, as a loading hint that closes itself after 1 s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(i: DramaPlayEventHandler) {
        if (i.type == -1) {
            showLoadingAutoHide(i.hint)
        }
    }

    /**
     * Schedules one step 300 ms later. Each step schedules the next, so the loop runs until
     * hideLoading or onDestroy clears the handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            loadingV2DialogTitleStep(this)
        }, 300)
    }

    /**
     * Each tick appends one dot and shows the dialog again. Once the title contains a fixed marker
     * it is reset to the base title for the user group, so the dots cycle.
     */
    private fun loadingV2DialogTitleStep(activity: DramaPlayActivity) {
        if (activity.loadingV2DialogTitleNew.contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
            val userGroup =
                DataCenter.getInstance().getUserGroup()
            activity.loadingV2DialogTitleNew =
                if (UserUtil.isOpenMemberUser(userGroup)) IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) else IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        } else {
            activity.loadingV2DialogTitleNew += "."
        }
        activity.loadingV2Dialog.setHint(activity.loadingV2DialogTitleNew)
        activity.loadingV2Dialog.show()
        activity.loadingV2DialogTitle()
    }

    /**
     * Passing null removes every pending callback on the handler, including both the dot loop and
     * a delayed show. Exceptions from the dialog are swallowed, so a failed dismiss does not
     * propagate.
     */
    fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * The base title depends on whether the user group is an open-member group. The first dot
     * appears after 300 ms.
     */
    fun showLoadingWithAni() {
        try {
            val userGroup =
                DataCenter.getInstance().getUserGroup()
            loadingV2DialogTitleNew =
                if (UserUtil.isOpenMemberUser(userGroup)) IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) else IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (_: Exception) {
        }
    }

    /**
     * The hint is set at once, but the dialog shows only after 300 ms. Earlier pending steps are
     * removed, so only the latest request shows.
     */
    fun showLoading(hint: String) {
        try {
            loadingV2Dialog.setHint(hint)
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (_: Exception) {
        }
    }

    /**
     * Hide is posted 1000 ms after the call and show 300 ms after it, so an uninterrupted dialog
     * stays visible for about 700 ms.
     */
    fun showLoadingAutoHide(hint: String) {
        showLoading(hint)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000L)
    }

    /**
     * Both methods pass a callback object to getUserMode; that callback does the pausing or
     * resuming.
     */
    fun pauseScanRedPacked() {
        DataCenter.getInstance().getUserMode(PauseScanRedPackedCallback)
    }

    fun resumeScanRedPacked() {
        DataCenter.getInstance().getUserMode(ResumeScanRedPacketCallback)
    }

    /**
     * The operate mode goes to SuccessDialogTypeCallback together with callBack and the flag.
     * callBack receives the AnimationDialog3 to configure and show.
     */
    private fun successMovieTicketDramaDialog(
        fromReceiveAward1Success: Boolean = false,
        callBack: (AnimationDialog3) -> Unit
    ) {
        OperateModeUtil.getInstance().getOperateMode(SuccessDialogTypeCallback(this, callBack, fromReceiveAward1Success))
    }

    /**
     * Tracking is reported before the dialog shows. adType is memberType + 1, with null counting
     * as 1: null gives 2, 1 gives 2 and 3 gives 4. Non-KS players outside the matched region use
     * mode 8 for open-member groups and 1 for others; every other case uses mode 2.
     */
    fun unlockDramaDialogShow(ep: DramaInfo.Episode) {
        val trackData = DramaTracker.TrackBaseData()
        val memberType = DataCenter.getInstance().getTicketInfo()?.memberType
        trackData.dramaItem = dramaItem
        trackData.moduleName = moduleName
        trackData.moduleOrder = moduleOrder
        trackData.searchKeywords = searchKeywords
        trackData.popName = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        trackData.adType = (memberType ?: 1) + 1
        lastUnlockDramaDialogShowTrack50Data = trackData
        DramaTracker.trackTrack50Data(trackData)
        if (ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().matchesRegion()) {
            val userGroup = DataCenter.getInstance().getUserGroup()
            if (UserUtil.isOpenMemberUser(userGroup)) {
                unlockDramaDialog.show(dramaItem, ep, 8)
            } else {
                unlockDramaDialog.show(dramaItem, ep, 1)
            }
        } else {
            unlockDramaDialog.show(dramaItem, ep, 2)
        }
    }

    /**
     * True only for a withdraw-guide user group whose memberType is 1, a missing ticket info
     * counting as 1.
     */
    fun withdrawGuideTest8ShowGuide(): Boolean {
        val memberType = DataCenter.getInstance().getTicketInfo()?.memberType ?: 1
        val userGroup = DataCenter.getInstance().getUserGroup()
        return UserUtil.isWithdrawGuideUser(userGroup) && memberType == 1
    }

    /**
     * Marks the drama unlocked and posts DramaEvent(0), then refreshes the ticket balance and
     * ignores the result.
     */
    override fun addMovieTicketByOverSuccess(bean: MovieTicketBalanceBean, type: Int) {
        dramaItem?.unlockStatus = 1
        EventBus.getDefault().post(DramaEvent(0))
        DataCenter.getInstance().requestUserMovieTicket { _, _ -> }
    }

    /**
     * A failed add takes the same path as a failed reward delivery.
     */
    override fun addMovieTicketError(msg: String, code: Int, ep: DramaInfo.Episode) {
        dramaRewardArrivedFail(ep)
    }

    /**
     * After hiding loading, waits for the user mode, builds the dialog callbacks and shows a
     * success dialog. The shared runnable posts DramaEvent(1) only for the CSJ source and then
     * asks the presenter for tickets.
     */
    override fun addMovieTicketSuccess(bean: MovieTicketBalanceBean, type: Int, ep: DramaInfo.Episode) {
        hideLoading()
        DataCenter.getInstance().getUserMode {
            val successMovieTicketDramaDialogRunnable = IntArrayCallback<IntArray?, IntArray?, Unit> { _, _ ->
                if (dramaSourceType == 1) {
                    EventBus.getDefault().post(DramaEvent(1))
                }
                presenter.requestUserMovieTicket(ep, bean)
            }
            // A Ref is used so the lambda can write to it. The handlers receive the Ref itself,
            // not its value, so they see the value even if needShowNewUserRedPocket answers after
            // the dialog is built.
            val isWithdrawGuideTest3 = Ref.BooleanRef()
            UserUtil.needShowNewUserRedPocket { isShow, withdrawGuideTest ->
                isWithdrawGuideTest3.element = isShow && UserUtil.isSourceCode3(withdrawGuideTest)
            }
            successMovieTicketDramaDialog { dialog ->
                val unLockDramaDialogOptimizeGroup = UserGroupTestManager.getInstance().matchesRegion()
                dialog.config = bean
                dialog.startCallback = AddMovieTicketSuccessWithdrawHandler(this, unLockDramaDialogOptimizeGroup,
                    isWithdrawGuideTest3, ep, bean, successMovieTicketDramaDialogRunnable)
                dialog.endCallback = AddMovieTicketSuccessNormalHandler(isWithdrawGuideTest3, this,
                    unLockDramaDialogOptimizeGroup, ep, bean, successMovieTicketDramaDialogRunnable)
                // Posted just before the dialog shows, matching the other dialog openings.
                EventBus.getDefault().post(DramaEvent(0))
                dialog.show()
            }
        }
    }

    /**
     * Each call reassigns the three runnables on the shared unlock dialog and pauses red-packet
     * scanning. The dialog shows only when checkMemberPrivilege reports false.
     */
    override fun canNotUserMovieTicket(ep: DramaInfo.Episode) {

        EventBus.getDefault().post(DramaEvent(0))

        hideLoading()

        // 打开：看激励视频解锁
        unlockDramaDialog.openRunnable = Runnable {
            DataCenter.getInstance().requestUserStatisticalData(CanNotUserMovieTicketUserUtilCallback(this, ep))
        }

        // 开通会员：购买页关闭后重新检查
        unlockDramaDialog.gotoMemberRunnable = CanNotUserMovieTicketRegisterRunnable(this, ep)

        // 关闭：剧集保持锁定
        unlockDramaDialog.closeRunnable = Runnable {
            DataCenter.getInstance().requestUserStatisticalData(CanNotUserMovieTicketUserStatsCallback(this, ep))
        }
        pauseScanRedPacked()

        DataCenter.getInstance().checkMemberPrivilege(-1L) { res ->
                if (!res) {
                    unlockDramaDialogShow(ep)
                }
        }
    }

    /**
     * Loading is hidden first, the reward goes to the player, then the optional withdraw jump runs
     * and its flag is cleared.
     */
    @SuppressLint("")
    override fun canUserMovieTicket(ep: DramaInfo.Episode, bean: MovieTicketBalanceBean?) {
        hideLoading()
        dramaRewardArrived(ep, bean)
        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouterPath.jumpToWithDrawDefault(this)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false
        OperateModeUtil.getInstance().getOperateMode { }
        // Tracked so onDestroy can cancel it. Any earlier animation is cancelled before the banner
        // slides to translationY 0 over 300 ms.
        animations.add(flUseMovieTicket)
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300L)
            .setListener(FlUseMovieTicketAnimatorListener(this))
            .start()
    }

    /**
     * Copies the award into a balance bean marked isAwardResult. If the level-up dialog is
     * showing, the success dialog waits for its dismiss and then clears that listener, so it fires
     * only once.
     */
    override fun receiveAward1Success(i: Int, bean: ReceiveAwardBean) {
        fun successMovieTicketDramaDialogShow(balanceBean: MovieTicketBalanceBean) {
            successMovieTicketDramaDialog(true, AwardDialogReadyCallback(balanceBean, this))
        }

        val balanceBean = MovieTicketBalanceBean()
        balanceBean.ticketCount = bean.ticketCount
        balanceBean.ticketBalance = bean.ticketBalance
        balanceBean.moneyBalance = bean.moneyBalance
        balanceBean.withdrawAmount = bean.withdrawAmount
        balanceBean.awardAmount = bean.awardAmount
        balanceBean.awardType = bean.awardType
        balanceBean.unlockEpisodes = bean.unlockEpisodes
        balanceBean.totalEpisodes = bean.totalEpisodes
        balanceBean.awardTitle = bean.awardTitle
        balanceBean.awardDesc = bean.awardDesc
        balanceBean.isAwardResult = true
        if (upLevelDramaDialog.isShowing) {
            upLevelDramaDialog.setOnDismissListener {
                successMovieTicketDramaDialogShow(balanceBean)
                upLevelDramaDialog.setOnDismissListener(null)
            }
        } else {
            successMovieTicketDramaDialogShow(balanceBean)
        }
    }

    /**
     * DramaEvent(0) goes out before the new-user dialog shows with the received bean.
     */
    override fun receiveAwardNewUserSuccess(bean: ReceiveAwardBean) {
        EventBus.getDefault().post(DramaEvent(0))
        newUserRedPocketSuccessDialogV3.receiveAwardBean = bean
        newUserRedPocketSuccessDialogV3.show()
    }

    /**
     * Only records the event. The work runs once, in the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(il: DramaFragmentEventHandler) {
        needDealWithdrawGuideEvent = true
    }

    /**
     * Refresh and animation resume run on every resume. The guide flag is cleared before acting,
     * and the recheck runs only when both the stored episode and the stored bean are non-null.
     */
    override fun onResume() {
        super.onResume()
        dramaBalanceView.refresh()
        doubleItRedEnvelopeViewLargePayoutsModel.resume()
        doubleItRedEnvelopeViewLargeRebateModel.resumeCirque()
        if (needDealWithdrawGuideEvent) {
            needDealWithdrawGuideEvent = false
            dramaBalanceView.reloadBalance()
            EventBus.getDefault().post(DramaEvent(1))
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.checkMovieTicket(isWithdrawGuideTest3CurrentEpisode!!, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!)
            }
        }
    }

    /**
     * Stops both red-envelope animations while the page is not visible.
     */
    override fun onPause() {
        super.onPause()
        doubleItRedEnvelopeViewLargePayoutsModel.stopCirqueAnimation()
        doubleItRedEnvelopeViewLargeRebateModel.pauseCirque()
    }

    /**
     * Shows a splash ad for the given position. Its completion callback does nothing.
     */
    override fun showAOnPause(adPositionDramaPauseVideoSplashScreen: String) {
        CPOnSPage.showSplashAd(
            this@DramaPlayActivity,
            adPositionDramaPauseVideoSplashScreen,
            object : CPOnSPage.OnHomeSpAdResult {
                override fun completion() {
                }
            })
    }

    /**
     * Runs on the main thread. start2 runs last, after every listener is attached, so no early
     * event lacks a handler.
     */
    override fun applyProgressRedpackBean(progressRedpackBean: ProgressRedpackBean) {
        MainThreadRunner.runOnUiThread {
            doubleItRedEnvelopeViewLargePayoutsModel.apply {
                setOnShowListener(ApplyProgressRedpackBeanLambda7(this@DramaPlayActivity))
                setOnWatchVideoListener(ProgressRedpackClickCallback(this@DramaPlayActivity))
                setOnCloseListener(ApplyProgressRedpackBeanLambda6(this@DramaPlayActivity))
                setOnDialogShowListener(ProgressRedpackTrackCallback(this@DramaPlayActivity))
                setGiveUpListener(ProgressRedpackTrackCallbackAlt(this@DramaPlayActivity))
                setVideoRequestListener(StartWatchVideoFlow(this@DramaPlayActivity, progressRedpackBean))
                setMessageListener(ProgressRedpackKeywordCallback(this@DramaPlayActivity))
                setSuccessListener(ProgressRedpackRefreshAction(this@DramaPlayActivity))
                setOnPlayListener(ApplyProgressRedpackBeanLambda8(this@DramaPlayActivity))
                setOnTipHideListener(ApplyProgressRedpackBeanLambda9(this@DramaPlayActivity))
                start2(progressRedpackBean)
            }
        }
    }

    /**
     * Same pattern as the progress red packet: bindRadarConfig runs after all eighteen callbacks
     * are set.
     */
    override fun applyRadarRedpackBean(radarConfig: RadarConfig) {
        MainThreadRunner.runOnUiThread {
            doubleItRedEnvelopeViewLargeRebateModel.apply {
                addTipCallback = ApplyRadarRedpackBeanLambda1(this@DramaPlayActivity)
                fullCallback = ApplyRadarRedpackBeanLambda2(this@DramaPlayActivity)
                fanliClickCallback = ApplyRadarRedpackBeanLambda3(this@DramaPlayActivity)
                watchVideoCallback = ApplyRadarRedpackBeanLambda4(this@DramaPlayActivity, radarConfig)
                balanceNumCallback = ApplyRadarRedpackBeanLambda5(this@DramaPlayActivity)
                dialogCloseCallback = ApplyRadarRedpackBeanLambda6(this@DramaPlayActivity)
                fanliCloseCallback = ApplyRadarRedpackBeanLambda7(this@DramaPlayActivity)
                fanliGoCallback = ApplyRadarRedpackBeanLambda8(this@DramaPlayActivity)
                fanliDialogShowCallback = ApplyRadarRedpackBeanLambda9(this@DramaPlayActivity)
                goCallback = ApplyRadarRedpackBeanLambda10(this@DramaPlayActivity)
                fanliDoneCallback = ApplyRadarRedpackBeanLambda11(this@DramaPlayActivity)
                doubleItResultCallback = ApplyRadarRedpackBeanLambda12(this@DramaPlayActivity)
                doubleItCallback = ApplyRadarRedpackBeanLambda13(this@DramaPlayActivity)
                bigDoubleItCallback = ApplyRadarRedpackBeanLambda14(this@DramaPlayActivity)
                redPacketResultCallback = ApplyRadarRedpackBeanLambda15(this@DramaPlayActivity)
                smallRedPacketCallback = ApplyRadarRedpackBeanLambda16(this@DramaPlayActivity)
                bigRedPacketCallback = ApplyRadarRedpackBeanLambda17(this@DramaPlayActivity)
                validCacheCallback = ApplyRadarRedpackBeanLambda18(this@DramaPlayActivity)
                bindRadarConfig(radarConfig)
            }
        }
    }

    /**
     * For the same drama, callbacks are reattached. When from == 1 the stored episode and bean are
     * kept for reuse; otherwise they are used once and cleared. A different id rebuilds everything
     * through initDrama.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (currentDramaId == dramaId) {
            //同一部剧，只需重新设置回调
            initDramaPlayFragment()
            if (from == 1) {
                dramaBalanceView.reloadBalance()
                EventBus.getDefault().post(DramaEvent(1))
                if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                    presenter.checkMovieTicket(
                        isWithdrawGuideTest3CurrentEpisode!!, isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!
                    )
                }
            } else {
                isWithdrawGuideTest3CurrentEpisode?.let {
                    EventBus.getDefault().post(DramaEvent(1))
                    presenter.checkMovieTicket(
                        it, null
                    )
                    isWithdrawGuideTest3CurrentEpisode = null
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean = null
                }
            }
        } else {
            initDrama()
        }

    }


    /**
     * Handlers are cleared before super.onDestroy, so no delayed loading step touches the dialog
     * after destruction. EventBus is unregistered to balance initView.
     */
    override fun onDestroy() {
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        DramaTracker.trackQuitState(
            dramaItem, moduleName, moduleOrder, searchKeywords, IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        )
        animations.forEach { it.animate()?.cancel() }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.reset()
        doubleItRedEnvelopeViewLargeRebateModel.releaseRadar()
        EventBus.getDefault().unregister(this)
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The balance view may consume the back press, for example when it has something open. Only
     * otherwise does the page close.
     */
    override fun onBackPressed() {
        if (dramaBalanceView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * The abstract members must be implemented by every callback. The rest default to no-ops, so a
     * player can fire any of them. onPlayReady forwards to onEpisodeUnlocked, so in this activity
     * it hides the lock icon and sets status 1.
     */
    interface DramaPlayCallBack {
        fun onPlayStart(item: DramaInfo)

        fun onShow()

        fun closeOnClick()

        fun navigateToRoute(item: DramaInfo)

        fun onProgress(progress: Int)

        fun onSkip(index: Int)

        fun onDismiss()

        fun onLock(ep: DramaInfo.Episode)

        fun onReward(index: Int)

        fun onUnlockDone(ep: DramaInfo.Episode)

        fun onComplete()

        fun onCancel(index: Int)

        fun onRetry()

        fun onVideoStatus(status: Int)

        fun onUnlock(index: Int)

        // 播放器回调：剧集信息
        fun onDramaLoaded(drama: DramaInfo?) {}

        /**
         * Overridden here to replace dramaItem. onDetailLoaded, onDramaDetailLoaded and
         * onWidgetReady are not overridden, so they do nothing.
         */
        fun onDramaUpdated(drama: DramaInfo) {}

        fun onDetailLoaded() {}

        fun onDramaDetailLoaded() {}

        fun onWidgetReady() {}

        // 内置剧选集选中已解锁的一集：与 CSJ 选集的 onEpisodeUnlocked 同一事件
        fun onPlayReady() = onEpisodeUnlocked()

        // 播放器回调：剧集需要解锁
        fun onEpisodeReady(episode: DramaInfo.Episode) {}

        /**
         * In this activity, onEpisodeReady, onNeedUnlock and onRewardAdRequired all lead to
         * checkUseMovieTicket.
         */
        fun onNeedUnlock(episode: DramaInfo.Episode) {}

        fun onRewardAdRequired(episode: DramaInfo.Episode) {}

        fun onEpisodeLocked(episode: DramaInfo.Episode) {}

        fun onLockedEpisode(episode: DramaInfo.Episode) {}

        fun onEpisodeUnlocked() {}

        /**
         * onUnlockFinished and onRewardEpisode are not overridden here, so they are no-ops.
         */
        fun onUnlockFinished(episodeIndex: Int) {}

        fun onRewardEpisode(episodeIndex: Int) {}

        // 播放器回调：播放进度
        fun onEpisodeStart(episodeIndex: Int) {}

        fun onEpisodePlay(episodeIndex: Int) {}

        fun onPlayStarted(episodeIndex: Int) {}

        fun onPlayResumed(episodeIndex: Int) {}

        /**
         * The change, end, selection and error callbacks are not overridden here, so player
         * reports through them have no effect on this page.
         */
        fun onEpisodeChanged(episodeIndex: Int) {}

        fun onEpisodeIndexChanged(episodeIndex: Int) {}

        fun onEpisodeEnd(episodeIndex: Int) {}

        fun onEpisodeSelected(episodeIndex: Int) {}

        fun onEpisodeSelected(drama: DramaInfo) {}

        fun onSelectEpisode() {}

        fun onPlayError(episodeIndex: Int) {}

        // 播放器回调：整部剧播完
        fun onDramaPlayed(drama: DramaInfo) {}

        fun onDramaFinished(drama: DramaInfo) {}

        /**
         * Not overridden here. Only onDramaPlayed and onDramaFinished open the drama-over dialog.
         */
        fun onFinished() {}
    }

}
