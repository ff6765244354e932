/*
 * Handles an Int source code from an automatic button click. Only when UserUtil classifies it as
 * 1004 does it ask the fragment's presenter to receive an award, passing true. Every other code
 * falls through the when and does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

/**
 * 自动BTN点击Lambda表达式
 */
class AutoBtnClickLambda(private val fragment: DramaMainFragment) : ((Int) -> Unit) {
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
