/*
 * Hosts an ad in a transparent page whose container is shrunk to 77% of its laid-out size, and
 * provides companion entry points that open that page or skip it. Each launcher stores the
 * caller's listener in a shared companion field, writes the position id and flags into the intent,
 * and starts the page with no transition. Position ids found in DramaLabels.labels never reach the
 * page: openDirect loads them and shows them on the top activity. Inside the page, initView builds
 * and loads the controller after layout, shows the ad once it loads, and forwards events to the
 * stored listener. The page finishes on close, load or show failure, and on video end when the
 * auto-close flag is set.
 */
package com.syvetor.drama.a.style

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager

import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.AdRequestBuilder
import unnamed.AuthError
import unnamed.DramaEventTracker
import unnamed.DramaLabels
import unnamed.StringDecoder
import unnamed.WindowUtils

class CPOnSPage : BaseTransparentActivity() {

    /**
     * Set by onVideoFinish. The next onAdClosed sees it, clears it and returns without finishing
     * or notifying, so that close leaves the page open with the close button visible.
     */
    private var callOnVideoFinish = false
    private var callCloseTrack = false
    /**
     * Kept invisible from initView until onVideoFinish; its click handler is attached in
     * onAdShowed, so it cannot close the page before the ad has shown.
     */
    private val ivClose by lazy { findViewById<View>(R.id.iv_close) }

    /**
     * Stays null until the posted block in initView runs, which is why every callback reaches it
     * through safe calls.
     */
    private var dramaA: AdDisplayController? = null

    override fun finish() {
        super.finish()
        // Zero animations here match the zero-transition start in the launchers, so the page
        // appears and disappears without animation.
        overridePendingTransition(0, 0)
    }

    override fun initBeforeContentView() {
        super.initBeforeContentView()
        WindowUtils.applyAll(this)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
    }

