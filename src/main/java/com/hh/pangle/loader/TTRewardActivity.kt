package com.hh.pangle.loader

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.Utils

/**
 * 激励视频页：打开即展示激励视频，播放满 [REWARD_DURATION_MS] 后发放奖励并关闭；中途关闭不发奖励
 */
class TTRewardActivity : Activity() {

    private val handler = Handler(Looper.getMainLooper())
    private var onReward: (() -> Unit)? = null
    private val rewardRunnable = Runnable {
        val reward = onReward
        onReward = null
        reward?.invoke()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this))
        val show = pendingShow
        onReward = pendingReward
        pendingShow = null
        pendingReward = null
        show?.invoke()
        handler.postDelayed(rewardRunnable, REWARD_DURATION_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacks(rewardRunnable)
        onReward = null
        super.onDestroy()
    }

    companion object {
        const val REWARD_DURATION_MS = 15_000L

        private var pendingShow: (() -> Unit)? = null
        private var pendingReward: (() -> Unit)? = null

        /**
         * 打开激励视频页
         * @param onShow 激励视频开始展示
         * @param onReward 激励视频播放完成，发放奖励
         */
        fun start(onShow: () -> Unit, onReward: () -> Unit) {
            pendingShow = onShow
            pendingReward = onReward
            val context = Utils.getApp()
            context.startActivity(
                Intent(context, TTRewardActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
