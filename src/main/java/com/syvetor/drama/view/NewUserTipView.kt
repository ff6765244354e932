/*
 * Shows a new-user popup that pages through recommended dramas in a ViewPager2 carousel and sends
 * the user either to an ad or to the player. Assigning listener starts the flow: requestData loads
 * the recommendation list and fetches details for its ids in two groups, and onDataReady then
 * builds the pager, sets the button margin, reports onShown and may start an auto-play countdown.
 * The button, a page tap and the countdown reaching zero all go through checkNeedAd, which picks
 * an ad load or goToWatch. Ad loads share loadingFlag, a delayed loading dialog and dramaRequest
 * with DramaShowCallback, which reaches them through the companion helpers.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmOverloads
import unnamed.AdDisplayController
import unnamed.AdRequestBuilder
import unnamed.DimenUtil
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.MainThreadRunner
import unnamed.MediaLoader
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * 新人推荐短剧弹窗
 */
class NewUserTipView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Countdown length in seconds, taken from autoPlayDramaSec in checkBtnTimeOut; onCountdownTick
     * subtracts elapsed ticks from it.
     */
    private var remainingSeconds = 0.0
    /**
     * Interval subscription driving the countdown. cancelCountdown disposes it on any click, when
     * it reaches zero, and on detach.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Pending 500 ms timer that shows the loading dialog. Disposing it before it fires means a
     * fast ad response never shows the dialog.
     */
    private var loadingDisposable: Disposable? = null
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private var loadingDialog: CoverPageLoadingDialog? = null
    /**
     * Created at most once, after the toast delay in checkShowToastThen, and reused;
     * DramaShowCallback reads it through getCloseDialog.
     */
    private var closeDialog: DramaCloseDialogView? = null
    /**
     * Replaced by a new controller on every ad attempt, even when loadingFlag blocks the load, so
     * getDramaRequest returns the latest one built.
     */
    private var dramaRequest: AdDisplayController?=null

    /**
     * Index of the selected page, kept current by onPageSelected and used to index both dramaList
     * and itemList.
     */
    private var currentPosition = 0
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned in init before any of the lazy view lookups below run. Reading those views earlier
     * would fail on the uninitialized lateinit.
     */
    private lateinit var rootView:View
    /**
     * Recommendation entries that drive the pager's item count. requestData clears and refills
     * this list.
     */
    internal val dramaList = mutableListOf<UserProfile.AppConfig.RecommendDrama>()
    /**
     * Drama details matched to dramaList by index. It can be shorter than dramaList, so every read
     * checks the size first and falls back to null.
     */
    internal val itemList = mutableListOf<DramaInfo>()
    /**
     * Page shown first. It stays 1 unless an entry has center == 1; if several entries do, the
     * last one wins.
     */
    private var defaultPosition = 1

    /**
     * True while an ad load is in flight, set by compareAndSet so a second trigger cannot start
     * another load. Only dismissLoading clears it.
     */
    private val loadingFlag = AtomicBoolean(false)

    /**
     * Stays true until the first onPageSelected call, which comes from the initial setCurrentItem.
     */
    private var autoPlay = true
    /**
     * Set from the user's test group in init and read by checkBtnTimeOut. The countdown therefore
     * depends on that callback having run before the data is ready.
     */
    var timeoutEnabled = false

    /**
     * Appended to every countdown number shown in timeOutTv.
     */
    private var suffix = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())

    /**
     * Each view is looked up once on first use, and the lookup returns null if the layout lacks
     * that id.
     */
    private val tipRootCl: ViewGroup? by lazy { rootView.findViewById(R.id.tip_root_cl) }
    private val viewPager: ViewPager2? by lazy { rootView.findViewById(R.id.view_pager) }
    private val freeGetBtnCl: View? by lazy { rootView.findViewById(R.id.free_get_btn_cl) }
    private val freeGetTv: TextView? by lazy { rootView.findViewById(R.id.free_get_tv) }
    private val dramaTitleTv: TextView? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl1) }
    private val videoIconIv: ImageView? by lazy { rootView.findViewById(R.id.video_icon_iv) }
    private val titleCl: ViewGroup? by lazy { rootView.findViewById(R.id.drama_new_user_tip_title_cl) }
    private val timeOutTv: TextView? by lazy { rootView.findViewById(R.id.free_get_btn_time_out_tv) }
    /**
     * Assigning a listener starts the popup. With no data yet it loads the recommendations; if
     * data is already present it immediately reports onWatchResult(false).
     */
    var listener: Listener2? = null
        set(value) {
            field = value
            if (dramaList.isEmpty()) {
                requestData()
            } else {
                onWatchFinished(false)
            }
        }

    init {
        // Inflated with attachToRoot set to true, so the layout becomes this FrameLayout's child
        // and the returned view is this view itself.
        rootView=LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this,true)
        freeGetTv?.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
        dramaTitleTv?.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
        tipRootCl?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Button text depends on the drama source type. Only for type 1 does the test group
        // (1101–1104 or other) choose between two texts.
        DataCenter.getInstance().getDramaSourceType {
            if (it == 1) {
                DataCenter.getInstance().getWithdrawGuideTest {
                   if (UserUtil.isSourceCode1101(it) || UserUtil.isSourceCode1102(it) || UserUtil.isSourceCode1103(it) || UserUtil.isSourceCode1104(it)){
                        freeGetTv?.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                   }else{
                       freeGetTv?.text = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                   }
                }
            }else{
                freeGetTv?.text =  StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
            }
        }

        // Groups 1004 and 1101–1104 enable the countdown; 1004 also gets the second title
        // background.
        DataCenter.getInstance().getWithdrawGuideTest {
            if (UserUtil.isSourceCode1004(it)){
                timeoutEnabled = true
                titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg2)
            }else if (UserUtil.isSourceCode1101(it) || UserUtil.isSourceCode1102(it) || UserUtil.isSourceCode1103(it) || UserUtil.isSourceCode1104(it)){
                timeoutEnabled = true
                titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
            } else {
                timeoutEnabled = false
                titleCl?.setBackgroundResource(R.drawable.drama_new_user_tip_title_bg)
            }
        }

        // The video icon hints that tapping plays an ad first, so it is shown only when
        // checkNeedAd returns true.
        checkNeedAd {
            if (it) {
                videoIconIv?.visibility = View.VISIBLE
            } else {
                videoIconIv?.visibility = View.GONE
            }
        }

        freeGetBtnCl?.setOnClickListener {
            onFreeGetClick(it)
        }

        (context as? Activity)?.let {
            // Black navigation bar while the popup is up. goToWatch switches it back to white when
            // the user leaves.
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Observable.interval emits 0, 1, 2 and so on, one second apart, on a background scheduler.
     * observeOn moves each tick to the main thread because onCountdownTick writes to a TextView.
     */
    private fun startCountdown() {
        StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
        StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + remainingSeconds + ""
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onCountdownTick(it) }
    }

    /**
     * Stores the current drama in DataCenter, then loads an ad whose setup depends on the test
     * group. Groups 1002, 1107 and 1004 need the fast ad config: they load only when its
     * sourceType is 1, using its unitId and codeId, which must be non-null. Every other group
     * builds a request with one of two slot names, chosen by membership in 1101–1104.
     */
    private fun showDrama() {
        if (itemList.size > currentPosition) {
            DataCenter.getInstance().setDramaDetail(itemList[currentPosition])
        }
        DataCenter.getInstance().getWithdrawGuideTest {
            if (UserUtil.isSourceCode1002(it) || UserUtil.isSourceCode1107(it ) || UserUtil.isSourceCode1004(it)) {
                DataCenter.getInstance().getFastAdConfig {
                    it?.let {
                        val sourceType = it.sourceType
                        if (sourceType==1){
                            val builder = AdRequestBuilder()
                                    .setActivity(getActivity())
                                    .setSlotName(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
                                    .setGroId(it.unitId!!)
                                    .setTakuCode(it.codeId!!)
                            dramaRequest = AdDisplayController(builder)
                            // A load already in flight keeps the flag true, so this skips both the
                            // dialog and the load. DramaShowCallback is expected to clear the flag
                            // through dismissLoadingSafe.
                            if (loadingFlag.compareAndSet(false, true)) {
                                scheduleLoadingDialog()
                                val request = dramaRequest!!
                                request.setAdListener(DramaShowCallback(this, request, it.sourceType))
                                request.loadWithDefaultTimeout()
                            }
                        }
                    }
                }
            } else {
                // Non-fast-config groups. The callback here receives the test-group value rather
                // than a config sourceType.
                val builder = AdRequestBuilder()
                builder.setActivity(getActivity())
                if (UserUtil.isSourceCode1101(it) || UserUtil.isSourceCode1102(it) || UserUtil.isSourceCode1103(it) || UserUtil.isSourceCode1104(it)) {
                    builder.setSlotName(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
                } else {
                    builder.setSlotName(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
                }
                dramaRequest = AdDisplayController(builder)
                if (loadingFlag.compareAndSet(false, true)) {
                    scheduleLoadingDialog()
                    val request = dramaRequest!!
                    request.setAdListener(DramaShowCallback(this, request, it))
                    request.loadWithDefaultTimeout()
                }
            }
        }
    }

    /**
     * Uses the context directly when it is an Activity. Otherwise ActivityUtils resolves one from
     * a wrapped context and may return null.
     */
    private fun getActivity(): Activity? {
        var result: Activity? = null
        if (context is Activity) {
            result = context as Activity
        }
        if (result != null) {
            return result
        }
        return ActivityUtils.getActivityByContext(context)
    }

    private fun cancelCountdown() {
        countdownDisposable?.dispose()
    }

    /**
     * Cancels a pending dialog timer and closes a dialog that is already showing. loadingFlag is
     * left unchanged.
     */
    private fun dismissLoadingDialog() {
        loadingDisposable?.dispose()
        loadingDialog?.dismiss()
    }

    /**
     * Clears the in-flight flag first, so a later trigger can start a new ad load.
     */
    private fun dismissLoading() {
        loadingFlag.set(false)
        dismissLoadingDialog()
    }

    /**
     * Delays the dialog by 500 ms. Loads that finish sooner are cancelled through
     * loadingDisposable and never show it.
     */
    private fun scheduleLoadingDialog() {
        loadingDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showLoadingDialog(it) }
    }

    /**
     * Builds the carousel. ViewPager2's first child is its internal RecyclerView; 70dp side
     * padding with clipToPadding off leaves the neighbouring pages visible at both edges, and the
     * transformer scales them down.
     */
    private fun setupViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            val recycler = getChildAt(0) as RecyclerView
            val padding = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_70)
            recycler.setPadding(padding, 0, padding, 0)
            recycler.setClipToPadding(false)
            recyclerView = recycler
            setPageTransformer(ViewPagerTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // Moves the highlight from the previous page's holder to the new one. The new
                // holder is looked up in a post because it may not be laid out yet at selection
                // time.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val lastPosition = currentPosition
                    currentPosition = position
                    recyclerView?.apply {
                        val lastViewHolder = findViewHolderForAdapterPosition(lastPosition)
                        if (lastViewHolder is NewUserTipHolder) {
                            lastViewHolder.hideCoverBg()
                        }
                        post {
                            val currentViewHolder = findViewHolderForAdapterPosition(currentPosition)
                            if (currentViewHolder is NewUserTipHolder) {
                                currentViewHolder.showCoverBg()
                            }

                        }
                    }
                    val dramaDetail = if (currentPosition < itemList.size) itemList[currentPosition] else null
                    // the first selection comes from the initial setCurrentItem and is not tracked as a click
                    if (!autoPlay) {
                        DramaTracker.trackPopupClick(dramaDetail, StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
                        DramaEventTracker.trackPopupButtonClick(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaDetail)
                    } else {
                        autoPlay = false
                    }
                    // Module-enter tracking runs on the shared statistics executor, off the main
                    // thread.
                    ComponentManager.getInstance().statisticCommon().execute(Runnable {
                        DramaTracker.trackModuleEnter(dramaDetail, StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), currentPosition + 1)
                    })
                }
            })
            // The item count comes from dramaList while details come from itemList, so a page
            // without a matching detail binds with null.
            this@NewUserTipView.adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {

                override fun getItemCount(): Int {
                    return dramaList.size
                }

                override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                    val dramaDetail = if (position < itemList.size) itemList[position] else null
                    holder.itemView.apply {
                        // Tracking uses the tapped position, but showDrama and goToWatch act on
                        // currentPosition.
                        setOnClickListener {
                            cancelCountdown()
                            listener?.onFreeGetClick()
                            val clickedDetail = if (position < itemList.size) itemList[position] else null
                            DramaTracker.trackModuleEnterSimple(clickedDetail, StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), currentPosition + 1)
                            DramaEventTracker.trackPopupButtonClick(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), clickedDetail)
                            checkNeedAd {
                                if (it) {
                                    showDrama()
                                } else {
                                    goToWatch()
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                        val dramaInfo = dramaList[position]
                        holder.onBind(dramaInfo, dramaDetail)
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                    return NewUserTipHolder(view)
                }
            }
            viewPager?.adapter = this@NewUserTipView.adapter
            // Without animation. This first selection fires onPageSelected with autoPlay still
            // true.
            viewPager?.setCurrentItem(defaultPosition, false)
        }
    }
    /**
     * Reports whether the user's test group is in free-get click type 5, meaning the tap should
     * load an ad before playing.
     */
    private fun checkNeedAd(function: (needAd: Boolean) -> Unit) {
        DataCenter.getInstance().getWithdrawGuideTest {
            function(UserUtil.isFreeGetClickType5(it))
        }
    }

    /**
     * An empty recommendation list ends the popup at once with onWatchResult(false). Otherwise ids
     * with the prefix DramaUtil checks go to shortIds and the rest to longIds, each group is
     * fetched through a different DataCenter call, and both share one DramaDataCallback.
     * onComplete is called directly for an empty group, so the callback receives one completion
     * for each of the two groups in every case.
     */
    private fun requestData() {
        DataCenter.getInstance().getNewUserRecommend { dramaData ->
            if (dramaData.isEmpty()) {
                StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
                listener?.onWatchResult(this, false)
            } else {
                dramaList.clear()
                dramaList.addAll(dramaData)
                val longIds = ArrayList<String>()
                val shortIds = ArrayList<String>()
                dramaData.forEachIndexed { index, recommendDrama ->
                    if (DramaUtil.hasDpPrefix(recommendDrama.id)) {
                        shortIds.add(recommendDrama.id)
                    } else {
                        longIds.add(recommendDrama.id)
                    }
                    if (recommendDrama.center == 1) {
                        defaultPosition = index
                    }
                }
                DataCenter.getInstance().getDramaSourceType { sourceType ->
                    val dataCallback = DramaDataCallback(longIds, shortIds, sourceType, this)
                    if (longIds.isEmpty()) {
                        dataCallback.onComplete()
                    } else {
                        DataCenter.getInstance().homeStreamList(longIds.joinToString(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())), dataCallback)
                    }
                    if (shortIds.isEmpty()) {
                        dataCallback.onComplete()
                    } else {
                        DataCenter.getInstance().getDramaDetailInShelf(shortIds, dataCallback)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread after the 500 ms timer. It needs a resolvable Activity because of
     * the non-null assertion.
     */
    private fun showLoadingDialog(it: Long) {
        if (loadingDialog == null) {
            loadingDialog = CoverPageLoadingDialog(getActivity()!!, StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), true, false)
        }
        loadingDialog?.show()
    }

    /**
     * Handles the main button: it stops the countdown, reports the click and tracks it, then loads
     * an ad or goes to watch. The ad path matches showDrama, except that the current drama is not
     * stored in DataCenter first.
     */
    @SensorsDataInstrumented
    private fun onFreeGetClick(it: View) {
        cancelCountdown()
        listener?.onFreeGetClick()
        val dramaDetail = if (currentPosition < itemList.size) itemList[currentPosition] else null
        DramaTracker.trackPopupClick(dramaDetail, StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
        DramaEventTracker.trackPopupButtonClick(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaDetail)
        checkNeedAd {
            if (it) {
                DataCenter.getInstance().getWithdrawGuideTest {
                    if (UserUtil.isSourceCode1002(it) || UserUtil.isSourceCode1107(it ) || UserUtil.isSourceCode1004(it)) {
                        DataCenter.getInstance().getFastAdConfig {
                            it?.let {
                                val sourceType = it.sourceType
                                if (sourceType==1){
                                    val builder = AdRequestBuilder()
                                            .setActivity(getActivity())
                                            .setSlotName(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
                                            .setGroId(it.unitId!!)
                                            .setTakuCode(it.codeId!!)

                                    dramaRequest = AdDisplayController(builder)
                                    if (loadingFlag.compareAndSet(false, true)) {
                                        scheduleLoadingDialog()
                                        val request = dramaRequest!!
                                        request.setAdListener(DramaShowCallback(this, request, it.sourceType))
                                        request.loadWithDefaultTimeout()
                                    }

                                }
                            }
                        }
                    } else {
                        val builder = AdRequestBuilder()
                        builder.setActivity(getActivity())
                        if (UserUtil.isSourceCode1101(it) || UserUtil.isSourceCode1102(it) || UserUtil.isSourceCode1103(it) || UserUtil.isSourceCode1104(it)) {
                            builder.setSlotName(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
                        } else {
                            builder.setSlotName(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
                        }
                        dramaRequest = AdDisplayController(builder)
                        if (loadingFlag.compareAndSet(false, true)) {
                            scheduleLoadingDialog()
                            val request = dramaRequest!!
                            request.setAdListener(DramaShowCallback(this, request, it))
                            request.loadWithDefaultTimeout()
                        }
                    }
                }
            } else {
                goToWatch()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * The tick value counts from 0. With remainingSeconds = 5, the first tick after one second
     * shows 4 and tick 4 shows 0, which cancels the timer and finishes; the total is five seconds
     * after the initial "5".
     */
    private fun onCountdownTick(it: Long) {
        StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
        StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + it
        val diff = (remainingSeconds - 1 - it).toInt()
        timeOutTv?.text = diff.toString() + suffix
        if (diff <= 0) {
            cancelCountdown()
            onCountdownFinished()
        }
    }

    private fun checkShowToast() {
        DataCenter.getInstance().getFastAdConfig { config ->
            StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
            StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + config?.secondAdToast
            if (config != null && config.secondAdToast?.isNotEmpty() == true) {
                DramaToastDialogView(context).showToast(config.secondAdToast!!, 1000, 1000)
            }
        }
    }

    /**
     * Shows the second-ad toast only if the config has non-empty text, and never runs the runnable
     * directly. With selectDramaAdCloseSec = 3, the toast lasts 3000 ms, and after the same 3000
     * ms the close dialog is created (once) and given the runnable as its close listener. Without
     * that setting, the toast lasts 3000 ms and the runnable is never attached.
     */
    private fun checkShowToastThen(runnable: Runnable) {
        DataCenter.getInstance().getFastAdConfig { config ->
            StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())
            StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()) + config?.secondAdToast
            if (config != null && config.secondAdToast?.isNotEmpty() == true) {
                val toastDialog = DramaToastDialogView(context)
                val closeSec = config.selectDramaAdCloseSec
                if (closeSec != null) {
                    toastDialog.showToast(config.secondAdToast!!, 1000, closeSec * 1000L)
                    MainThreadRunner.postDelayed({
                        if (closeDialog == null) {
                            closeDialog = DramaCloseDialogView(context, config.selectDramaAdCloseType)
                        }
                        closeDialog?.setCloseListener(runnable)
                    }, closeSec * 1000L)
                } else {
                    toastDialog.showToast(config.secondAdToast!!, 1000, 3000)
                }
            }
        }
    }

    /**
     * Called once the drama details are in. The pager must be built before the tracking below
     * reads currentPosition, and onShown tells the listener the popup is ready.
     */
    internal fun onDataReady(sourceData: Int, recommendDrama: List<UserProfile.AppConfig.RecommendDrama>) {
        setupViewPager()
        updateTopMargin(sourceData, recommendDrama)
        listener?.onShown(this)
        val dramaDetail = if (currentPosition < itemList.size) itemList[currentPosition] else null
        // The detail is captured before the executor hop, so it reflects the page at this moment.
        ComponentManager.getInstance().statisticCommon().execute(Runnable {
            onAutoPlayReady(dramaDetail)
        })
    }

    /**
     * Runs on the statistics executor. It tracks the popup display and then decides on the
     * countdown.
     */
    private fun onAutoPlayReady(dramaDetail: DramaInfo?) {
        DramaTracker.trackPopupOnly(dramaDetail, StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
        DramaEventTracker.trackPopupShow(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaDetail)
        checkBtnTimeOut()
    }

    /**
     * Removes the gap above the button only when no entry has recommendation text and, for source
     * type 1, no detail has an image URL string either. For other source types only the
     * recommendation texts matter; any text found gives a 20dp top margin.
     */
    private fun updateTopMargin(sourceData: Int, recommendDrama: List<UserProfile.AppConfig.RecommendDrama>) {
        var coverImage = true
        for (data in recommendDrama) {
            if (!TextUtils.isEmpty(data.recommendation)) {
                coverImage = false
                break
            }
        }
        if (sourceData == 1 && coverImage) {
            for (data in itemList) {
                if (!TextUtils.isEmpty(data?.getImageUrl())) {
                    coverImage = false
                    break
                }
            }
        }
        freeGetBtnCl?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            if (coverImage) {
                params.topMargin = 0
            } else {
                params.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_20)
            }
            it.layoutParams = params
        }
    }

    /**
     * Countdown expiry is tracked the same way as a button click, then takes the same ad-or-watch
     * decision.
     */
    private fun onCountdownFinished() {
        listener?.onCountdownEnd()
        val dramaDetail = if (currentPosition < itemList.size) itemList[currentPosition] else null
        DramaTracker.trackPopupClick(dramaDetail, StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()))
        DramaEventTracker.trackPopupButtonClick(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaDetail)

        checkNeedAd {
            if (it) {
                showDrama()
            } else {
                goToWatch()
            }
        }
    }

    /**
     * Shows the countdown only when timeoutEnabled is true and the config gives a positive
     * autoPlayDramaSec. A null config keeps the previous remainingSeconds, which starts at 0 and
     * hides the label.
     */
    private fun checkBtnTimeOut() {
        if (timeoutEnabled) {
            DataCenter.getInstance().getFastAdConfig {
                if (it != null) {
                    remainingSeconds = it.autoPlayDramaSec.toDouble()
                }
                if (remainingSeconds > 0) {
                    timeOutTv?.let {
                        it.visibility = View.VISIBLE
                        it.text = remainingSeconds.toInt().toString() + suffix
                        startCountdown()
                    }
                } else {
                    timeOutTv?.visibility = View.GONE
                }
            }
        } else {
            timeOutTv?.visibility = View.GONE
        }
    }

    /**
     * For source type 1 with a valid position, opens the player for the current drama, passing its
     * id text or 0, and reports true. For other source types it calls onSkip and reports false.
     * With source type 1 and an out-of-range position it opens nothing and reports false.
     */
    fun goToWatch() {
        DataCenter.getInstance().getDramaSourceType { sourceType ->
            var jumpToPlayer = false
            if (sourceType == 1) {
                if (currentPosition < itemList.size) {
                    val dramaDetail = itemList[currentPosition]
                    DramaPlayActivity.launch((dramaDetail?.getIdText() ?: 0).toString(), StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf()), currentPosition + 1, "", context)
                    jumpToPlayer = true
                }
            } else {
                listener?.onSkip()
            }
            if (context is Activity) {
                BarUtils.setNavBarColor(context as Activity, ContextCompat.getColor(context, R.color.color_ffffff))
            }
            onWatchFinished(jumpToPlayer)
        }
    }

    /**
     * Public so that outside code, such as the ad callback, can end the popup with its own result.
     */
    fun onWatchFinished(skipToPlayer: Boolean) {
        listener?.onWatchResult(this, skipToPlayer)
    }

    /**
     * Stops the timers so no tick or dialog reaches a detached view. loadingFlag is not reset
     * here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
        dismissLoadingDialog()
    }

    /**
     * One carousel page: a cover image, an optional description and a highlight overlay that is
     * visible only on the selected page.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }
        private val coverRiv: RoundImageView by lazy { itemView.findViewById(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_v) }

        /**
         * The description prefers the entry's recommendation text and falls back to the detail's
         * getImageUrl string. If both are empty, the text view is hidden.
         */
        fun onBind(info: UserProfile.AppConfig.RecommendDrama, dramaInfo: DramaInfo?) {
            dramaInfo?.let {
                MediaLoader.loadDefaultImage(itemView.context, coverRiv, it.getCoverUrl() ?: "")
            }
            var desc: String = ""
            if (!TextUtils.isEmpty(info.recommendation)) {
                desc = info.recommendation
            } else if (dramaInfo != null) {
                val coverText = dramaInfo?.getImageUrl()
                if (!TextUtils.isEmpty(coverText)) {
                    desc = coverText ?: ""
                }
            }
            descTv?.apply {
                if (!TextUtils.isEmpty(desc)) {
                    text = desc
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        /**
         * INVISIBLE rather than GONE, so the page keeps its layout size when the highlight
         * toggles.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

    }

    /**
     * Scales pages by their distance from the centre. Position 0 gives scale 1.0, ±1 or beyond
     * gives 0.7, and in between it is linear: position -0.5 gives 0.3 × 0.5 + 0.7 = 0.85. Left
     * pages pivot on their right edge and right pages on their left edge, so they shrink towards
     * the centre page.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {
        private val mMinScale: Float = 0.7f
        private val mDefaultScale = 1.0f
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            page.pivotY = (page.height / 2).toFloat()
            page.pivotX = (pageWidth / 2).toFloat()
            if (position < -1.0f) { // [-infinity, -1)
                page.scaleX = mMinScale
                page.scaleY = mMinScale
                page.pivotX = pageWidth.toFloat()
            } else if (position <= 1f) { // [-1, 1]
                if (position < 0) {
                    //向左滑了，leftPage，[-1, 0)
                    val scaleFactor = ((mDefaultScale - mMinScale) * (1 + position)
                            + mMinScale)
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = pageWidth.toFloat()
                } else {
                    //向右滑了，rightPage，[0, 1]
                    val scaleFactor = ((mDefaultScale - mMinScale) * (1 - position)
                            + mMinScale)
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = 0f
                }
            } else {  // (1, +infinity]
                page.pivotX = 0f
                page.scaleX = mMinScale
                page.scaleY = mMinScale
            }
        }

    }

    /**
     * Callbacks to the popup's host. onShown is called from onDataReady and onWatchResult from
     * onWatchFinished or an empty list; onSkip comes from goToWatch for source types other than 1,
     * onCountdownEnd from the timer, and onFreeGetClick from both the button and page taps.
     */
    interface Listener2 {
        fun onShown(view: View)

        fun onWatchResult(view: View, watch: Boolean)
        fun onSkip()
        fun onCountdownEnd()

        fun onFreeGetClick()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())

        // What the ad callback (DramaShowCallback) reaches of the tip view.
        fun dismissLoadingSafe(view: NewUserTipView) = view.dismissLoading()

        /**
         * Exposes the private Activity lookup, which may return null.
         */
        fun getActivityOf(view: NewUserTipView): Activity? = view.getActivity()

        /**
         * Returns the most recently built ad controller, or null before any ad attempt.
         */
        fun getDramaRequest(view: NewUserTipView): AdDisplayController? = view.dramaRequest

        /**
         * Null until checkShowToastThen's delayed step has run.
         */
        fun getCloseDialog(view: NewUserTipView): DramaCloseDialogView? = view.closeDialog

        /**
         * Lets the callback show the second-ad toast and attach a runnable to the close dialog.
         */
        fun runAfterToast(view: NewUserTipView, runnable: Runnable) = view.checkShowToastThen(runnable)
    }

}
