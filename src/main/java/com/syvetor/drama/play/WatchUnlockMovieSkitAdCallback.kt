/*
 * Decides which ad prompt to show through AdDisplayController based on an Int state code. Code 5
 * and code 4 consult DataCenter's new-user red pocket count, and every other path falls through to
 * a default showAdWithTip. Each prompt is given the host's activity, which is null when the
 * presenter has no host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdDisplayController
import unnamed.StringDecoder

/**
 * @ClassName WatchUnlockMovieSkitAdCallback
 */
class WatchUnlockMovieSkitAdCallback(
    private val adDisplay: AdDisplayController,
    private val presenter: DramaPlayPresenter
) : Function1<Int, Unit> {
    override fun invoke(sc: Int) {
        // For code 5, the red pocket count is run through the 2001 source-code check. A pass shows
        // an ad with a tip, and a failure shows a persistent tip instead.
        if (sc == 5) {
            val nr = DataCenter.instance.getNewUserRedPocketCount()
            if (UserUtil.isSourceCode2001(nr)) {
                adDisplay.showAdWithTip(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } else {
                adDisplay.showPersistentTip(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            // This return stops code 5 from also reaching the default showAdWithTip below.
            return
        }
        // For code 4, only a restricted red pocket count gets its own prompt and returns early. An
        // unrestricted count falls through to the default call.
        if (sc == 4) {
            val nr = DataCenter.instance.getNewUserRedPocketCount()
            if (presenter.isUserRestricted(nr)) {
                adDisplay.showAdWithTip(
                    presenter.host?.getActivity(),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                return
            }
        }
        // This is the default prompt, reached for every code other than 5 and for code 4 when the
        // count is not restricted.
        adDisplay.showAdWithTip(
            presenter.host?.getActivity(),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
