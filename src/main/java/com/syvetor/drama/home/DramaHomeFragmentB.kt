/*
 * Builds a drama home screen: a pull-to-refresh page with a search entry, a horizontal row of
 * recently watched dramas, and a tab strip linked to a ViewPager2 of category pages. On view
 * creation it shows the loading view and asks the presenter for categories. The presenter answers
 * through allDramaListByHeatTypeCallback, which refills dramaListByHeatList, builds the tabs and
 * pages once the operate mode is known, then hides loading. Each onResume asks for watch history,
 * answered by dramaListHistoryCallback, which replaces recentWatchList. Both callbacks close a
 * user-started refresh through the shared isRefresh flag.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.BackgroundExecutor2
import unnamed.DimenUtil
import unnamed.DramaCategory
import unnamed.DramaEventTracker
import unnamed.DramaHomeCallback
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.AnalyticsReporter
import unnamed.LoadingCapableView
import unnamed.MediaLoader
import unnamed.PageExposureReporter
import unnamed.StatusBarPaddingHelper
import unnamed.StringDecoder
import unnamed.UserProfile

class DramaHomeFragmentB :
    BasePresenterFragment<DramaHomePresenter>(),
    DramaHomeCallback, LoadingCapableView {
    private val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * These lazy lookups keep the first result, so each must first be read after the fragment's
     * view exists; a read while view is null would cache null for good.
     */
    private val refreshLayout by lazy { view?.findViewById<SmartRefreshLayout?>(R.id.refresh_layout) }
    private val searchIconV: View? by lazy { view?.findViewById<View?>(R.id.search_icon_v) }
    private val recentWatchTitleTv: TextView? by lazy { view?.findViewById<TextView?>(R.id.recent_watch_title_tv) }
    private val recentWatchRecyclerView: RecyclerView? by lazy { view?.findViewById<RecyclerView?>(R.id.recent_watch_recycler_view) }
    private val dramaViewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2?>(R.id.drama_view_pager) }
    private val tabLayout: TabLayout? by lazy {  view?.findViewById<TabLayout?>(R.id.drama_tab_layout) }
    private val pageLoadingView: View? by lazy { view?.findViewById<View?>(R.id.page_loading) }
    /**
     * Backs the recent-watch adapter, so it is changed in place and every change is followed by a
     * matching notify call.
     */
    private val recentWatchList: MutableList<DramaInfo> = ArrayList()
    /**
     * Category list that drives the tab count, the page count and each tab's title; it is also
     * handed by reference to every detail page, so it is cleared and refilled rather than
     * replaced.
     */
    private val dramaListByHeatList:MutableList<DramaCategory> = mutableListOf()
    private var fragments: HashMap<Int, DramaHomeDetailFragmentB> = HashMap()

    private val dramaBalanceView: DramaBalanceView? by lazy {
        view?.findViewById<DramaBalanceView>(R.id.drama_balance_view)
    }

    /**
     * Set only by the pull-to-refresh listener, so loads started from onViewCreated or onResume
     * never try to close the refresh header.
     */
    private var isRefresh:Boolean = false
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }

    }

    /**
     * Returns the page at position from fragments if present, otherwise creates one from the
     * category name and position and gives it the whole category list. Position must be below
     * dramaListByHeatList.size or the list lookup throws. userByRecommend is true only for
     * position 0 when matchesPlatform() holds; for example position 2 always gets false.
     */
    private fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            val dramaCategoryName = dramaListByHeatList[position].typeName
            fragment = DramaHomeDetailFragmentB.newInstance(dramaCategoryName, position)
            fragment!!.dramaList = dramaListByHeatList
            if (UserGroupTestManager.getInstance().matchesPlatform()) {
                fragment.userByRecommend = position == 0
            } else {
                fragment.userByRecommend = false
            }
        }
        return fragment!!
    }
    private val dp73 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_73)     //首个标签宽度
    private val dp56 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_56)     //其余标签宽度
    private val dp49 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_49)


    /**
     * Sets up the horizontal recent-watch list and keeps pageItemViewHolder in step with bound
     * holders, so scroll-stop and resume events reach only holders on screen.
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            recentWatchAdapter = object : RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolderDrama>() {
                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolderDrama, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing before adding keeps each holder in the list once, even though
                    // onCreateViewHolder has already added it.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolderDrama {
                    val root = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val holder = DramaHomeFragment.RecentWatchHolderDrama(root)
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = it
                    return holder
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolderDrama) {
                    super.onViewRecycled(holder)
                    // A recycled holder leaves the list, so it gets no further onScrollStop or
                    // onResume calls.
                    pageItemViewHolder.remove(holder)
                }
            }
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView's idle state, so holders are told only on a change
                    // into idle; for example dragging (1), then settling (2), then idle (0) fires
                    // once, while repeated idle reports fire nothing.
                    if (newState == 0 && recyclerViewOnScrollStateChangedLastState != 0) {
                        for (holder in pageItemViewHolder) {
                            holder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            it.adapter = recentWatchAdapter
            it.setHasFixedSize(true)
            val dimen8 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8)
            val dimen12 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12)
            it.addItemDecoration(
                SpaceItemDecoration(dimen8, dimen12, dimen8)
            )
        }
    }

    /**
     * Called from the category callback after dramaListByHeatList is filled. It adds tabs,
     * installs the page adapter, then links tabs and pages with TabLayoutMediator, whose attach
     * fills the tabs from the adapter count and the configure lambda below.
     */
    fun initTabLayout() {
        tabLayout?.run {
            for (i in 0 until dramaListByHeatList.size){
                val tab = newTab()
                tab.view.setOnLongClickListener {
                    return@setOnLongClickListener true
                }
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                addTab(tab)
            }
        }
        dramaViewPager?.let {
            // Keeps one page on each side of the current one alive.
            it.offscreenPageLimit = 1
            // Pages are owned by this fragment's child fragment manager, and every page is
            // obtained through getCacheFragment.
            it.adapter = object :  FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }
            }
        }
        //设置tab与viewpager联动
        if (tabLayout != null && dramaViewPager != null) {
            //list的个数 <= 5个时，布局居中
            if (dramaListByHeatList.size <= 5) {
                // Width is 0 if the tab strip has not been laid out yet, which makes margin zero
                // or negative and selects the fixed-width layout.
                val totalWidth = tabLayout?.width?:0
                val paint = TextPaint()
                paint.textSize = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_15).toFloat()
                var totalTextWidth = 0f
                for (bean in dramaListByHeatList) {
                    totalTextWidth += paint.measureText(bean.typeName)
                }
                // Spreads the free width evenly over the tabs: with a 1080 px strip and four names
                // of 60 px each, margin is (1080 - 240) / 4 = 210 px. An empty list gives 0.
                val margin = if (dramaListByHeatList.size > 0) ((totalWidth - totalTextWidth) / dramaListByHeatList.size).toInt() else 0

                TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab: TabLayout.Tab, position: Int ->
                    tab.text = dramaListByHeatList[position].typeName
                    tab.setCustomView(R.layout.gz_drama_home_tab)
                    val customView = tab.customView
                    customView?.let { view ->
                        //自定义tab布局的相关设置
                        val tabContent = view.findViewById<RelativeLayout>(R.id.tab_content)
                        val mLine = view.findViewById<View>(R.id.line)
                        mLine.visibility = View.GONE
                        // With room to spare, tabs wrap their text and every tab but the first
                        // gets margin as left spacing. Otherwise the first tab is dp73 wide and
                        // left-aligned, and the rest are dp56 wide and centred.
                        if (margin > 0 && totalTextWidth > 0) {
                            if (position == 0) {
                                (tabContent.layoutParams as FrameLayout.LayoutParams).width =ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                (tabContent.layoutParams as FrameLayout.LayoutParams).width =ViewGroup.LayoutParams.WRAP_CONTENT
                                (tabContent.layoutParams as FrameLayout.LayoutParams).leftMargin = margin
                            }
                        } else {
                            if (position == 0) {
                                (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                                view.layoutParams.width = dp73
                            } else {
                                (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                                view.layoutParams.width = dp56
                            }
                        }
                        view.requestLayout()
                    }
                    // Only the first tab starts in selected style, matching the pager's initial
                    // page 0.
                    updateTabTextView(tab, position == 0)
                }.attach()


            } else {
                // With more than five categories, tabs always use the fixed dp73 and dp56 widths,
                // whatever the strip width.
                TabLayoutMediator(tabLayout!!, dramaViewPager!!) { tab: TabLayout.Tab, position: Int ->
                    tab.text = dramaListByHeatList[position].typeName
                    tab.setCustomView(R.layout.gz_drama_home_tab)
                    val customView = tab.customView
                    customView?.let { view ->
                        //自定义tab布局的相关设置
                        val tabContent = view.findViewById<RelativeLayout>(R.id.tab_content)
                        val mLine = view.findViewById<View>(R.id.line)
                        mLine.visibility = View.GONE
                        if (position == 0) {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            view.layoutParams.width = dp73
                        } else {
                            (tabContent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            view.layoutParams.width = dp56
                        }
                        view.requestLayout()
                    }
                    updateTabTextView(tab, position == 0)
                }.attach()
            }
            // Keeps tab styling in step with the selection; reselecting a tab changes nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    /**
     * Sets up the static parts of the page; it runs before any data request, so the refresh
     * listener and recent-watch adapter exist when callbacks arrive.
     */
    private fun initView() {
        recentWatchTitleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        refreshLayout?.let {
            it.setRefreshHeader(ClassicsHeader(context))
            // A pull reloads only the categories; isRefresh lets the next callback close the
            // refresh header.
            it.setOnRefreshListener {
                requestData()
                isRefresh = true
            }
        }

        searchIconV?.setOnClickListener {
            AnalyticsReporter.trackExposure()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initRecentWatchRecyclerView()
        // Pushes the balance view below the status bar by using the status bar height as its top
        // margin; the cast requires a ConstraintLayout parent.
        dramaBalanceView?.let {
            (it.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                StatusBarPaddingHelper.getStatusBarHeight(activity)
            it.requestLayout()
        }

    }

    /**
     * Requests only categories; watch history is requested separately in onResume.
     */
    private fun requestData() {
        presenter.requestAllDramaListByHeatType()
    }
    /**
     * The loading view stays visible until allDramaListByHeatTypeCallback builds the tabs and
     * calls hideLoading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
        // Tracking is resumed on a background executor, off the main thread.
        BackgroundExecutor2.getInstance().execute { DramaEventTracker.resumeTracking() }
        PageExposureReporter.reportExposure()
    }

    /**
     * 更新tab
     * @param tab TabLayout.Tab
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect:Boolean) {
        val customView = tab.customView
        if (customView != null) {
            // Selected tabs get bold text and a visible underline, unselected ones get normal
            // text. The underline becomes INVISIBLE rather than GONE, so it keeps its space and
            // the tab height stays fixed.
            if (isSelect) {
                val textView: TextView = customView.findViewById(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)

                // 设置选中状态的样式
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE
            } else {
                val textView: TextView = customView.findViewById(android.R.id.text1)
                val underLine = customView.findViewById<View>(R.id.under_line)

                // 设置非选中状态的样式
                underLine.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Created in initRecentWatchRecyclerView; null before that, so notify calls through ?. do
     * nothing until then.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolderDrama>? = null
    /**
     * Holders currently bound in the recent-watch list; read by the scroll listener and by
     * onResume.
     */
    private val pageItemViewHolder: MutableList<DramaBaseViewHolder> = ArrayList()
    /**
     * Starts at -1 so the first report of idle also counts as a change into idle.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Binds one recent-watch card and opens the player when it is tapped.
     */
    class RecentWatchHolderDrama(itemView: View) : DramaBaseViewHolder(itemView) {
        val coverRiv by lazy { itemView.findViewById<ImageView?>(R.id.cover_riv) }
        val titleTv by lazy { itemView.findViewById<TextView?>(R.id.title_tv) }
        val watchedNoTv by lazy { itemView.findViewById<TextView?>(R.id.watched_no_tv) }
        val totalNoTv by lazy { itemView.findViewById<TextView?>(R.id.total_no_tv) }

        @SuppressLint("")
        override fun onBind(dramaInfo: DramaInfo, position: Int) {
            super.onBind(dramaInfo, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order is 1-based, so position 0 is reported as 1.
            moduleOrder = position + 1
            MediaLoader.loadDefaultImage(itemView.context, coverRiv, dramaInfo.coverUrl)
            titleTv?.text = dramaInfo.title
            // Shows a decoded prefix followed by the last viewed episode number; the empty string
            // forces string concatenation.
            watchedNoTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                dramaInfo.lastViewNo + ""
            totalNoTv?.text = "" + dramaInfo.getMaxFinishedNum() + ""
            // Tags the item view with its adapter position.
            itemView.setTag(position)
            // On tap, the module entry is tracked first, then the play screen starts with the
            // drama id and the same 1-based order.
            itemView.setOnClickListener { v: View? ->
                DramaTracker.trackModuleEnterSimple(
                    dramaInfo,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                v?.apply {
                    DramaPlayActivity.startPlayActivity(
                        dramaInfo.idText,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Closes any user refresh, replaces the categories, then waits for OperateModeUtil to report
     * the modes before building tabs. In lottery user mode it also waits for the DataCenter int
     * config. Every branch ends with initTabLayout and hideLoading.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        OperateModeUtil.getInstance().getAllOperateMode{
            operateMode, userMode ->
            if (userMode == OperateModeUtil.MODE_LOTTERY) {
                DataCenter.lazyInstance.requestIntConfig {
                    initTabLayout()
                    hideLoading()
                }
            } else {
                if (operateMode == OperateModeUtil.MODE_VIP) {
                    initTabLayout()
                    hideLoading()
                } else {
                    initTabLayout()
                    hideLoading()
                }
            }
        }

   }

    /**
     * Skips the update when the first item has the same id and lastViewNo as the current first
     * item; for example, resuming without watching anything new changes nothing. Otherwise every
     * old row is removed and the new rows are inserted, so an empty incoming list clears the row
     * and hides the section.
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaInfo>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        checkRefresh()
        if (dramaList.isNotEmpty()
            && recentWatchList.size > 0
            && recentWatchList[0].idText == dramaList[0].idText
            && recentWatchList[0].lastViewNo == dramaList[0].lastViewNo) {
            return
        }
        if (recentWatchList.isNotEmpty()) {
            val size = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, size)
        }
        val size = dramaList.size
        if (size != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, size)
        }
        // Title and list are shown or hidden together, based on what the list holds after the
        // update.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }


    /**
     * These presenter callbacks have no effect on this screen.
     */
    override fun userModeCallback(userMode: String?) {
    }

    override fun userLevelCallback(userLevel: Int) {

    }

    override fun balanceInfoCallback(balanceInfo: UserProfile.BalanceInfo) {

    }
    override fun userBindInfoCallback(userIconUrl: String?) {

    }

    /**
     * Adds the refresh layout's top to the recent-watch title's top within it; a missing view
     * counts as 0, so for example 0 + 120 gives 120.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }


    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    /**
     * Stores the presenter in the inherited field as well as returning it, and registers this
     * fragment as its view.
     */
    override fun newBasePresenter(): DramaHomePresenter {
        presenter = DramaHomePresenter()
        presenter.setView(this)
        return presenter
    }

    /**
     * Runs on every return to the screen: reloads watch history, forwards resume to bound
     * recent-watch holders, and refreshes the balance view.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        presenter.requestDramaListHistory()
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }

        dramaBalanceView?.run {
            refresh()
        }
    }

}