    override fun initView() {
        val flContainer = findViewById<ViewGroup>(R.id.fl_container)
        ivClose.visibility = View.INVISIBLE
        // Posting defers the sizing until after layout; read earlier, width and height would still
        // be 0 and the container would collapse.
        flContainer.post {
            // For example, a 1080-pixel-wide container stays 1080 when matchesBrand() is true and
            // becomes 831.6 otherwise, truncated to 831 below.
            val width = if (UserGroupTestManager.getInstance().matchesBrand()) {
                flContainer.width
            } else {
                (flContainer.width * 0.77)
            }
            // Height is always scaled: 2000 becomes 1540.
            val height = (flContainer.height * 0.77)
            flContainer.layoutParams.width = width.toInt()
            flContainer.layoutParams.height = height.toInt()
            // Needed so the changed layout params take effect before the ad is placed into the
            // container.
            flContainer.requestLayout()

            // May be null if the page was started without this extra; it is passed on unchecked.
            val positionId = intent.getStringExtra(POSITION_ID)
            // Both flags default to false; only launchCannotCancel sets the first to true and only
            // launchAutoClose sets the second.
            val cannotCancel = intent.getBooleanExtra(CANNOT_CANCEL, false)
            val autoClose = intent.getBooleanExtra(AUTO_CLOSE, false)
            val adRequestParam = AdRequestBuilder().apply {
                setContext(this@CPOnSPage)
                setPositionId(positionId)
                setContainer(flContainer)
            }
            dramaA = AdDisplayController(adRequestParam)
            dramaA?.apply {
                setAdListener(object : AdListener2() {

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // Shows as soon as loading succeeds, so a successful load always leads to
                        // display on this page.
                        dramaA?.showAd(this@CPOnSPage)
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // The close was already handled when the video finished
                        if (callOnVideoFinish) {
                            callOnVideoFinish = false
                            return
                        }
                        // Reached only when the flag is already false.
                        callOnVideoFinish = false
                        // The page finishes first, then the listener and tracker are told, so
                        // listener code runs while this page is closing.
                        finish()
                        aListenerAdapter?.onAdClosed()
                        DramaEventTracker.trackAdClose(
                            dramaA?.requestParam?.positionId,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        // A load failure ends the page and passes the message on; no close event
                        // is tracked on this path.
                        finish()

                        aListenerAdapter?.onAdFailed(msg)
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                        // Attached only once the ad is showing, although the button stays
                        // invisible until onVideoFinish.
                        ivClose.setOnClickListener {
                            finish()

                            aListenerAdapter?.onAdClosed()
                            DramaEventTracker.trackAdClose(
                                dramaA?.requestParam?.positionId,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        }
                        // When cancellable, a tap on the base class's content root closes the page
                        // with the same steps as the close button.
                        if (!cannotCancel) {
                            baseContentMain.setOnClickListener {
                                finish()

                                aListenerAdapter?.onAdClosed()
                                DramaEventTracker.trackAdClose(
                                    dramaA?.requestParam?.positionId,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }
                        }
                        aListenerAdapter?.onAdShowed()
                    }

                    override fun onVideoFinish() {
                        super.onVideoFinish()
                        // Arms the flag so that a close event following video end is swallowed
                        // once.
                        callOnVideoFinish = true
                        ivClose.visibility = View.VISIBLE
                        aListenerAdapter?.onVideoFinish()
                        // With auto-close, the page finishes here, and any later onAdClosed is
                        // swallowed by the flag.
                        if (autoClose) {
                            finish()

                            aListenerAdapter?.onAdClosed()
                            DramaEventTracker.trackAdClose(
                                dramaA?.requestParam?.positionId,
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        }
                    }

                    override fun onAdShowFailed(error: AuthError?) {
                        super.onAdShowFailed(error)
                        // A show failure finishes the page and is forwarded; no close event is
                        // tracked.
                        finish()
                        aListenerAdapter?.onAdShowFailed(error)
                    }
                })

                // The controller is handed over before loading, so a DramaListener can use it from
                // its first callback.
                if (aListenerAdapter is DramaListener) {
                    (aListenerAdapter as DramaListener).drama = dramaA
                }
                // Starts the load; the result arrives through onAdLoaded or onAdFailed above.
                loadWithDefaultTimeout()
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }

    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000
    }

    override fun backgroundColor() = R.color.color_80000000

    override fun onBackPressed() {
        // Back press is ignored while the ad page is shown
    }

    /**
     * Listener that also receives the controller created for the ad.
     */
    open class DramaListener : AdListener2() {

        /**
         * Filled in by initView, openDirect or show before that path starts loading or showing.
         */
        var drama: AdDisplayController? = null
    }

    /** Told once the splash-style ad page is over (closed or failed). */
    interface OnHomeSpAdResult {
        fun completion()
    }

    companion object {

        /** Shows the ad page that closes itself after the video, then tells [result]. */
        fun showSplashAd(context: Context, positionId: String, result: OnHomeSpAdResult?) {
            // completion is called from onAdClosed and onAdFailed only. On the page path both are
            // reached after the page has finished; on the direct path they follow the controller's
            // own events.
            launchAutoClose(context, positionId, object : AdListener2() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    result?.completion()
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    result?.completion()
                }
            })
        }

        /**
         * Intent extra keys, built once when the companion is initialised and shared by the
         * launchers and initView so both sides use the same keys.
         */
        private val POSITION_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val CANNOT_CANCEL = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val AUTO_CLOSE = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Holds one listener at a time. Each page launch replaces it, and page callbacks read
         * whatever it holds when they fire.
         */
        private var aListenerAdapter: AdListener2? = null

        /**
         * Opens the ad page; tapping outside the ad does not close it.
         */
        fun launchCannotCancel(context: Context, positionId: String, adListener: AdListener2?) {
            // Labelled positions skip the page entirely, so the cannot-cancel behaviour does not
            // apply to them.
            if (DramaLabels.labels.contains(positionId)) {
                openDirect(context, positionId, adListener)
                return
            }

            // Must be stored before startActivity, because the page reads it from its callbacks.
            aListenerAdapter = adListener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(POSITION_ID, positionId)
            intent.putExtra(CANNOT_CANCEL, true)
            context.startActivity(intent)
            // When the context does not resolve to an activity, no transition is overridden.
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         * Same as launchCannotCancel, except that a tap on the content root closes the page once
         * the ad shows.
         */
        fun launch(context: Context, positionId: String, adListener: AdListener2?) {
            if (DramaLabels.labels.contains(positionId)) {
                openDirect(context, positionId, adListener)
                return
            }

            aListenerAdapter = adListener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(POSITION_ID, positionId)
            intent.putExtra(CANNOT_CANCEL, false)
            context.startActivity(intent)
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         * Opens the ad page and closes it once the video has finished.
         */
        fun launchAutoClose(context: Context, positionId: String, adListener: AdListener2?) {
            if (DramaLabels.labels.contains(positionId)) {
                openDirect(context, positionId, adListener)
                return
            }

            aListenerAdapter = adListener
            val intent = Intent(context, CPOnSPage::class.java)
            intent.putExtra(POSITION_ID, positionId)
            intent.putExtra(CANNOT_CANCEL, false)
            // The only launcher that sets auto-close; combined with cancellable taps.
            intent.putExtra(AUTO_CLOSE, true)
            context.startActivity(intent)
            ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
        }

        /**
         * Has no container and does not touch aListenerAdapter; the given listener receives every
         * forwarded event directly.
         */
        private fun openDirect(context: Context, positionId: String, adListener: AdListener2?) {

            val adRequestParam = AdRequestBuilder().apply {
                setContext(context)
                setPositionId(positionId)
            }

            AdDisplayController(adRequestParam).apply {
                setAdListener(object : AdListener2() {

                    override fun onAdClicked() {
                        super.onAdClicked()
                        adListener?.onAdClicked()
                    }

                    override fun onRewardFinish() {
                        super.onRewardFinish()
                        adListener?.onRewardFinish()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adListener?.onAdLoaded()
                        // Shows on whichever activity is on top when loading finishes; if there is
                        // none, the loaded ad is not shown.
                        ActivityUtils.getTopActivity()?.let {
                            showAd(it)
                        }
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        adListener?.onAdClosed()
                    }

                    override fun onAdFailed(msg: String?) {
                        super.onAdFailed(msg)
                        adListener?.onAdFailed(msg)
                    }

                    override fun onVideoFinish() {
                        super.onVideoFinish()
                        adListener?.onVideoFinish()
                    }

                    override fun onSkippedVideo() {
                        super.onSkippedVideo()
                        adListener?.onSkippedVideo()
                    }

                    override fun onStimulateSuccess() {
                        super.onStimulateSuccess()
                        adListener?.onStimulateSuccess()
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                        adListener?.onAdShowed()
                    }

                    override fun onAdExposed() {
                        super.onAdExposed()
                        adListener?.onAdExposed()
                    }

                    override fun onAdShowFailed(error: AuthError?) {
                        super.onAdShowFailed(error)
                        adListener?.onAdShowFailed(error)
                    }
                })

                // Smart cast lets the controller be assigned without an explicit cast.
                if (adListener is DramaListener) {
                    adListener.drama = this
                }
                loadWithDefaultTimeout()
            }
        }

        /** Loads the position ahead of its page, so the page's load finds it ready; nothing shows. */
        fun preload(context: Context, positionId: String) {
            // A delay of 0 is passed, so no extra wait is requested.
            AdDisplayController.preloadWithDelay(AdRequestBuilder().apply {
                setContext(context)
                setPositionId(positionId)
            }, 0)
        }

        /** Shows [ad], which the caller has loaded; its events go to [adListener]. */
        fun show(activity: Activity, ad: AdDisplayController?, adListener: AdListener2) {
            // Set even when ad is null, in which case the listener's drama becomes null.
            if (adListener is DramaListener) {
                adListener.drama = ad
            }
            // With a null ad both calls are skipped and nothing shows.
            ad?.setAdListener(adListener)
            ad?.showAd(activity)
        }

        /**
         * Shows the ad in a detached frame sized like the ad page's container.
         */
        fun showInFrame(context: Context, positionId: String) {
            val adRequestParam = AdRequestBuilder().apply {
                setContext(context)
                setPositionId(positionId)
            }

            // Mirrors initView's rule, but uses screen size instead of a measured container: a
            // 1080-pixel screen gives 831 unless matchesBrand() is true.
            val width = if (UserGroupTestManager.getInstance().matchesBrand()) {
                ScreenUtils.getScreenWidth()
            } else {
                (0.77 * ScreenUtils.getScreenWidth()).toInt()
            }
            // The frame is never attached to a view tree, so its bounds are set directly rather
            // than through layout params; on a 2340-pixel-tall screen, bottom becomes 1801.
            adRequestParam.setContainer(FrameLayout(context).apply {
                left = 0
                right = width
                top = 0
                bottom = ((0.77 * ScreenUtils.getScreenHeight()).toInt())
            })

            AdDisplayController(adRequestParam).apply {
                // No listener is set and no load is requested here; the activity comes from the
                // context and may be null.
                showAd(ActivityUtils.getActivityByContext(context))
            }
        }

    }
}
