/*
 * Handles an Int source code from a manual button click, in the same way as the automatic variant.
 * A code that UserUtil reports as 1004 makes the presenter receive an award with true. Any other
 * code is ignored.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

/**
 * BTN点击Lambda表达式
 */
class BtnClickLambda(private val fragment: DramaMainFragment) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        when {
            UserUtil.isSourceCode1004(p1) -> {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                (fragment.presenter as DramaMainPresenter).receiveAward(true)
            }
        }
    }

}
