/*
 * Decides whether and when to show an interstitial ad as the user switches to the Fuli or Mine
 * tab, with at least a set interval between ads. checkShowSwitchAd checks the interval since the
 * last ad closed, waits for the target fragment to finish loading if needed, then calls loadA.
 * loadA resolves two ad positions through getAPosition, loads both through ACompareLoadCenter and
 * shows the best result once it has loaded. All state lives in the companion object and is shared
 * across the app. Closing an ad records the time and preloads the next pair.
 */
package com.syvetor.drama.util

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.mine.DramaMineFragment
import unnamed.AdListener2
import unnamed.AuthError
import unnamed.DramaLabels
import unnamed.StringDecoder

class TabSwitchUtil private constructor() {

    companion object {
        /**
         * Time the last switch ad was closed, set only in onAdClosed. Starting at 0 makes the
         * first elapsed value the full current epoch time, so the first check always passes the
         * interval.
         */
        private var lastLoadTime = 0L
        @JvmStatic
        fun getInstance(): TabSwitchUtil = InstanceHolder.tabSwitchUtil

        /**
         * Minimum gap between switch ads, 60 seconds unless the config gives a positive
         * interactionAdIntervalSec, for example 30 becomes 30000 ms.
         */
        private var intervalMillis = 60 * 1000L

        // while true, a loaded tab switch ad is not shown
        private var switchAdEnabled = true
        /**
         * Once set, this flag and the one below are not cleared in this class, so at most one
         * deferred load is registered per tab.
         */
        private var mineAdRequested = false
        private var fuliAdRequested = false

        /**
         * Cached ad positions. They are filled only by the operate-mode branches in getAPosition.
         */
        private var aPosition: String = ""
        private var bPosition: String = ""

        /**
         * Runs when the companion is initialized. The config is fetched asynchronously, so early
         * checks may still use the 60-second default.
         */
        init {
            initAdIntervalSec()
        }

        private fun initAdIntervalSec() {
            DataCenter.instance.getFastAdConfig {
                it?.takeIf { fastAdConfig ->
                    fastAdConfig.interactionAdIntervalSec > 0
                }?.let { fastAdConfig ->
                    intervalMillis = (fastAdConfig.interactionAdIntervalSec * 1000).toLong()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + fastAdConfig.interactionAdIntervalSec + ""
                }
            }
        }
    }

    object InstanceHolder {
        val tabSwitchUtil = TabSwitchUtil()
    }

