/*
 * Builds the server URLs for the drama module's pages and opens them through ARouter or
 * DramaCommonWebView. Host-based paths join DeviceInfoBuilder.getServerHost with fixed segments.
 * The user, web and withdraw paths instead start from a base chosen by resolveBasePath. All of
 * these are computed once, when the object is first accessed. The jump methods query
 * OperateModeUtil and DataCenter through callbacks and then navigate to a web route, passing a URL
 * string and boolean extras, or launch the web view, so a page is opened from inside those
 * callbacks rather than by the time the method returns.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.AppHelper
import unnamed.DecimalUtils
import unnamed.DeviceInfoBuilder
import unnamed.IIi1Ill
import unnamed.ProviderConstants

/**
 * 短剧模块路由管理类
 */
object DramaRouterPath {

    /**
     * The two base paths must stay declared above every property that calls resolveBasePath,
     * because object properties initialize top to bottom and a later declaration would still be
     * null when userBasePath, webPagePath or withdrawPath read it.
     */
    private val releaseBasePath = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val debugBasePath = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val userBasePath = resolveBasePath() + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

    /**
     * Each host-based path reads the server host at object initialization, so a host change after
     * the first access to DramaRouterPath is not reflected in these values.
     */
    private val dramaPath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val rewardPath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val taskPath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val redPacketPath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val cashPath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val adPath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val mainPagePath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    /**
     * Web and withdraw paths end with the product id; the device info value is appended per call
     * in openWebPage and openWithdrawPage.
     */
    private val webPagePath = resolveBasePath() + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + ProviderConstants.PRODUCT_ID
    private val withdrawPath = resolveBasePath() + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + ProviderConstants.PRODUCT_ID
    private val dramaDetailPath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
    private val homePath = DeviceInfoBuilder.getServerHost(AppHelper.getApplication()) + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())

    /**
     * Returns the debug base when DeviceInfoBuilder.isAnonymousType() is true and the release base
     * otherwise; it is evaluated once for each of the three dependent properties during
     * initialization.
     */
    private fun resolveBasePath(): String {
        return if (DeviceInfoBuilder.isAnonymousType()) {
            debugBasePath
        } else {
            releaseBasePath
        }
    }

    fun getUserBasePath() = userBasePath

    /**
     * Unlike the cached paths, the device info value is read on every call, so the URL follows the
     * current device component: user base, a segment, the product id, another segment, then that
     * value.
     */
    fun getUserPageUrl(): String {
        return userBasePath + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + ProviderConstants.PRODUCT_ID +
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) +
                ComponentManager.instance.getDeviceComponent().getInfoValue()
    }

    fun getWebPagePath() = webPagePath

    fun getWithdrawPath() = withdrawPath

    fun getDramaPath() = dramaPath

    fun getRewardPath() = rewardPath

    fun getTaskPath() = taskPath

    fun getRedPacketPath() = redPacketPath

    fun getCashPath() = cashPath

    fun getAdPath() = adPath

    fun getMainPath() = homePath

    fun getMainPagePath() = mainPagePath

    fun getDramaDetailPath() = dramaDetailPath

    /**
     * Appends a fixed separator and the given path to homePath without checking the argument, so
     * an empty path yields homePath plus the separator alone.
     */
    fun buildPath(path: String): String {
        return homePath + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + path
    }

    fun getReleaseBasePath() = releaseBasePath

    fun getDebugBasePath() = debugBasePath

    /**
     * All three wrappers pass needAd as false; this one also disables the loading-dialog balance
     * check.
     */
    fun jumpToWithDrawDefault(activity: Activity?) {
        jumpToWithDraw(activity, false)
    }

    fun jumpToWithDrawNoAd(activity: Activity?, showLoadingDialog: Boolean) {
        jumpToWithDrawShowGuide(activity, showLoadingDialog, false)
    }

    fun jumpToWithDraw(activity: Activity?, isShowLoadingDialog: Boolean) {
        jumpToWithDrawShowGuide(activity, isShowLoadingDialog, false)
    }

    /**
     * Decision order is lottery operate mode first, then the user mode from DataCenter; needAd
     * only changes the route when the user mode is null, and showLoadingDialog only matters on the
     * lottery-version web view path.
     */
    fun jumpToWithDrawShowGuide(activity: Activity?, showLoadingDialog: Boolean, needAd: Boolean) {
        OperateModeUtil.getInstance().getOperateMode {
            // Lottery mode records an activity-resume event and navigates to the ad path with an
            // extra suffix; the activity and both flags are ignored in this branch.
            if (it == OperateModeUtil.MODE_LOTTERY) {
                AnalyticsTracker.trackActivityResume()
                ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        adPath + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    )
                    .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            } else {
                // A second callback-based lookup; every branch below runs inside it.
                DataCenter.getInstance().getUserMode {
                    if (it != null) {
                        // A user mode for which containsFlag is true goes straight to the drama
                        // path and skips the lottery-version check.
                        if (DataCenter.getInstance().containsFlag(it)) {
                            ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaPath)
                                .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), true)
                                .navigation()
                        } else {
                            // If the mode is neither flagged nor a lottery version, nothing opens;
                            // a null activity also ends the flow without any navigation.
                            if (DataCenter.getInstance().isLotteryVersion(it)) {
                                activity?.apply {
                                    if (showLoadingDialog) {
                                        // With the loading dialog requested, withdraw info is
                                        // fetched first and, when present, the balance second, so
                                        // two callbacks nest before the web view launches.
                                        DataCenter.getInstance().getBalanceInfoWithdraw { withdrawInfo ->
                                            if (withdrawInfo == null) {
                                                // Missing withdraw info launches the web view with
                                                // its option set to false, without querying the
                                                // balance.
                                                DramaCommonWebView.getInstance().launch(
                                                    this@apply,
                                                    JSONObject().apply {
                                                        put(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), false)
                                                    })
                                            } else {
                                                // needShowLoadingAd is the negation of
                                                // DecimalUtils.isGreater(amount, showBalance):
                                                // isGreater returning true launches with false, and
                                                // returning false launches with true.
                                                DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                                                    val needShowLoadingAd = !DecimalUtils.isGreater(
                                                        withdrawInfo.amount,
                                                        balanceInfo.showBalance
                                                    )
                                                    if (needShowLoadingAd) {
                                                        DramaCommonWebView.getInstance()
                                                            .launch(
                                                                this@apply,
                                                                JSONObject().apply {
                                                                    put(
                                                                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                                                        true
                                                                    )
                                                                })
                                                    } else {
                                                        DramaCommonWebView.getInstance()
                                                            .launch(
                                                                this@apply,
                                                                JSONObject().apply {
                                                                    put(
                                                                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                                                        false
                                                                    )
                                                                })
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Without the dialog, the web view launches with null
                                        // options rather than a JSON object.
                                        DramaCommonWebView.getInstance()
                                            .launch(this@apply, null)
                                    }
                                }
                            }
                        }
                    } else {
                        // A null user mode falls back to the reward path, adding a suffix only
                        // when needAd is true.
                        ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                            .withString(
                                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                                if (needAd) rewardPath + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) else rewardPath
                            )
                            .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), true)
                            .navigation()
                    }
                }
            }
        }
    }

    /**
     * TextUtils.isEmpty is false for any non-empty text, including whitespace, so only an empty
     * string opens the bare detail path; otherwise a separator and the path are appended.
     */
    fun openDramaDetail(path: String) {
        var fullPath = dramaDetailPath
        if (!TextUtils.isEmpty(path)) {
            fullPath += IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + path
        }
        ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), fullPath)
                .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), true)
                .navigation()

    }

    /**
     * 获取用户类型，根据用户类型回调对应页面路径
     */
    fun fuLiPage(callBack: (path: String) -> Unit) {
        // The operate mode value is tested as a user source code: the first five checks share one
        // reward suffix, the 1108 check gets a separate reward suffix, and any other code falls
        // back to the red packet path; callBack is invoked from inside getOperateMode's callback,
        // so its timing follows that call.
        OperateModeUtil.getInstance().getOperateMode { userSource: Int ->
            val userUtil = UserUtil
            if (userUtil.isSourceCode1102(userSource)
                    || userUtil.isSourceCode1103(userSource)
                    || userUtil.isSourceCode1107(userSource)
                    || userUtil.isSourceCode1106(userSource)
                    || userUtil.isSourceCode1104(userSource)
            ) {
                callBack(getRewardPath() + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            } else if (userUtil.isSourceCode1108(userSource)) {
                callBack(getRewardPath() + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            } else {
                callBack(getRedPacketPath())
            }
        }
    }

    /**
     * The URL is built at navigation time with the current device info value, and the two boolean
     * extras are set to false then true.
     */
    fun openWebPage() {
        ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                    getWebPagePath() + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) +
                            ComponentManager.instance.getDeviceComponent().getInfoValue()
                )
                .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), true)
                .navigation()
    }

    /**
     * Mirrors openWebPage with only the base path differing, so changes to the extras need to be
     * made in both.
     */
    fun openWithdrawPage() {
        ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                    getWithdrawPath() + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) +
                            ComponentManager.instance.getDeviceComponent().getInfoValue()
                )
                .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()), true)
                .navigation()
    }

    /** The customer-service page: it is served under the drama detail path (the page opens it through [openDramaDetail]). */
    fun getCustomerServicePath() = dramaDetailPath

}
