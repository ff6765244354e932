/*
 * Builds news feed fragments through the DPSdk widget factory and attaches listener wrappers that
 * send analytics events tagged with a ContentConfig. Each factory method configures
 * DPWidgetNewsParams, obtains the fragment, sends one event per call and returns the fragment.
 * NewsListenerWrapper passes news callbacks to an inner listener, handles sharing itself, and
 * reports item clicks and the first finished refresh. AdListenerWrapper passes ad callbacks on and
 * reports each ad show. AdListenerWrapper writes the shown ad id into the ContentConfig object it
 * holds, so later events built from that same object carry that id.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.talratra.guang.content.base.model.ContentConfig

class NewsFeedFactory {
    /**
     * Builds the multi-tab feed. News callbacks go through NewsListenerWrapper around an empty
     * PlainNewsListener. Ads use NoOpAdListener, so this fragment never reports ad shows or
     * updates sourceId.
     */
    fun createNewsTabs2(trackingConfig: ContentConfig): Fragment {
        val params = DPWidgetNewsParams.obtain()
            .listener(NewsListenerWrapper(trackingConfig, PlainNewsListener()))
            .adListener(NoOpAdListener())
        val frag = DPSdk.factory().createNewsTabs(params).getFragment()

        // The event is sent only after the fragment has been obtained, so an exception from the
        // SDK factory call means no event is sent.
        EventReporter.newBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContentConfig(trackingConfig)
            .send()

        return frag
    }

    /**
     * Builds a feed limited to one channel category. The same trackingConfig object goes to both
     * wrappers, so a sourceId set by an ad show also appears in later news events from this
     * fragment.
     */
    fun createSingleTabFragment(channelCategory: String, trackingConfig: ContentConfig): Fragment {
        val builder = DPWidgetNewsParams.obtain()
            .channelCategory(channelCategory)
            .showRefreshAnim(true)
            .listener(NewsListenerWrapper(trackingConfig, DefaultNewsListener()))
            .adListener(AdListenerWrapper(trackingConfig, DefaultAdListener()))

        val fragment = DPSdk.factory().createNewsOneTab(builder).getFragment()

        EventReporter.newBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withContentConfig(trackingConfig)
            .send()

        return fragment
    }

    /**
     * Each overridden callback runs the base implementation first and then the wrapped listener.
     * The fill-fail, request-fail and request-success callbacks only do extra work when the map is
     * non-null.
     */
    class AdListenerWrapper(
        var config: ContentConfig,
        var listener: IDPAdListener
    ) : IDPAdListener() {
        override fun onDPAdClicked(map: Map<String?, Any?>?) {
            super.onDPAdClicked(map)
            this.listener.onDPAdClicked(map)
        }

        override fun onDPAdFillFail(map: Map<String?, Any>?) {
            super.onDPAdFillFail(map)
            this.listener.onDPAdFillFail(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        override fun onDPAdPlayComplete(map: Map<String?, Any>?) {
            super.onDPAdPlayComplete(map)
            this.listener.onDPAdPlayComplete(map)
        }

        override fun onDPAdPlayContinue(map: Map<String?, Any>?) {
            super.onDPAdPlayContinue(map)
            this.listener.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayPause(map: Map<String?, Any?>?) {
            super.onDPAdPlayPause(map)
            this.listener.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayStart(map: Map<String?, Any>?) {
            super.onDPAdPlayStart(map)
            this.listener.onDPAdPlayStart(map)
        }

        // Requests are not forwarded to the wrapped listener
        override fun onDPAdRequest(map: Map<String?, Any>?) {
            super.onDPAdRequest(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        /**
         * The error code and message are passed unchanged to the wrapped listener before the null
         * check on the map.
         */
        override fun onDPAdRequestFail(i: Int, str: String?, map: Map<String?, Any>?) {
            super.onDPAdRequestFail(i, str, map)
            this.listener.onDPAdRequestFail(i, str, map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + i +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + str
            }
        }

        override fun onDPAdRequestSuccess(map: Map<String?, Any>?) {
            super.onDPAdRequestSuccess(map)
            this.listener.onDPAdRequestSuccess(map)
            if (map != null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
            }
        }

        /**
         * Builds one event per ad show and enriches it from the callback map before sending.
         */
        override fun onDPAdShow(map: Map<String?, Any>?) {
            super.onDPAdShow(map)
            this.listener.onDPAdShow(map)
            val builder = EventReporter.newBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val contentConfig = this.config
            // contentConfig refers to the same object as config, not a copy. Assigning sourceId
            // therefore changes the config that the caller and any sibling wrapper hold.
            if (map != null) {
                val adId = map.get(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Only a String value replaces sourceId. If the key is missing or holds another
                // type, the id from an earlier show stays in place.
                if (adId is String) {
                    val adIdStr = adId as String
                    contentConfig.sourceId = adIdStr
                }
            }
            // The config is attached after sourceId is assigned, so the event carries the id of
            // this show.
            builder.withContentConfig(contentConfig).send()
        }
    }

    /**
     * Keeps every callback at the base class defaults and is used as the inner ad listener for
     * single-tab feeds.
     */
    class DefaultAdListener : IDPAdListener()

    /**
     * Keeps every callback at the base class defaults and is used as the inner news listener for
     * the multi-tab feed.
     */
    class PlainNewsListener : IDPNewsListener()

    /**
     * Every callback overridden here forwards to the wrapped listener except the share callback,
     * which is handled here. Item clicks and the first refresh finish also send events.
     */
    class NewsListenerWrapper(
        var config: ContentConfig,
        var listener: IDPNewsListener
    ) : IDPNewsListener() {
        // True until the first finished refresh has been reported
        private var loading = true

        /**
         * The wrapped listener is never told about shares.
         */
        override fun onDPNewsClickShare(map: Map<String?, Any>?): Boolean {
            try {
                if (map != null) {
                    val linkData = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    val linkUrl = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())]
                    // Both values are cast to String?. A non-string value throws
                    // ClassCastException, which the empty catch swallows, so no share happens and
                    // nothing is logged.
                    AppHelper.shareText(linkUrl as String?, linkData as String?)
                }
            } catch (_: Exception) {
            }
            // Returns true whether or not sharing ran, including when the map is null or a cast
            // failed.
            return true
        }

        override fun onDPNewsDetailEnter(map: Map<String?, Any?>?) {
            this.listener.onDPNewsDetailEnter(map)
        }

        override fun onDPNewsDetailExit(map: Map<String?, Any?>?) {
            this.listener.onDPNewsDetailExit(map)
        }

        override fun onDPNewsDetailExitOnce(map: Map<String?, Any?>?) {
            this.listener.onDPNewsDetailExitOnce(map)
        }

        override fun onDPNewsDetailLoad() {
            this.listener.onDPNewsDetailLoad()
        }

        override fun onDPNewsFavor(map: Map<String?, Any?>?, iDPNativeData: IDPNativeData?) {
            this.listener.onDPNewsFavor(map, iDPNativeData)
        }

        /**
         * The filter result comes entirely from the wrapped listener. This wrapper adds no
         * filtering of its own.
         */
        override fun onDPNewsFilter(list: MutableList<MutableMap<String?, Any?>?>?): MutableList<Long?>? {
            return this.listener.onDPNewsFilter(list)
        }

        /**
         * The report and the tracker update both happen before forwarding. Even if the wrapped
         * listener throws, the click has already been reported.
         */
        override fun onDPNewsItemClick(map: Map<String?, Any>?) {
            EventReporter.newBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withContentConfig(config)
                .send()
            // Hands the tracker the same config object. Any sourceId later written by an ad show
            // is visible through it as well.
            ActivityDurationTracker.setContentConfig(config)
            this.listener.onDPNewsItemClick(map)
        }

        override fun onDPNewsLike(map: Map<String?, Any?>?, iDPNativeData: IDPNativeData?) {
            this.listener.onDPNewsLike(map, iDPNativeData)
        }

        override fun onDPNewsOtherA(map: Map<String?, Any?>?) {
            this.listener.onDPNewsOtherA(map)
        }

        override fun onDPNewsOtherB(map: Map<String?, Any?>?) {
            this.listener.onDPNewsOtherB(map)
        }

        override fun onDPNewsOtherC(map: Map<String?, Any?>?) {
            this.listener.onDPNewsOtherC(map)
        }

        override fun onDPNewsOtherD(map: Map<String?, Any?>?) {
            this.listener.onDPNewsOtherD(map)
        }

        override fun onDPNewsOtherE(map: Map<String?, Any?>?) {
            this.listener.onDPNewsOtherE(map)
        }

        override fun onDPNewsScrollTop(map: Map<String?, Any?>?) {
            this.listener.onDPNewsScrollTop(map)
        }

        override fun onDPNewsVideoDetailOrientation(map: Map<String?, Any?>?) {
            this.listener.onDPNewsVideoDetailOrientation(map)
        }

        override fun onDPRefreshFinish() {
            // The flag belongs to each wrapper instance. Each fragment built by the factory
            // reports its first completed refresh once, and later refreshes skip the report.
            if (loading) {
                loading = false
                EventReporter
                    .newBuilder(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withContentConfig(config)
                    .send()
            }

            // Forwarding happens on every refresh, including the first one, after any report.
            this.listener.onDPRefreshFinish()
        }

        override fun onDPRefreshStart() {
            this.listener.onDPRefreshStart()
        }

        override fun onDPRelatedNewsClick(map: Map<String?, Any?>?) {
            this.listener.onDPRelatedNewsClick(map)
        }

        /**
         * The sticky view is whatever the wrapped listener returns. This wrapper adds no view of
         * its own.
         */
        override fun onDPStickView(context: Context, viewGroup: ViewGroup?): View? {
            return this.listener.onDPStickView(context, viewGroup)
        }

        override fun onDPVideoContinue(map: Map<String?, Any?>?) {
            this.listener.onDPVideoContinue(map)
        }

        override fun onDPVideoOver(map: Map<String?, Any?>?) {
            this.listener.onDPVideoOver(map)
        }

        override fun onDPVideoPause(map: Map<String?, Any?>?) {
            this.listener.onDPVideoPause(map)
        }

        override fun onDPVideoPlay(map: Map<String?, Any?>?) {
            this.listener.onDPVideoPlay(map)
        }
    }

    /**
     * Every override only calls super, so this behaves like the base IDPAdListener.
     * createNewsTabs2 uses it in place of AdListenerWrapper.
     */
    class NoOpAdListener : IDPAdListener() {
        override fun onDPAdClicked(map: Map<String?, Any?>?) {
            super.onDPAdClicked(map)
        }

        override fun onDPAdFillFail(map: Map<String?, Any?>?) {
            super.onDPAdFillFail(map)
        }

        override fun onDPAdPlayComplete(map: Map<String?, Any>?) {
            super.onDPAdPlayComplete(map)
        }

        override fun onDPAdPlayContinue(map: Map<String?, Any>?) {
            super.onDPAdPlayContinue(map)
        }

        override fun onDPAdPlayPause(map: Map<String?, Any>?) {
            super.onDPAdPlayPause(map)
        }

        override fun onDPAdPlayStart(map: Map<String?, Any>?) {
            super.onDPAdPlayStart(map)
        }

        override fun onDPAdRequest(map: Map<String?, Any>?) {
            super.onDPAdRequest(map)
        }

        override fun onDPAdRequestFail(i: Int, str: String?, map: Map<String?, Any>?) {
            super.onDPAdRequestFail(i, str, map)
        }

        override fun onDPAdRequestSuccess(map: Map<String?, Any>?) {
            super.onDPAdRequestSuccess(map)
        }

        override fun onDPAdShow(map: Map<String?, Any>?) {
            super.onDPAdShow(map)
        }
    }

    /**
     * Keeps every callback at the base class defaults and is used as the inner news listener for
     * single-tab feeds.
     */
    class DefaultNewsListener : IDPNewsListener()
}
