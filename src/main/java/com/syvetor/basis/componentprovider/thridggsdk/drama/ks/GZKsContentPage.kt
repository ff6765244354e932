/*
 * Describes the Ks drama page a caller gets back and the listeners it hands in. ContentPage
 * exposes the fragment to embed, and FeedPageListener hears a tap on a list item. PageListener and
 * VideoListener follow the play page and its video, and InteractListener guards locked episodes.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

import android.app.Activity
import androidx.fragment.app.Fragment
import unnamed.ChannelConfig
import unnamed.GzKsDrama

/**
 * 快手短剧内容页：页面、监听
 */
interface GZKsContentPage {

    /** 内容页（短剧列表页或播放页） */
    interface ContentPage {
        val fragment: Fragment
    }

    /** 列表页点击短剧 */
    fun interface FeedPageListener {
        fun onTubeClick(drama: ChannelConfig?)
    }

    interface PageListener {
        fun onPageEnter(gzKsDrama: GzKsDrama?)

        fun onPageResume(gzKsDrama: GzKsDrama?)

        fun onPagePause(gzKsDrama: GzKsDrama?)

        fun onPageLeave(gzKsDrama: GzKsDrama?)
    }

    interface VideoListener {
        fun onVideoPlayStart(gzKsDrama: GzKsDrama?)

        fun onVideoPlayPaused(gzKsDrama: GzKsDrama?)

        fun onVideoPlayResume(gzKsDrama: GzKsDrama?)

        fun onVideoPlayCompleted(gzKsDrama: GzKsDrama?)

        fun onVideoPlayError(gzKsDrama: GzKsDrama?, i: Int, i1: Int)
    }

    /** 锁定剧集：是否需要广告、展示广告 */
    interface InteractListener {
        fun isNeedAd(gzKsDrama: GzKsDrama?): Boolean

        /**
         * The result comes back through rewardCallback: onRewardArrived once the ad paid out.
         * onRewardFail has an empty default, so implementers may leave it out.
         */
        fun showAdIfNeeded(activity: Activity?, gzKsDrama: GzKsDrama?, rewardCallback: RewardCallback?)

        interface RewardCallback {
            fun onRewardArrived()

            /** The reward ad did not pay out (the Kuaishou player calls it with its reason code); the episode stays locked. */
            fun onRewardFail(code: Int) {}
        }
    }
}
