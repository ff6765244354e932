/*
 * Declares what a third-party content SDK module offers through ARouter: the top-level calls set
 * up the SDK, preload content, name the SDK and its version, and read or set its
 * personalised-recommendation switch. The nested interfaces cover news channels, Draw video, Ks
 * dramas and the other drama service. Results come back through callbacks, except the Ks pages,
 * which return a ContentPage holding the fragment. Many members are default methods that only
 * forward their arguments to another member, so implementers supply the abstract ones. The one
 * default with logic of its own is requestRecommendDramaList, which picks between two requests.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import unnamed.ChannelConfig
import unnamed.ContentPosParams
import unnamed.DramaDetail
import unnamed.DramaDetailConfig
import unnamed.DramaInfo2
import unnamed.DrawCallback
import unnamed.IntArrayCallback

/**
 * 第三方内容 SDK 服务：短剧（穿山甲短剧、快手短剧）、资讯、Draw 视频
 */
interface IThirdGGSdkService : IProvider {

    /**
     * The context is nullable, so callers may start the SDK before they hold one.
     */
    fun initContentSdk(context: Context?)

    fun preloadContent(context: Context?, id: Long)

    fun registerComponent()

    fun getPersonRec(): Boolean

    fun setPersonalRec(personalRec: Boolean)

    /**
     * The type, display name and numeric version code describe the SDK module as a whole, not a
     * single content page.
     */
    fun getSdkType(): String

    fun getSdkName(): String

    fun getSdkVersionCode(): Int

    /** 内容 SDK 依赖的广告 SDK 核心：是否已初始化；已初始化时回调 [initialize] 的 onReady */
    interface ContentSdk {
        fun isInitialized(): Boolean

        fun initialize(context: Context, onReady: () -> Unit)
    }

    /** 资讯：全部频道、单个频道 */
    interface NewsService {
        /**
         * The fragment arrives through the callback, not as a return value; the callback itself is
         * nullable.
         */
        fun requestContentListFragment(
            context: Context?,
            params: ContentPosParams?,
            function: ((fragment: Fragment) -> Unit)?
        )

        fun requestPopChannelListFragment(
            context: Context?,
            keyword: String?,
            params: ContentPosParams?,
            function: ((fragment: Fragment) -> Unit)?
        )

        /**
         * Works on a fragment the caller already holds instead of handing a new one back.
         */
        fun createDrawVideoWidget(fragment: Fragment, needRefresh: Boolean, style: Int)

        /**
         * Same call as requestPopChannelListFragment, with channel passed as its keyword argument.
         */
        fun loadChannelFragment(
            context: Context?,
            channel: String?,
            params: ContentPosParams?,
            function: ((fragment: Fragment) -> Unit)?
        ) = requestPopChannelListFragment(context, channel, params, function)

        /**
         * Alias of createDrawVideoWidget with the same three arguments.
         */
        fun setupFragment(fragment: Fragment, needRefresh: Boolean, style: Int) =
            createDrawVideoWidget(fragment, needRefresh, style)
    }

    /** Draw 视频 */
    interface DrawService {
        /**
         * Unlike the result callback, host is required; the result pairs the fragment with a
         * DrawWidgetRequestResult.
         */
        fun requestDrawWidgetFragment(
            context: Context?,
            enableRefresh: Boolean,
            progressBarStyle: Int,
            host: DrawCallback,
            function: IntArrayCallback<Fragment, DrawCallback.DrawWidgetRequestResult, Unit>?
        )

        /**
         * Alias of requestDrawWidgetFragment with every argument passed through unchanged.
         */
        fun loadDrawFragment(
            context: Context?,
            enableRefresh: Boolean,
            progressBarStyle: Int,
            host: DrawCallback,
            function: IntArrayCallback<Fragment, DrawCallback.DrawWidgetRequestResult, Unit>?
        ) = requestDrawWidgetFragment(context, enableRefresh, progressBarStyle, host, function)
    }

    /** 快手短剧 */
    interface DramaKSService {
        fun requestChannelListByMediaId(
            context: Context,
            mediaId: Long,
            function: ((list: List<ChannelConfig>) -> Unit)?
        )

        fun requestChannelList(
            context: Context,
            id: Long,
            channelId: Long,
            function: ((channelConfig: ChannelConfig) -> Unit)?
        )

        fun requestHasChannel(
            context: Context,
            id: Long,
            ids: List<Long>,
            function: ((channelConfig: List<ChannelConfig>) -> Unit)?
        )

        /**
         * Paged request; unlike the other channel calls, its callback cannot be null.
         */
        fun requestChannelListByTime(
            context: Context,
            channelGroupId: Long,
            pageIndex: Int,
            pageSize: Int,
            function: (list: List<ChannelConfig>) -> Unit
        )

