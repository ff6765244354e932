/*
 * Exposes the Pangle content and drama SDK to the rest of the app as one routed service that
 * covers news, draw-video, drama and Ks feed entry points. Nearly every method forwards its
 * arguments to the helper returned by PangleContentADHelper.newInstance(), and results come back
 * through the caller's callback, or as a returned page object for the Ks feed methods. The two
 * fragment requests differ from the rest: they edit the caller's params, build a ContentConfig,
 * report an event and only then ask the helper for the fragment. The only state the class holds is
 * its component id, and the personal-recommendation flag lives in DPUpdate.
 */
package com.hh.pangle.provider

import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.center.PangleContentADHelper
import com.talratra.guang.content.base.model.ContentConfig

import unnamed.DebugConfig
import unnamed.DrawWidgetBuilder
import unnamed.DramaDetail
import unnamed.DramaInfo2
import unnamed.ContentPosParams
import unnamed.AppHelper
import unnamed.IntArrayCallback
import unnamed.ProviderConstants
import unnamed.EventReporter
import unnamed.AppPrefs
import unnamed.ChannelConfig
import unnamed.DrawCallback
import unnamed.DramaDetailConfig
import unnamed.ContentSdkInitializer
import unnamed.AdConfig4
import unnamed.StringDecoder

/**
 * ARouter resolves this class by this path string, so changing the path breaks any lookup that
 * uses the old one.
 */
