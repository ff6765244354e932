/*
 * Callbacks from the play page to its presenter: close clicks, plus drama detail results in three
 * forms.
 */
package unnamed

/**
 * CSJ 播放页与其 presenter 之间的回调
 */
interface CsjPlayListener {
    fun closeOnClick()

    fun requestDramaDetailResult(dramaItem: DramaInfo?)

    fun requestDramaDetailOnIGZDPDramaListener(dramaInfo: DramaInfo): DramaAdListener

    fun requestDramaDetailResultDpWidget(dPWidget: DramaDetail)
}
