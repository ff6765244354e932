/*
 * Hosts a third-party short-drama content page inside this fragment and connects its page,
 * playback and unlock events to the app's drama model, tracking and reward flow. lazyFetchData
 * builds the page with three listeners, and most of their handlers go through refreshDramaItem,
 * which keeps one DramaInfo in dramaItem, either updated in place or fetched once from DataCenter.
 * When an episode starts, a delayed Runnable is scheduled to report it as watched after a share of
 * its duration. Pause and resume shrink and re-post that delay through currentViewFinishEpisode
 * and startPlayTime. For a locked episode, the SDK's RewardCallback is held in rewardCallback
 * until the host calls dramaRewardArrived or dramaRewardArrivedFail.
 */
package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage.InteractListener
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaEvent
import unnamed.DramaInfo
import com.syvetor.drama.play.DramaPlayPresenter
import unnamed.DramaPlayView
import unnamed.DramaTracker
import unnamed.GzKsDrama
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.PlayerHost

@Route(path = "/Drama/KSDramaPlayFragment")
class KSDramaPlayFragment : BasePresenterFragment2<DramaPlayPresenter>(), PlayerHost {

    /**
     * Content page returned by sliUiPage; kept after its fragment is placed in fl_container.
     */
    private var loadTubeContentPage: GZKsContentPage.ContentPage? = null
    /**
     * The one drama this fragment shows; null until refreshDramaItem fetches it, then updated in
     * place with each new KS drama snapshot.
     */
    private var dramaItem: DramaInfo? = null
    var sessionId: String = ""

    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null

    /**
     * Pending job that reports the current episode as watched; it is cancelled when a new episode
     * starts, when playback pauses and when the view is destroyed.
     */
    var viewDramaFinishRunnable: Runnable? = null
    /**
     * Delay still left before viewDramaFinishRunnable fires, in the units of videoDuration; null
     * until the watched ratio arrives for the first episode.
     */
    var currentViewFinishEpisode: Long? = null
    /**
     * Set by the resume handler after its continue-entrance show and also at each play start, so
     * that handler tracks only while no episode has started yet.
     */
    var callContinueEntrance: Boolean = false
    /**
     * SDK callback held while a reward ad is pending; set in showAdIfNeeded and cleared by
     * dramaRewardArrived.
     */
    var rewardCallback: InteractListener.RewardCallback? = null
    /**
     * SystemClock.elapsedRealtime() at the last play start or resume, used to measure how much of
     * the delay has passed.
     */
    private var startPlayTime = 0L
    private var endPlayTime = 0L


    @JvmField
    @Autowired(name = "MODULE_NAME")
    var moduleName = ""

    @JvmField
    @Autowired(name = "MODULE_ORDER")
    var moduleOrder = 0

    @JvmField
    @Autowired(name = "SEARCH_KEYWORDS")
    var searchKeywords = ""

