/*
 * Fetches drama detail data and builds the drama detail widget, passing each result to the
 * listener. createDramaDetail chains two asynchronous lookups, play config and then unlock-episode
 * config, before it builds the widget with a config that holds the cached margins. The listener is
 * read when each callback fires, so if it is null by then, the result is dropped. The lifecycle
 * methods do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DimenUtil
import unnamed.DownloadLogWriter
import unnamed.DramaDetailConfig
import unnamed.DramaInfo
import unnamed.CsjPlayListener
import unnamed.StringDecoder

class CSJDramaPlayPresenter(
    var listener: CsjPlayListener?,

    ) : BasePresenter {

    /**
     * Dimension resources are read as pixels and converted back to dp once, when the presenter is
     * constructed.
     */
    private val dp10Px = SizeUtils.px2dp(DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_10).toFloat())
    private val dp20Px = SizeUtils.px2dp(DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_20).toFloat())
    private val dp62Px = SizeUtils.px2dp(DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_62).toFloat())

    fun requestDramaDetail(sourceName: String) {
        DataCenter.get().requestDramaDetail(sourceName) {
            DownloadLogWriter.appendLog(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The second log entry ends with whether the listener is null at callback time.
            DownloadLogWriter.appendLog(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${listener == null}"
            )
            listener?.requestDramaDetailResult(it)
        }
    }

    fun createDramaDetail(context: Context, dramaInfo: DramaInfo) {
        DataCenter.get().getPlayConfig { autoPlay, unlockSetType ->
            val supplementaryContentTopMargin = if (autoPlay && unlockSetType == 2) {
                // Only auto-play combined with unlock set type 2 takes the gz_dp_62 margin; for
                // example, autoPlay true with type 1 falls back to gz_dp_20.
                dp62Px
            } else {
                dp20Px
            }
            DataCenter.get().getUnlockEpisodeConfigInfo { result: Int ->
                with(ComponentManager.with().dramaService) {
                    createDramaWidget(
                        context, dramaInfo.gzdpDrama, DramaDetailConfig().apply {
                            type = result
                            dp10Px = this@CSJDramaPlayPresenter.dp10Px
                            scriptTipsTopMargin = supplementaryContentTopMargin
                            extraInfo = null
                            // Sets adListener only when a listener exists and returns a non-null
                            // value; otherwise the config keeps its default.
                            this@CSJDramaPlayPresenter.listener?.requestDramaDetailOnIGZDPDramaListener(
                                dramaInfo
                            )?.let { adListener = it }
                        }) {
                        listener?.requestDramaDetailResultDpWidget(it)
                    }
                }
            }
        }
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }

}