        /**
         * Returns the list page at once; taps on a drama arrive later through callback. The two
         * counts are handed on to the page as its episode limits.
         */
        fun requestKsGZFeedPage(
            context: Context?,
            channelId: Long,
            freeEpisodeCount: Int,
            unlockEpisodeCount: Int,
            callback: GZKsContentPage.FeedPageListener
        ): GZKsContentPage.ContentPage

        /**
         * Returns the play page for one channel config; each listener is nullable.
         */
        fun requestKsGZFeedFragment(
            adSourceParams: ChannelConfig?,
            pageListener: GZKsContentPage.PageListener?,
            videoListener: GZKsContentPage.VideoListener?,
            callback: GZKsContentPage.InteractListener?
        ): GZKsContentPage.ContentPage

        fun resetKsLoader()

        fun resumeKsLoader()

        fun stopKsLoader()

        /** 短剧列表页：点击短剧时回调 */
        fun createContentPage(
            context: Context?,
            channelId: Long,
            freeEpisodeCount: Int,
            unlockEpisodeCount: Int,
            callback: GZKsContentPage.FeedPageListener
        ): GZKsContentPage.ContentPage = requestKsGZFeedPage(context, channelId, freeEpisodeCount, unlockEpisodeCount, callback)

        /** 短剧播放页 */
        fun sliUiPage(
            config: ChannelConfig?,
            pageListener: GZKsContentPage.PageListener?,
            videoListener: GZKsContentPage.VideoListener?,
            interactListener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.ContentPage = requestKsGZFeedFragment(config, pageListener, videoListener, interactListener)

        /**
         * The lifecycle aliases map pause to stopKsLoader, resume to resumeKsLoader and release to
         * resetKsLoader, so release resets rather than stops.
         */
        fun pause() = stopKsLoader()

        fun resume() = resumeKsLoader()

        fun release() = resetKsLoader()
    }

    /** 短剧与资讯频道一起提供（调试页、资讯频道页） */
    interface DramaProvider : DramaService, NewsService

    /** 穿山甲短剧 */
    interface DramaService {
        /**
         * Each request hands its result to the callback and returns nothing.
         */
        fun requestContentById(context: Context, id: Long, function: (dramaInfo: DramaInfo2) -> Unit)

        fun requestContentListFragmentByKeyword(
            context: Context,
            keyword: String,
            function: (list: List<DramaInfo2>) -> Unit
        )

        fun searchContentList(
            context: Context,
            keyword: String,
            page: Int,
            pageSize: Int,
            function: (list: List<DramaInfo2>) -> Unit
        )

        fun requestDefaultContent(context: Context, function: (list: List<DramaInfo2>) -> Unit)

        fun requestRecommendContent(context: Context, function: (list: List<DramaInfo2>) -> Unit)

        /**
         * This paged call, not requestContentListByPage, is the one requestRecommendDramaList
         * uses.
         */
        fun requestContentListFragmentByPage(
            context: Context,
            page: Int,
            pageSize: Int,
            function: (list: List<DramaInfo2>) -> Unit
        )

        fun requestContentListByPage(
            context: Context,
            page: Int,
            pageSize: Int,
            function: (list: List<DramaInfo2>) -> Unit
        )

        fun setContentDetail(
            context: Context,
            drama: DramaInfo2,
            params: DramaDetailConfig,
            function: (dramaDetail: DramaDetail) -> Unit
        )

        fun requestContentListByIds(
            context: Context,
            ids: List<Long>,
            function: (list: List<DramaInfo2>) -> Unit
        )

        /** 全部短剧（调试页） */
        fun loadDramaList(context: Context, function: (list: List<DramaInfo2>) -> Unit) =
            requestDefaultContent(context, function)

        /** 推荐短剧：用户与类型由 SDK 自己决定，数量为 Int.MAX_VALUE 时取全部 */
        fun requestRecommendDramaList(
            userId: String?,
            type: Int,
            count: Int,
            function: (list: List<DramaInfo2>) -> Unit
        ) = if (count == Int.MAX_VALUE) {
            // A count of Int.MAX_VALUE means everything: the recommended list is asked for with
            // the application context from Utils.getApp. userId and type are not passed on in
            // either branch.
            requestRecommendContent(Utils.getApp(), function)
        } else {
            // Any other count reads page 1 with that many items, e.g. count 10 asks for page 1 of
            // size 10. Zero or negative counts are passed on as they are.
            requestContentListFragmentByPage(Utils.getApp(), 1, count, function)
        }

        /**
         * Alias of requestContentListByIds.
         */
        fun requestDramaDetails(context: Context, ids: List<Long>, function: (list: List<DramaInfo2>) -> Unit) =
            requestContentListByIds(context, ids, function)

        /**
         * Alias of setContentDetail, with config passed as its params.
         */
        fun createDramaWidget(
            context: Context,
            drama: DramaInfo2,
            config: DramaDetailConfig,
            function: (dramaDetail: DramaDetail) -> Unit
        ) = setContentDetail(context, drama, config, function)
    }
}
