/*
 * Wraps the Kuaishou content SDK's tube pages. It fetches drama lists by page or by id, turns each
 * KSTubeChannelData into a ChannelConfig, and builds playback pages whose SDK callbacks are
 * forwarded to listeners held on the loader. obtainTubePage lazily creates one cached KsTubePage,
 * which serves every list request and createScenePage. createInteractPage caches a scene and
 * tubeParam, and once they exist createChannelPage uses them to load a fresh tube page.
 * createChannelPage and createScenePage overwrite the shared listener fields, so every page
 * already built reports to the latest listeners.
 */
package com.hh.pangle.loader

import android.content.Context

import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam

import unnamed.ChannelConfig
import unnamed.DeviceInfoBuilder
import unnamed.GzKsDrama
import unnamed.GzKsDrama.DramaEpisode
import unnamed.StringDecoder

class DramaKSLoader {
    /**
     * The page and video callbacks read these fields when an event arrives, not when the page is
     * built, so setting or clearing them affects pages that already exist.
     */
    private var pageListener: GZKsContentPage.PageListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    internal var interactListener: GZKsContentPage.InteractListener? = null  // 互动监听器
    /**
     * Assigned only in createInteractPage, and only on its first call, so free and unlock counts
     * passed later are ignored.
     */
    private var tubeParam: KSTubeParam? = null
    /**
     * Set alongside tubeParam; once it is non-null, createChannelPage stops using the cached list
     * tubePage and loads a new page from scene and tubeParam.
     */
    private var scene: KsScene? = null
    /**
     * Built by obtainTubePage with the posId of the first call that reaches it; posIds passed
     * later have no effect on it.
     */
    private var tubePage: KsTubePage? = null

