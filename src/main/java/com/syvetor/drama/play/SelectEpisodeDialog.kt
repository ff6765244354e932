/*
 * Presents a dialog that slides up to let the user pick an episode of one drama. init fills the
 * header from the DramaInfo according to its sourceType, decides from two asynchronous lookups
 * whether the ticket area is shown, and splits the episode list into groups of 21. Each group gets
 * a TabEpisodePageFragment inside a ViewPager2, and a TabLayoutMediator binds the pages to tabs.
 * The tab holding the last viewed episode is selected after layout, and updateTabTextView styles
 * tabs as selection changes. Results go back through the three callbacks: a chosen episode (or
 * null on cancel), ticket-area taps and tab changes.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.ListUtils
import unnamed.StringDecoder
import unnamed.ViewAnimations

/**
 * The three lambdas are the only outward channel; onEpisodeClickListener receives an episode when
 * a page item is tapped and null when the dialog is cancelled.
 */
class SelectEpisodeDialog(val activity: FragmentActivity, val dramaItem: DramaInfo, var onEpisodeClickListener:(DramaInfo.Episode?)->Unit, var onTicketContentClickListener:()->Unit, var onTabChangeClickListener:()->Unit) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog) {
    companion object {
        /**
         * Builds and shows the dialog in one call, returning the already-shown instance so the
         * caller can dismiss it later.
         */
        fun show(activity: FragmentActivity, dramaItem: DramaInfo, onEpisodeClickListener: (DramaInfo.Episode?) -> Unit, onTicketContentClickListener: () -> Unit, onTabChangeClickListener: () -> Unit): SelectEpisodeDialog {
            val dialog = SelectEpisodeDialog(activity = activity, dramaItem = dramaItem, onEpisodeClickListener, onTicketContentClickListener, onTabChangeClickListener)
            dialog.show()
            return dialog
        }
    }

    /**
     * Pairs a tab label with the prebuilt fragment for that page.
     */
    class EpisodeTab(var title: String, var fragment: TabEpisodePageFragment)

