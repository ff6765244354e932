/*
 * Handles a withdraw-guide request result. On success, a positive isSourceCode1106 check shows a
 * guide with DramaLabels.guestTitle. For a new user it then opens the first drama from the full
 * list, followed by its detail route. When the check fails, the presenter's main flow continues
 * instead.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import unnamed.DramaLabels
import unnamed.IntArrayCallback
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class DramaMainWithdrawGuideCallback(
    private val withdrawGuideTest: Int,
    private val activity: Activity,
    private val presenter: DramaMainPresenter

) : IntArrayCallback<Boolean, Int, Unit> {

    /**
     * A failed response does nothing, and code is never read.
     */
    override fun invoke(responseOK: Boolean, code: Int) {
        if (responseOK) {
            if (UserUtil.isSourceCode1106(withdrawGuideTest)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val guideMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaLabels.guestTitle
                CPOnSPage.showInFrame(activity, DramaLabels.guestTitle)
                // isNewUser reports through a callback, so the steps below run only when it yields
                // true.
                UserUtil.isNewUser {
                    if (it) {
                        ComponentManager.getInstance().getMainService().runTask {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // The list request is started from inside runTask, and an empty result
                            // opens nothing.
                            DataCenter.getInstance().requestAllDramaList(Long.MAX_VALUE, DataCenter.DEFAULT_TIMEOUT_MS) {
                                val models = it
                                if (models.isNotEmpty()) {
                                    val model = models[0]
                                    DramaPlayActivity.start(
                                        model.idText, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "", activity
                                    )
                                    // The detail route opens 300 ms after DramaPlayActivity.start,
                                    // using the same first model's title.
                                    MainThreadRunner.postDelayed({
                                        DramaRouterPath.openDramaDetail(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + model.title)
                                    }, 300)
                                }
                            }
                        }
                    }
                }

            } else {
                // Only this branch calls continueMainFlow; the guide path does not.
                presenter.continueMainFlow()
            }
        }
    }
}
