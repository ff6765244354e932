/*
 * Ignores both nullable IntArrays and asks UserUtil whether the user is in the withdraw guide test
 * group. Only when that answer is true does it record a popup button click carrying the stored
 * first drama, which may be null.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.IntArrayCallback
import unnamed.StringDecoder

class StrongNetRedPocketCallback(private val firstDrama: DramaInfo?) : IntArrayCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(p1: IntArray?, p2: IntArray?) {
        // The result arrives through a lambda, so tracking happens whenever UserUtil calls back.
        UserUtil.isWithdrawGuideTestGroup { flag ->
            if (flag) {
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ), firstDrama
                )
            }
        }
    }

}