    /**
     * 获取并缓存 KsTubePage（带空值保护）
     */
    private fun obtainTubePage(context: Context, posId: Long): KsTubePage? {
        // If loadTubePage returns null the field stays null, so the next call tries again. The
        // free and unlock counts here are fixed at 0, unlike createInteractPage, which takes them
        // from its caller.
        if (tubePage == null) {
            val scene = KsScene.Builder(posId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                scene,
                KSTubeParam.obtain()
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(DeviceInfoBuilder.getDeviceIdentifier(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)
                    .setDisableAutoOpenPlayPage(true)
            )
        }
        return tubePage
    }

    /**
     * 递归加载所有分页数据
     */
    private fun requestAllDramas(
        context: Context,
        posId: Long,
        pageIndex: Int,
        allDramas: MutableList<ChannelConfig>,
        callBack: ((List<ChannelConfig>) -> Unit)?
    ) {
        // Requests pages of 30 and starts the next request only inside the previous callback, so
        // pages arrive in order. For example, pages of 30, 30 and 12 followed by an empty page
        // deliver 72 items after four requests. An error also arrives as an empty list and ends
        // the walk early. If no tube page can be obtained, the callback is never called.
        requestDramaPage(context, posId, pageIndex, 30) { list ->
            if (list.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allDramas
                // Receives the same list that was filled across all the recursive calls, not a
                // copy.
                callBack?.invoke(allDramas)
            } else {
                allDramas.addAll(list)
                requestAllDramas(context, posId, pageIndex + 1, allDramas, callBack)
            }
        }
    }

    fun loadAllDramas(context: Context, posId: Long, callBack: ((List<ChannelConfig>) -> Unit)?) {
        // Page numbering starts at 1 with a new empty accumulator on each call.
        requestAllDramas(context, posId, 1, mutableListOf(), callBack)
    }

    /**
     * 全频道
     */
    fun createChannelPage(
        config: ChannelConfig?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        // These listeners replace any set by an earlier createChannelPage or createScenePage. If
        // no tube page is available (createInteractPage has not run and nothing has called
        // obtainTubePage), contentPage is null.
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // 未创建过详情页时（scene、tubeParam 未缓存）用列表请求缓存的 tubePage
        val tubePage = if (scene == null) this.tubePage else KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // 注入监听器
        val contentPage = tubePage?.loadTubeContentPage(config?.channelData)
            ?.also { page ->
                page.setPageListener(object : KsContentPage.PageListener {
                    // Every forwarded callback passes the item through toEpisode, so a null item,
                    // or one without tubeData, reaches the listener as null.
                    override fun onPageEnter(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.pageListener?.onPageEnter(p0.toEpisode())
                    }

                    override fun onPageLeave(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.pageListener?.onPageLeave(p0.toEpisode())
                    }

                    override fun onPagePause(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.pageListener?.onPagePause(p0.toEpisode())
                    }

                    override fun onPageResume(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.pageListener?.onPageResume(p0.toEpisode())
                    }
                })
                page.setVideoListener(object : KsContentPage.VideoListener {
                    override fun onVideoPlayCompleted(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.videoListener?.onVideoPlayCompleted(p0.toEpisode())
                    }

                    // The two error codes from the SDK are passed on unchanged.
                    override fun onVideoPlayError(p0: KsContentPage.ContentItem?, p1: Int, p2: Int) {
                        this@DramaKSLoader.videoListener?.onVideoPlayError(p0.toEpisode(), p1, p2)
                    }

                    override fun onVideoPlayPaused(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.videoListener?.onVideoPlayPaused(p0.toEpisode())
                    }

                    override fun onVideoPlayResume(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.videoListener?.onVideoPlayResume(p0.toEpisode())
                    }

                    override fun onVideoPlayStart(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.videoListener?.onVideoPlayStart(p0.toEpisode())
                    }
                })
            }
        // The wrapper may receive a null content page when no tube page was available.
        return ChannelContentPage(contentPage)
    }

    /**
     * 详情页
     */
    fun createInteractPage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        listener: GZKsContentPage.FeedPageListener
    ): GZKsContentPage.ContentPage {
        // Only the first call builds tubeParam. The free and unlock counts and the user id given
        // on later calls are ignored.
        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(DeviceInfoBuilder.getDeviceIdentifier(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }
        // Like tubeParam, the scene keeps the posId of the first call.
        if (scene == null) {
            scene = KsScene.Builder(posId).build()
        }
        // Unlike scene and tubeParam, a new tube page is loaded on every call, and the cached list
        // tubePage is not touched.
        val tubePage = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // The adapter receives the loader itself as well as the feed listener.
        tubePage?.setPageInteractListener(PageInteractAdapter(listener, this))
        return InteractTubePage(tubePage)
    }

    /**
     * 清理监听器
     */
    fun clearListeners() {
        // Pages already created keep their SDK listener objects, but those objects read these
        // fields, so after this call they forward nothing.
        pageListener = null
        videoListener = null
        interactListener = null
    }

    /**
     * 请求指定 ID 的短剧配置
     */
    fun requestDrama(context: Context, posId: Long, dramaId: Long, callBack: ((ChannelConfig?) -> Unit)?) {
        // Builds a list holding just the one requested id.
        val ids = mutableListOf<Long>().apply { add(dramaId) }
        // SilentTubeLoadListener does not call back on an error or a missing tube list, so in
        // those cases callBack is never invoked. null is delivered only when the result list is
        // empty.
        requestDramasByIds(context, posId, ids) { list ->
            if (list.isNotEmpty()) {
                // Only the first converted entry is returned.
                callBack?.invoke(list[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    /**
     * 创建播放界面
     */
    fun createScenePage(
        context: Context,
        posId: Long,
        config: ChannelConfig?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        // Always uses the cached list tube page, never the scene and tubeParam cached by
        // createInteractPage.
        val tubePage = obtainTubePage(context, posId)
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // The forwarding set up here is the same as in createChannelPage, and it reads the same
        // shared listener fields.
        val contentPage = tubePage?.loadTubeContentPage(config?.channelData)
            ?.also { page ->
                page.setPageListener(object : KsContentPage.PageListener {
                    override fun onPageEnter(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.pageListener?.onPageEnter(p0.toEpisode())
                    }

                    override fun onPageLeave(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.pageListener?.onPageLeave(p0.toEpisode())
                    }

                    override fun onPagePause(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.pageListener?.onPagePause(p0.toEpisode())
                    }

                    override fun onPageResume(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.pageListener?.onPageResume(p0.toEpisode())
                    }
                })
                page.setVideoListener(object : KsContentPage.VideoListener {
                    override fun onVideoPlayCompleted(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.videoListener?.onVideoPlayCompleted(p0.toEpisode())
                    }

                    override fun onVideoPlayError(p0: KsContentPage.ContentItem?, p1: Int, p2: Int) {
                        this@DramaKSLoader.videoListener?.onVideoPlayError(p0.toEpisode(), p1, p2)
                    }

                    override fun onVideoPlayPaused(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.videoListener?.onVideoPlayPaused(p0.toEpisode())
                    }

                    override fun onVideoPlayResume(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.videoListener?.onVideoPlayResume(p0.toEpisode())
                    }

                    override fun onVideoPlayStart(p0: KsContentPage.ContentItem?) {
                        this@DramaKSLoader.videoListener?.onVideoPlayStart(p0.toEpisode())
                    }
                })
            }
        return ChannelContentPage(contentPage)
    }

    /**
     * 分页请求剧列表
     */
    fun requestDramaPage(
        context: Context,
        posId: Long,
        pageIndex: Int,
        pageSize: Int,
        callBack: ((List<ChannelConfig>) -> Unit)?
    ) {
        // If no tube page can be obtained, no request is made and callBack is never called.
        val tubePage = obtainTubePage(context, posId)
        tubePage?.requestTube(pageIndex, pageSize, TubeListLoadListener(callBack))
    }

    /**
     * 恢复播放
     */
    fun resumePlayer() {
        // Calls the SDK directly and does not involve any page or state held by this loader.
        KsAdSDK.resumeCurrentPlayer()
    }

    /**
     * 根据剧 ID 请求
     */
    fun requestDramasByIds(context: Context, posId: Long, ids: List<Long>, callBack: ((List<ChannelConfig>) -> Unit)?) {
        // Shares the cached tube page with requestDramaPage, but its silent listener gives no
        // reply on failure.
        val tubePage = obtainTubePage(context, posId)
        tubePage?.requestTube(ids, SilentTubeLoadListener(callBack))
    }

    /**
     * 暂停播放
     */
    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }

    companion object {

        /**
         * ContentItem 转换为 GzKsDrama
         */
        fun KsContentPage.ContentItem?.toEpisode(): GzKsDrama? {
            // A null item, or one without tubeData, maps to null.
            if (this == null || this.tubeData == null) {
                return null
            }
            val episode0 = DramaEpisode().apply {
                authorId = tubeData?.authorId
                authorName = tubeData?.authorName
                tubeId = tubeData?.tubeId
                tubeName = tubeData?.tubeName
                // Numeric fields fall back to 0 and flags to false when the tubeData values are
                // absent.
                episodeNumber = tubeData?.episodeNumber ?: 0
                totalEpisodeCount = tubeData?.totalEpisodeCount ?: 0
                playCount = tubeData?.playCount ?: 0
                coverUrl = tubeData?.coverUrl
                finished = tubeData?.isFinished() ?: false
                locked = tubeData?.isLocked() ?: false
                freeEpisodeCount = tubeData?.freeEpisodeCount ?: 0
                unlockEpisodeCount = tubeData?.unlockEpisodeCount ?: 0
            }
            return GzKsDrama().apply {
                id = this@toEpisode.id
                position = this@toEpisode.position
                videoDuration = this@toEpisode.videoDuration
                episode = episode0
                // The original SDK item is kept next to the copied fields.
                contentItem = this@toEpisode
            }
        }

        /**
         * KSTubeChannelData 转换为 ChannelConfig
         */
        fun KSTubeChannelData?.toDrama(): ChannelConfig? {
            // A null entry maps to null, which mapNotNull in the list listeners then drops.
            if (this == null) {
                return null
            }
            return ChannelConfig().apply {
                authorId = this@toDrama.authorId
                authorName = this@toDrama.authorName
                tubeId = this@toDrama.tubeId
                tubeName = this@toDrama.tubeName
                totalEpisodeCount = this@toDrama.totalEpisodeCount
                playCount = this@toDrama.playCount
                coverUrl = this@toDrama.coverUrl
                finished = this@toDrama.isFinished
                freeEpisodeCount = this@toDrama.freeEpisodeCount
                unlockEpisodeCount = this@toDrama.unlockEpisodeCount
                // This source object is what createChannelPage and createScenePage later pass to
                // loadTubeContentPage.
                channelData = this@toDrama
            }
        }
    }
}