    /**
     * Returns fragments stored in the list rather than creating them on demand, so each position
     * yields the instance init configured; the list must be filled before the adapter is attached.
     */
    class EpisodeTabAdapter(activity: FragmentActivity, tabs: List<EpisodeTab>) :
        FragmentStateAdapter(activity) {
        var tabs: List<EpisodeTab> = tabs

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): TabEpisodePageFragment {
            return tabs[position].fragment
        }
    }

    /**
     * Holds the mediator created in init, which links the tab strip to the pager pages.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    @SuppressLint("")
    override fun init() {
        window?.apply {
            // 设置虚拟导航栏颜色
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_ffffff))
            // 隐藏虚拟导航栏
            BarUtils.setNavBarVisibility(this, false)
        }
        val dramaTitle = findViewById<TextView?>(R.id.drama_title)
        val dramaEpisodeTotalTv = findViewById<TextView?>(R.id.drama_episode_total)
        val currentTicketCount = findViewById<TextView?>(R.id.current_tickect_count)
        val episodeTabLayout = findViewById<TabLayout?>(R.id.tab_episode_layout)
        val dramaEpisodeViewPager =
            findViewById<ViewPager2?>(R.id.tab_episode_view_pager)
        val gTicket = findViewById<Group?>(R.id.g_tickect)

        findViewById<TextView?>(R.id.drama_mine_desc)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView?>(R.id.tv_more_tickect_desc)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // These initial values stay in place when sourceType matches neither branch below, and
        // later feed the route extra and the default selection.
        var episodeId: String = ""
        var lastViewEpisodeNoProp = 1
        when (dramaItem.sourceType) {
            1 -> {
                dramaTitle?.setText(dramaItem.title)
                // The total label takes two forms: when finishedNum is 0 the maximum number comes
                // first with a decoded suffix, otherwise a decoded prefix precedes it and "集" is
                // appended.
                dramaEpisodeTotalTv?.text = "${
                    if (dramaItem.finishedNum == 0) dramaItem.getMaxFinishedNum()
                        .toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaItem.getMaxFinishedNum().toString() + "集"
                }"
                    episodeId = dramaItem.idText
                    lastViewEpisodeNoProp = dramaItem.lastViewNo
                }
                3 -> {
                    dramaTitle?.setText(dramaItem.gzZpDrama.dramaName)
                    dramaEpisodeTotalTv?.text =
                        "${dramaItem.gzZpDrama.maxEpisodeNo}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                    episodeId = dramaItem.gzZpDrama.dramaId
                    lastViewEpisodeNoProp = dramaItem.gzZpDrama.current
                }
        }

        // Inside the tap the dialog is dismissed first, then the caller is notified, the event is
        // posted, and navigation runs with an extra combining the value handed to fuLiPage with
        // episodeId. Because dismiss rather than cancel is used, the cancel listener set at the
        // end of init does not fire here.
        findViewById<View>(R.id.ticket_content)?.setOnClickListener {
                dismiss()
                onTicketContentClickListener.invoke()
                EventBus.getDefault().post(DramaEvent(1))
                DramaRouterPath.fuLiPage {
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episodeId)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
                }
            }
            // 运营模式为 4 或 5 时隐藏影票入口
            OperateModeUtil.getInstance()
                .getOperateMode(fun(operationMode: Int) {
                    // The mode is checked first and the source test is queried only when the mode
                    // is neither VIP nor lottery, so either check can hide the group; INVISIBLE
                    // keeps its space in the layout.
                    if (operationMode == OperateModeUtil.MODE_VIP || operationMode == OperateModeUtil.MODE_LOTTERY) {
                        gTicket?.visibility = View.INVISIBLE
                        return
                    }
                    // 命中以下任一用户来源时隐藏影票入口
                    DataCenter.getInstance()
                        .getWithdrawGuideTest(fun(testFrom: Int) {
                            if (UserUtil.isSourceCode1102(testFrom) || UserUtil.isSourceCode1103(
                                    testFrom
                                ) ||
                                UserUtil.isSourceCode1107(testFrom) || UserUtil.isSourceCode1106(
                                    testFrom
                                ) ||
                                UserUtil.isSourceCode1108(testFrom) || UserUtil.isSourceCode1104(testFrom)
                            ) {

                                gTicket?.visibility = View.INVISIBLE

                            } else {
                                gTicket?.visibility = View.VISIBLE
                            }
                        })
                })
            //获取影票数量
            DataCenter.getInstance()
                .requestUserMovieTicket(fun(myMovieTicketCount: Int, canGetMoviceTicketCount: Int) {
                    // Only the owned ticket count is shown; the second value is ignored.
                    currentTicketCount?.text = "$myMovieTicketCount"
                })
            // 这里默认选中上次观看的集数
            val episodeIndex = lastViewEpisodeNoProp
            val episodes = dramaItem.episodes
            // Example: 50 episodes give groups of 21, 21 and 8, titled "1-21", "22-42" and "43-50"
            // when episodeIndex runs from 1.
            val groups = ListUtils.chunk(
                episodes,
                21
            )
            //select tabs
            val episodeTabs = mutableListOf<EpisodeTab>()
            var currentTabNo = 0
            groups.forEach {
                var size = it.size
                val episodeGroupTitle =
                    if (size > 1) "${it[0].episodeIndex}-${it[size - 1].episodeIndex}" else "${
                        it[0].episodeIndex
                    }"
                // currentTabNo counts groups that end before the last viewed number, which makes
                // it the index of the group containing it. With a last viewed number of 30 and the
                // groups above, only the first group ends below 30, so tab 1 is chosen.
                if (it[size - 1].episodeIndex < episodeIndex) {
                    currentTabNo++
                }
                val tabPage = TabEpisodePageFragment()
                val episodeGroups = mutableListOf<DramaInfo.Episode?>()
                episodeGroups.addAll(it)
                // Copied into a nullable list and then filtered, so pages never receive null
                // entries.
                tabPage.episodes = episodeGroups.filterNotNull()
                // Every page gets the same last viewed number, letting whichever page contains it
                // mark that episode.
                tabPage.currentIndex = episodeIndex
                // Tapping an episode closes the dialog without the out animation before reporting
                // the item.
                tabPage.onItemClickListener = { item ->
                    this.dismissNoAnimation()
                    onEpisodeClickListener.invoke(item)
                }
                episodeTabs.add(EpisodeTab(episodeGroupTitle, tabPage))
            }
            //adapter for episode content
            val episodeTabAdapter: EpisodeTabAdapter =
                EpisodeTabAdapter(activity = activity, episodeTabs)
            // The adapter is set before the mediator attaches, because TabLayoutMediator requires
            // the pager to have an adapter when attach is called.
            dramaEpisodeViewPager?.adapter = episodeTabAdapter
            //tab
            tabLayoutMediator = TabLayoutMediator(
                episodeTabLayout!!,
                dramaEpisodeViewPager!!
            ) { tab: TabLayout.Tab, position: Int ->
                tab.setCustomView(R.layout.gz_drama_detail_select_episode_tab)
                // The custom view is set on the line above because updateTabTextView looks up
                // text1 and under_line inside it; the initial highlight goes to the tab at
                // currentTabNo.
                updateTabTextView(tab, position == currentTabNo)
                tab.text = episodeTabs[position].title
                // Long-press is consumed, and with the empty click listener below, pages change
                // only by swiping the pager, which the mediator mirrors into tab selection.
                tab.view.setOnLongClickListener { true }
                // 屏蔽 tab 的点击
                tab.view.setOnClickListener { }
            }.also { it.attach() }

            // 选中当前集数
            dramaEpisodeViewPager.post(Runnable {
                // Posted so the jump happens once the pager is laid out. The listener is
                // registered after this jump in the same runnable, and from then on each selected
                // tab is highlighted and reported through onTabChangeClickListener.
                dramaEpisodeViewPager.setCurrentItem(currentTabNo)
                episodeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if (tab != null) {
                            updateTabTextView(tab, true)
                        }
                        onTabChangeClickListener()
                    }

                    // The tab being left returns to normal weight and its underline is hidden.
                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        if (tab != null) {
                            updateTabTextView(tab, false)
                        }
                    }

                    // Reselecting the current tab does nothing.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
            })
            // 监听对话框关闭
            setOnCancelListener { onEpisodeClickListener.invoke(null) }
    }
    /**
     * Slides up when shown and down when dismissed.
     */
    override fun getInAnimation(): AnimationSet? = ViewAnimations.createSlideUpSet(context)

    override fun getOutAnimation(): AnimationSet? = ViewAnimations.createSlideDownSet(context)

    /**
     * This layout must contain every id looked up in init; most lookups are null-tolerant, but the
     * tab layout and the pager are force-unwrapped.
     */
    override fun getLayoutResource() = R.layout.gz_drama_detail_select_episode_dialog

    /**
     * Both branches look up text1 and under_line in the tab's custom view, which must already be
     * set. Selected tabs get bold text, a decoded colour and a visible underline; unselected tabs
     * get normal weight, another decoded colour and an invisible underline.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!
                .findViewById<View>(R.id.under_line)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.VISIBLE
        } else {
            val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
            val underLine = tab.customView!!
                .findViewById<View>(R.id.under_line)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            underLine.visibility = View.INVISIBLE
        }
    }
}
