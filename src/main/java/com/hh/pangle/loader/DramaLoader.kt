/*
 * Wraps the DJX short-drama SDK in callback-based loaders and builds the drama detail player
 * widget. Catalogue, search, recommendation and id lookups each check that the SDK has started,
 * call the SDK service, and map each returned DJXDrama to DramaInfo2 through the companion mapper;
 * SDK errors and a stopped SDK both reach the caller as an empty list or null. The paging helpers
 * call themselves page by page until a page comes back empty. createDramaDetailWidget keeps the
 * episode index and the unlock state in its own local variables. DramaListener and UnlockListener
 * share that state through lambdas, and WidgetWrapper reads the widget through a shared reference
 * that is filled in once the SDK has created it.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import kotlin.jvm.internal.Ref
import unnamed.DramaAdListener
import unnamed.DramaDetail
import unnamed.DramaDetailConfig
import unnamed.DramaInfo2
import unnamed.MainThreadRunner
import unnamed.StringDecoder

/**
 * 短剧加载器 - 负责加载和管理短剧数据
 */
class DramaLoader {

    /**
     * Retry counters for the id lookups. They live on the loader instance, not on each call, so
     * concurrent lookups of the same kind share one count. A success resets the count to 0, and so
     * does running out of retries.
     */
    private var dramaIdRetryCount = 0
    private var dramaIdsRetryCount = 0

    // 使用主线程Handler
    private val requestDramaDramaIdRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Each lookup kind gets its own main-thread handler. Clearing one handler's pending retries
     * leaves the other kind's retries alone.
     */
    private val requestDramaDramaIdsRetryCountHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Maps an SDK drama to the app model. A null input gives null, which lets the mapNotNull calls
     * drop null entries. The id becomes a string, for example 12345L gives "12345". The source
     * object is kept in csjDrama, because createDramaDetailWidget later casts that field back to
     * DJXDrama.
     */
    companion object DramaMapper {
        fun toDramaItem(drama: DJXDrama?): DramaInfo2? {
            if (drama == null) return null
            val item = DramaInfo2()
            item.dramaId = drama.id.toString()
            item.title = drama.title
            item.coverImage = drama.coverImage
            item.status = drama.status
            item.total = drama.total
            item.currentEpisode = drama.index
            item.type = drama.type
            item.description = drama.desc
            item.scriptName = drama.scriptName
            item.scriptAuthor = drama.scriptAuthor
            item.csjDrama = drama
            return item
        }
    }
    /**
     * Turns the SDK's list callback into a plain list. A null list and every error give an empty
     * list, so callers cannot tell a failure from an empty page. The recursive pagers below
     * therefore stop at the first failed page and return whatever they have already collected.
     */
    class DramaListCallback(private val callback: (List<DramaInfo2>) -> Unit) :
        IDJXService.IDJXDramaCallback {
        override fun onSuccess(dataList: List<DJXDrama?>?, info: MutableMap<String?, Any?>?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + dataList?.size
            if (dataList != null) {
                callback(dataList.mapNotNull { DramaMapper.toDramaItem(it) })
            } else {
                callback(emptyList())
            }
        }

        override fun onError(code: Int, msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + msg
            callback(emptyList())
        }
    }

