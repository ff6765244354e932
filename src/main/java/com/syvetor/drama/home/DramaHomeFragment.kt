/*
 * Drives the drama home screen, which shows a balance, a user level and avatar, a horizontal
 * recent-watch list and a tabbed pager of drama categories. The fragment asks its presenter for
 * data and gets results back through the DramaHomeCallback methods, each of which updates only its
 * own views. A pull-to-refresh sets isRefresh, and whichever result callback arrives first ends
 * the refresh animation through checkRefresh. The category result rebuilds the tabs and pager
 * pages and also sets the search hint. Recent-watch view holders are tracked in
 * pageItemViewHolder, so lifecycle and scroll-stop signals can be forwarded to the holders on
 * screen.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.web.DramaCommonWebView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceRefreshEvent2
import unnamed.DimenUtil
import unnamed.DramaCategory
import unnamed.AnalyticsReporter
import unnamed.DramaEventTracker
import unnamed.DramaHomeCallback
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.EnvironmentDetector
import unnamed.GlideManagerProvider
import unnamed.LoadingCapableView
import unnamed.MediaLoader
import unnamed.PageExposureReporter
import unnamed.StringDecoder
import unnamed.UserProfile

class DramaHomeFragment : BasePresenterFragment<DramaHomePresenter>(), DramaHomeCallback,
    LoadingCapableView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each lazy lookup runs only once, on first access, so the result stays bound to the view that
     * existed at that moment, and a null found then is kept as well; first access must come after
     * the layout is inflated.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
    private val searchLl by lazy { view?.findViewById<LinearLayout>(R.id.search_ll) }
    private val searchTv by lazy { view?.findViewById<TextView>(R.id.search_tv) }
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }
    private val recentWatchTitleTv by lazy { view?.findViewById<TextView>(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view) }
    private val dramaViewPager by lazy { view?.findViewById<ViewPager2>(R.id.drama_view_pager) }
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.drama_tab_layout) }
    private val withdrawTv by lazy { view?.findViewById<TextView>(R.id.withdraw_tv) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }

    private val userLevelCl by lazy { view?.findViewById<ViewGroup>(R.id.user_level_cl) }
    private val userHeadIv by lazy { view?.findViewById<ImageView>(R.id.user_head_iv) }
    private val userLevelNumTv by lazy { view?.findViewById<TextView>(R.id.user_level_num_tv) }
    private val userLevelTextTv by lazy { view?.findViewById<TextView>(R.id.user_level_text_tv) }
    private val myPocketTextTv by lazy { view?.findViewById<TextView>(R.id.my_pocket_text_tv) }
    private val amountUnitTv by lazy { view?.findViewById<TextView>(R.id.amount_unit_tv) }


    /**
     * Backing list for recentWatchAdapter; only dramaListHistoryCallback changes it, and it pairs
     * every change with a matching notifyItemRange call so the adapter stays in step.
     */
    private val recentWatchList = mutableListOf<DramaInfo>()
    /**
     * Category list behind both the tab count and the pager's item count; it is also handed to
     * every detail fragment built in getCacheFragment.
     */
    private val dramaListByHeatList = mutableListOf<DramaCategory>()
    /**
     * Looked up by pager position in getCacheFragment before a new detail page is built.
     */
    private val fragments = hashMapOf<Int, DramaHomeDetailFragment>()
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolderDrama>? = null

    /**
     * Set by the pull-to-refresh listener and cleared by checkRefresh, so finishRefresh is called
     * once per pull, not once per callback.
     */
    private var isRefresh = false
    /**
     * Tab widths by position: the first tab gets dp80, middle tabs dp69 and the last tab dp49, as
     * applied in the TabLayoutMediator callback.
     */
    private val dp80 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_80)
    private val dp69 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_69)
    private val dp49 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_49)

    /**
     * Category result: replaces the list, rebuilds tabs and pages from it, then drops the
     * full-page loader shown in onViewCreated.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        initTabLayout()
        hideLoading()
        setNumOneDramaName(dramaTypeList)
    }

    override fun balanceInfoCallback(balanceInfo: UserProfile.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        // Shown as delivered by the presenter; no formatting happens here.
        amountTv?.text = balanceInfo.showBalance
    }

    private val pageItemViewHolder = mutableListOf<DramaBaseViewHolder>()
    /**
     * Holders are added in onCreateViewHolder, moved to the end on each bind and removed on
     * recycle, so this list roughly tracks the holders currently attached.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaInfo>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        checkRefresh()
        //数据没有变化，不刷新
        if (!(dramaList.isEmpty()) && recentWatchList.size > 0 && recentWatchList[0].getIdText() == dramaList[0].getIdText()
            && recentWatchList[0].getLastViewNo() == dramaList[0].getLastViewNo()
        ) {
            return
        }
        // Removal is announced before the insert so the adapter never sees a count that differs
        // from what it was told.
        if (!recentWatchList.isNullOrEmpty()) {
            val preWatchSize = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, preWatchSize)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // The title and row are hidden together whenever no history remains, including when both
        // the old and new lists are empty.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Starts at -1 so the very first IDLE state counts as a change from a non-idle state.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * Adds the refresh layout's top inside its parent to the title's top inside its own parent,
     * with 0 for any view not found. For example, 100 + 240 gives 340.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    /**
     * Creates the presenter, stores it in the base class's presenter field and binds this fragment
     * as its view before returning it.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        val dramaHomePresenter = DramaHomePresenter()
        this.presenter = dramaHomePresenter
        dramaHomePresenter.setView(this)
        return presenter
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment
    }

    /**
     * Balance, history, user info and level are fetched again on every resume, not only on first
     * creation, so they reflect changes made on other screens; tracked holders get onResume too.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestBalanceInfo()
        presenter.requestDramaListHistory()
        presenter.fetchUserInfo(true)
        presenter.checkAndRefreshUserLevel()
        pageItemViewHolder.forEach { it.onResume() }
    }

    /**
     * initView runs before requestData so the listeners and the recent-watch adapter exist before
     * any result callback can touch them. The loader stays up until allDramaListByHeatTypeCallback
     * hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        showLoading()
        requestData()
        PageExposureReporter.reportPageExposure()
        ComponentManager.getInstance().getLifecycleProvider().registerCallback {
            DramaEventTracker.resumeTracking()
        }
    }

    /**
     * EventBus delivers this on the main thread, so the balance request starts from the UI thread
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceRefreshEvent2) {
        presenter?.requestBalanceInfo()
    }

    /**
     * Adds one tab per category, then sets up a pager adapter sized to the same list and links the
     * two with a TabLayoutMediator. When the mediator attaches, it repopulates tabs from the
     * adapter.
     */
    private fun initTabLayout() {
        tabLayout?.run {
            for (i in 0 until dramaListByHeatList.size) {
                val tab = newTab()
                tab.view.setOnLongClickListener { true }
                tab.view.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
                addTab(tab)
            }
        }
        dramaViewPager?.run {
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }
        // Guard so the non-null assertions below cannot throw.
        if (tabLayout == null || dramaViewPager == null) return

        // Styles tabs by position. With 3 categories, index 0 is left-aligned with its divider
        // line shown, index 2 is right-aligned with the line hidden, and index 1 is centered. With
        // a single category, only the first-tab branch runs. The casts require tab_content's
        // parent in gz_drama_home_tab to be a FrameLayout.
        TabLayoutMediator(
            tabLayout!!,
            dramaViewPager!!
        ) { tab, i ->
            tab.text = dramaListByHeatList[i].typeName
            tab.setCustomView(R.layout.gz_drama_home_tab)
            val customView = tab.customView
            if (customView != null) {
                val content = customView.findViewById<RelativeLayout>(R.id.tab_content)
                val line = customView.findViewById<View>(R.id.line)
                if (i == 0) {
                    (content.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.LEFT or Gravity.CENTER_VERTICAL
                    customView.layoutParams.width = dp80
                    line.visibility = View.VISIBLE
                } else if (i == dramaListByHeatList.size - 1) {
                    (content.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.RIGHT or Gravity.CENTER_VERTICAL
                    customView.layoutParams.width = dp49
                    line.visibility = View.INVISIBLE
                } else {
                    (content.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.CENTER or Gravity.CENTER_VERTICAL
                    customView.layoutParams.width = dp69
                    line.visibility = View.VISIBLE
                }
                customView.requestLayout()
            }
            // Only position 0 starts in the selected style, matching the pager's starting page.
            updateTabTextView(tab, i == 0)
        }.attach()

        // Moves the bold or underline style from the previously selected tab to the newly selected
        // one; a reselect changes nothing.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabTextView(tab, true)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabTextView(tab, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * The custom tab layout must contain both android.R.id.text1 and under_line, because the
     * results are used without null checks. Selected tabs become bold with a visible underline,
     * and other tabs become normal with an invisible underline.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val customView = tab.customView
        if (customView != null) {
            if (isSelect) {
                val title = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                title.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val title = customView.findViewById<TextView>(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)
                underLine.visibility = View.INVISIBLE
                title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                title.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Builds a detail page with the category's typeName as its title. The recommend flag is true
     * only for position 0, and only when the platform check in UserGroupTestManager matches.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment != null) {
            return fragment
        }
        val title = dramaListByHeatList[position].typeName
        fragment = DramaHomeDetailFragment.newInstance(title)
        fragment.dramaList = dramaListByHeatList
        val recommendByGroup = UserGroupTestManager.getInstance().matchesPlatform()
        if (recommendByGroup) {
            fragment.userByRecommend = position == 0
        } else {
            fragment.userByRecommend = false
        }
        return fragment
    }

    /**
     * Sets static labels and wires the refresh, search, user-level and withdraw click handlers,
     * then prepares the recent-watch list.
     */
    private fun initView() {
        userLevelTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // A pull re-runs requestData and marks isRefresh so the next callback can stop the header
        // animation.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchLl?.setOnClickListener {
            AnalyticsReporter.trackExposure()
            activity?.apply {
                DramaSearchActivity.startActivity(this)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Login is requested unless both the environment marker and the app channel comparison
        // match; either check failing leaves load true.
        userLevelCl?.setOnClickListener {
            var load = true
            activity?.apply {
                val appChannel =
                    ComponentManager.getInstance().getAppProvider().channel
                if (EnvironmentDetector.matchesPrimaryMarker(this) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == appChannel) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    load = false
                }
            }
            if (load) {
                presenter.requestLogin()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The user mode arrives through a callback. A valid mode opens the common web view, and
        // any other mode routes to the default withdraw page.
        withdrawTv?.setOnClickListener {
            DataCenter.getLazyInstance().getUserMode {
                if (DataCenter.getLazyInstance().isValidMode(it)) {
                    if (activity != null) {
                        DramaCommonWebView.getInstance().open(activity!!)
                    }
                } else {
                    DramaRouterPath.jumpToWithDrawDefault(activity)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()
    }

    /**
     * The list scrolls horizontally and reads recentWatchList directly, so item count and binding
     * always reflect the list's current contents.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolderDrama>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecentWatchHolderDrama {
                    val recentWatchHolder = RecentWatchHolderDrama(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    )
                    pageItemViewHolder.add(recentWatchHolder)
                    recentWatchHolder.recyclerView = recentWatchRecyclerView!!
                    return recentWatchHolder
                }

                override fun onBindViewHolder(holder: RecentWatchHolderDrama, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding moves a rebound holder to the end and keeps it from
                    // appearing twice.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onViewRecycled(holder: RecentWatchHolderDrama) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            // Signals onScrollStop only on a transition into IDLE. For the sequence 0→1→2→0, it
            // fires once at the final 0, and a repeated 0→0 does not fire it.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    //0 ->1 1->2 这种情况不用处理
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) { ///刚滑动结束都是从idle开始的
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            // Tells RecyclerView that content changes do not alter the list's own size, so inserts
            // and removals skip a full relayout of the parent.
            setHasFixedSize(true)
            val dp8 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8)
            val spaceItemDecoration =
                SpaceItemDecoration(dp8, DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12), dp8)
            addItemDecoration(spaceItemDecoration)
        }
    }

    /**
     * Fetches only user mode and categories; balance and history are requested from onResume
     * instead.
     */
    private fun requestData() {
        presenter.requestUserMode()
        presenter.requestAllDramaListByHeatType()
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    /**
     * Uses the first drama title of the first category as both DramaUtil.source and the search
     * hint. An empty category list, a missing drama list or a blank title leaves both unchanged.
     */
    private fun setNumOneDramaName(dramaTypeList: List<DramaCategory>) {
        if (dramaTypeList.isNotEmpty()) {
            val dramaCategory = dramaTypeList[0]
            if (dramaCategory.dramas != null && dramaCategory.dramas!!.isNotEmpty()) {
                val drama = dramaCategory.dramas!![0].getTitle()
                if (!drama.isNullOrEmpty()) {
                    DramaUtil.source = drama
                    searchTv?.text = drama
                }
            }
        }
    }

    /**
     * Shows the level number as plain text.
     */
    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = userLevel.toString()
    }

    /**
     * A null or empty URL shows the bundled default avatar; otherwise Glide loads the image
     * cropped to a circle.
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            userHeadIv?.apply {
                GlideManagerProvider.getRequestManager(context)
                    .load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(this)
            }
        }
    }

    /**
     * The user-level block is shown only when DataCenter reports the mode as valid, and it is
     * removed from layout otherwise.
     */
    override fun userModeCallback(userMode: String?) {
        if (DataCenter.getLazyInstance().isValidMode(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    /**
     * Binds one history entry and opens the player when tapped; view lookups are lazy and run once
     * per holder.
     */
    class RecentWatchHolderDrama(itemView: View) : DramaBaseViewHolder(itemView) {

        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(drama: DramaInfo, position: Int) {
            super.onBind(drama, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order is 1-based, so the item at position 0 reports 1.
            moduleOrder = position + 1
            MediaLoader.loadDefaultImage(itemView.context, coverRiv, drama.getCoverUrl())
            titleTv?.text = drama.getTitle()
            // The watched label is a prefix followed by lastViewNo, and the total is
            // getMaxFinishedNum turned into text.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drama.lastViewNo + ""
            totalNoTv?.text = "" + drama.getMaxFinishedNum() + ""
            // Stores the adapter position on the item view, refreshed on every bind.
            itemView.tag = position
            // Tracks the module entry first, then starts playback by id with the same 1-based
            // position.
            itemView.setOnClickListener {
                DramaTracker.trackModuleEnterSimple(
                    drama,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                if (it != null) {
                    DramaPlayActivity.startPlay(
                        drama.getIdText(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