@Route(path = "/thridAd/provider/thridAdSdk")
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.NewsService,
    IThirdGGSdkService.DrawService, IThirdGGSdkService.DramaKSService, IThirdGGSdkService.DramaService {

    companion object {
        /**
         * This id is read only by registerComponent.
         */
        private const val componentId = 1000006
    }

    override fun init(context: Context?) {

    }

    // Runs only once the privacy agreement has been accepted
    override fun initContentSdk(context: Context?) {
        // If the privacy check fails or the context is null, the method returns without a callback
        // or error, and neither the helper nor the drama SDK is initialized.
        if (AppPrefs.getInstance().isPrivacyAccepted() && context != null) {
            PangleContentADHelper.newInstance().init(context)
            //剧场sdk初始化
            val sdkConfig = AdConfig4.builder().withEnabled(DebugConfig.isDebug()).build()
            // The drama SDK gets the application from AppHelper instead of the passed context, and
            // its enabled flag follows DebugConfig.isDebug(), so a release build passes
            // withEnabled(false).
            ContentSdkInitializer.init(AppHelper.getApplication(), sdkConfig)
        }
    }

    override fun preloadContent(context: Context?, id: Long) {

    }

    override fun requestChannelListByMediaId(
        context: Context,
        mediaId: Long,
        function: ((list: List<ChannelConfig>) -> Unit)?
    ) {
        // The nullable callback is handed on unchanged, and the helper decides what happens when
        // it is null.
        PangleContentADHelper.newInstance().loadChannelList(context , mediaId , function)
    }

    override fun requestChannelList(
        context: Context,
        id: Long,
        channelId: Long,
        function: ((channelConfig: ChannelConfig) -> Unit)?
    ) {
        PangleContentADHelper.newInstance().loadChannel(context , id , channelId , function)
    }

    override fun requestContentListFragment(
        context: Context?,
        params: ContentPosParams?,
        function: ((fragment: Fragment) -> Unit)?
    ) {
        // A null context or callback ends the request silently, so the caller never receives a
        // fragment.
        context ?: return
        function ?: return
        // Whatever channel ids the caller set are replaced with an empty list. With null params
        // the safe call does nothing, and every config field except prdId stays null.
        params?.channelIds = arrayListOf<String>()
        val config = buildContentConfig(params)
        // The event is sent with the same config before the fragment is created, so it goes out
        // even if creation later fails.
        EventReporter.newBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContentConfig(config).send()
        PangleContentADHelper.newInstance().createContentListFragment(context , config , function)
    }

    override fun requestHasChannel(
        context: Context,
        id: Long,
        ids: List<Long>,
        function: ((channelConfig: List<ChannelConfig>) -> Unit)?
    ) {
        PangleContentADHelper.newInstance().checkChannels(context , id , ids , function)
    }


    override fun requestContentById(context: Context, id: Long, function: (dramaInfo: DramaInfo2) -> Unit) {
        PangleContentADHelper.newInstance().loadDrama(context , id , function)
    }

    override fun requestPopChannelListFragment(
        context: Context?,
        keyword: String?,
        params: ContentPosParams?,
        function: ((fragment: Fragment) -> Unit)?
    ) {
        context ?: return
        keyword ?: return
        function ?: return
        // The keyword becomes the only channel id, so for example keyword "abc" yields channelIds
        // ["abc"]. Any earlier ids are overwritten, and nothing is set when params is null.
        params?.channelIds = arrayListOf<String>().apply { add(keyword) }
        val config = buildContentConfig(params)
        EventReporter.newBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withContentConfig(config).send()
        // The keyword is passed twice, once inside config.channelIds and once as its own argument.
        PangleContentADHelper.newInstance().createPopChannelFragment(context , keyword , config , function)
    }

    override fun createDrawVideoWidget(fragment: Fragment, needRefresh: Boolean, style: Int) {
        // needRefresh and style reach DrawWidgetBuilder unchanged, and build() runs at once on the
        // given fragment.
        DrawWidgetBuilder.create(fragment, needRefresh, style).build()
    }

    override fun requestDrawWidgetFragment(
        context: Context?,
        enableRefresh: Boolean,
        progressBarStyle: Int,
        host: DrawCallback,
        function: IntArrayCallback<Fragment, DrawCallback.DrawWidgetRequestResult, Unit>?
    ) {
        // As in the other fragment requests, missing inputs end the call without invoking the
        // callback.
        context ?: return
        function ?: return

        PangleContentADHelper.newInstance().createDrawWidget(context , enableRefresh , progressBarStyle , host , function)
    }

    override fun requestContentListFragmentByKeyword(
        context: Context,
        keyword: String,
        function: (list: List<DramaInfo2>) -> Unit
    ) {
        // This search and the paged search below both pass the same fixed true flag to the helper.
        PangleContentADHelper.newInstance().searchDramaList(context , keyword , true , function)
    }

    override fun searchContentList(
        context: Context,
        keyword: String,
        page: Int,
        pageSize: Int,
        function: (list: List<DramaInfo2>) -> Unit
    ) {
        PangleContentADHelper.newInstance().searchDramaListByPage(context , keyword , true , page , pageSize , function)
    }


    override fun requestDefaultContent(context: Context, function: (list: List<DramaInfo2>) -> Unit) {
        PangleContentADHelper.newInstance().loadDefaultDramaList(context , function)
    }


    override fun requestRecommendContent(
        context: Context,
        function: (list: List<DramaInfo2>) -> Unit
    ) {
        PangleContentADHelper.newInstance().loadRecommendDramaList(context , function)
    }

    override fun requestContentListFragmentByPage(
        context: Context,
        page: Int,
        pageSize: Int,
        function: (list: List<DramaInfo2>) -> Unit
    ) {
        // This call and requestContentListByPage take the same arguments but use different helper
        // loaders.
        PangleContentADHelper.newInstance().loadDramaFeedByPage(context , page , pageSize , function)
    }

    override fun requestContentListByPage(
        context: Context,
        page: Int,
        pageSize: Int,
        function: (list: List<DramaInfo2>) -> Unit
    ) {
        PangleContentADHelper.newInstance().loadDramaListByPage(context , page , pageSize , function)
    }

    override fun setContentDetail(
        context: Context,
        drama: DramaInfo2,
        params: DramaDetailConfig,
        function: (dramaDetail: DramaDetail) -> Unit
    ){
        PangleContentADHelper.newInstance().loadDramaDetail(context , drama , params , function)
    }


    override fun requestContentListByIds(
        context: Context,
        ids: List<Long>,
        function: (list: List<DramaInfo2>) -> Unit
    ) {
        PangleContentADHelper.newInstance().loadDramaListByIds(context , ids , function)
    }

    override fun getPersonRec(): Boolean {
        // The flag is stored in DPUpdate, so this returns whatever was last set there, not a value
        // kept by this class.
        return DPUpdate.getPersonRec()
    }

    override fun setPersonalRec(personalRec: Boolean) {
        DPUpdate.setPersonalRec(personalRec)
    }

    override fun requestKsGZFeedPage(
        context: Context?,
        channelId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        callback: GZKsContentPage.FeedPageListener
    ): GZKsContentPage.ContentPage {
        // The page object is returned synchronously, unlike the callback-based loaders. A null
        // context goes to the helper as is.
        return PangleContentADHelper.newInstance().createKsFeedPage(context, channelId, freeEpisodeCount, unlockEpisodeCount, callback)
    }

    override fun resetKsLoader() {
        // The reset, resume and stop calls only forward to the helper, which owns the Ks loader's
        // state.
        PangleContentADHelper.newInstance().resetKsLoader()
    }

    override fun resumeKsLoader() {
        PangleContentADHelper.newInstance().resumeKsLoader()
    }

    override fun stopKsLoader() {
        PangleContentADHelper.newInstance().stopKsLoader()
    }

    override fun registerComponent() {
        // The host and the registry both come from the same ComponentManager instance, and the id
        // is componentId.
        ComponentManager.getInstance().register(ComponentManager.getInstance().getDefaultHost(), componentId)
    }

    override fun requestKsGZFeedFragment(
        adSourceParams: ChannelConfig?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        callback: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        // All four arguments may be null and are passed through unchecked.
        return PangleContentADHelper.newInstance().createKsFeedFragment(adSourceParams, pageListener, videoListener, callback)
    }

    /**
     * Four fields are copied from params, which gives nulls when params is null, and prdId is
     * always ProviderConstants.PRODUCT_ID. The callers set channelIds on params before this runs,
     * so the copied ids are the ones they just wrote.
     */
    private fun buildContentConfig(params: ContentPosParams?): ContentConfig {
        val config = ContentConfig()
        config.contentPosId = params?.contentPosId
        config.contentPosName = params?.contentPosName
        config.prdId = ProviderConstants.PRODUCT_ID
        config.channelIds = params?.channelIds
        config.sessionId = params?.sessionId
        return config
    }

    override fun requestChannelListByTime(
        context: Context,
        channelGroupId: Long,
        pageIndex: Int,
        pageSize: Int,
        function: (list: List<ChannelConfig>) -> Unit
    ) {
        // Paging values go to the helper unchecked, so their range rules are the helper's.
        PangleContentADHelper.newInstance().loadChannelListByTime(context , channelGroupId , pageIndex , pageSize , function)
    }

    override fun getSdkType(): String {
        // The type string is decoded again on each call rather than cached.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getSdkName(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun getSdkVersionCode(): Int {
        // The version code is a fixed constant, not read from the SDK at runtime, so it changes
        // only when this line does.
        return 3020142
    }
}
