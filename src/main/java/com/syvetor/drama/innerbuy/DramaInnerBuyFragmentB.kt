/*
 * Drives a full-screen purchase page with a looping, auto-advancing cover carousel, a fixed
 * comment list, a three-column goods grid with countdowns, a pay-type choice, a protocol checkbox
 * and a confirm button that starts payment through DramaInnerBuyPresenter. The presenter returns
 * data through the InnerBuyView callbacks carouselDramasCallback, goodsListCallback and
 * orderWithCommodityCallback. onViewCreated wires every click listener before it requests that
 * data, so the clicks the code fires itself when goods arrive reach live listeners. Selecting a
 * goods item sets selectedGoodsConfig and selectedPayType, which the confirm path reads. isPaying
 * allows one order at a time and is cleared only by the order callback. The close, paid and
 * ad-loaded paths lead to onCloseCallback, and the stay, retention, tip, success and loading
 * dialogs are built on first use and then reused.
 */
package com.syvetor.drama.innerbuy

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserGroupTestManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppInstallUtil
import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.AdRequestBuilder
import unnamed.BlurCache
import unnamed.DensityUtils
import unnamed.DimenUtil
import unnamed.DramaInfo
import unnamed.InnerBuyStatistics
import unnamed.InnerBuyTimeManager
import unnamed.InnerBuyView
import unnamed.MainThreadRunner
import unnamed.NumberFormatUtil
import unnamed.RouterUtil
import unnamed.StringDecoder
import unnamed.TextViewStyleUtil
import unnamed.ToastUtils2
import unnamed.UserProfile.MemberInfo.MemberGoods as GoodsConfig

/**
 * Registered under this route so it can be opened by path. The fields marked Autowired take the
 * navigation arguments named in their annotations when the router injects them.
 */
@Route(path = "/Drama/DramaInnerBuyFragmentB")
class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), InnerBuyView {

    /**
     * Read only in orderWithCommodityCallback, where a failed payment by a new user on a
     * memberType 1 item may open the retention dialog. It stays false when the argument is absent.
     */
    @Autowired(name = "isNewUser")
    @JvmField
    var isNewUser = false

