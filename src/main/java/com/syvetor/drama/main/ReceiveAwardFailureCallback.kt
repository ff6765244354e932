/*
 * On a failed award claim, tells the new-user view to show a failure with no award; in quiet mode
 * nothing is shown.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class ReceiveAwardFailureCallback(private val quiet: Boolean,private val presenter:DramaMainPresenter):(String)->Unit {
    override fun invoke(errorMsg: String) {
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        if (!quiet) {
            presenter.newUserView?.receiveAward(false, null);
        }
    }
}
