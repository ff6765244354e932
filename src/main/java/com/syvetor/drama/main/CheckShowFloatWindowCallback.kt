/*
 * Shows the presenter's new-user float window in every case except when isBefore is true and type
 * is 2.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class CheckShowFloatWindowCallback(private val presenter:DramaMainPresenter):(Boolean,Int)->Unit {
    override fun invoke(isBefore: Boolean, type: Int) {
        if (isBefore&&type==2)
        {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
        else
        {
            // Nothing is shown when newUserView is null.
            presenter.newUserView?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
        }
    }
}
