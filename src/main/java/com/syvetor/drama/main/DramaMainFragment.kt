/*
 * Runs the main drama screen: a row of bottom tabs drives a ViewPager2 of tab fragments, and
 * new-user red-packet dialogs, loading views, a guide overlay and an in-app purchase fragment are
 * layered over the root view or added into R.id.fra_container. DramaMainPresenter drives most of
 * it. onViewCreated asks the presenter to load tabs, and the presenter calls back through the
 * DramaMainView methods (showTabPage, showNewUserRedPocketDialog, receiveAward and the
 * loading-view pairs). EventBus events switch tabs, show or hide the tab mask, and start the guide
 * overlay, which meets checkShowGuide under a lock. Each overlay is kept in a nullable field while
 * shown, and onBackPressed checks these fields in a fixed order to decide which one consumes the
 * back press.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdListener2
import unnamed.AuthError
import unnamed.DramaDataTopProvider
import unnamed.DramaEventTracker
import unnamed.DramaLabels
import unnamed.DramaHolderBUIDone
import unnamed.DramaMainView
import unnamed.isFragmentUnavailable
import unnamed.IIi1Ill
import unnamed.MainPageProvider
import unnamed.MainTab
import unnamed.MainTransitEvent
import unnamed.NewUserRedPocketSuccessDialog
import unnamed.PageInitHelper
import unnamed.ProgressRedpackBean
import unnamed.RedPacketBean
import unnamed.RedPacketRefreshEvent
import unnamed.RedPocketSuccessBean
import unnamed.ResultCallback
import unnamed.SensorsTracker
import unnamed.SensorsTracker2
import unnamed.TabMaskEvent
import unnamed.MainThreadRunner as UiThreadHelper

/**
 * 微剧
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), DramaMainView {

    /**
     * Lazy lookup against the fragment's view; the delegate caches its first result, so reading it
     * before the view exists would store null for good.
     */
    private val viewPager: ViewPager2? by lazy {
        view?.findViewById<ViewPager2>(R.id.view_pager)
    }
    private val weatherTabContainer: RecyclerView? by lazy {
        view?.findViewById<RecyclerView>(R.id.weather_tab_container)
    }
    /**
     * Built in showTabPage; refreshTabUI notifies only the rows whose loaded state changed.
     */
    private var tabAdapter: MainTabAdapter? = null //tab adapter
    /**
     * Updated in onPageSelected; back handling, the float window and the tab mask all read the
     * current tab fragment through this index.
     */
    private var selectedPosition = 0
    /**
     * Non-null from creation until the purchase callback reports a result; onBackPressed routes
     * back presses to it while it is added.
     */
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null
    private var guideViewFragment: GuideViewFragment? = null
    /**
     * Set only after the guide fragment is committed; newUserRedPocketMaskEvent returns early once
     * it is true, so the guide is added at most once through that path.
     */
    private var hasShowGuideViewFragment = false
    /**
     * Consumed in onResume, which clears it before calling showNewUserTip(true) so the tip is
     * raised only once per request.
     */
    var needShowNewUserTip = false
    var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null
    private var newUserRedPocketDialog: UnlockDramaDialog? = null
    private var dramaAdLoadingView: DramaAdLoadingView? = null
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? =
        null
    private var newUserTipView: NewUserTipView? = null
    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null
    /**
     * Created on first use with requireActivity(), which throws if the fragment is not attached at
     * that moment; the same dialog instance is then reused by every call.
     */
    private val newUserRedPocketSuccessDialog: NewUserRedPocketSuccessDialog by lazy {
        NewUserRedPocketSuccessDialog(requireActivity())
    }
    /**
     * Holds a guide event that arrived before checkShowGuide ran; it is read and written inside
     * synchronized(this).
     */
    private var mDramaHolderBUIDone: DramaHolderBUIDone? = null
    /**
     * Set by checkShowGuide when no event is waiting yet, so a later event can show the guide at
     * once in delay-guide mode.
     */
    private var isCanShowGuide: AtomicBoolean = AtomicBoolean(false)
    /**
     * Null until the first TabSwitchUtil answer arrives; after that checkShowSwitchAd uses the
     * cached answer instead of asking again.
     */
    private var needShowSwitchAd: Boolean? = null
    private val tabContainerMask: View? by lazy {
        view?.findViewById<View>(R.id.tab_container_mask)
    }
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    /**
     * Becomes true at the end of either branch of showNewUserTip; onResume uses it to decide
     * whether the float window may be refreshed.
     */
    private var checkTipShowFinish = false


    /**
     * 检测顺序的 sensors 埋点
     */
    private fun checkSensorsTrack(position: Int) {
        // An adapter that is missing or of another type yields a null fragment and an empty class
        // name, so the comparison below fails and nothing is tracked.
        val fragment =
            ((viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position))
        val fragmentClass = fragment?.javaClass?.simpleName ?: ""
        // Matches by simple class name, so only the DramaFuliFragment tab triggers the fuLiPage
        // tracking call.
        if (fragmentClass == DramaFuliFragment::class.simpleName) {
            DramaRouterPath.fuLiPage { }
        }
    }

    /**
     * 提供开机红包蒙层 view
     */
    fun checkShowGuide() {
        // Pairs with the delay-guide branch of newUserRedPocketMaskEvent. Whichever side runs
        // second shows the guide. For example, if the event arrives first it is parked in
        // mDramaHolderBUIDone and shown here; if this runs first the flag is set and the event
        // shows the guide when it comes.
        synchronized(this) {
            mDramaHolderBUIDone?.let {
                showGuideViewFragment(it)
            } ?: let {
                isCanShowGuide.set(true)
            }
        }
    }

    /**
     * 检测 ｜ 显示切屏 ｜ 插屏
     */
    private fun checkShowSwitchAd(position: Int) {
        // Any tab other than the first disables the switch ad in TabSwitchUtil and then maybe
        // shows one; the first tab re-enables it; a negative position changes nothing.
        if (position > 0) {
            TabSwitchUtil.getInstance().setSwitchAdEnabled(false)
            // A cached answer is used directly; a false answer shows nothing.
            needShowSwitchAd?.let {
                if (it) {
                    // The fragment's simple class name tells TabSwitchUtil which page is showing;
                    // an empty string is passed if the adapter is not set.
                    val fragment =
                        ((viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position))
                    activity?.run {
                        TabSwitchUtil.getInstance()
                            .checkShowSwitchAd(this, fragment?.javaClass?.simpleName ?: "")
                    }
                }
            } ?: let {
                // First call only: the answer is fetched asynchronously and cached, and the
                // position captured here is used even if the user has switched tabs since.
                TabSwitchUtil.getInstance().isNeedShowSwitchAd { needShow ->
                    needShowSwitchAd = needShow
                    if (needShow) {
                        val fragment =
                            ((viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position))
                        activity?.run {
                            TabSwitchUtil.getInstance()
                                .checkShowSwitchAd(this, fragment?.javaClass?.simpleName ?: "")
                        }
                    }
                }
            }
        } else if (position == 0) {
            TabSwitchUtil.getInstance().setSwitchAdEnabled(true)
        }
    }

    /**
     * Removes the loading view from the root and clears the field; nothing happens if none is
     * shown.
     */
    fun dismissAdLoadingAnimatorView() {
        dramaAdLoadingView?.let {
            (view as? ViewGroup)?.removeView(it)
            dramaAdLoadingView = null
        }
    }

    fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        weakNetEarnNewUserRedPocketSuccessView?.let {
            run {                          // 使用 run 来限定作用域
                // The removal and the field reset run together on the UI thread, so the view and
                // the field stay in step.
                UiThreadHelper.runOnUiThread {
                    it.visibility = View.GONE
                    (view as? ViewGroup)?.removeView(it)
                    weakNetEarnNewUserRedPocketSuccessView = null
                }
            }
        }
    }

    /**
     * Created on the first request and reused for every later hide animation, so it keeps the
     * callback passed on that first call.
     */
    private fun getHideTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = HideTabMaskAnimatorListener(callback)
        }
        return hideTabMaskAnimationListener!!
    }

    /**
     * Cached in the same way as the hide listener; no code in this class asks for it.
     */
    private fun getShowTabMaskAnimationListener(callback: () -> Unit): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = ShowTabMaskAnimatorListener(callback)
        }
        return showTabMaskAnimationListener!!
    }

    /**
     * Reverses showTabMask: it applies the optional colour, sets the navigation bar to white and
     * fades the mask to alpha 0.
     */
    private fun hideTabMask(color: String?, duration: Long) {
        tabContainerMask?.run {
            if (!color.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so event colours must be in a form it accepts.
                setBackgroundColor(Color.parseColor(color))
            }
            activity?.let {
                BarUtils.setNavBarColor(
                    it, ContextCompat.getColor(
                        tabContainerMask!!.context, R.color.color_ffffff
                    )
                )
            }
            animate()?.run {
                // Cancelling first stops a running show fade, so the two animations never act on
                // alpha at the same time.
                cancel()
                alpha(0F)
                setListener(getHideTabMaskAnimationListener(HideTabMaskLambda(tabContainerMask!!)))
                setDuration(duration)
                interpolator = DecelerateInterpolator(1F)
                start()
            }
        }
    }

    /**
     * Returns the existing purchase fragment if there is one; otherwise it builds one through
     * ARouter and keeps it until goToInnerBuyPage's callback clears the field.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val pagePath =
                when {
                    isNewUser -> {
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    }

                    else -> {
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    }
                }

            // The user-group test picks which route is built; the result is cast to the matching
            // fragment class, and the cast throws if the route yields any other type.
            if (UserGroupTestManager.getInstance().matchesGroupName()) {
                innerBuyFragment = ARouter.getInstance()
                    .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), pagePath)
                    .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment = ARouter.getInstance()
                    .build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), pagePath)
                    .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragment
            }
        }
        return innerBuyFragment!!
    }

    /**
     * 根据当前选中的页面刷新悬浮窗
     */
    fun pageChangeForFloatWindow() {
        // The presenter decides asynchronously whether the float window may be shown; if so, the
        // web page is opened keyed by the current tab fragment's simple class name.
        presenter.needShowFloatWindow {
            if (it) {//是否可以访问悬浮窗
                activity?.let { activity ->
                    val fragment =
                        ((viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(
                            selectedPosition
                        ))
                    fragment?.run {
                        DramaCommonWebView.getInstance()
                            .openWebPage(activity, javaClass.simpleName)
                    }
                }
            }
        }
    }

    /**
     * Marks only the selected tab as loaded and notifies just the rows that changed. For example,
     * moving from tab 0 to tab 2 of three notifies rows 0 and 2 and leaves row 1 alone.
     */
    private fun refreshTabUI(mainTabs: List<MainTab>, position: Int) {
        mainTabs.forEachIndexed { index, tab ->
            val oldState = tab.loaded
            val newState = index == position
            tab.loaded = newState
            if (oldState != newState) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * 展示广告加载动画 view
     */
    private fun showAdLoadingAnimatorView() {
        // Runs only when the root is a ViewGroup and a context exists; the withdraw-guide mode
        // then chooses between the presenter's inner-screen ad and a full-screen loading view.
        if (view is ViewGroup) {
            context?.let { context ->
                DataCenter.getInstance().getWithdrawGuideTest { mode ->
                    if (UserUtil.isInnerScreenAdMode(mode)) {
                        presenter.loadAndShowNewUserInnerScreenAd()
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    } else {
                        // Each call in this branch creates a new view and overwrites the field;
                        // dismissAdLoadingAnimatorView removes only the one the field holds.
                        dramaAdLoadingView = DramaAdLoadingView(context).apply {
                            callback = AdLoadingLambda(this@DramaMainFragment)
                        }
                        val layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        (view as ViewGroup).addView(dramaAdLoadingView, layoutParams)
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    }
                }
            }
        }
    }

    /**
     * 翻倍成功红包弹窗
     */
    fun showDoubleItSuccessRedEnvelopeViewDialog(bean: RedPacketBean?) {
        // The dialog and its button handlers are built only on the first call; later calls show
        // the same dialog without reading the new bean.
        if (doubleItSuccessRedEnvelopeViewDialog == null) {
            context?.let {
                doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(it)
                doubleItSuccessRedEnvelopeViewDialog?.goTvText = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                val progressRedpackBean = ProgressRedpackBean()
                // The amount arrives as text; null or non-numeric text becomes 0.0, and price is
                // set to the same value.
                progressRedpackBean.amount = bean?.amount?.toDoubleOrNull() ?: 0.0
                progressRedpackBean.price = progressRedpackBean.amount
                doubleItSuccessRedEnvelopeViewDialog?.progressRedpackBean = progressRedpackBean
                // Both buttons fetch the balance before going on, passing the amount bean and the
                // bounds reported by the dialog, or four zeros when it reports none.
                doubleItSuccessRedEnvelopeViewDialog?.closeRunnable = { bounds ->
                    DramaEventTracker.trackPopupButtonClick(
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    DataCenter.getInstance().getBalanceInfo(DoubleItSuccessFirstLambda(this, progressRedpackBean, bounds ?: IntArray(4)))
                }
                doubleItSuccessRedEnvelopeViewDialog?.goRunnable = { bounds ->
                    DramaEventTracker.trackPopupButtonClick(
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        null
                    )
                    DataCenter.getInstance().getBalanceInfo(DoubleItSuccessSecondLambda(this, progressRedpackBean, bounds ?: IntArray(4)))
                }
            }
        }
        SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
        // Shown on every call; 300 ms later a RedPacketRefreshEvent is posted so subscribers
        // reload red-packet data.
        doubleItSuccessRedEnvelopeViewDialog?.show()
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        UiThreadHelper.postDelayed({
            EventBus.getDefault().post(RedPacketRefreshEvent())
        }, 300)
    }

    /**
     * The guide fragment is built once; later calls only schedule adding the existing instance.
     */
    private fun showGuideViewFragment(holder: DramaHolderBUIDone) {
        if (guideViewFragment == null) {
            guideViewFragment =
                GuideViewFragment.newInstance(object : ResultCallback<Boolean> {
                    // In VIP-ready mode, or when the pending count passes one of the
                    // isSourceCode12/13/14 checks, the float window is shown only if the guide
                    // reports it was not presented already; in every other case it is always
                    // shown.
                    override fun onResult(presentedAlready: Boolean) {
                        if (OperateModeUtil.getInstance().isOperateModeVipReady()) {
                            if (!presentedAlready) {
                                showFloatWindow()
                            }
                        } else {
                            val todayPay = DataCenter.getInstance().getPendingCount()
                            if (UserUtil.isSourceCode12(todayPay) || UserUtil.isSourceCode13(
                                    todayPay
                                ) || UserUtil.isSourceCode14(todayPay)
                            ) {
                                if (!presentedAlready) {
                                    showFloatWindow()
                                }
                            } else {
                                showFloatWindow()
                            }
                        }
                    }
                })
            // In these two cases the guide cannot be closed by back press or by tapping the mask.
            if (OperateModeUtil.getInstance().isOperateModeVipReady()) {//VIP,不让关闭
                guideViewFragment?.setEnableBackPressed(false)
                guideViewFragment?.setEnableDismissByClickTheMask(false)
            }

            val todayPay = DataCenter.getInstance().getPendingCount()
            if (UserUtil.isSourceCode12(todayPay) || UserUtil.isSourceCode13(todayPay) || UserUtil.isSourceCode14(
                    todayPay
                )
            ) {
                guideViewFragment?.setEnableBackPressed(false)
                guideViewFragment?.setEnableDismissByClickTheMask(false)
            }
        }
        // The add is deferred until the app is idle, so the fragment's state is checked again here
        // because it may have been detached in between.
        ComponentManager.getInstance().getTaskComponent().runWhenIdle {
            if (null != guideViewFragment && !isFragmentUnavailable(this)) {
                guideViewFragment?.setDramaHolderBUIDone(holder)
                // commitAllowingStateLoss lets the add go through after onSaveInstanceState
                // instead of throwing; RESUMED is the highest lifecycle state the guide may reach.
                parentFragmentManager.beginTransaction()
                    .add(R.id.fra_container, guideViewFragment!!)
                    .setMaxLifecycle(guideViewFragment!!, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                hasShowGuideViewFragment = true
            }
        }
    }

    /**
     * 无法开屏广告显示提现检测引导弹框
     */
    fun showStrongNetEarnNewUserRedPocketSuccessDialog(bean: RedPacketBean?, successFromServer: Boolean) {
        // Shared by both buttons of the success dialog: inner-screen-ad mode asks the presenter
        // for that ad, and any other mode opens the purchase page as a new user.
        fun closeOrGoRunnable() {
            DataCenter.getInstance().getWithdrawGuideTest {
                if (UserUtil.isInnerScreenAdMode(it)) {
                    presenter.loadAndShowNewUserInnerScreenAd()
                } else {
                    goToInnerBuyPage(true)
                }
            }
        }

        // A null bean yields null name and description, amount 0.0 and status 0; a non-numeric
        // amount string also becomes 0.0.
        newUserRedPocketSuccessDialog.setData(RedPocketSuccessBean().apply {
            name = bean?.awardTitle
            desc = bean?.awardDesc
            amount = bean?.amount?.toDoubleOrNull() ?: 0.0
            status = bean?.awardStatus ?: 0
        })
        // The server-confirmed path sets success texts, routes both buttons through
        // closeOrGoRunnable, and posts the same delayed refresh event as the other success views.
        if (successFromServer) {
            newUserRedPocketSuccessDialog.setSuccess(true)
            newUserRedPocketSuccessDialog.setTitleText(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            newUserRedPocketSuccessDialog.setContentText(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            newUserRedPocketSuccessDialog.setPositiveAction { _, _ ->
                DramaEventTracker.trackPopupButtonClick(
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                    null
                )
                closeOrGoRunnable()
            }

            newUserRedPocketSuccessDialog.setNegativeAction { _, _ ->
                DramaEventTracker.trackPopupButtonClick(
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                    null
                )
                closeOrGoRunnable()
            }
            SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
            newUserRedPocketSuccessDialog.show()
            UiThreadHelper.postDelayed({
                EventBus.getDefault().post(RedPacketRefreshEvent())
            }, 300)
        } else {
            // The failure path waits for the membership answer to pick the content text, then
            // posts show() to the UI thread because it runs inside that callback.
            newUserRedPocketSuccessDialog.setSuccess(false)
            DataCenter.getInstance().isMemberUser {
                if (it) {
                    newUserRedPocketSuccessDialog.setContentText(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                } else {
                    newUserRedPocketSuccessDialog.setContentText(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                }
                UiThreadHelper.post {
                    newUserRedPocketSuccessDialog.show()
                }
            }
        }
    }

    /**
     * Makes the mask visible, applies the optional colour, sets the navigation bar to black and
     * fades the mask to alpha 1 over the given duration.
     */
    private fun showTabMask(color: String?, duration: Long) {
        tabContainerMask?.run {
            if (!color.isNullOrEmpty()) {
                setBackgroundColor(Color.parseColor(color))
            }
            visibility = View.VISIBLE
            activity?.let {
                BarUtils.setNavBarColor(
                    it, ContextCompat.getColor(
                        tabContainerMask!!.context, R.color.color_000000
                    )
                )
            }
            animate()?.run {
                cancel()
                alpha(1F)
                // Clears any listener left by hideTabMask, so the hide callback does not run when
                // this show fade ends.
                setListener(null)
                setDuration(duration)
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Replaces any success view already shown with a fresh one, fills in the amount and adds it
     * full screen over the root.
     */
    fun showWeakNetEarnNewUserRedPocketSuccessView(bean: RedPacketBean?) {
        if (view is ViewGroup) {
            context?.let {
                UiThreadHelper.runOnUiThread {
                    dismissWeakNetEarnNewUserRedPocketSuccessView()
                    if (weakNetEarnNewUserRedPocketSuccessView == null) {
                        val successView = NewUserRedPocketSuccessView(it)
                        successView.closeListener = {
                            dismissWeakNetEarnNewUserRedPocketSuccessView()
                        }
                        // Confirm picks the reward ad in inner-screen-ad mode and otherwise the
                        // new-user purchase page, then stops the view's animation once the mode is
                        // known.
                        successView.confirmListener = {
                            DataCenter.getInstance().getWithdrawGuideTest { mode ->
                                if (UserUtil.isInnerScreenAdMode(mode)) {
                                    presenter.loadAndShowNewUserRewardAd(true)
                                } else {
                                    goToInnerBuyPage(true)
                                }
                                successView.stopAnimation()
                            }
                        }
                        weakNetEarnNewUserRedPocketSuccessView = successView
                    }
                    // The amount is shown as its plain string; a null bean or null amount shows an
                    // empty string.
                    weakNetEarnNewUserRedPocketSuccessView?.setBalanceNum(
                        bean?.amount?.toString() ?: ""
                    )

                    ComponentManager.getInstance().getTaskComponent().runWhenIdle {
                        SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
                    }

                    (view as? ViewGroup)?.addView(
                        weakNetEarnNewUserRedPocketSuccessView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // Preloads the ad under DramaLabels.profileTitle, which onBackPressed launches
                    // with the same label when this view is closed by back.
                    activity?.let { activity ->
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + DramaLabels.profileTitle
                        CPOnSPage.preload(
                            activity,
                            DramaLabels.profileTitle
                        )
                    }
                }
            }
        }
        // Posted even when the root is not a ViewGroup and no view was shown.
        UiThreadHelper.postDelayed({
            EventBus.getDefault().post(RedPacketRefreshEvent())
        }, 300)
    }

    /**
     * ***********************************************************************
     * presenter 通知子类实现现种种操作业务
     * ***********************************************************************
     */
    override fun dismissNewUserRedPocketLoadingView() {
        // The removal runs on the UI thread; nothing happens if no loading view is shown.
        UiThreadHelper.runOnUiThread {
            newUserRedPocketLoadingView?.let {
                (view as? ViewGroup)?.removeView(it)
                newUserRedPocketLoadingView = null
            }
        }
    }

    override fun dismissNewUserRedPocketLoadingView2() {
        UiThreadHelper.runOnUiThread {
            newUserRedPocketLoadingView2?.let {
                (view as? ViewGroup)?.removeView(it)
                newUserRedPocketLoadingView2 = null
            }
        }
    }

    /**
     * Uses the fragment manager that will both add and, on result, remove the purchase fragment,
     * so both transactions go through the same manager.
     */
    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val transaction = parentFragmentManager
        if (isNewUser) {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        } else {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        }
        val buyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment = buyFragment
        // When the fragment reports a result, a failed order is passed to the presenter, the
        // fragment is removed and the field is cleared, so the next call builds a new fragment.
        buyFragment.setMInnerBuyCallback(object : AbDramaInnerBuyFragment.Callback {
            override fun onResult(fragment: Fragment, orderCreateSuccess: Boolean) {
                if (!orderCreateSuccess) {
                    presenter.onInnerBuyFailed()
                }
                transaction.beginTransaction()
                    .remove(buyFragment)
                    .commitAllowingStateLoss()
                innerBuyFragment = null
            }
        })
        // The fragment is placed in R.id.fra_container over the pages, and state loss is allowed
        // so the add works even after the state has been saved.
        transaction.beginTransaction()
            .add(R.id.fra_container, buyFragment)
            .setMaxLifecycle(
                buyFragment,
                Lifecycle.State.RESUMED
            )
            .commitAllowingStateLoss()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    /**
     * 跳转页面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: MainTransitEvent) {
        val path = event.path
        if (path.contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (path.contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (path.contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    override fun newUserRedPocketDialogIsDismiss(): Boolean {
        // True when the dialog was never built or is not showing.
        return newUserRedPocketDialog?.run {
            !isShowing
        } ?: true
    }

    /**
     * 启动开机红包弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: DramaHolderBUIDone?) {
        // Does nothing for a null event, an unavailable fragment, or a guide that is already
        // shown.
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        if (event == null) {
            return
        }
        if (isFragmentUnavailable(this)) {
            return
        }

        //防止重复添加
        if (hasShowGuideViewFragment) {
            return
        }

        // Delay-guide mode waits for the checkShowGuide handshake under the shared lock; no-guide
        // mode drops the event; any other mode shows the guide at once.
        DataCenter.getInstance().getWithdrawGuideTest {
            if (UserUtil.isDelayGuideMode(it)) {
                synchronized(this) {
                    if (isCanShowGuide.get()) {
                        showGuideViewFragment(event)
                    } else {
                        mDramaHolderBUIDone = event
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    }
                }
            } else {
                if (!UserUtil.isNoGuideMode(it)) {
                    showGuideViewFragment(event)
                }
            }
        }
    }

    /**
     * Back presses go in this order: the weak-net success view, the guide fragment, the float web
     * view, the purchase fragment, the new-user tip, the unlock-success tip, the current tab
     * fragment, then the base class. Returning true means the press was consumed.
     */
    override fun onBackPressed(): Boolean {
        // 优先关闭弱网部分红包弹框
        if (null != weakNetEarnNewUserRedPocketSuccessView) {
            // Closing the weak-net view by back launches the preloaded ad; whether the ad closes,
            // fails to load or fails to show, the new-user tip is shown afterwards.
            weakNetEarnNewUserRedPocketSuccessView?.stopAnimation()
            dismissWeakNetEarnNewUserRedPocketSuccessView()
            DramaEventTracker.trackPopupButtonClick(
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                null
            )
            activity?.let { activity ->
                CPOnSPage.launch(
                    activity,
                    DramaLabels.profileTitle,
                    object : AdListener2() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            showNewUserTip(true)
                        }

                        override fun onAdFailed(msg: String?) {
                            super.onAdFailed(msg)
                            showNewUserTip(true)
                        }

                        override fun onAdShowFailed(info: AuthError?) {
                            super.onAdShowFailed(info)
                            showNewUserTip(true)
                        }
                    }
                )
            }
            return true
        }

        if (null != guideViewFragment) {
            // Only a guide that is added and not being removed takes the press; otherwise checking
            // moves on.
            if (guideViewFragment?.isAdded == true && guideViewFragment?.isRemoving != true) {
                guideViewFragment?.onBackPressed()
                return true
            }
        }

        if (DramaCommonWebView.getInstance().onBackPressed()) {
            return true
        }

        // The same added-and-not-removing check as the guide, so a fragment whose removal is in
        // progress does not swallow the press.
        if (null != innerBuyFragment) {
            if (innerBuyFragment?.isAdded == true && innerBuyFragment?.isRemoving != true) {
                innerBuyFragment?.onBackPressed()
                return true
            }
        }

        newUserTipView?.run {
            // In back-reward mode a reward ad is also requested; the tip itself is ended at once
            // without waiting for that answer.
            DataCenter.getInstance().getWithdrawGuideTest { mode ->
                if (UserUtil.isBackRewardMode(mode)) {
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    presenter.loadAndShowNewUserRewardAd(true)
                }
            }
            DramaEventTracker.trackPopupButtonClick(
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                null
            )
            onWatchFinished(false)
            return true
        }

        newUserTipUnlockSuccessView?.run {
            dismiss()
            return true
        }

        // The current tab gets the last chance, and only if it is a LayoutBaseFragment whose own
        // handler returns true.
        val f: Fragment? =
            (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
        f?.let {
            if (it is LayoutBaseFragment && it.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        // Unregisters from EventBus before the base teardown, matching the register call in
        // onViewCreated.
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.getInstance().hide()
        presenter.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        //如果激活显示新用户未解锁弹窗才显示悬浮窗
        if (checkTipShowFinish && newUserTipView == null) {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }
        if (needShowNewUserTip) {
            needShowNewUserTip = false
            showNewUserTip(true)
        }
    }

    override fun newBasePresenter(): DramaMainPresenter {
        // The presenter is handed this fragment as its award view so it can call back into the
        // DramaMainView methods.
        return DramaMainPresenter().apply {
            setAwardView(this@DramaMainFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ComponentManager.getInstance().getPageComponent().register(MainPageProvider.create())
        EventBus.getDefault().register(this)
        PageInitHelper.init(activity)
        // Swiping is disabled, so pages change only through tab clicks, transit events or code
        // that calls setCurrentItem.
        viewPager?.isUserInputEnabled = false
        // 拦截蒙层点击，避免点击穿透到底部 tab
        tabContainerMask?.setOnClickListener { }
        // Tabs are requested before the activity-bound setup; the result arrives through
        // showTabPage.
        presenter.loadMainTabs()
        // The web view, presenter setup, user info request and ad preload all need the activity
        // and are skipped if the fragment is not attached.
        activity?.let {
            DramaCommonWebView.getInstance().init(it)
            presenter.initWithActivity(it)
            presenter.requestUserInfo()
            presenter.preloadAds(it)
        }
        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    override fun pauseNewUserRedPocketDialogOpenTimber() {
        UiThreadHelper.runOnUiThread {
            // A no-op when the dialog has not been built yet; the resume and start methods behave
            // the same way.
            newUserRedPocketDialog?.pauseOpenTimber()
        }
    }

    override fun receiveAward(
        isSuccess: Boolean,
        bean: RedPacketBean?
    ) {
        // A null bean is replaced by an empty RedPacketBean; which success view appears is decided
        // in ReceiveAwardLambda once the withdraw-guide mode is known.
        DataCenter.getInstance().getWithdrawGuideTest(ReceiveAwardLambda(isSuccess, this, bean ?: RedPacketBean()))
    }

    override fun resumeNewUserRedPocketDialogOpenTimber() {
        UiThreadHelper.runOnUiThread {
            newUserRedPocketDialog?.resumeOpenTimber()
        }
    }

    /**
     * 启动悬浮球
     */
    override fun showFloatWindow() {
        // The float window is attached only while an activity is available.
        activity?.run {
            DramaCommonWebView.getInstance().show(this)
        }
    }

    override fun showNewUserRedPocketDialog(enableOpenTimber: Boolean) {
        UiThreadHelper.runOnUiThread {
            activity?.let {
                if (newUserRedPocketDialog == null) {
                    // Built once with three handlers: opening and open timeout both show the ad
                    // loading flow, and back press requests a reward ad and then schedules the
                    // delayed float-window refresh through showNewUserTip(false).
                    newUserRedPocketDialog = UnlockDramaDialog(it).apply {
                        enableBackPressedCancel = true
                        openRunnable = Runnable {
                            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                            DramaEventTracker.trackPopupButtonClick(
                                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                null
                            )
                            showAdLoadingAnimatorView()
                        }
                        openTimeOutRunnable = Runnable {
                            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                            DramaEventTracker.trackPopupButtonClick(
                                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                null
                            )
                            showAdLoadingAnimatorView()
                        }
                        backPressedRunnable = Runnable {
                            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                            DramaEventTracker.trackPopupButtonClick(
                                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                null
                            )
                            presenter.loadAndShowNewUserRewardAd(true)
                            DataCenter.getInstance().getWithdrawGuideTest {
                                showNewUserTip(false)
                            }
                        }
                    }
                }
                // Whether the open timer may start is updated on every call, including for an
                // already built dialog.
                newUserRedPocketDialog?.enableStartOpenTimber(enableOpenTimber)
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                // The inner-screen-ad check here is given the pending count, not the
                // withdraw-guide mode used by the other branches, and it selects which show
                // variant is used.
                val todayPay = DataCenter.getInstance().getPendingCount()

                if (UserUtil.isInnerScreenAdMode(todayPay)) {
                    newUserRedPocketDialog?.show(null, null, 7)
                } else {
                    newUserRedPocketDialog?.show(null, null, 4)
                }
                SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
            }
        }
    }

    override fun showNewUserRedPocketLoadingView() {
        UiThreadHelper.runOnUiThread {
            if (view is ViewGroup) {
                context?.let {
                    // Each call creates a new loading view and overwrites the field, which
                    // dismissNewUserRedPocketLoadingView later removes.
                    newUserRedPocketLoadingView = NewUserRedPocketLoadingView(it)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (view as ViewGroup).addView(newUserRedPocketLoadingView, layoutParams)
                    newUserRedPocketLoadingView?.playLoadingAnimation()
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
                }
            }
        }
    }

    override fun showNewUserRedPocketLoadingView2() {
        UiThreadHelper.runOnUiThread {
            if (view is ViewGroup) {
                context?.let {
                    // The same pattern as the first loading view, with its own field and dismiss
                    // method.
                    newUserRedPocketLoadingView2 =
                        NewUserRedPocketLoadingView2(it)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (view as ViewGroup).addView(newUserRedPocketLoadingView2, layoutParams)
                    newUserRedPocketLoadingView2?.playAnimation()
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    SensorsTracker.trackEvent(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), null)
                }
            }
        }
    }

    /**
     * A true argument builds a tip view that adds itself to the root only when it calls onShown; a
     * false argument just refreshes the float window after one second. Both paths mark the tip
     * flow as run.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup) {
                context?.let { context ->
                    UiThreadHelper.runOnUiThread {
                        newUserTipView = NewUserTipView(context)
                        newUserTipView?.listener = object : NewUserTipView.Listener2 {
                            // In countdown end and free-get, any mode other than inner-screen-ad
                            // requests the reward ad, and inner-screen-ad mode requests the
                            // inner-screen ad.
                            override fun onCountdownEnd() {
                                DataCenter.getInstance().getWithdrawGuideTest {
                                    if (!UserUtil.isInnerScreenAdMode(it)) {
                                        presenter.loadAndShowNewUserRewardAd(true)
                                    } else {
                                        presenter.loadAndShowNewUserInnerScreenAd()
                                    }
                                }
                            }

                            override fun onSkip() {
                                showNewUserUnLockSuccessTip()
                            }

                            override fun onShown(view: View) {
                                (this@DramaMainFragment.view as? ViewGroup)?.addView(
                                    view,
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                )
                            }

                            // The tip is hidden, removed and its field cleared; only a failed
                            // watch refreshes the float window from here.
                            override fun onWatchResult(view: View, success: Boolean) {
                                view.visibility = View.GONE
                                if (!success) {
                                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                                    pageChangeForFloatWindow()
                                }
                                (this@DramaMainFragment.view as? ViewGroup)?.removeView(view)
                                newUserTipView = null
                            }

                            override fun onFreeGetClick() {
                                DataCenter.getInstance().getWithdrawGuideTest {
                                    if (!UserUtil.isInnerScreenAdMode(it)) {
                                        presenter.loadAndShowNewUserRewardAd(true)
                                    } else {
                                        presenter.loadAndShowNewUserInnerScreenAd()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            UiThreadHelper.runDelayed({
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000L)
        }
        checkTipShowFinish = true
    }

    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            context?.let { context ->
                UiThreadHelper.runOnUiThread {
                    // Needs showTabPage to have set the adapter; otherwise the unchecked cast
                    // throws.
                    newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(context)
                    viewPager?.let { pager ->
                        val fragment = (pager.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)
                        // If the first tab reports a positive top offset, the tip is pushed down
                        // by that amount; zero or less keeps the default placement.
                        if (fragment is DramaDataTopProvider) {
                            fragment.getDramaDataTop().let {
                                if (it > 0) {
                                    newUserTipUnlockSuccessView!!.setTopMargin(it)
                                }
                            }
                        }
                    }
                    newUserTipUnlockSuccessView!!.setDismissListener(object :
                        NewUserTipUnlockSuccessView.DismissListener {
                        // Dismissal removes the view and clears the field, which ends back-press
                        // handling for it.
                        override fun onDismiss(selfView: View) {
                            selfView.visibility = View.GONE
                            (view as? ViewGroup)?.removeView(selfView)
                            newUserTipUnlockSuccessView = null
                        }
                    })
                    (view as? ViewGroup)?.addView(
                        newUserTipUnlockSuccessView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
        }
    }

    /**
     * 显示 tab 页
     */
    override fun showTabPage(mainTabs: List<MainTab>) {

        weatherTabContainer?.run {
            // One grid column per tab keeps all tabs in a single row; an empty list gives a span
            // count of 0, which GridLayoutManager rejects.
            layoutManager = GridLayoutManager(context, mainTabs.size)
            tabAdapter =
                MainTabAdapter().apply {
                    setOnItemClickListener { _, _, position ->
                        viewPager?.setCurrentItem(position, false)
                        SensorsTracker2.trackPosition(position)
                    }
                }
            adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }
        viewPager?.run {
            // Keeps every tab page alive off screen; for an empty list this would be 0, which
            // ViewPager2 rejects, so at least one tab is required.
            offscreenPageLimit = mainTabs.size
            adapter = TabNewsFragmentFragmentStateAdapter(
                this@DramaMainFragment,
                mainTabs
            )
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The first onPageSelected, fired when the adapter attaches, only updates the tab
                // row and the position. For example, the initial select of tab 0 is skipped, while
                // a later click on tab 2 also runs the float-window, switch-ad and tracking
                // checks.
                private var viewpageInitFinish = false

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position
                    if (viewpageInitFinish) {
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)

                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
    }

    override fun startNewUserRedPocketDialogOpenTimber() {
        UiThreadHelper.runOnUiThread {
            // The timer is enabled first so that checkStartOpenTimber is allowed to start it.
            newUserRedPocketDialog?.enableStartOpenTimber(true)
            newUserRedPocketDialog?.checkStartOpenTimber()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: TabMaskEvent) {
        if (event.show) {
            // The lower-cased simple class name of the current tab, or an empty string when there
            // is none, is matched below against path-specific markers.
            val fragmentName =
                ((viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
                    ?.javaClass?.simpleName ?: "").lowercase()
            // A null event path falls back to a default path before the comparisons.
            val pagePath = event.path ?: IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            // For the cash and red-packet paths the mask is shown only when the current tab's name
            // contains the matching marker; otherwise the event is ignored.
            if (DramaRouterPath.getCashPath() == pagePath && !fragmentName
                    .contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            ) {
                return
            }
            if (DramaRouterPath.getRedPacketPath() == pagePath && !fragmentName
                    .contains(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            ) {
                return
            }
            showTabMask(event.color, event.duration)
        } else {
            hideTabMask(event.color, event.duration)
        }
    }

    private class HideTabMaskAnimatorListener(private val callback: () -> Unit) :
        AnimatorListenerAdapter() {
        /**
         * Runs the stored callback when the fade ends; cancellation is not handled separately.
         */
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    private class ShowTabMaskAnimatorListener(private val callback: () -> Unit) :
        AnimatorListenerAdapter() {
        /**
         * Same shape as the hide listener.
         */
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    /**
     * Pages are served from fragments already stored on each MainTab rather than created here, so
     * page lookup by position returns the exact tab fragment.
     */
    class TabNewsFragmentFragmentStateAdapter(
        currFragment: Fragment,
        private val tabs: List<MainTab>
    ) :
        FragmentStateAdapter(currFragment) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            // Throws if a tab has no fragment; createFragment and getFragment return the same
            // instance.
            return tabs[position].fragment!!
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment!!
        }

        fun getTabs() = tabs

    }
}
