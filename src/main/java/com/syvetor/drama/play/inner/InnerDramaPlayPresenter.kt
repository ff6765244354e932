/*
 * Sends a drama-detail request by id to DataCenter and passes the result to the attached view,
 * until destroy detaches it.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaDetailView

class InnerDramaPlayPresenter constructor(var view: DramaDetailView?): BasePresenter {

    fun requestDrama(id: String) {
        DataCenter.instance.requestDramaDetailZP(id) {
            view?.requestDramaDetailResult(it)
        }
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        // Later request callbacks go through view?, so after this they are skipped.
        view = null
    }
}
