/*
 * After a successful unlock, preloads the home-title full-screen page. It also preloads an ad
 * through ACompareLoadCenter for the same activity, but only when the red-pocket count matches
 * none of seven UserUtil source-code checks. A failed unlock preloads nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaLabels
import unnamed.StringDecoder

/**
 * 解锁成功预加载回调 — `(Boolean) -> Unit` 结果回调。
 *
 * 成功时通过 `CPOnSPage.preload` 预加载；用户类型不满足任一条件时，
 * 再通过 `ACompareLoadCenter` 预加载。
 */
internal class PreLoadUnlockSuccessCallback(
    private val activity: Activity,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // A false result returns before any preload, so neither loader is touched.
        if (!success) return

        StringDecoder.decode(ByteArray(0), ByteArray(0))
        val key2 = StringDecoder.decode(ByteArray(0), ByteArray(0))
        val key3 = key2 + DramaLabels.getHomeTitle()
        // This preload runs for every successful unlock, whatever the checks below decide.
        CPOnSPage.preload(activity, DramaLabels.getHomeTitle())
        val newUserRedPocketCount = DataCenter.getLazyInstance().getNewUserRedPocketCount()
        // The nested checks stop at the first match, so together they act as one condition. The ad
        // preload is reached only when isSourceCode9, 13, 11, 12, 10, 14 and 15 all return false
        // for the count read from DataCenter.
        if (!UserUtil.isSourceCode9(newUserRedPocketCount)) {
            if (!UserUtil.isSourceCode13(newUserRedPocketCount)) {
                if (!UserUtil.isSourceCode11(newUserRedPocketCount)) {
                    if (!UserUtil.isSourceCode12(newUserRedPocketCount)) {
                        if (!UserUtil.isSourceCode10(newUserRedPocketCount)) {
                            if (!UserUtil.isSourceCode14(newUserRedPocketCount)) {
                                if (!UserUtil.isSourceCode15(newUserRedPocketCount)) {
                                    StringDecoder.decode(ByteArray(0), ByteArray(0))
                                    StringDecoder.decode(ByteArray(0), ByteArray(0))
                                    ACompareLoadCenter.getInstance()
                                        .preLoadAd(
                                            StringDecoder.decode(ByteArray(0), ByteArray(0)),
                                            activity
                                        )
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
