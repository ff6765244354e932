/*
 * Switches the activity's loading state: a true flag hides it, and a false flag shows an
 * auto-hiding loading view with a decoded message.
 */
package com.syvetor.drama.play

import unnamed.StringDecoder

internal class CanNotUserMovieTicketLoadingCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if(p1){
            activity.hideLoading()
        }else{
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

}
