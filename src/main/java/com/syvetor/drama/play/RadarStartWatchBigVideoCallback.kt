/*
 * Handles the balance string returned for a radar reward video. A null result posts a
 * DramaPlayEventHandler event with type -1, closes the dialog through the supplied function and
 * resumes the radar. A non-null result loads the amount into balanceNumText and gives it close and
 * go runnables built from the same view, cache, flag and close function. It then tells the
 * watch-video listener, pauses the radar and shows the text.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

import org.greenrobot.eventbus.EventBus

import unnamed.DramaPlayEventHandler
import unnamed.StringDecoder

class RadarStartWatchBigVideoCallback(
        private val showRadarRedPacketsDialogCloseFun: () -> Unit,
        private val radarView: RadarRedPacketsView,
        private val validCache: ValidCache,
        private val active: Boolean,
) : (String?) -> Unit {
        override fun invoke(addBalance: String?) {
                // Only null counts as failure; any non-null string, even an empty one, takes the
                // award branch.
                if (addBalance == null) {
                        EventBus.getDefault().post(DramaPlayEventHandler().apply {
                                type = -1
                                hint = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        })
                        showRadarRedPacketsDialogCloseFun.invoke()
                        radarView.callResumeRadar()
                } else {
                        radarView.balanceNumText.setAwardNumber(addBalance)
                        radarView.balanceNumText.setCloseRunnable(
                                RadarCloseRunnable(
                                        radarView,
                                        validCache,
                                        active,
                                        showRadarRedPacketsDialogCloseFun,
                                        addBalance
                                )
                        )
                        // Both runnables receive the same close function and balance, so either
                        // path can end the dialog.
                        radarView.balanceNumText.setGoRunnable(
                                RadarGoRunnable(radarView, validCache, active, showRadarRedPacketsDialogCloseFun, addBalance)
                        )
                        // The cache id goes out as a string, with the active flag captured at
                        // construction.
                        radarView.watchVideoListener?.invoke(validCache.cacheId.toString(), active)
                        // The radar is paused before the award text is shown, the reverse of the
                        // resume in the null branch.
                        radarView.callPauseRadar()
                        radarView.balanceNumText.show()
                }
        }
}