    /**
     * Passed to every InnerBuyStatistics call, so each tracked event carries the entry value the
     * page was opened with. It is empty when no value is supplied.
     */
    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    /**
     * Each view below is looked up once, on first access, and cached by lazy. If the first read
     * happens before the fragment has a view, the null result is cached for the rest of the
     * fragment's life, so read these only after the view exists.
     */
    private val backView: View? by lazy {
        view?.findViewById(R.id.back_view)
    }
    private val customerServiceView: View? by lazy {
        view?.findViewById(R.id.customer_service_view)
    }
    private val dramaCoverBgIv: ImageView? by lazy {
        view?.findViewById(R.id.drama_cover_bg_iv)
    }
    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }
    private val dramaNameTv: TextView? by lazy {
        view?.findViewById(R.id.drama_name_tv)
    }
    private val dramaDescTv: TextView? by lazy {
        view?.findViewById(R.id.drama_desc_tv)
    }
    private val userCommentRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.user_comment_rv)
    }
    private val goodsRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.goods_recycler_view)
    }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_alipay_cl)
    }
    private val payWayOneWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_wechat_cl)
    }
    private val payWayTwoLl: LinearLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_ll)
    }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_cl)
    }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_cl)
    }
    private val payWayTwoAlipaySelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_select_v)
    }
    private val payWayTwoWechatSelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_select_v)
    }
    private val confirmTv: TextView? by lazy {
        view?.findViewById(R.id.confirm_tv)
    }
    private val protocolTextTv: TextView? by lazy {
        view?.findViewById(R.id.protocol_text_tv)
    }
    private val productDescTv: TextView? by lazy {
        view?.findViewById(R.id.product_desc_tv)
    }
    private val productDescTv2: TextView? by lazy {
        view?.findViewById(R.id.product_desc_tv_2)
    }
    private val vProtocolSelect: View? by lazy {
        view?.findViewById(R.id.v_protocol_select)
    }

    private val tvAlipay: TextView? by lazy {
        view?.findViewById(R.id.tv_alipay)
    }

    private val tvWechat: TextView? by lazy {
        view?.findViewById(R.id.tv_wechat)
    }

    private val tvAlipay1: TextView? by lazy {
        view?.findViewById(R.id.tv_alipay1)
    }

    private val tvWechat1: TextView? by lazy {
        view?.findViewById(R.id.tv_wechat1)
    }

    /**
     * Found in the layout like the other views. In onBackPressed, the result of its hide() decides
     * whether back was consumed by it, and the confirm and onViewCreated paths use it to show a
     * purchase flow of its own.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy {
        view?.findViewById(R.id.drama_customer_dialog)
    }

    /**
     * Created in onViewCreated with 8f and 0.8f. Until then the null-checked calls skip cover
     * loading and the blurred background, and onDestroy clears its cache.
     */
    private var blurHelper: BlurCache? = null

    private var mDramaItemList: MutableList<DramaInfo> = mutableListOf()
    /**
     * Stays true until the first onPageSelected finishes. That first selection shows the cover
     * overlay inside a post, because its holder may not be laid out yet.
     */
    private var isInitSelected = true
    /**
     * Adapter position of the current carousel page. onPageSelected updates it, and the
     * auto-advance, the idle wrap-around and the header text all read it.
     */
    private var dramaCurPosition = 0
    /**
     * Page shown first. carouselDramasCallback replaces it with centerPosition before
     * setUpViewPager applies it.
     */
    private var dramaDefaultSelectedPosition = 1
    /**
     * Subscription for the periodic auto-advance. It is disposed before a new one starts and again
     * in onDestroy.
     */
    private var dramaLooper: Disposable? = null
    private var isDramaDragging = false
    /**
     * Start time in ms of the last drag. 0 means no drag has happened yet, which lets the loop
     * advance without waiting.
     */
    private var touchTimeMillis = 0L

    private var mCommentList: MutableList<InnerBuyCommentBean> = mutableListOf()
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null
    private var mGoodsList: MutableList<GoodsConfig> = mutableListOf()
    /**
     * -1 means no goods item is highlighted. Otherwise it holds the adapter position of the
     * highlighted cell, so the next click can clear that cell.
     */
    private var mGoodsSelectedPosition = -1
    /**
     * Stays 0 until a pay option view is clicked, then holds GoodsConfig.payTypeOne or payTypeTwo.
     * The value carries over when another goods item is selected, so checkPayTypeViewShow starts
     * from the previous choice.
     */
    private var selectedPayType = 0
    private var selectedGoodsConfig: GoodsConfig? = null
    /**
     * Reset to false in onViewCreated and toggled by vProtocolSelect. On the confirm path that
     * checks matchesGroupName, it must be true before payment starts; otherwise DramaPlayTipDialog
     * asks the user first.
     */
    private var isAgreeProtocol = false

    /**
     * Set by compareAndSet in onConfirmClick and cleared only at the end of
     * orderWithCommodityCallback, so further confirms do nothing while an order is pending.
     * onResume also reads it to decide whether to poll.
     */
    private val isPaying = AtomicBoolean(false)

    private var loadingV2PayDialogTitleNew: String = ""
    /**
     * Built on first use with getContext()!!, so that first use must happen while the fragment is
     * attached, or it throws.
     */
    private val loadingPayV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(this.getContext()!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }
    /**
     * A no-argument Handler binds to the looper of the thread that first reads the property, so
     * the first read must happen on a looper thread, normally the main thread.
     */
    private val loadingPayV2DialogHandler by lazy { Handler() }

    private var loadingV2DialogTitleNew: String = ""
    /**
     * Drives the repeating hint of loadingV2Dialog. hideLoading and showLoading clear its pending
     * ticks.
     */
    private val loadingV2DialogHandler by lazy { Handler() }
    /**
     * Kept apart from loadingV2DialogHandler so that hideLoading and showLoading, which clear that
     * handler, do not cancel the auto-hide posted by showLoadingAutoHide.
     */
    private val loadingV2DialogNoADHandler by lazy { Handler() }

    /**
     * With setCancelable(false), back presses and outside taps cannot close it; only hideLoading
     * dismisses it.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        LoadingV2Dialog(this.getContext()!!, ContextCompat.getColor(this.getContext()!!, R.color.color_000000))
            .apply {
                setCancelable(false)
            }
    }

    /**
     * -1 until the first payment attempt, then 2 for payTypeTwo or 1 for payTypeOne. onResume
     * polls only in mode 1.
     */
    private var payMode = -1

    /**
     * Lets the stay dialog appear at most once per fragment, whether it is triggered by the back
     * key or by backView.
     */
    private var isHadShowStayDialog = false

    /**
     * Set when an order succeeds. After that, back presses close the page instead of offering the
     * stay dialog.
     */
    private var isPaySuccess = false
    /**
     * Delayed poll queued by onResume. It is removed before a new one is queued, at the start of
     * each payment and when the order result arrives.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    var stayDialog: DramaInnerBuyStayDialog? = null
    private var dramaA: AdDisplayController? = null
    var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null
    private var paySuccessDialog: DramaPaySuccessDialog? = null
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null


    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    /**
     * The presenter is bound to this fragment's lifecycle as soon as it is created, before it is
     * returned to the base class.
     */
    override fun newBasePresenter(): DramaInnerBuyPresenter {
        return DramaInnerBuyPresenter(this).apply {
            bindLifecycle(this@DramaInnerBuyFragmentB)
        }
    }

    /**
     * Always returns true, so the host never handles back by itself here, and closing goes through
     * onCloseCallback. The embedded customer view gets the first chance to hide. After that, in
     * the test group and before a successful payment, the first press opens the stay dialog and
     * later presses close the page.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.hide() == true) {
            return true
        } else {
            if (UserGroupTestManager.getInstance().resolveTestGroup() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
            return true
        }
    }


    /**
     * Holder for one comment row. Its views are looked up lazily on the first bind and reused as
     * the holder is recycled.
     */
    class InnerBuyCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val userHeadIv: ImageView? by lazy {
            itemView.findViewById(R.id.user_head_iv)
        }
        private val userNameTv: TextView? by lazy {
            itemView.findViewById(R.id.user_name_tv)
        }
        private val userCommentTv: TextView? by lazy {
            itemView.findViewById(R.id.user_comment_tv)
        }
        private val timeTv: TextView? by lazy {
            itemView.findViewById(R.id.time_tv)
        }

        /**
         * Overwrites all four views on every bind, so a recycled row never keeps text or an avatar
         * from an earlier row.
         */
        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.text = bean.name
            userCommentTv?.text = bean.comment
            timeTv?.text = bean.time
        }
    }

    /**
     * Fills mCommentList with three fixed entries whose time text is yesterday's date in the
     * decoded pattern plus a decoded suffix. The list is shown in a RecyclerView that never
     * scrolls. Clearing the list first means repeated calls do not add duplicate rows.
     */
    private fun setUpUserCommentRecyclerView() {
        val calendar = Calendar.getInstance()
        // Steps back one day. Calendar carries the change into month and year, so on the first of
        // a month this gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val simpleDateFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault())
        val dateStr = simpleDateFormat.format(calendar.time)
        mCommentList.clear()
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dateStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dateStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                dateStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )

        userCommentRecyclerView?.apply {
            // Both scroll directions are disabled, so the list shows only the rows its height
            // allows and never scrolls on its own.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Divider between rows, built from 1dp, two 16dp values and a decoded color.
            // RecycleViewDivider defines what each of those values controls.
            addItemDecoration(
                RecycleViewDivider(
                    this.context,
                    RecyclerView.VERTICAL,
                    DensityUtils.dpToPx(1f),
                    DensityUtils.dpToPx(16f),
                    DensityUtils.dpToPx(16f),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            )
            // Reads mCommentList live, so a later change to the list shows only after the adapter
            // is notified.
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun getItemCount(): Int {
                    return mCommentList.size
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_user_comment_holder, parent, false)
                    )
                }

                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }
            }
            adapter = commentAdapter
        }
    }


    /**
     * Sets up the carousel. Neighbouring pages peek in from both sides,
     * InnerBuyViewPagerTransformerB scales the pages, and a page callback keeps the centred cover
     * marked, refreshes the title, description and blurred background, and wraps around near the
     * ends. carouselDramasCallback calls it after filling mDramaItemList.
     */
    private fun setUpViewPager() {
        viewPager?.apply {
            offscreenPageLimit = 1
            // The first child of a ViewPager2 is its internal RecyclerView. The cast depends on
            // that structure.
            val recyclerView = getChildAt(0) as RecyclerView
            // Equal padding on both sides with clipToPadding off narrows the current page and
            // draws the neighbouring pages inside the padding.
            val paddingDp = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_92)
            recyclerView.apply {
                setPadding(paddingDp, 0, paddingDp, 0)
                clipToPadding = false
            }
            // Kept so that onPageSelected can look up holders by adapter position.
            this@DramaInnerBuyFragmentB.viewPagerRecyclerView = recyclerView
            // 缩放插件
            setPageTransformer(InnerBuyViewPagerTransformerB())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // A drag pauses the auto-advance in startDramaLoop. The timestamp also makes
                    // the loop wait 3000 ms from the start of the drag.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    // When the pager settles near an end, it jumps without animation to an inner
                    // position. For count 8: position 0 goes to 4, 1 to 5, 6 to 2 and 7 to 3. The
                    // jump is seamless only when the list repeats items so that both positions
                    // show the same drama.
                    val count = viewPagerAdapter?.itemCount ?: 0
                    // With fewer than 6 pages there is no wrap-around, and the carousel stops at
                    // either end.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && count >= 6) {
                        when {
                            dramaCurPosition == 0 -> {
                                this@apply.setCurrentItem(count - 4, false)
                            }
                            dramaCurPosition == 1 -> {
                                this@apply.setCurrentItem(count - 3, false)
                            }
                            dramaCurPosition == count - 2 -> {
                                this@apply.setCurrentItem(2, false)
                            }
                            dramaCurPosition == count - 1 -> {
                                this@apply.setCurrentItem(3, false)
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The previous position is captured before the update, so the overlay on the
                    // old page can be hidden.
                    val lastPosition = dramaCurPosition
                    // 刷新当前position下标
                    dramaCurPosition = position
                    if (viewPagerRecyclerView != null && viewPagerRecyclerView is RecyclerView) {
                        val recyclerView = viewPagerRecyclerView as RecyclerView
                        (recyclerView.findViewHolderForAdapterPosition(lastPosition) as? InnerBuyDramaHolder)?.hideCoverBg()
                        // The first selection comes from setCurrentItem while the adapter may not
                        // have laid out its holders yet. Posting the call lets that layout finish,
                        // so the holder can be found.
                        if (isInitSelected) {
                            // 在post处理可能会有延时
                            recyclerView.post {
                                (recyclerView.findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)?.showCoverBg()
                            }
                        } else {
                            (recyclerView.findViewHolderForAdapterPosition(dramaCurPosition) as? InnerBuyDramaHolder)?.showCoverBg()
                        }
                    }

                    // A position at or past the list size leaves the header and background as they
                    // were. The description view receives getImageUrl().
                    if (dramaCurPosition < mDramaItemList.size) {
                        val dramaInfo = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.text = dramaInfo?.getTitle() ?: ""
                        dramaDescTv?.text = dramaInfo?.getImageUrl() ?: ""
                        dramaCoverBgIv?.let {
                            // The blurred background is refreshed only when the cover URL is
                            // non-empty; otherwise the previous page's background stays.
                            if (!TextUtils.isEmpty(dramaInfo?.getCoverUrl())) {
                                blurHelper?.showCached(it, dramaInfo?.getCoverUrl()!!)
                            }
                        }
                    }
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }
            })

            // A new adapter reads mDramaItemList live. Its item count sets the wrap-around limits
            // and the bound for the auto-advance.
            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun getItemCount(): Int {
                    return mDramaItemList.size
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return InnerBuyDramaHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false)
                    )
                }

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    // Passes null for positions past the list, and InnerBuyDramaHolder.onBind then
                    // leaves a recycled holder showing its old cover.
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }
            }
            adapter = viewPagerAdapter
            // Jumps without animation, so the first visible page is the default one.
            // onPageSelected then runs while isInitSelected is still true.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * Assigned in setUpViewPager and read by the idle wrap-around and by startDramaLoop to bound
     * the next position.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    /**
     * Assigned in setUpViewPager so that onPageSelected can find holders by adapter position.
     */
    private var viewPagerRecyclerView: RecyclerView? = null

    /**
     * Declared as an inner class because onBind needs the fragment's blurHelper.
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playCountTv: TextView? by lazy {
            itemView.findViewById(R.id.play_count_tv)
        }
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }

        /**
         * Does nothing for a null item. Otherwise it loads the cover through blurHelper, which is
         * skipped when the URL is empty or blurHelper does not exist yet, and shows heatNum as
         * formatted by NumberFormatUtil.
         */
        fun onBind(dramaItem: DramaInfo?) {
            dramaItem?.let { item ->
                val coverUrl = item.getCoverUrl()
                if (!TextUtils.isEmpty(coverUrl)) {
                    coverRiv?.apply {
                        blurHelper?.loadBlurred(itemView.context, this, coverUrl!!)
                    }
                }
                playCountTv?.text = NumberFormatUtil.formatCount(item.heatNum)
            }
        }

        /**
         * The overlay marks the centred page. hideCoverBg uses INVISIBLE rather than GONE, so the
         * overlay keeps its space in the item layout.
         */
        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

    }

    /**
     * Every 3000 ms, with the first tick after 3000 ms, the carousel advances one page with
     * animation. A tick is skipped while a drag is in progress or less than 3000 ms after one
     * started; a drag at t=10000 blocks ticks until t=13000. A move to a position past the adapter
     * count is skipped. With 6 or more pages, the idle wrap-around moves the pager back from the
     * last positions before that limit is reached.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        // Any earlier loop is disposed first, so only one timer drives the pager. observeOn
        // delivers ticks on the main thread, where the pager can be changed.
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (!isDramaDragging && (touchTimeMillis <= 0 || System.currentTimeMillis() - touchTimeMillis >= 3000)) {
                    val nextPosition: Int = dramaCurPosition + 1
                    if (nextPosition < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(nextPosition, true)
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
    }

    /**
     * An empty list leaves the carousel unset and starts no loop. Otherwise centerPosition becomes
     * the first page, the list is copied, the pager is built, and the loop is started through the
     * executor; startDramaLoop's observeOn brings the ticks back to the main thread.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaInfo>, centerPosition: Int) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            ComponentManager.getInstance().getExecutorProvider().execute {
                startDramaLoop()
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * Assigned in setUpGoodsRecyclerView; it reads mGoodsList live.
     */
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    /**
     * One goods cell. Besides showing the name and price, it runs its own per-second countdown in
     * goodsOriginPriceTv, starting when the cell is attached and stopping when it is detached, and
     * reports each tick through expireTimeCallback.
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Item from the last bind. The expiry checks read it, and RecyclerView binds a holder
         * before attaching it, so it is set by the time a countdown starts.
         */
        private var mBean: GoodsConfig? = null

        private val goodsTagTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_tag_tv)
        }
        private val itemBgCl: ConstraintLayout? by lazy {
            itemView.findViewById(R.id.item_bg_cl)
        }
        private val goodsNameTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_name_tv)
        }
        private val goodsPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_tv)
        }
        private val goodsOriginPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_origin_price_tv)
        }
        private val goodsPriceSignTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_sign_tv)
        }

        /**
         * Holds the current countdown subscription. stopTimber disposes whichever subscription it
         * points to at the time.
         */
        private var timberDisposable: Disposable? = null

        /**
         * Parsed once per holder. setSelected switches the text color of goodsOriginPriceTv
         * between these two values.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        /**
         * Used outside the test group. A missing expireTime counts as 0, so the item is treated as
         * already expired. In that case the countdown stops and goodsOriginPriceTv shows either
         * decoded text with no strike-through (originalPrice empty) or a decoded prefix plus
         * originalPrice, struck through. Otherwise a countdown runs to the item's expireTime.
         */
        private fun checkExpireTimber() {
            if (mBean?.expireTime ?: 0L <= System.currentTimeMillis()) {
                // 失效处理
                stopTimber()
                when (TextUtils.isEmpty(mBean?.originalPrice)) {
                    true -> {
                        // Setting the flags to 0 clears every paint flag, including the
                        // strike-through used in the other branch.
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    else -> {
                        goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * Used in the test group. Only memberType 1 items get a countdown, and all of them share
         * the deadline from InnerBuyTimeManager instead of their own expireTime. If 600000 ms or
         * less remain, the deadline is reset and read again before counting: 9 minutes left
         * triggers a reset, 11 minutes does not. Other items show the original-price text as in
         * the expired branch of checkExpireTimber.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean!!.memberType == 1) {
                var expireTime = InnerBuyTimeManager.getExpireTime()
                // 活动时间校验
                val expireCountDownIntervalInMills = expireTime - System.currentTimeMillis()
                if (expireCountDownIntervalInMills <= 600000L) {
                    InnerBuyTimeManager.resetExpireTime()
                    expireTime = InnerBuyTimeManager.getExpireTime()
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                when (TextUtils.isEmpty(mBean?.originalPrice)) {
                    true -> {
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    else -> {
                        goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }

        @SuppressLint("")
        private fun startTimber(expireTime: Long) {
            // Emits once per second, the first time one second after the start, so the first value
            // appears a second after the cell is attached. Each tick recomputes the remaining time
            // from the clock instead of counting ticks, so late ticks do not build up an error.
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val expireCountDownIntervalInMills = expireTime - System.currentTimeMillis()
                    if (expireCountDownIntervalInMills > 0) {
                        // Each part is found by subtracting the larger units. With 90061000 ms
                        // left: day = 1, hour = 25 - 24 = 1, minute = 1501 - 1440 - 60 = 1, second
                        // = 90061 - 86400 - 3600 - 60 = 1. The day count is not part of the text,
                        // so whole days drop out of the display, which here shows 01:01:01.
                        val day = expireCountDownIntervalInMills/ 86400000
                        val hour = expireCountDownIntervalInMills / 3600000 - day*24
                        val minute = expireCountDownIntervalInMills / 60000 - 24 * day*60 - 60 * hour
                        val second = expireCountDownIntervalInMills / 1000-24 *60 * 60*day - 60 * 60 * hour - 60 * minute
                        // Each part below 10 gets a leading zero; the hour is always below 24
                        // here.
                        val timeText = "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
                        goodsOriginPriceTv?.apply {
                            paint?.flags = 0
                            text = timeText
                        }
                        when {
                            // The when stops at the first true branch, so expireTimeCallback runs
                            // once per tick when either test condition holds. Outside both
                            // conditions, only the cell text changes.
                            UserGroupTestManager.getInstance().resolveTestGroup() -> {
                                expireTimeCallback?.invoke(timeText)
                            }
                            UserGroupTestManager.getInstance().matchesAppVersion() -> {
                                expireTimeCallback?.invoke(timeText)
                            }
                        }
                    } else {
                        // At or past the deadline, the cell shows decoded end text, the callback
                        // receives decoded text, and the subscription disposes itself, which ends
                        // the ticks.
                        goodsOriginPriceTv?.apply {
                            paint?.flags = 0
                            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        when {
                            UserGroupTestManager.getInstance().resolveTestGroup() -> {
                                expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                            UserGroupTestManager.getInstance().matchesAppVersion() -> {
                                expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                        }
                        timberDisposable?.dispose()
                    }
                }
        }
        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        fun onBind(bean: GoodsConfig) {
            mBean = bean

            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.hotTag) {
                val res = itemView.context.getDrawable(R.drawable.drama_inner_buy_hot)
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(res, null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }

            goodsPriceSignTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            // Falls back to commodityName when showCommodityName is empty. The price prefers
            // firstPrice over unitPrice and becomes empty when the chosen value is null.
            goodsNameTv?.text = if (TextUtils.isEmpty(bean.showCommodityName)) bean.commodityName else bean.showCommodityName
            val priceStr = if (TextUtils.isEmpty(bean.firstPrice)) bean.unitPrice else bean.firstPrice
            goodsPriceTv?.text = priceStr ?: ""

            // The price text is styled by TextViewStyleUtil using two decoded arguments; their
            // effect is defined in that utility.
            TextViewStyleUtil.applyStyle(goodsPriceTv, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Picks the countdown rule by test group: the shared activity deadline for memberType 1
         * items in the group, or the item's own expireTime otherwise.
         */
        fun onViewAttachedToWindow() {
            if (UserGroupTestManager.getInstance().resolveTestGroup()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        /**
         * Stops the ticks while the cell is off screen. Reattaching starts a fresh countdown from
         * the current time.
         */
        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * The adapter assigns this on every bind. While it is null, the ticks only update the cell
         * text.
         */
        var expireTimeCallback: ((String) -> Unit)? = null

        /**
         * Changes only the background and the original-price color. The adapter keeps track of
         * which position is selected.
         */
        fun setSelected(isSelected: Boolean) {
            if (isSelected) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * A three-column grid that never scrolls, with 12dp spacing passed to GridSpaceItemDecoration,
     * showing mGoodsList. Single selection is kept by hand: a click highlights the tapped cell,
     * clears the previously selected cell and records the new position in mGoodsSelectedPosition.
     */
    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.apply {
            layoutManager = object : GridLayoutManager(this.context, 3) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            addItemDecoration(
                GridSpaceItemDecoration(
                    3, DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12),
                    DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_12), 0, 0
                )
            )
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_inner_buy_goods_holder_b, parent, false)
                    )
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // The listener captures this bind's position, so mGoodsList[position] is the
                    // item bound here. A rebind replaces the listener.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        // findViewHolderForAdapterPosition returns null when no laid-out holder
                        // exists for that position, so only a previous cell that is on screen gets
                        // cleared.
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            (this@apply.findViewHolderForAdapterPosition(mGoodsSelectedPosition) as? InnerBuyGoodsHolder)?.setSelected(false)
                        }
                        // 间接实现只能单选
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }

                    holder.onBind(mGoodsList[position])
                    // In the test group, ticks from the first cell go to
                    // StayDialogExpireTimeAction. Every other cell, and every cell outside the
                    // group, uses DramaInnerPlayExpireTimeAction.
                    if (UserGroupTestManager.getInstance().resolveTestGroup() && position == 0) {
                        holder.expireTimeCallback = StayDialogExpireTimeAction(this@DramaInnerBuyFragmentB)
                    } else {
                        holder.expireTimeCallback = DramaInnerPlayExpireTimeAction(this@DramaInnerBuyFragmentB)
                    }

                }

                // Attach and detach are forwarded so each cell starts and stops its own countdown
                // as it enters and leaves the window.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * An empty list changes nothing. Otherwise the list is replaced and the grid rebuilt. After
     * layout, the post clicks the first cell, so the first item is selected through the same path
     * as a user tap: highlight, goodsSelectedCallback, pay options and confirm text.
     */
    override fun goodsListCallback(goodsList: List<GoodsConfig>) {
        if (goodsList.isNotEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            goodsRecyclerView?.post {
                goodsRecyclerView?.findViewHolderForAdapterPosition(0)?.also {
                    // 默认选中第一项
                    (it as? InnerBuyGoodsHolder)?.itemView?.performClick()
                }
            }
        }
    }

    /**
     * Shows the pay options the item allows and selects one by clicking its view, so
     * selectedPayType and the indicators update through the listeners set in onViewCreated. When
     * an item has neither type, nothing changes and the earlier selectedPayType stays.
     */
    private fun checkPayTypeViewShow(bean: GoodsConfig) {
        if (bean.hasPayTypeTwo() && bean.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            // With a non-zero defaultPayType, preferredPayType is used. It switches from
            // payTypeOne to payTypeTwo when the app checked by AppInstallUtil is not installed and
            // payTypes contains payTypeTwo.
            if (selectedGoodsConfig != null && selectedGoodsConfig!!.defaultPayType != 0) {
                selectedPayType = selectedGoodsConfig!!.preferredPayType
                if (selectedPayType == GoodsConfig.payTypeOne) {
                    if (!AppInstallUtil.isWechatInstalled(context)) {
                        if (selectedGoodsConfig!!.payTypes.contains(GoodsConfig.payTypeTwo)) {
                            selectedPayType = GoodsConfig.payTypeTwo
                        }
                    }
                }
            }
            // Any value other than the two types becomes payTypeOne. On a first selection with
            // defaultPayType 0, selectedPayType is still 0 and ends as payTypeOne.
            if (selectedPayType != GoodsConfig.payTypeTwo && selectedPayType != GoodsConfig.payTypeOne) {
                selectedPayType = GoodsConfig.payTypeOne
            }
            if (selectedPayType == GoodsConfig.payTypeOne) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else if (bean.hasPayTypeTwo()) {
            payWayOneAlipayCl?.visibility = View.VISIBLE
            payWayOneAlipayCl?.performClick()
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.GONE
        } else if (bean.hasPayTypeOne()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.VISIBLE
            payWayOneWechatCl?.performClick()
            payWayTwoLl?.visibility = View.GONE
        }
    }

    /**
     * Called by the goods click listener. It stores the item, sets up the pay options, writes the
     * price plus a decoded suffix on the confirm button, and decides which protocol and
     * description views show.
     */
    fun goodsSelectedCallback(bean: GoodsConfig) {
        this.selectedGoodsConfig = bean

        checkPayTypeViewShow(bean)

        val price = if (TextUtils.isEmpty(bean.firstPrice)) bean.unitPrice else bean.firstPrice
        confirmTv?.text = (price ?: "") + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // For memberType 1: if isEnabledState and matchesGroupName both hold, or if isEnabledState
        // is false, the protocol text and checkbox show and subDesc goes to productDescTv2. If the
        // state is enabled but the group name does not match, the protocol views hide and subDesc
        // goes to productDescTv. productDescTv2 uses INVISIBLE instead of GONE, so its space stays
        // in the layout.
        if (bean.memberType == 1) {
            when {
                UserGroupTestManager.getInstance().isEnabledState() -> {
                    when {
                        UserGroupTestManager.getInstance().matchesGroupName() -> {
                            protocolTextTv?.visibility = View.VISIBLE
                            vProtocolSelect?.visibility = View.VISIBLE
                            productDescTv?.visibility = View.GONE
                            if (!TextUtils.isEmpty(bean.subDesc)) {
                                productDescTv2?.text = bean.subDesc
                                productDescTv2?.visibility = View.VISIBLE
                            } else {
                                productDescTv2?.visibility = View.INVISIBLE
                            }
                        }
                        else -> {
                            protocolTextTv?.visibility = View.GONE
                            vProtocolSelect?.visibility = View.GONE
                            if (!TextUtils.isEmpty(bean.subDesc)) {
                                productDescTv?.text = bean.subDesc
                                productDescTv?.visibility = View.VISIBLE
                            } else {
                                productDescTv?.visibility = View.GONE
                            }
                            productDescTv2?.visibility = View.INVISIBLE
                        }
                    }
                }
                else -> {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    if (!TextUtils.isEmpty(bean.subDesc)) {
                        productDescTv2?.text = bean.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                }
            }
            // Links in the text need LinkMovementMethod to receive taps. The transparent highlight
            // hides the press color.
            protocolTextTv?.apply {
                text = DramaStringUtil.createTwoLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        } else {
            // Items that are not memberType 1 get a single-link protocol text and no checkbox, and
            // the confirm path never asks them to agree.
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE
            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE
            protocolTextTv?.apply {
                text = DramaStringUtil.createSingleLinkText()
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }
        // The tracking is handed to the executor instead of running inside the click handler.
        ComponentManager.getInstance().getExecutorProvider().execute {
            InnerBuyStatistics.trackGoodsSelected(
                activityPageEntry,
                bean
            )
        }
    }

    /**
     * Every close of the page ends here. It tracks the close and tells mInnerBuyCallback whether
     * the page ended as paid or after a loaded ad. If that callback is null, nothing closes the
     * page.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        InnerBuyStatistics.trackClose(activityPageEntry)
        mInnerBuyCallback?.onClose(this, isPaySuccess)
    }

    /**
     * Only for pay mode 1 with a pending payment: returning to the page queues
     * presenter.startPolling after 2000 ms. The runnable checks isPaying again, so it does not
     * poll if a result arrived in the meantime, and any earlier queued poll is removed first so at
     * most one waits.
     */
    override fun onResume() {
        super.onResume()
        if (payMode == 1) {
            onResumesCheckPayRunnable?.apply {
                MainThreadRunner.removeCallbacks(this)
            }
            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.startPolling("")
                    }
                }.also { MainThreadRunner.postDelayed(it, 2000) }
            }
        }
    }

    /**
     * Sets up the page: the bar color, tracking, pay labels, protocol toggle, navigation and pay
     * listeners, and the confirm flow. Only after that does it request carousel and goods data and
     * start the button pulse.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This call and onViewCreateEnd bracket the whole setup for InnerBuyTimeManager.
        InnerBuyTimeManager.onViewCreateStart()
        view.setOnClickListener {
            // 给整个View添加点击拦截
        }


        activity?.apply {
            // Sets the navigation bar to black to match the page.
            BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        }
        ComponentManager.getInstance().getExecutorProvider().execute {
            InnerBuyStatistics.trackPageShow(activityPageEntry)
        }

        // 设置支付方式信息
        tvAlipay?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvAlipay1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvWechat1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The protocol starts unaccepted each time the view is created, whatever an earlier view
        // had.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        // A tap flips the accepted state and its icon; only the switch to accepted is tracked.
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select else R.drawable.drama_inner_buy_protocol_unselect)
            if (isAgreeProtocol) {
                InnerBuyStatistics.trackProtocolAgree(activityPageEntry)
            }
        }
        // Follows the same rule as onBackPressed, so the button and the back key share the
        // one-time stay dialog.
        backView?.setOnClickListener {
            if (UserGroupTestManager.getInstance().resolveTestGroup() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
        }
        customerServiceView?.setOnClickListener {
            RouterUtil.navigate(DramaRouterPath.getCustomerServicePath(), null)
        }
        // The single-option views only set the type, because they have no indicator to update.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = GoodsConfig.payTypeTwo
        }
        // The two-option views also swap the selected and unselected indicators.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = GoodsConfig.payTypeTwo
            this@DramaInnerBuyFragmentB.payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            this@DramaInnerBuyFragmentB.payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = GoodsConfig.payTypeOne
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = GoodsConfig.payTypeOne
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // Every tap is tracked, and nothing more happens while no item is selected. For memberType
        // 1 with isEnabledState: a matching group needs the protocol accepted, or
        // DramaPlayTipDialog offers to accept and pay; a group that does not match opens
        // dramaCustomer1Dialog instead of paying. Every other case pays at once.
        confirmTv?.setOnClickListener {
            InnerBuyStatistics.trackConfirmClick(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.also {
                if (it.memberType == 1 && UserGroupTestManager.getInstance().isEnabledState()) {
                    if (UserGroupTestManager.getInstance().matchesGroupName()) {
                        if (isAgreeProtocol) {
                            onConfirmClick(this.selectedPayType, it)
                        } else {
                            // The tip dialog is created once and reused. Its runnables are
                            // reassigned on each tap, and the agree path pays with the type and
                            // item selected at that moment.
                            if (dramaPlayTipDialog == null) {
                                activity?.also { a ->
                                    dramaPlayTipDialog = DramaPlayTipDialog(a)
                                }
                            }
                            dramaPlayTipDialog?.cancelRunnable = Runnable {
                                InnerBuyStatistics.trackDialogClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                            dramaPlayTipDialog?.agreeRunnable = Runnable {
                                InnerBuyStatistics.trackDialogClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                isAgreeProtocol = true
                                vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            }
                            InnerBuyStatistics.trackDialogShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            dramaPlayTipDialog?.show()
                        }
                    } else {
                        dramaCustomer1Dialog?.show(selectedGoodsConfig, activityPageEntry)
                    }
                } else {
                    onConfirmClick(this.selectedPayType, it)
                }
            }
        }
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouterPath.openDramaDetail(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Created before the data requests, so covers bound after the carousel data arrives can
        // already be blurred.
        blurHelper = BlurCache(8f, 0.8f)

        // The requests come after all listeners exist, because goodsListCallback clicks the first
        // cell and the pay views itself.
        presenter.requestCarouselDramas()
        presenter.requestGoodsList()
        startConfirmBtnAnimator()

        activity?.apply {
            // Pays with the type and item selected when the embedded dialog's action fires, not
            // when this line runs.
            dramaCustomer1Dialog?.showOne(this) {
                onConfirmClick(this@DramaInnerBuyFragmentB.selectedPayType, this@DramaInnerBuyFragmentB.selectedGoodsConfig)
            }
        }

        // The comment list is local data, so it is built here without a request.
        setUpUserCommentRecyclerView()

        InnerBuyTimeManager.onViewCreateEnd()
    }

    /**
     * Pulses the confirm button between 100% and 105% around its centre, 300 ms each way,
     * reversing forever. The animation is created once; if it has already started, it is cancelled
     * and started again.
     */
    private fun startConfirmBtnAnimator() {
        if (confirmTv != null) {
            if (confirmTv?.animation == null) {
                confirmTv?.animation = ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                confirmTv?.animation?.duration = 300L
                confirmTv?.animation?.repeatMode = ScaleAnimation.REVERSE
                confirmTv?.animation?.repeatCount = ScaleAnimation.INFINITE
            }
            if (confirmTv?.animation?.hasStarted() == true) {
                confirmTv?.animation?.cancel()
            }
            confirmTv?.animation?.start()
        }
    }

    /**
     * Starts an order if one is allowed. The check and mapping rules are on the lines below.
     */
    private fun onConfirmClick(payType: Int, config: GoodsConfig?) {
        onResumesCheckPayRunnable?.apply {
            MainThreadRunner.removeCallbacks(this)
        }
        // payTypeOne is refused with a toast when the app checked by AppInstallUtil is not
        // installed, and no order starts.
        if (payType == GoodsConfig.payTypeOne && !AppInstallUtil.isWechatInstalled(context)) {
            ToastUtils2.showText(getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        // Needs an attached activity and a non-null config. payTypeTwo maps to mode 2 and
        // payTypeOne to mode 1. Any other type keeps the previous payMode, so with no earlier
        // attempt (-1) nothing happens. compareAndSet lets only one order start until
        // orderWithCommodityCallback clears isPaying.
        this.activity?.also { activity ->
            config?.also {
                payMode = when(payType) {
                    GoodsConfig.payTypeTwo -> 2
                    GoodsConfig.payTypeOne -> 1
                    else -> payMode
                }
                if (payMode != -1) {
                    if (isPaying.compareAndSet(false, true)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        presenter.startPay(activity, it.commodityId, payMode)
                        showPayLoading()
                    }
                }
            }
        }
    }


    /**
     * 支付回调
     */
    override fun orderWithCommodityCallback(success: Boolean, message: String?) {
        // Clears the queued poll and the pay loading first, then branches on success. At the end,
        // isPaying is cleared and the result is tracked on every path.
        onResumesCheckPayRunnable?.apply {
            MainThreadRunner.removeCallbacks(this)
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        hidePayLoading()
        val resultStr: String
        if (success) {
            // Once set, back presses close the page without offering the stay dialog.
            isPaySuccess = true

            // The retention dialog is dismissed without animation and the stay dialog is closed
            // before the success dialog is shown.
            dramaInnerPlayStayDialog?.also {
                if (it.isShowing) {
                    it.dismissNoAnimation()
                }
            }

            hideStayDialog()
            showPaySuccessDialog()
            resultStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            // An empty message gets a decoded default toast and result text; otherwise the message
            // itself is shown and tracked.
            if (TextUtils.isEmpty(message)) {
                ToastUtils2.showText(getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                resultStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtils2.showText(getContext(), message)
                resultStr = message.orEmpty()
            }
            // 新用户支付失败后展示挽留弹窗
            when {
                // Only in the matchesAppVersion group, a new user whose selected item has
                // memberType 1 gets DramaInnerPlayStayDialog. The dialog and the ad controller are
                // created only the first time, while its price, callbacks and button text are set
                // again on every failure.
                UserGroupTestManager.getInstance().matchesAppVersion() -> {
                    selectedGoodsConfig?.apply {
                        if (isNewUser && selectedGoodsConfig?.memberType == 1) {
                            if (dramaInnerPlayStayDialog == null) {
                                activity?.also { dramaInnerPlayStayDialog = DramaInnerPlayStayDialog(it) }
                                // 初始化默认
                                initDramaA()
                            }

                            // The dialog's price comes from the first memberType 1 item, or from
                            // the first item when none has that type, preferring firstPrice over
                            // unitPrice.
                            var openGoodsConfig = mGoodsList.find {
                                it.memberType == 1
                            }
                            if (openGoodsConfig == null && mGoodsList.isNotEmpty()) {
                                openGoodsConfig = mGoodsList[0]
                            }
                            openGoodsConfig?.apply {
                                dramaInnerPlayStayDialog?.openNowPrice = if (TextUtils.isEmpty(this.firstPrice)) this.unitPrice ?: "" else this.firstPrice ?: ""
                            }

                            val curGoodsConfig = selectedGoodsConfig!!
                            val priceValue = if (TextUtils.isEmpty(curGoodsConfig.firstPrice))
                                curGoodsConfig.unitPrice else curGoodsConfig.firstPrice
                            val priceStr = priceValue ?: ""

                            dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                                InnerBuyStatistics.trackDialogClick(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }

                            dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                                InnerBuyStatistics.trackDialogClick(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                // Retries with payTypeTwo, whatever type was chosen on the page.
                                onConfirmClick(GoodsConfig.payTypeTwo, selectedGoodsConfig)
                            }
                            dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                                InnerBuyStatistics.trackDialogClick(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                // Starts the animated loading and then loads the ad. The listener
                                // set in showDramaA hides the loading whether the ad loads or
                                // fails.
                                showLoadingWithAni()
                                showDramaA()
                            }

                            dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                                InnerBuyStatistics.trackDialogShow(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }

                            dramaInnerPlayStayDialog?.buttonDesc = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + priceStr

                            dramaInnerPlayStayDialog?.show()

                        }
                    }

                }
            }

        }
        // Cleared on every outcome. Before this line runs, onConfirmClick ignores new attempts.
        isPaying.set(false)
        InnerBuyStatistics.trackPayResult(activityPageEntry, selectedGoodsConfig, resultStr)
    }



    /**
     * Builds the dialog once, on the first call made while an activity is attached, then shows it.
     * Its price and pay target are fixed from mGoodsList at that moment: the first memberType 1
     * item, or else the first item. With an empty list, no price is set and its pay button does
     * nothing. Pay always uses payTypeTwo, leave closes the page, and close only tracks.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity?.also {
                stayDialog = DramaInnerBuyStayDialog(it)
                var openGoodsConfig = mGoodsList.find {
                    it.memberType == 1
                }
                if (openGoodsConfig == null && mGoodsList.isNotEmpty()) {
                    openGoodsConfig = mGoodsList[0]
                }
                openGoodsConfig?.apply {
                    stayDialog?.setOpenNowPrice(if (TextUtils.isEmpty(this.firstPrice)) this.unitPrice ?: "" else this.firstPrice ?: "")
                }
                stayDialog?.onPayCallback = Runnable {
                    InnerBuyStatistics.trackDialogClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    openGoodsConfig?.also {
                        onConfirmClick(GoodsConfig.payTypeTwo, it)
                    }
                }
                stayDialog?.onLeaveCallback = Runnable {
                    InnerBuyStatistics.trackDialogClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    onCloseCallback(false)
                }
                stayDialog?.onCloseCallback = Runnable {
                    InnerBuyStatistics.trackDialogClick(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                stayDialog?.onShowCallback = Runnable {
                    InnerBuyStatistics.trackDialogShow(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
        stayDialog?.show()
    }

    private fun hideStayDialog() {
        stayDialog?.dismiss()
    }

    /**
     * Builds the ad controller for the current activity with a decoded ad position. It is called
     * only together with the first creation of the retention dialog.
     */
    private fun initDramaA() {
        dramaA = AdRequestBuilder().apply {
            setActivity(this@DramaInnerBuyFragmentB.activity)
            setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }.let {
            AdDisplayController(it)
        }
    }

    /**
     * Does nothing until initDramaA has run. When the ad loads, the loading is hidden, the ad
     * shown and the page closed as successful. When it fails, a decoded message is shown through
     * showLoadingAutoHide.
     */
    private fun showDramaA() {
        dramaA?.also { dramaA ->
            dramaA.setAdListener(object : AdListener2() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    hideLoading()
                    dramaA.showAd(activity)
                    onCloseCallback(true)
                }

                override fun onAdFailed(errorMsg: String?) {
                    super.onAdFailed(errorMsg)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

            })
            dramaA.loadWithDefaultTimeout()
        }
    }

    /**
     * The success dialog is created once. Closing it closes the page as paid, and onDestroy
     * dismisses it and drops the reference.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.also { a ->
                paySuccessDialog = DramaPaySuccessDialog(a).apply {
                    closeRunnable = Runnable {
                        onCloseCallback(true)
                    }
                }
            }
        }
        paySuccessDialog?.show()
    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Clearing the handler first stops a queued tick from calling show() again after the dismiss.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * Every 300 ms, appends a dot to the title, or restarts from decoded base text once the title
     * contains a decoded marker, then shows the dialog and schedules itself again. The cycle runs
     * until hidePayLoading or onDestroy clears the handler, so the dialog first appears 300 ms
     * after showPayLoading.
     */
    private fun loadingPayV2DialogTitle() {
        loadingPayV2DialogHandler.postDelayed({
            if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2PayDialogTitleNew += "."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300)
    }

    /**
     * Sets the starting text and begins the cycle. Any exception thrown here is caught and
     * ignored, and payment continues without the loading.
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * The same dot cycle as loadingPayV2DialogTitle, but for loadingV2Dialog. It repeats every 300
     * ms until hideLoading or showLoading clears the handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * Pending ticks are removed before the dismiss, because each tick calls show() and would
     * reopen the dialog.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {

        }
    }

    /**
     * Drops any pending tick or earlier show, then shows the given title after 300 ms.
     */
    private fun showLoading(title: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(title)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the title after 300 ms and hides it at 1000 ms, so the message stays up for about 700
     * ms. A new call cancels the previous auto-hide.
     */
    private fun showLoadingAutoHide(title: String) {
        showLoading(title)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({
            hideLoading()
        }, 1000)
    }

    /**
     * Releases the blur cache, stops the button pulse and the carousel loop, stops the pay-loading
     * ticks, and dismisses and drops the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }
}