    /**
     * Reports true only for the normal, VIP and lottery operate modes, which are the same modes
     * that give getAPosition its positions.
     */
    fun isNeedShowSwitchAd(function: (Boolean) -> Unit) {
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            function(operateMode == OperateModeUtil.MODE_NORMAL || operateMode == OperateModeUtil.MODE_VIP || operateMode == OperateModeUtil.MODE_LOTTERY)
        }
    }

    /**
     * Warms both positions so that a later loadA can find ready ads. Position A is preloaded
     * through CPOnSPage and position B through ACompareLoadCenter.
     */
    fun preLoadTabSwitchAd(activity: Activity) {
        getAPosition { aPos, bPos ->
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaLabels.profileTitle
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            CPOnSPage.preload(activity, aPos)
            ACompareLoadCenter.getInstance().preLoadAd(bPos, activity)
        }
    }

    /**
     * Because onAdLoaded returns early while this is true, showBest is reached only after this has
     * been called with false.
     */
    fun setSwitchAdEnabled(enabled: Boolean) {
        switchAdEnabled = enabled
    }

    fun checkShowSwitchAd(activity: Activity, tabName: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaFuliFragment::class.simpleName
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaMineFragment::class.simpleName
        // Checking here, before the fragment checks, prevents a load request or a fragment
        // callback from being registered while still inside the interval.
        val elapsed = System.currentTimeMillis() - lastLoadTime
        if (elapsed < intervalMillis) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMillis + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        // Tabs are matched by fragment class simple name. Any other tab name does nothing.
        if (tabName == DramaFuliFragment::class.simpleName) {
            // If the fragment is still loading, the load is deferred to its load-finished callback
            // instead of running now.
            if (DramaFuliFragment.isFragmentLoadFinish.get()) {
                loadA(activity)
            } else if (!fuliAdRequested) {
                fuliAdRequested = true
                DramaFuliFragment.addFragmentLoadFinishCallback {
                    loadA(activity)
                }
            }
        } else if (tabName == DramaMineFragment::class.simpleName) {
            if (DramaMineFragment.getFragmentLoadFinish().get()) {
                loadA(activity)
            } else if (!mineAdRequested) {
                mineAdRequested = true
                DramaMineFragment.runWhenFragmentLoaded {
                    loadA(activity)
                }
            }
        }
    }

    /**
     * Returns the cached pair when both positions are filled. Otherwise it asks for the operate
     * mode and caches the pair for the three supported modes. Other modes get two empty strings,
     * and nothing is cached, so the next call queries again.
     */
    private fun getAPosition(callback: (String, String) -> Unit) {
        if (aPosition.isNotEmpty() && bPosition.isNotEmpty()) {
            callback(aPosition, bPosition)
        } else {
            OperateModeUtil.getInstance().getOperateMode { operateMode ->
                when (operateMode) {
                    OperateModeUtil.MODE_NORMAL -> {
                        aPosition = DramaLabels.profileTitle
                        bPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback(aPosition, bPosition)
                    }
                    OperateModeUtil.MODE_VIP -> {
                        aPosition = DramaLabels.profileTitle
                        bPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback(aPosition, bPosition)
                    }
                    OperateModeUtil.MODE_LOTTERY -> {
                        aPosition = DramaLabels.profileTitle
                        bPosition = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback(aPosition, bPosition)
                    }
                    else -> callback("", "")
                }
            }
        }
    }

    /**
     * Builds one request that races both positions at an equal price of 1.0, with only A marked
     * TYPE_LAUNCH, and then starts the load.
     */
    private fun loadA(activity: Activity) {
        getAPosition { aPos, bPos ->
            val adRequest = ACompareLoadCenter.AdRequest()
            adRequest.activity = activity
            val adPrice = mutableMapOf<String, ACompareLoadCenter.AdRequest.AdPrice>()
            val adPriceA = ACompareLoadCenter.AdRequest.AdPrice()
            adPriceA.price = 1.0
            adPriceA.type = ACompareLoadCenter.AdRequest.AdPrice.TYPE_LAUNCH
            adPrice[aPos] = adPriceA
            val adPriceB = ACompareLoadCenter.AdRequest.AdPrice()
            adPriceB.price = 1.0
            adPrice[bPos] = adPriceB
            adRequest.prices = adPrice
            adRequest.listener = object : AdListener2() {
                // Recording the close time here, not the show time, means the interval counts from
                // when the user dismisses the ad. The next pair is preloaded right away.
                override fun onAdClosed() {
                    super.onAdClosed()
                    lastLoadTime = System.currentTimeMillis()
                    preLoadTabSwitchAd(activity)
                }

                override fun onAdFailed(p0: String?) {
                    super.onAdFailed(p0)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p0
                }

                override fun onAdShowFailed(p0: AuthError?) {
                    super.onAdShowFailed(p0)
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + p0?.message
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Loading is asynchronous, so the interval is checked again. Another switch ad
                    // may have closed while this one was loading.
                    val elapsed = System.currentTimeMillis() - lastLoadTime

                    // too soon after the last ad was shown
                    if (elapsed < intervalMillis) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + elapsed + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMillis + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }
                    if (switchAdEnabled) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        return
                    }

                    // Shows whichever loaded position ACompareLoadCenter ranks best for this
                    // request.
                    ACompareLoadCenter.getInstance().showBest(adRequest)
                }
            }
            ACompareLoadCenter.getInstance().load(adRequest)
        }
    }
}