    /**
     * Works the same way as DramaListCallback and is used for search results. Errors also come
     * back as an empty list.
     */
    class SearchListCallback(private val callback: (List<DramaInfo2>) -> Unit) :
        IDJXService.IDJXDramaCallback {
        override fun onSuccess(dataList: List<DJXDrama?>?, info: MutableMap<String?, Any?>?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + dataList?.size
            if (dataList != null) {
                callback(dataList.mapNotNull { DramaMapper.toDramaItem(it) })
            } else {
                callback(emptyList())
            }
        }

        override fun onError(code: Int, msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + msg
            callback(emptyList())
        }
    }
    /**
     * Works the same way as DramaListCallback and is used for recommendation pages. Errors also
     * come back as an empty list.
     */
    class RecommendListCallback(private val callback: (List<DramaInfo2>) -> Unit) :
        IDJXService.IDJXDramaCallback {
        override fun onSuccess(dataList: List<DJXDrama?>?, info: MutableMap<String?, Any?>?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + dataList?.size
            if (dataList != null) {
                callback(dataList.mapNotNull { DramaMapper.toDramaItem(it) })
            } else {
                callback(emptyList())
            }
        }

        override fun onError(code: Int, msg: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + msg
            callback(emptyList())
        }
    }
    // 创建短剧详情组件
    fun createDramaDetailWidget(
        info: DramaInfo2,
        detailConfig: DramaDetailConfig
    ): DramaDetail {
        // 使用对象引用以便在内部类中访问
        val widgetRef = Ref.ObjectRef<IDJXWidget>()
        // 当前选中的剧集索引
        var currentSelectItemIndex = -1
        // 正在走广告解锁流程的剧集索引
        var unlockedItemIndex = -1

        // 标记是否是广告解锁（用于解锁回调中不重复显示广告）
        var isAdUnlock = false
        // The cast works only if info came from DramaMapper, or if csjDrama was otherwise set to a
        // DJXDrama. The detail widget cannot be built without that object.
        val csjDrama = info.csjDrama as DJXDrama
        
        // 特定模式直接解锁集数取csjDrama的total的20%，最少20集
        val unlockNumber: Number = (csjDrama.total * 0.2).let { if (it > 20) it else 20 }
        
        // The number of episodes to unlock directly is 20 % of the total, but never fewer than 20,
        // and toInt drops any fraction. For example, a total of 150 gives 30.0, so 30 episodes; a
        // total of 123 gives 24.6, so 24; a total of 60 gives 12, which is raised to 20. The
        // unlock listener gets lambdas over this method's local variables, so each widget keeps
        // its own unlock state.
        val config = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC,
            unlockNumber.toInt(),
            UnlockListener(
                unlockedIndex = { unlockedItemIndex },
                setUnlockedIndex = { unlockedItemIndex = it },
                adPending = { isAdUnlock },
                setAdPending = { isAdUnlock = it },
                widgetRef = widgetRef,
                getCurrentIndex = { currentSelectItemIndex },
                config = detailConfig,
                drama = csjDrama
            )
        )

        // 底部向上偏移距离
        if (detailConfig.bottomOffset != -1) {
            // Here -1 means the caller set no value, so the SDK default is kept. The same -1 rule
            // applies to scriptTipsTopMargin and currentDuration below.
            config.setBottomOffset(detailConfig.bottomOffset)
        }

        // 关闭无限滑动
        config.infiniteScrollEnabled(false)

        // 设置短剧间文案提示的顶部间距
        if (detailConfig.scriptTipsTopMargin != -1) {
            config.setScriptTipsTopMargin(detailConfig.scriptTipsTopMargin)
        }

        // MARK: -- 顶部信息
        config.hideTopInfo(true)
        // The back button is hidden only when the caller gave no back listener. Otherwise it stays
        // visible and the listener handles the click.
        config.hideBack(
            detailConfig.backClickListener == null,
            detailConfig.backClickListener
        )
        config.hideMore(true)
        config.hideCellularToast(true)

        // MARK: -- 底部信息
        config.hideRewardDialog(true)
        config.hideBottomInfo(true)
        config.hideLikeButton(true)

        config.hideFavorButton(true)

        // The listener writes the current episode index that UnlockListener later reads in
        // showCustomAd. It also reads the widget through the shared reference, which is assigned a
        // few lines further down.
        config.listener(DramaListener(
            config = detailConfig,
            setCurrentIndex = { currentSelectItemIndex = it },
            info = info,
            widgetRef = widgetRef
        ))

        // 参数设置
        val params = DJXWidgetDramaDetailParams.obtain(
            csjDrama.id,
            info.currentEpisode,
            config
        )
        // Playback starts at the drama's id and at the episode stored in info.currentEpisode.
        params.from(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)

        // 起播时长（若无控制可跳过）
        if (detailConfig.currentDuration != -1) {
            params.currentDuration(detailConfig.currentDuration)
        }

        // 创建 DJXWidget（缓存下来）
        widgetRef.element = DJXSdk.factory().createDramaDetail(params)

