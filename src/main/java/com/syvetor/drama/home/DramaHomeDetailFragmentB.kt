/*
 * Shows one drama category as a two-column card grid, or as a paged recommendation feed. After
 * onViewCreated reads the category name and order from the arguments, it builds the adapter and
 * list and calls requestData. In feed mode pages come from presenter.requestAllDramaByRecommend
 * and return through fillDramaByRecommend; in category mode a preset dramaList is used, or the
 * heat-type request is made, and the result lands in allDramaListByHeatTypeCallback. The
 * pageItemViewHolder list is shared with the adapter, and the fragment forwards scroll-stop and
 * resume events to each holder in it. Scrolling fades the list background in, and each card holder
 * binds its drama, opens playback on click and may fire the new-user guide event once.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DimenUtil
import unnamed.DramaCategory
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.DramaHolderBUIDone
import unnamed.DramaTracker
import unnamed.MediaLoader
import unnamed.SimpleLoadMoreView
import unnamed.StringDecoder

/**
 * userByRecommend and dramaList are read by requestData during onViewCreated, so they must be set
 * before the view is created to take effect.
 */
class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {

    companion object {
        /**
         * Shared by every instance in the process; the shown code only ever sets it to true, so
         * the new-user guide check runs at most once until something else clears it.
         */
        var isCheckNewUserAnimator = false
        /**
         * Bundle key for the category name, written by newInstance and read back in onViewCreated.
         */
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(88, 63, 57, 21), byteArrayOf(56,82,83,97,10,-48,-46,-12,39,-38,-21,121,42))
        /**
         * Bundle key for the category order, written by newInstance and read back in
         * onViewCreated.
         */
        @JvmField
        val TYPE_ORDER: String = StringDecoder.decode(byteArrayOf(112, 85, 58, 74, 120, 78, 74), byteArrayOf(118,50,86,58,51,-81,-70,61,107,-8,-128,127))
        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(92, 50, -40, -30, -16, 104, 95, 74, 10, -46, 103, -35, 56, 113, 111, -85, 63, 44, -53, 5, -81), byteArrayOf(94,65,-1,-123,-102,49,62,39,51,-90,11,-75,85,30,9,-96,95,36,-124,96))
        /**
         * Passes the values through the arguments bundle rather than fields, so they survive the
         * system recreating the fragment.
         */
        fun newInstance(typeName: String, typeOrder: Int): DramaHomeDetailFragmentB {
            val fragment = DramaHomeDetailFragmentB()
            val bundle = Bundle()
            bundle.putString(
                TYPE_NAME,
                typeName
            )
            bundle.putInt(
                TYPE_ORDER,
                typeOrder
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lazy, so the lookup happens once, on first access; that first access is initRecyclerView,
     * called from onViewCreated when view is non-null.
     */
    private val mRecyclerView by lazy { view?.findViewById<RecyclerView>(R.id.recycler_view) }
    private var mAdapter: DramaHomeDetailAdapterB? = null
    private var mTypeName: String = ""
    private var mTypeOrder: Int = 0
    /**
     * Handed to the adapter by reference in initRecyclerView; onScrollStateChanged and onResume
     * iterate this same list.
     */
    private val pageItemViewHolder = mutableListOf<DramaHolderBDrama>()
    /**
     * Running sum of every dy from onScrolled, so it tracks the list's vertical offset from the
     * top.
     */
    private var recyclerViewScrollY = 0
    /**
     * Starts at -1, which is not SCROLL_STATE_IDLE, so the very first idle event also notifies the
     * holders.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    /**
     * Scroll distance in pixels over which the background alpha climbs from 0 to 255.
     */
    private val gradientHeight = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_584)
    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            mTypeName = arguments.getString(TYPE_NAME) ?: ""
            // getInt yields 0 when the key is absent, which onBind treats as the first category.
            mTypeOrder = arguments.getInt(TYPE_ORDER)
        }
        initRecyclerView()
        requestData()
    }


    override fun newBasePresenter(): DramaHomeDetailPresenter {
        // Also stores the presenter in the field that requestData and the load-more listener call
        // through.
        presenter = DramaHomeDetailPresenter()
        presenter.setView(this)
        return presenter
    }

    private fun initRecyclerView() {
        mRecyclerView?.let {
            mAdapter = DramaHomeDetailAdapterB()
            val adapter = mAdapter
            val loadMoreView = SimpleLoadMoreView()
            loadMoreView.setNoMoreDataText(StringDecoder.decode(byteArrayOf(-27, 107, -125, 91, -105, 120), byteArrayOf(-110,49,93,52,-4,28,-10,106,47)))
            adapter?.setLoadMoreView(loadMoreView)
            adapter?.pageItemViewHolder = pageItemViewHolder
            adapter?.typeName = mTypeName
            adapter?.typeOrder = mTypeOrder
            // Two columns, matching the column count given to GridSpaceItemDecoration below.
            val layoutManager = getGridLayoutManager(2)
            it.layoutManager = layoutManager
            val strokePx = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_4)
            val paddingPx = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12)
            it.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_10),
                    strokePx,
                    paddingPx,
                    paddingPx
                )
            )
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only on the transition into idle, so repeated idle callbacks do not
                    // notify the holders again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        pageItemViewHolder.forEach { holder ->
                            holder.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The alpha is scaled linearly and capped; with a gradientHeight of 1000 px
                    // and an offset of 250, 250 * 255 / 1000 gives 63 under integer division, and
                    // any offset past 1000 gives 255.
                    recyclerViewScrollY = recyclerViewScrollY + dy
                    val alpha = if (recyclerViewScrollY > gradientHeight) {
                        255
                    } else {
                        (recyclerViewScrollY * 255 / gradientHeight)
                    }
                    val scrollMessage = StringDecoder.decode(byteArrayOf(-73, 35, -75, -91, 92, -24), byteArrayOf(-53,100,-42,-110,-17,-107,-98,-40,-94,-39,-14,-32,50,-13)) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(50, -42, -22, -56, 48, -19, -20, -19), byteArrayOf(62,-73,-114,-66,20,-126,-125,-88,86,-118,16,109,-68)) + gradientHeight + StringDecoder.decode(byteArrayOf(97, 104, 56, 11, 31, -120, -87, 86, -37, 23), byteArrayOf(80,10,85,80,100,-30,-54,106,-55,-21,-12,-19)) + alpha
                    // Multiplying before dividing keeps integer precision; dividing first would
                    // give 0 for every offset below gradientHeight.
                    recyclerView.background?.alpha = alpha
                }
            })
            // Starts fully transparent to match a scroll offset of 0.
            mRecyclerView?.background?.alpha = 0
            adapter?.bindToRecyclerView(mRecyclerView)
            it.adapter = adapter
        }

    }

    /**
     * With currentPageAdd the page is appended; an empty page is reported as loadMoreFail rather
     * than completion. Otherwise the whole list is replaced.
     */
    public override fun fillDramaByRecommend(dramaItem: List<DramaInfo>, currentPageAdd: Boolean) {
        if (currentPageAdd) {
            mAdapter?.addData(dramaItem)
            if (dramaItem.isEmpty()) {
                mAdapter?.loadMoreFail()
            } else {
                mAdapter?.loadMoreComplete()
            }
        } else {
            mAdapter?.setNewData(dramaItem)
        }
    }

    /**
     * One-based page counter, reset to 1 whenever requestData starts the feed.
     */
    private var currentPage = 1

    /**
     * Optional preset categories; when set, requestData filters them locally instead of asking the
     * presenter.
     */
    var dramaList: List<DramaCategory>? = null

    override fun onResume() {
        super.onResume()
        val resumeMessage = mTypeName + StringDecoder.decode(byteArrayOf(77, -21, 112), byteArrayOf(125,-101,104,-18,-119,-55,10,-113))
        // Lets the visible card holders react to the fragment coming back to the foreground.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    var userByRecommend = false

    private fun requestData() {
        if (userByRecommend) {
            mAdapter?.setEnableLoadMore(true)
            // The counter is raised before the request, so after the first page the next
            // scroll-to-end asks for page 2, then 3.
            mAdapter?.setOnLoadMoreListener({
                currentPage++
                presenter.requestAllDramaByRecommend(currentPage)

            }, mRecyclerView)
            currentPage = 1
            presenter.requestAllDramaByRecommend(currentPage)
        } else {
            // A preset list short-circuits the heat-type request; the return leaves requestData.
            dramaList?.let {
                allDramaListByHeatTypeCallback(it)
                return
            }
            val requestMessage = StringDecoder.decode(byteArrayOf(55, -18, -81, -80, -78, 93, -26, 88, -78, 53, 12, -37, -76, -38, 126, -91, -79, -96, -34, -96, 103), byteArrayOf(74,-98,-56,-59,-50,42,-52,49,-37,70,73,-75,-60,-71,29,-19,-39,-52,-69,-61,2,-93)) + mTypeName + StringDecoder.decode(byteArrayOf(-80, 33, -14, 79, 92), byteArrayOf(-66,90,-97,33,52,-83,-26,57))
            presenter.requestAllDramaListByHeatType()
        }
    }

    private val loadingV2Dialog by lazy {
        // activity!! throws if the fragment is detached the first time the dialog is touched. The
        // dialog cannot be cancelled by the user, only through hideLoading.
        val loadingV2Dialog = LoadingV2Dialog(activity!!, ContextCompat.getColor(activity!!, R.color.color_ffffff))
        loadingV2Dialog.setCancelable(false)
        loadingV2Dialog
    }
    /**
     * Main-looper handler, so the delayed show in showLoading runs on the UI thread.
     */
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }


    /**
     * Keeps only categories whose typeName equals this fragment's; a null or empty drama list
     * leaves the current data untouched, and if several match, the last non-empty one wins.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        dramaList.forEach {
            if (it.typeName == mTypeName) {
                val allDramaResultBean = it
                allDramaResultBean.dramas?.let { list ->
                    if (list.isNotEmpty()) {
                        mAdapter?.setNewData(allDramaResultBean.dramas)
                    }
                }
            }
        }
    }


    /**
     * Card holder for one drama in the grid; onBind fills the views, wires the click and tracking,
     * and may trigger the new-user guide.
     */
    class DramaHolderBDrama(itemView: View) : DramaBaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val noV by lazy { itemView?.findViewById<View>(R.id.no_v) }
        val getMoneyDescTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.get_money_desc_tv) }
        val tipTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }


        @SuppressLint()
        fun onBind(
            bean: DramaInfo,
            moduleName: String,
            typeOrder: Int,
            position: Int
        ) {
            super.onBind(bean, position)
            val moduleNameMessage = StringDecoder.decode(byteArrayOf(-57, 1, -99, 77, -18, 77, -73, -71, 21, -55, -23, -36, 102, -50, -82, 22, -112, -74, -41, -23, 83, 59, -43, 54), byteArrayOf(-95,99,-1,51,-109,39,-14,-56,70,-82,-73,-94,5,-79,-31,90,-18,-60,-100,-72,52,-16,37)) + moduleName
            val typeOrderMessage = StringDecoder.decode(byteArrayOf(-62, -12, -103, -49, 27, -21, 107, -89, 17, 90, -83, 53), byteArrayOf(-94,-116,-5,-91,122,-111,10,-59,44,56,-50,76)) + typeOrder
            // The first card of the first category is cached together with its module name through
            // DramaUtil.setCachedPair.
            if (typeOrder == 0 && position == 0) {
                DramaUtil.setCachedPair(Pair(bean, moduleName))
            }
            // moduleOrder is one-based, so position 0 is reported as 1.
            this.moduleName = moduleName + StringDecoder.decode(byteArrayOf(126, 119, 77, 2, -69, 75, 100, 110, 5, -82, -49, 61), byteArrayOf(62,86,98,45,-11,16,61,25,98,-9,-56,98))
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            // The badge is chosen from the zero-based position.
            noV?.let {
                DramaUtil.showRankBadge(it, position)
            }
            tipTv?.let {
                DramaUtil.bindTipText(it, bean.gzType, bean.subtitle)
            }
            MediaLoader.loadDefaultImage(itemView.context, coverRiv, bean.coverUrl)
            titleTv?.text = bean.title
            // The description shows the title when imageUrl contains the decoded marker
            // (case-sensitive), and otherwise shows imageUrl itself.
            descTv?.text = if (bean.imageUrl.contains(StringDecoder.decode(byteArrayOf(70, -17), byteArrayOf(125,-35,29,61,20,54)) , false)) {
                bean.title
            } else {
                bean.imageUrl
            }
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tracking runs on every click; starting playback is skipped only when the
                    // clicked view is null.
                    DramaTracker.trackModuleEnterSimple(bean, moduleName + StringDecoder.decode(byteArrayOf(-103, -93, -68, 104, -91, 48, 51, 83, 71, -70, -75, 15), byteArrayOf(-10,-60,-32,25,-62,120,92,47,14,-40,-33,106)), position + 1)
                    DramaEventTracker.trackDramaClick(bean)
                    if (v != null) {
                        DramaPlayActivity.startPlay(bean.idText, moduleName + StringDecoder.decode(byteArrayOf(-102, -76, -19, 36, 52), byteArrayOf(-3,-59,-120,80,91,-80,116,86)), position + 1, "", itemView.context)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
            // The label is redpacketPrice multiplied by the value the listener receives; toInt
            // truncates, so a product of 1.5 shows as 1.
            DataCenter.instance().addRedpacketPriceListener {
                getMoneyDescTv?.text = "${StringDecoder.decode(byteArrayOf(67, -30, -88), byteArrayOf(0,-54,-80,-101,-93,-87))}${(bean.redpacketPrice * it).toInt()}"
            }
            checkNewUserAnimator(typeOrder, position)
        }

        /**
         * The companion flag is set before the asynchronous user check, so only the first bind of
         * position 0 in category order 0 ever asks.
         */
        private fun checkNewUserAnimator(typeOrder: Int, position: Int) {
            if (isCheckNewUserAnimator) {
                return
            }
            if (typeOrder == 0 && position == 0) {
                isCheckNewUserAnimator = true
                val TAG111 = StringDecoder.decode(byteArrayOf(-80, 71, -24, -13, -24, -97, -6, 83, -37, -70, -23, 14), byteArrayOf(-53,121,22,23,10,-4,33,-88,48,59,25,1))
                val checkMessage = StringDecoder.decode(byteArrayOf(22, 52, 1, -15, 78, -42, 92, -23, -82, -59), byteArrayOf(107,91,50,71,116,19,52,62))
                UserUtil.needShowNewUserGuide { isNewUser: Boolean, step: Int ->
                    val newUserMessage = StringDecoder.decode(byteArrayOf(116, 39, -72, 86, 100, -50, -13, 68, -19, -28, -81), byteArrayOf(24,94,-52,58,19,-100,-95,37)) + isNewUser
                    val stepMessage = StringDecoder.decode(byteArrayOf(94, 13, -75, 14, 50, 64, 40, -77, 59, -68), byteArrayOf(109,47,-36,70,87,32,71,-62)) + step
                    // Only a new user at guide step 2 gets the event, which carries this card's
                    // view and 8 dp converted to pixels for subscribers on the EventBus.
                    if (isNewUser && step == 2) {
                        val v = itemView
                        val postMessage = StringDecoder.decode(byteArrayOf(27, 56, -121, -21, 71, -99, 48, -56, -81, -36, -116, -16, 92, 101, 15, -17, -96, -81, -89, -114, 5, -41, -62), byteArrayOf(110,65,-32,-55,46,-2,92,-95,-63,-74,-25,-125,57,22,111,-115,-42,-57,-8,-48,108,-95))
                        EventBus.getDefault().post(DramaHolderBUIDone(v, DimenUtil.getDimension(R.dimen.gz_dp_8).toInt()))
                    }
                }
            }
        }

    }

    private fun hideLoading() {
        try {
            // Clearing pending callbacks stops a show queued within the last 300 ms from popping
            // up after the hide; any exception is ignored.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (ignored: java.lang.Exception) {
        }
    }

    private fun showLoading(hint: String) {
        try {
            // The show is delayed 300 ms so quick loads never flash the dialog; a repeated call
            // restarts the delay, and only the latest hint is shown.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hint)
                loadingV2Dialog.show()
            }, 300)
        } catch (ignored: java.lang.Exception) {
        }
    }


}
