/*
 * Shows one drama category as a two-column grid whose background fades in as the list scrolls.
 * newInstance stores the category name in the arguments; onViewCreated reads it back, builds the
 * list and requests data once. When userByRecommend is set, pages come from the presenter through
 * load-more; otherwise a preset dramaList is used, or the presenter is asked for every category
 * and the matching one is kept. userByRecommend and dramaList must be set before onViewCreated,
 * since requestData reads them only then. The holders collected in pageItemViewHolder get resume
 * and scroll-stop calls from this fragment.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.drama.R
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration

import unnamed.DecimalUtils
import unnamed.DimenUtil
import unnamed.DramaCategory
import unnamed.DramaInfo
import unnamed.SimpleLoadMoreView
import unnamed.DramaTracker
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * onViewCreated reads the name back under TYPE_NAME, so this key must match it or
         * mTypeName stays empty.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Resolved on first access; if that happens before the view exists, the lazy value stays null
     * for the fragment's lifetime.
     */
    private val mRecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.recycler_view)
    }
    private var mTypeName: String = ""
    /**
     * Page numbers start at 1, and each load-more moves to the next page before requesting it.
     */
    private var currentPage: Int = 1
    private var mAdapter: DramaHomeDetailAdapter? = null

    var dramaList: List<DramaCategory>? = null

    /**
     * 当前是否为推荐分类
     */
    var userByRecommend = false

    /**
     * The same list is handed to the adapter, and this fragment only iterates it to forward
     * onResume and onScrollStop.
     */
    private val pageItemViewHolder: MutableList<DramaHolderDrama> = mutableListOf()

    /**
     * Starting at -1 means that no state has been seen yet, so the first idle state also counts as
     * a stop.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1
    private val gradientHeight = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_584)
    /**
     * Running sum of every dy, used as the list's vertical offset for the fade.
     */
    private var recyclerViewScrollY: Int = 0

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        initRecyclerView()
        requestData()
    }

    override fun onResume() {
        super.onResume()
        val curPageName = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        for (i in pageItemViewHolder) {
            i.onResume()
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.let {
            mAdapter = DramaHomeDetailAdapter()
            val loadMoreView = SimpleLoadMoreView()
            loadMoreView.setNoMoreDataText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mAdapter?.setLoadMoreView(loadMoreView)
            mAdapter?.pageItemViewHolder = pageItemViewHolder
            mAdapter?.typeName = mTypeName
            it.layoutManager = getGridLayoutManager(2)

            it.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_10),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_4),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12)
                )
            )

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only a change into idle notifies holders, so repeated idle callbacks do
                        // not fire onScrollStop again.
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            for (item in pageItemViewHolder) {
                                item.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy
                    var alpha = 0
                    // Alpha grows linearly up to gradientHeight with integer math, for example a
                    // scroll of 250 over a height of 1000 gives 250*255/1000 = 63; past that
                    // height it stays at 255.
                    if (recyclerViewScrollY <= gradientHeight){
                        alpha = recyclerViewScrollY * 255 / gradientHeight
                    }else{
                        alpha = 255
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val logInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    recyclerView.background?.setAlpha(alpha)
                }
            })

            // Starts fully transparent to match a scroll offset of zero.
            it.background?.setAlpha(0)

            // The adapter is bound to the same RecyclerView that the load-more listener receives
            // in requestData.
            mAdapter?.bindToRecyclerView(mRecyclerView)
            it.adapter = mAdapter
        }
    }

    /**
     * 请求数据：推荐分类分页加载，其余分类使用已有列表或按热度类型请求
     */
    private fun requestData() {
        if (userByRecommend) {
            mAdapter?.setEnableLoadMore(true)
            // Each load-more pre-increments currentPage, so the requests after the first ask for
            // pages 2, 3 and so on.
            mAdapter?.setOnLoadMoreListener({
                presenter.requestAllDramaByRecommend(
                    ++currentPage
                )
            }, mRecyclerView)

            // The reset makes the first request after view creation always ask for page 1.
            currentPage = 1
            presenter.requestAllDramaByRecommend(currentPage)
        } else {
            mAdapter?.setEnableLoadMore(false)

            // A preset list is filtered right away and no request is sent.
            if (dramaList != null) {
                dramaList?.let { allDramaListByHeatTypeCallback(it) }
                return
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logInfo: String =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            presenter.requestAllDramaListByHeatType()
        }
    }

    /**
     * Keeps only categories whose typeName equals mTypeName; a match with null or empty dramas
     * leaves the current data untouched, and if several match, the last non-empty one is shown.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>) {
        dramaList.forEach {
            if (it.typeName == mTypeName) {
                val itemList = it.dramas
                if (!itemList.isNullOrEmpty()) {
                    mAdapter?.setNewData(itemList)
                }
            }
        }
    }

    override fun fillDramaByRecommend(
        dramaItem: List<DramaInfo>,
        currentPageAdd: Boolean
    ) {
        // When currentPageAdd is true, the items are appended as a further page, and an empty page
        // reports loadMoreFail rather than loadMoreComplete; otherwise the list is replaced.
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
     * Stores the presenter in the inherited field and attaches this fragment as its view before
     * returning it.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        presenter = DramaHomeDetailPresenter()
        presenter.setView(this)
        return presenter
    }

    /**
     * Binds one grid cell: rank badge, tip text, cover, heat count, title and description, plus a
     * click that tracks and opens playback.
     */
    class DramaHolderDrama(view: View) : DramaBaseViewHolder(view) {

        private val noV by lazy {
            view.findViewById<View>(R.id.no_v)
        }
        private val tipTv by lazy {
            view.findViewById<TextView>(R.id.tip_tv)
        }
        private val coverRiv by lazy {
            view.findViewById<ImageView>(R.id.cover_riv)
        }
        private val hotTv by lazy {
            view.findViewById<TextView>(R.id.hot_tv)
        }
        private val titleTv by lazy {
            view.findViewById<TextView>(R.id.title_tv)
        }
        private val descTv by lazy {
            view.findViewById<TextView>(R.id.desc_tv)
        }

        /**
         * The module name gets a fixed suffix, and moduleOrder is the 1-based position.
         */
        @SuppressLint("")
        fun onBind(bean: DramaInfo, moduleName: String, position: Int) {
            super.onBind(bean, position)
            this.moduleName = "$moduleName" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1

            if (position < 3) {
                noV?.background
            }

            // The badge depends only on the adapter position.
            noV?.let {
                DramaUtil.showRankBadge(it, position)
            }

            tipTv?.let {
                DramaUtil.bindTipText(it, bean.gzType, bean.subtitle)
            }

            MediaLoader.loadDefaultImage(
                itemView.context,
                coverRiv,
                bean.coverUrl
            )
            // The heat count is shown through DecimalUtils.formatCount rather than as a raw
            // number.
            hotTv?.text = DecimalUtils.formatCount(bean.heatNum)
            titleTv?.text = bean.title
            // The description falls back to the title when imageUrl contains the decoded marker;
            // otherwise the imageUrl text itself is shown.
            descTv?.text =
                if (bean.imageUrl.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) bean.title else bean.imageUrl

            // Tracking and playback both get the suffixed module name and the 1-based position, so
            // both report the same slot.
            itemView.setOnClickListener {
                DramaTracker.trackModuleEnterSimple(
                    bean,
                    moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                it?.let { _ ->
                    DramaPlayActivity.startPlay(
                        bean.idText,
                        moduleName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
            }
        }
    }
}