        // 返回包装对象
        return WidgetWrapper(widgetRef)
    }

    // 包装类，将调用转发给 IDJXWidget
    private class WidgetWrapper(private val widgetRef: Ref.ObjectRef<IDJXWidget>) : DramaDetail {
        /**
         * Each call reads widgetRef.element when it runs. That reference is assigned before
         * createDramaDetailWidget returns the wrapper, so a wrapper obtained from that method
         * always sees the created widget.
         */
        override fun getFragment(): Fragment {
            return widgetRef.element.fragment
        }

        override fun destroy() {
            widgetRef.element.destroy()
        }

        override fun seekTo(index: Int, duration: Long) {
            widgetRef.element.seekTo(duration)
        }

        override fun refresh() {
            widgetRef.element.refresh()
        }

        override fun backRefresh() {
            widgetRef.element.backRefresh()
        }

        override fun scrollToTop() {
            widgetRef.element.scrollToTop()
        }

        override fun canBackPress(): Boolean {
            return widgetRef.element.canBackPress()
        }

        override fun getCurrentDramaIndex(): Int {
            return widgetRef.element.currentDramaIndex
        }

        override fun setCurrentDramaIndex(index: Int) {
            widgetRef.element.currentDramaIndex = index
        }
    }

    // 事件回调监听
    private class DramaListener(
        private val config: DramaDetailConfig,
        private val setCurrentIndex: (Int) -> Unit,
        private val info: DramaInfo2,
        private val widgetRef: Ref.ObjectRef<IDJXWidget>
    ) : IDJXDramaListener() {

        /**
         * Most SDK events are passed straight on to the caller's adListener. The gallery, switch
         * and dialog hooks below do nothing.
         */
        override fun onDJXClose() {
            config.adListener.onClose()
        }

        override fun onDJXPageChange(idx: Int, data: Map<String?, Any?>?) {
            // 切换到新剧集时通知广告监听
            data?.let {
                // Reads an integer from the page data under the decoded key. A missing or non-Int
                // value counts as 0, because the elvis operator binds tighter than the comparison.
                // Only a positive value notifies the adListener and updates the current index.
                if (it[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] as? Int ?: 0 > 0
                ) {
                    config.adListener.onPageChange(idx, it)
                    // 记录当前剧集索引
                    try {
                        // If the value under this key is missing or is not an Int, the cast throws
                        // and the exception is swallowed. In that case the stored index keeps its
                        // earlier value.
                        setCurrentIndex(it[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int)
                    } catch (_: Exception) {
                    }
                }
            }
        }

        override fun onDJXRequestFail(code: Int, msg: String?, data: Map<String?, Any?>?) {
            config.adListener.onRequestFail(code, msg, data)
        }

        override fun onDJXRequestStart(data: Map<String?, Any?>?) {
            config.adListener.onRequestStart(data)
        }

        override fun onDJXRequestSuccess(infos: List<Map<String?, Any?>?>?) {
            config.adListener.onRequestSuccess(infos)
        }

        override fun onDJXSeekTo(position: Int, time: Long) {
            config.adListener.onSeekTo(position, time)
        }

        override fun onDurationChange(duration: Long) {
            config.adListener.onDurationChange(duration)
        }

        /**
         * Returning null means the SDK adds no custom view to the container.
         */
        override fun createCustomView(container: ViewGroup?, data: Map<String?, Any?>?): View? {
            return null
        }

        override fun onRewardDialogShow(data: Map<String?, Any?>?) {
            // 奖励弹窗显示
        }

        override fun onUnlockDialogAction(actionStatus: String?, data: Map<String?, Any?>?) {
            // 解锁弹窗操作
        }

        override fun onDramaGalleryClick(data: Map<String?, Any?>?) {
            // 剧集Gallery点击
        }

        override fun onDramaGalleryShow(data: Map<String?, Any?>?) {
            // 剧集Gallery显示
        }

        override fun onDramaSwitch(data: Map<String?, Any?>?) {
            // 剧集切换
        }

        override fun onDJXVideoCompletion(data: Map<String?, Any?>?) {
            config.adListener.onVideoCompletion(data)
        }

        override fun onDJXVideoContinue(data: Map<String?, Any?>?) {
            config.adListener.onVideoContinue(data)
        }

        override fun onDJXVideoOver(data: Map<String?, Any?>?) {
            config.adListener.onVideoOver(data)
        }

        override fun onDJXVideoPause(data: Map<String?, Any?>?) {
            config.adListener.onVideoPause(data)
        }

        override fun onDJXVideoPlay(data: Map<String?, Any?>?) {
            // 视频播放时检查是否需要广告
            val playIndex = data?.get(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as Int

            // If the caller does not want an ad here, playback is passed on at once. Otherwise,
            // after 300 ms, the player fragment is paused and hidden while the caller's ad shows.
            // On success it is resumed after another 300 ms, and onVideoPlay is forwarded only if
            // the fragment is still resumed. On failure it stays paused and onVideoPlay is never
            // forwarded.
            if (config.adListener.needShowAd(info, playIndex)) {
                // 需要广告

                // 延迟300ms在主线程执行广告请求
                MainThreadRunner.postDelayed({
                    // 暂停当前Fragment
                    widgetRef.element?.fragment?.onPause()
                    // Pausing and hiding the fragment by hand stops playback behind the ad. The
                    // fragment's real lifecycle state is not changed.
                    widgetRef.element?.fragment?.setUserVisibleHint(false)

                    config.adListener.showAd(info, playIndex,
                        object : DramaAdListener.AdCallback {
                            override fun onAdSuccess() {
                                // 广告完成，恢复Fragment的可见性和活动状态
                                // 延迟300ms在主线程恢复
                                MainThreadRunner.postDelayed({
                                    widgetRef.element?.fragment?.let { fragment ->
                                        // 只有 Fragment 处于活动状态时才恢复
                                        if (fragment.isResumed) {
                                            fragment.onResume()
                                            fragment.setUserVisibleHint(true)
                                            // 通知播放
                                            config.adListener.onVideoPlay(data)
                                        }
                                    }
                                }, 300)
                            }

                            // The pause is applied a second time, so the episode does not resume
                            // after the caller's ad fails.
                            override fun onAdFail() {
                                // 广告失败，保持暂停状态
                                widgetRef.element?.fragment?.onPause()
                                widgetRef.element?.fragment?.setUserVisibleHint(false)
                            }
                        }
                    )
                }, 300)
            } else {
                // 不需要广告，执行自己的逻辑
                config.adListener.onVideoPlay(data)
            }
        }
    }

    // 解锁监听适配器类（使用局部变量而非类属性）
    private class UnlockListener(
        private val unlockedIndex: () -> Int,
        private val setUnlockedIndex: (Int) -> Unit,
        private val adPending: () -> Boolean,
        private val setAdPending: (Boolean) -> Unit,
        private val widgetRef: Ref.ObjectRef<IDJXWidget>,
        private val getCurrentIndex: () -> Int,
        private val config: DramaDetailConfig,
        private val drama: DJXDrama
    ) : IDJXDramaUnlockListener {

        override fun unlockFlowEnd(
            dramaSummary: DJXDrama,
            errorStatus: IDJXDramaUnlockListener.UnlockErrorStatus?,
            data: Map<String?, Any?>?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + dramaSummary.id + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorStatus + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + data
        }

        override fun unlockFlowStart(
            dramaSummary: DJXDrama,
            callback: IDJXDramaUnlockListener.UnlockCallback,
            data: Map<String?, Any?>?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + dramaSummary.id + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data
            // The unlock is confirmed only when the SDK passes data. It sends the drama id, 10,
            // the ad unlock method and false. When data is null the callback is never confirmed.
            data?.let {
                callback.onConfirm(
                    DJXDramaUnlockInfo(
                        dramaSummary.id,
                        10,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false
                    )
                )
            }
        }

        /**
         * An unlock is handled in two passes. On the first pass the caller's ad runs if needShowAd
         * asks for it. A successful ad, or no ad needed, then leads to handleUnlockAd(true), which
         * stores this index as pending and starts the reward screen. If the SDK calls again for
         * the same index while that is pending, the call takes the early branch: it reports a
         * failed reward, puts the widget back on the current index, and clears the pending state
         * to -1 and false.
         */
        override fun showCustomAd(
            dramaSummary: DJXDrama,
            callback: IDJXDramaUnlockListener.CustomAdCallback
        ) {
            // 检查是否是广告解锁回调
            if (unlockedIndex() == dramaSummary.index && adPending()) {
                // 广告已走过，本次回调不再展示激励视频
                handleUnlockAd(callback, dramaSummary.index, false)

                // 保持在解锁的剧集上
                widgetRef.element?.currentDramaIndex = getCurrentIndex()

                // 重置状态
                setUnlockedIndex(-1)
                setAdPending(false)
                return
            }

            // 首次解锁请求：检查是否需要广告
            if (config.adListener.needShowAd(
                    DramaMapper.toDramaItem(dramaSummary),
                    dramaSummary.index
                )
            ) {
                // 需要广告：使用适配器回调
                config.adListener.showAd(
                    DramaMapper.toDramaItem(drama),
                    dramaSummary.index,
                    object : DramaAdListener.AdCallback {
                        override fun onAdSuccess() {
                            // 广告完成，执行解锁
                            handleUnlockAd(callback, dramaSummary.index, true)
                        }

                        override fun onAdFail() {
                            // 广告失败，不解锁
                            handleUnlockAd(callback, dramaSummary.index, false)
                        }
                    }
                )
            } else {
                // 不需要外部广告，直接走激励视频解锁
                handleUnlockAd(callback, dramaSummary.index, true)
            }
        }

        /**
         * Saves the index and the outcome first, so that the next showCustomAd call for this
         * episode can spot the repeat. On success, TTRewardActivity gets two actions: one that
         * reports the ad as shown and one that reports the reward as verified. On failure both
         * reports are sent at once, with the reward marked as not verified.
         */
        private fun handleUnlockAd(
            callback: IDJXDramaUnlockListener.CustomAdCallback,
            index: Int,
            success: Boolean
        ) {
            setUnlockedIndex(index)
            setAdPending(success)

            // 显示激励视频广告
            if (success) {
                // 启动广告界面
                TTRewardActivity.start(
                    { showRewardAd(callback) },
                    { verifyRewardAd(callback) }
                )
            } else {
                // Even a failed unlock reports onShow before onRewardVerify(false), so the SDK
                // still gets the whole callback sequence.
                callback.onShow("")
                callback.onRewardVerify(DJXRewardAdResult(false))
            }
        }

        /**
         * TTRewardActivity calls this action, not this listener directly. It passes an empty ad id
         * to the SDK.
         */
        private fun showRewardAd(callback: IDJXDramaUnlockListener.CustomAdCallback) {
            // 显示广告
            callback.onShow("")
        }

        /**
         * The reward is always reported as verified here. The failure path never reaches this
         * method; it goes through the else branch of handleUnlockAd.
         */
        private fun verifyRewardAd(callback: IDJXDramaUnlockListener.CustomAdCallback) {
            callback.onRewardVerify(DJXRewardAdResult(true))
        }
    }

    // 搜索内部方法：递归加载所有页
    private fun searchDrama(
        query: String,
        isFuzzy: Boolean,
        page: Int,
        allGZdpDramas: MutableList<DramaInfo2>,
        callBack: (List<DramaInfo2>) -> Unit
    ) {
        // The page size is the largest Int value, so the first page may already hold every result.
        // The loop still asks for the next page and stops only when one comes back empty.
        val pageSize = Int.MAX_VALUE

        searchDramaPage(query, isFuzzy, page, pageSize) { dramas ->
            // 空列表视为已加载完
            if (dramas.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas.size
                // The list passed back is the same list object that was filled across every page,
                // and pages stay in the order they were requested. If the SDK has not started, or
                // a page fails, the first call returns an empty list at once.
                callBack(allGZdpDramas) // 保序并停止
            } else {
                allGZdpDramas.addAll(dramas)
                // 继续请求下一页
                searchDrama(query, isFuzzy, page + 1, allGZdpDramas, callBack)
            }
        }
    }

    // 请求所有剧集（递归加载所有页）
    private fun requestAllDrama(page: Int, allGZdpDramas: MutableList<DramaInfo2>, callBack: (List<DramaInfo2>) -> Unit) {
        // Loads every page of the catalogue with the same stop-on-empty rule as searchDrama. Page
        // n+1 is requested only from inside the callback for page n, so pages never overlap.
        val pageSize = Int.MAX_VALUE
        requestDramaPage(page, pageSize) { dramas ->
            // 空列表视为已加载完
            if (dramas.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas.size
                callBack(allGZdpDramas) // 保序并停止
            } else {
                allGZdpDramas.addAll(dramas)
                // 继续请求下一页
                requestAllDrama(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    // 请求所有剧集（从第一页起递归加载）
    fun requestAllDramaFirstPage(callBack: (List<DramaInfo2>) -> Unit) {
        // Paging starts at 1 with a new list, so separate calls never share results.
        requestAllDrama(1, mutableListOf(), callBack)
    }

    // 搜索剧目（递归加载所有页）
    fun searchDramaFirstPage(query: String, fuzzy: Boolean, callBack: (List<DramaInfo2>) -> Unit) {
        // Searches from page 1 with a new list. All matching pages are collected and returned
        // together.
        searchDrama(query, fuzzy, 1, mutableListOf(), callBack)
    }

    // 搜索剧目（单页）
    fun searchDramaPage(
        query: String,
        fuzzy: Boolean,
        page: Int,
        pageSize: Int,
        callback: (List<DramaInfo2>) -> Unit
    ) {
        // When the SDK has not started, the callback runs at once on the calling thread and the
        // service is never asked.
        if (!DJXSdk.isStartSuccess()) {
            callback(emptyList())
            return
        }

        val service = DJXSdk.service()
        service.searchDrama(query, fuzzy, page, pageSize, SearchListCallback(callback))
    }

    // 请求剧集
    fun requestDramaPage(
        page: Int,
        pageSize: Int,
        callback: (List<DramaInfo2>) -> Unit
    ) {
        if (!DJXSdk.isStartSuccess()) {
            callback(emptyList())
            return
        }

        // 直接从 SDK 获取 service 调用接口
        val service = DJXSdk.service()
        // The true argument is passed to the SDK's catalogue request unchanged. DramaListCallback
        // turns the results, or an error, into a list.
        service.requestAllDrama(page, pageSize, true, DramaListCallback(callback))
    }

    // 根据drama ids获取剧集信息（通过CSJ Drama获取完整信息，不丢掉任何字段）
    fun requestDramaByIds(dramaIds: List<Long>, callback: (List<DramaInfo2>) -> Unit) {
        // Starting a new lookup cancels any retry still pending from an earlier lookup. The shared
        // counter is not reset here.
        requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
        if (!DJXSdk.isStartSuccess()) {
            callback(emptyList())
            return
        }

        // Each retry starts the whole lookup again, which also clears the handler, and then raises
        // the counter.
        fun retryRequestDrama(dramaIds: List<Long>) {
            requestDramaByIds(dramaIds, callback)
            dramaIdsRetryCount++
        }

        val service = DJXSdk.service()

        // IDs列表调用drama接口
        service.requestDrama(dramaIds, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(
                dataList: List<DJXDrama?>?,
                info: Map<String?, Any?>?
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + dataList?.size
                // A success resets the retry count and drops pending retries, so the next lookup
                // starts counting from 0.
                dramaIdsRetryCount = 0
                requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                if (dataList != null) {
                    callback(dataList.mapNotNull { DramaMapper.toDramaItem(it) })
                } else {
                    callback(emptyList())
                }
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + msg

                // 最多重试 3 次
                if (dramaIdsRetryCount < 3) {
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    // Retries happen 200 ms later on the main thread. The counter is 0, 1 and 2 on
                    // the first three errors, which gives up to three retries after the first
                    // request. The error seen with the counter at 3 resets it and returns an empty
                    // list.
                    requestDramaDramaIdsRetryCountHandler.postDelayed({ retryRequestDrama(dramaIds) }, 200)
                } else {
                    // 重置计数器
                    dramaIdsRetryCount = 0
                    // Once the retries are used up, the counter goes back to 0 and the caller gets
                    // an empty list. That looks the same as a lookup that found nothing.
                    requestDramaDramaIdsRetryCountHandler.removeCallbacksAndMessages(null)
                    callback(emptyList())
                }
            }
        })
    }

    /**
     * Requests one page of recommendations. A stopped SDK gives an empty list at once, and SDK
     * errors come back through RecommendListCallback as an empty list.
     */
    fun requestRecommendDramaPage(
        page: Int,
        pageSize: Int,
        callback: (List<DramaInfo2>) -> Unit
    ) {
        if (!DJXSdk.isStartSuccess()) {
            callback(emptyList())
            return
        }

        // 直接从 SDK 获取 service 调用接口
        val service = DJXSdk.service()
        service.requestAllDramaByRecommend(page, pageSize, RecommendListCallback(callback))
    }
    /**
     * Works like requestAllDrama, with one more limit: loading stops once at least 1000 items have
     * been collected.
     */
    private fun requestAllDramaByRecommend(page: Int, allGZdpDramas: MutableList<DramaInfo2>, callBack: (List<DramaInfo2>) -> Unit) {
        val pageSize = Int.MAX_VALUE

        requestRecommendDramaPage(page, pageSize) { dramas ->
            // 空列表视为已加载完
            if (dramas.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allGZdpDramas.size
                callBack(allGZdpDramas) // 保序并停止
            } else {
                allGZdpDramas.addAll(dramas)

                // 如果总数大于等于1000条，则不再加载，返回现有的数据
                val MAX_DRAMA_COUNT = 1000
                // The limit is checked after the page is added, so the result can go past 1000.
                // For example, 990 items already held plus a 30-item page gives 1020 items.
                if (allGZdpDramas.size >= MAX_DRAMA_COUNT) {
                    callBack(allGZdpDramas)
                } else {
                    // 继续请求下一页
                    requestAllDramaByRecommend(page + 1, allGZdpDramas, callBack)
                }
            }
        }
    }

    // 请求推荐剧集
    fun requestAllRecommendFirstPage(callBack: (List<DramaInfo2>) -> Unit) {
        // Starts the recommendation loop at page 1 with a new list.
        requestAllDramaByRecommend(1, mutableListOf(), callBack)
    }

    // 根据drama id获取单个剧集信息（通过IDs接口）
    fun requestDramaById(dramaId: Long, callback: (DramaInfo2?) -> Unit) {
        // Works like requestDramaByIds, but for a single id, with its own handler and counter. A
        // stopped SDK gives null instead of an empty list.
        requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
        if (!DJXSdk.isStartSuccess()) {
            callback(null)
            return
        }

        // Starts the lookup again with the same id and callback, and then raises the single-id
        // retry counter.
        fun retryRequestDramaById(dramaId: Long) {
            requestDramaById(dramaId, callback)
            dramaIdRetryCount++
        }

        val service = DJXSdk.service()

        // IDs列表调用drama接口
        service.requestDrama(mutableListOf(dramaId), object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(
                dataList: List<DJXDrama?>?,
                info: Map<String?, Any?>?
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + dataList?.size

                // 重置计数器
                dramaIdRetryCount = 0
                requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)

                // Only the first entry of the result is used. An empty or null list gives null,
                // and so does a null first entry, through the mapper.
                if (dataList != null && dataList.isNotEmpty()) {
                    // 取第一个结果
                    callback(DramaMapper.toDramaItem(dataList[0]))
                } else {
                    callback(null)
                }
            }

            override fun onError(code: Int, msg: String?) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + msg

                // 最多重试 3 次
                if (dramaIdRetryCount < 3) {
                    // Uses the same schedule as the batch lookup: retries 200 ms apart while the
                    // counter is below 3, then a reset and a null result.
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    requestDramaDramaIdRetryCountHandler.postDelayed({ retryRequestDramaById(dramaId) }, 200)
                } else {
                    requestDramaDramaIdRetryCountHandler.removeCallbacksAndMessages(null)
                    dramaIdRetryCount = 0 // 重置计数器
                    callback(null)
                }
            }
        })
    }
}
