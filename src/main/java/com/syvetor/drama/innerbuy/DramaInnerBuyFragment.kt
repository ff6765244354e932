/*
 * Runs a membership purchase page that logs the page show, requests the goods list and wires the
 * back and confirm buttons when its view is created. The first goods item returned becomes the
 * selection and enables confirm. Paying sends that item's id and a pay mode to the presenter, and
 * the presenter's success result closes the page. Closing passes whether payment succeeded to the
 * host callback, and the first back press before payment offers one stay dialog instead of
 * closing.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.drama.R
import unnamed.DramaInfo
import unnamed.DramaInnerBuyView
import unnamed.InnerBuyStatistics
import unnamed.UserProfile

/**
 * The membership purchase page, variant A (the one for users outside the B test group): the goods on sale,
 * pay for the first one, one retention dialog on leaving; closes through [AbDramaInnerBuyFragment.Callback].
 */
@Route(path = "/Drama/DramaInnerBuyFragment")
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<DramaInnerBuyPresenter>(), DramaInnerBuyView {

    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry: String = ""

    /**
     * Kept so that a payment succeeding while the dialog is open can dismiss it.
     */
    var stayDialog: DramaInnerBuyStayDialog? = null

    private var selectedGoods: UserProfile.MemberInfo.MemberGoods? = null
    private var isPaySuccess = false
    private var isHadShowStayDialog = false

    override fun layoutResID(): Int = R.layout.gz_drama_inner_buy_fragment

    override fun newBasePresenter(): DramaInnerBuyPresenter = DramaInnerBuyPresenter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        InnerBuyStatistics.trackPageShow(activityPageEntry)
        view.findViewById<View>(R.id.back_view)?.setOnClickListener { onBackPressed() }
        view.findViewById<View>(R.id.confirm_tv)?.setOnClickListener {
            InnerBuyStatistics.trackConfirmClick(activityPageEntry, selectedGoods)
            startPay()
        }
        presenter.requestGoodsList()
    }

    private fun startPay() {
        val goods = selectedGoods ?: return
        val activity = activity ?: return
        // Pay mode is 1 when the goods' default pay type equals payTypeOne, otherwise 2.
        val payMode = if (goods.defaultPayType == UserProfile.MemberInfo.MemberGoods.payTypeOne) 1 else 2
        presenter.startPay(activity, goods.commodityId ?: "", payMode)
    }

    override fun goodsListCallback(goodsList: List<UserProfile.MemberInfo.MemberGoods>) {
        // Only the first item is used; an empty list leaves nothing selected, blanks the labels
        // and disables confirm.
        selectedGoods = goodsList.firstOrNull()
        val root = view ?: return
        root.findViewById<TextView>(R.id.goods_name_tv)?.text = selectedGoods?.showCommodityName ?: ""
        root.findViewById<TextView>(R.id.goods_price_tv)?.text = selectedGoods?.unitPrice ?: ""
        root.findViewById<View>(R.id.confirm_tv)?.isEnabled = selectedGoods != null
    }

    override fun carouselDramasCallback(dramaList: List<DramaInfo>, centerPosition: Int) {
    }

    override fun orderWithCommodityCallback(success: Boolean, message: String?) {
        InnerBuyStatistics.trackPayResult(activityPageEntry, selectedGoods, success.toString())
        // A failed order is only tracked, and the page stays open.
        if (success) {
            isPaySuccess = true
            stayDialog?.dismiss()
            close()
        }
    }

    override fun onBackPressed(): Boolean {
        val activity = activity
        // The stay dialog appears at most once per fragment instance, only before a successful
        // payment and only once goods have loaded; otherwise back closes directly.
        if (!isHadShowStayDialog && !isPaySuccess && activity != null && selectedGoods != null) {
            isHadShowStayDialog = true
            stayDialog = DramaInnerBuyStayDialog(activity).apply {
                setOpenNowPrice(selectedGoods?.unitPrice ?: "")
                onPayCallback = Runnable { startPay() }
                onLeaveCallback = Runnable { close() }
                show()
            }
        } else {
            close()
        }
        return true
    }

    private fun close() {
        InnerBuyStatistics.trackClose(activityPageEntry)
        // isPaySuccess goes into the isAnimated slot, and Callback's default onClose forwards it
        // to onResult as orderCreateSuccess.
        mInnerBuyCallback?.onClose(this, isPaySuccess)
    }
}