    /**
     * When not empty, it is copied to dramaItem.extraTag on play start and enables the one-off
     * module show on resume.
     */
    @JvmField
    @Autowired(name = "CONTINUE_ENTRANCE")
    var continueEntrance = ""

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        // The presenter's view is the hosting activity when it implements DramaPlayView, and null
        // otherwise.
        return DramaPlayPresenter(activity as? DramaPlayView)
    }

    override fun lazyFetchData() {
        // With no KS channel config, no page is created and the container stays empty.
        val config = DramaPlayActivity.ksChannel
        if (config != null) {
            val contentPage = ComponentManager.getInstance().gzKsPageService.sliUiPage(config,
                object : GZKsContentPage.PageListener {
                    override fun onPageEnter(gzKsDrama: GzKsDrama?) {
                        refreshDramaItem(gzKsDrama) {}
                    }

                    override fun onPageResume(gzKsDrama: GzKsDrama?) {
                    }

                    override fun onPagePause(gzKsDrama: GzKsDrama?) {

                    }

                    override fun onPageLeave(gzKsDrama: GzKsDrama?) {
                    }

                }, object : GZKsContentPage.VideoListener {
                    override fun onVideoPlayCompleted(gzKsDrama: GzKsDrama?) {
                        dramaItem?.let {
                            // Only the finished episode recorded in sortIndex advances, e.g.
                            // sortIndex 3 with episode 3 calls onEpisodeSelected, while a
                            // completion of episode 2 is ignored.
                            if (it.sortIndex == gzKsDrama?.episode?.episodeNumber) {
                                dramaPlayCallBack?.onEpisodeSelected(it)
                            }
                        }
                    }

                    override fun onVideoPlayPaused(gzKsDrama: GzKsDrama?) {
                        // Stops the pending job; it is re-posted with the remaining delay on
                        // resume.
                        viewDramaFinishRunnable?.let {
                            MainThreadRunner.cancelRunnable(it)
                        }
                        // Keep the time still left until the episode counts as watched
                        currentViewFinishEpisode?.let {
                            // E.g. 48000 left and 10000 ms played since startPlayTime leaves
                            // 38000.
                            currentViewFinishEpisode = it - (SystemClock.elapsedRealtime() - startPlayTime)
                        }
                    }

                    override fun onVideoPlayResume(gzKsDrama: GzKsDrama?) {
                        // Restarts the clock so the next pause subtracts only the time played
                        // after this resume.
                        startPlayTime = SystemClock.elapsedRealtime()
                        viewDramaFinishRunnable?.let {
                            currentViewFinishEpisode?.let {
                                // A negative remainder means the threshold has already passed, so
                                // the job runs at once and the return skips the tracking below.
                                if (it < 0) {
                                    viewDramaFinishRunnable?.run()
                                    return
                                } else {
                                    MainThreadRunner.postDelayed(viewDramaFinishRunnable!!, currentViewFinishEpisode!!)
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                            DramaTracker.trackModuleShow(dramaItem, moduleName, moduleOrder, searchKeywords)
                            callContinueEntrance = true
                        }
                    }

                    override fun onVideoPlayError(gzKsDrama: GzKsDrama?, i: Int, i1: Int) {

                    }

                    override fun onVideoPlayStart(gzKsDrama: GzKsDrama?) {
                        // Everything in this block waits until dramaItem is available, which may
                        // be after a detail request.
                        refreshDramaItem(gzKsDrama) {
                            dramaItem?.sortIndex?.let {
                                DramaTracker.trackDramaField(dramaItem, moduleName, moduleOrder, searchKeywords)
                            }
                            DramaNotificationManagement.getInstance().subscribeForUnread()
                            viewDramaFinishRunnable?.let {
                                MainThreadRunner.cancelRunnable(it)
                            }
                            // Marks the continue-entrance show as done so onVideoPlayResume will
                            // not track it again.
                            callContinueEntrance = true
                            dramaItem?.extraTag = continueEntrance
                            dramaItem?.let { drama ->
                                drama.gzKsDrama?.let { ksDrama ->
                                    ksDrama.episode?.let { episode ->
                                        dramaPlayCallBack?.onEpisodeIndexChanged(episode.episodeNumber)
                                        var needRequestRewardAd = true
                                        // The episode already recorded needs no request; e.g.
                                        // sortIndex 4 with episode 4 skips it, while episode 5
                                        // asks DataCenter with 1, and the second callback reports
                                        // onRewardEpisode.
                                        if (drama.sortIndex != null && (drama.sortIndex!! == episode.episodeNumber)) {
                                            needRequestRewardAd = false
                                        }
                                        if (needRequestRewardAd) {
                                            DataCenter.getInstance().requestEpisodeUrl(
                                                dramaItem!!,
                                                episode.tubeId.toString(),
                                                episode.episodeNumber, 1,
                                                episode.tubeName,
                                                "",
                                                2,
                                                {},
                                                {
                                                    dramaPlayCallBack?.onRewardEpisode(episode.episodeNumber)
                                                }
                                            )
                                        }
                                        // Recorded after the comparison above, so a later start of
                                        // the same episode skips the request.
                                        drama.sortIndex = episode.episodeNumber
                                        DramaTracker.trackModuleShow(dramaItem, moduleName, moduleOrder, searchKeywords)

                                        DataCenter.getInstance().getViewFinishEpisodeRatio {
                                            // Watched threshold is the duration times the ratio
                                            // from DataCenter, e.g. 60000 × 0.8 = 48000.
                                            currentViewFinishEpisode = (ksDrama.videoDuration * it).toLong()
                                            startPlayTime = SystemClock.elapsedRealtime()
                                            // Cancels any job from an earlier episode before it is
                                            // replaced.
                                            viewDramaFinishRunnable?.let {
                                                MainThreadRunner.cancelRunnable(it)
                                            }
                                            viewDramaFinishRunnable = currentViewFinishEpisode?.let {
                                                Runnable {
                                                    // Reports the episode with 2 instead of 1 and
                                                    // ignores both callbacks; it reads ksDrama.episode
                                                    // again when it fires.
                                                    DataCenter.getInstance().requestEpisodeUrl(
                                                        dramaItem!!,
                                                        ksDrama.episode!!.tubeId.toString(),
                                                        ksDrama.episode!!.episodeNumber, 2,
                                                        ksDrama.episode!!.tubeName,
                                                        "",
                                                        2,
                                                        {},
                                                        {
                                                        }
                                                    )
                                                }
                                            }
                                            viewDramaFinishRunnable?.let {
                                                MainThreadRunner.postDelayed(it, currentViewFinishEpisode!!)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                },
                object : InteractListener {
                    override fun isNeedAd(gzKsDrama: GzKsDrama?): Boolean {
                        // Locked episodes need an ad; an unknown drama, episode or lock state
                        // counts as needing one.
                        return gzKsDrama?.episode?.locked ?: true
                    }

                    override fun showAdIfNeeded(
                        activity: Activity?,
                        gzKsDrama: GzKsDrama?,
                        rewardCallback: InteractListener.RewardCallback?
                    ) {
                        gzKsDrama?.let {
                            refreshDramaItem(gzKsDrama) {
                                var shouldRequestDramaEpisode = true
                                dramaItem?.let {
                                    // The unlock state comes from the local copy; an episode that
                                    // is not found there, or is still locked, keeps the request.
                                    it.getEpisodeByIndex(gzKsDrama.episode!!.episodeNumber)?.let {
                                        if (!it.locked) {
                                            shouldRequestDramaEpisode = false
                                        }
                                    }
                                }

                                if (shouldRequestDramaEpisode) {
                                    // Held until the host reports the ad result through
                                    // dramaRewardArrived or dramaRewardArrivedFail.
                                    this@KSDramaPlayFragment.rewardCallback = rewardCallback
                                    dramaPlayCallBack?.onRewardAdRequired(DramaInfo.Episode.create(gzKsDrama.episode!!.episodeNumber, gzKsDrama.episode!!.locked))
                                } else {
                                    // Already unlocked locally, so the SDK is told the reward
                                    // arrived without an ad.
                                    rewardCallback?.onRewardArrived()
                                }
                            }
                        }
                    }

                })

            loadTubeContentPage = contentPage
            contentPage?.let {
                // commitAllowingStateLoss lets the transaction go through even after the state has
                // been saved.
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, it.fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Runs function at once when dramaItem exists; otherwise it fetches the drama from the KS
     * drama and runs function in that callback. If both are null, function never runs.
     */
    private fun refreshDramaItem(gzKsDrama: GzKsDrama?, function: () -> Unit) {
        dramaItem?.let {
            it.gzKsDrama = gzKsDrama
            dramaPlayCallBack?.onDramaUpdated(it)
            function()
        } ?: run {
            gzKsDrama?.let {
                DataCenter.getInstance().requestDramaDetailKS(gzKsDrama) {
                    dramaItem = it
                    dramaPlayCallBack?.onDramaUpdated(dramaItem!!)
                    function()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
        // Keeps a pending watched report from firing after the view is gone.
        viewDramaFinishRunnable?.let { MainThreadRunner.cancelRunnable(it) }
        val videoService = ComponentManager.getInstance().gzKsPageService
        videoService.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(dramaEvent: DramaEvent) {
        MainThreadRunner.post {
            // Type 0 pauses; any other type resumes.
            if (dramaEvent.type == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }

    }

    private fun pauseVideo() {
        val videoService = ComponentManager.getInstance().gzKsPageService
        videoService.pause()
        // Pausing logs an exposure event, while resuming logs a show event.
        DramaTracker.trackModuleExposure(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        val videoService = ComponentManager.getInstance().gzKsPageService
        videoService.resume()
        DramaTracker.trackModuleShow(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    fun dramaRewardArrived(episode: DramaInfo.Episode, ticketBalanceBean: MovieTicketBalanceBean?) {
        // Ignored once the fragment is detached from its activity.
        if (isDetached) {
            return
        }

        // Acts only when showAdIfNeeded stored a callback; otherwise the arrival is ignored.
        rewardCallback?.let { callback ->
            ticketBalanceBean?.let {
                // Tracks the drama from the balance bean when one is given, and otherwise the
                // local dramaItem with no bean.
                DramaTracker.trackTicketBalance(it.dramaInfo, moduleName, moduleOrder, searchKeywords, it)
            } ?: run {
                DramaTracker.trackTicketBalance(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            }

            dramaItem?.apply {
                gzKsDrama?.episode?.let { ksEpisode ->
                    sortIndex = ksEpisode.episodeNumber

                    // Requests the current KS episode with 1; the first callback completes the
                    // SDK's reward, and the second reports onRewardEpisode.
                    DataCenter.getInstance().requestEpisodeUrl(
                        this@apply,
                        ksEpisode.tubeId.toString(),
                        ksEpisode.episodeNumber,
                        1,
                        ksEpisode.tubeName,
                        "",
                        2,
                        {
                            callback.onRewardArrived()
                        },
                        {
                            dramaPlayCallBack?.onRewardEpisode(ksEpisode.episodeNumber)
                        }
                    )
                }
            }

            // Cleared right away; the request above keeps its own reference in callback.
            rewardCallback = null
        }
    }

    fun dramaRewardArrivedFail(episode: DramaInfo.Episode) {
        rewardCallback?.let {
            // Passes 2 to the stored SDK callback, if there is one.
            it.onRewardFail(2)
        }
    }


}
