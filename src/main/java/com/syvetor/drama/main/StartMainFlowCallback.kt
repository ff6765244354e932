/*
 * Chooses which new-user flow runs, given whether the user is new and a numeric test code. A new
 * user with code 1 clears the red-pocket flag and resumes the presenter's main flow. New users
 * with codes 5, 6 or 8 get a loading view, an inner-screen ad and a timer once the main service is
 * ready. Code 7 hands the presenter's guide callback to UserUtil.isNewUser. Any other case asks
 * isNewUser again, opening the first drama when the answer is new with code 15, and shows the tip.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import android.app.Activity

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil

import unnamed.MainThreadRunner
import unnamed.StringDecoder

/**
 * Implements the (Boolean, Int) function type so it can be passed as a callback, keeping the
 * presenter and activity the branches need.
 */
class StartMainFlowCallback(private val presenter: DramaMainPresenter, private val activity: Activity) :(Boolean, Int)-> Unit{


    override fun invoke(isNewUser: Boolean, withdrawGuideTest: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawGuideTest
        // Checks run in order; the code 7 branch does not test isNewUser, so it also applies to
        // returning users unless an earlier branch matched.
        if (isNewUser && UserUtil.isSourceCode1(withdrawGuideTest)) {
            com.syvetor.drama.util.UserUtil.newUserRedPocket = false
            presenter.continueMainFlow()
        } else if (isNewUser && (UserUtil.isSourceCode5(withdrawGuideTest) || UserUtil.isSourceCode6(withdrawGuideTest) || UserUtil.isSourceCode8(withdrawGuideTest))) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tag1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ComponentManager.getInstance().getMainService().let {
                // The loading view, start time, ad load and timer are all set up inside this
                // deferred block, in that order.
                it.runWhenReady {
                    //显示新手红包加载中,记录开始时间
                    presenter.newUserView?.showNewUserRedPocketLoadingView()
                    // Recorded before the ad request, so elapsed loading time counts from here.
                    presenter.setNewUserLoadStartTime(System.currentTimeMillis())
                    // Success and failure callbacks are built by the presenter and passed in,
                    // while the timer below is started right after the load call.
                    presenter.loadAndShowNewUserInnerScreenAdFor(
                        activity,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        presenter.onNewUserAdLoaded(
                            activity
                        ),
                        presenter.onNewUserAdFailed()
                    )
                    presenter.startNewUserInnerScreenAdTimerFor(
                        presenter.onNewUserAdTimer(
                            activity
                        )
                    )
                }
            }

        } else if (UserUtil.isSourceCode7(withdrawGuideTest)) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val tag1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            com.syvetor.drama.util.UserUtil.isNewUser(presenter.onNewUserGuideShown())
        } else {
            com.syvetor.drama.util.UserUtil.isNewUser {
                // Both the fresh isNewUser answer and code 15 must hold before the drama list is
                // requested.
                if (it && UserUtil.isSourceCode15(withdrawGuideTest)) {
                    ComponentManager.getInstance().getMainService().let {
                        it.runWhenReady {
                            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val tag1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            //打开第一部剧的播放页,延迟后再跳转页面
                            com.syvetor.drama.datacenter.DataCenter.getInstance().requestAllDramaList(Long.MAX_VALUE, DataCenter.DEFAULT_TIMEOUT_MS) { pMovies ->
                                if (pMovies.isNotEmpty()) {
                                    // Only the first entry is used; an empty list skips both the
                                    // play page and the detail route.
                                    val itemFirst = pMovies[0]
                                    val theaterId = itemFirst.idText
                                    DramaPlayActivity.start(theaterId, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "", activity)
                                    // The detail route opens 300 ms after the play page is
                                    // started.
                                    MainThreadRunner.postDelayed({
                                        DramaRouterPath.openDramaDetail(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemFirst.title)
                                    }, 300)
                                }
                            }
                        }
                    }

                }
            }
            // Called right after the callback is handed over, whatever that callback later
            // reports.
            presenter.newUserView?.showNewUserTip(false)
        }
    }
}
