/*
 * Keeps a nullable HomeView and sends DataCenter balance results to it. destroy clears that
 * reference, so results that arrive later reach no view.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.HomeView

class DramaKSHomePresenter: BasePresenter {
    private var view: HomeView? = null

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    fun attachView(view: HomeView?) {
        this.view = view
    }

    fun getView(): HomeView? {
        return view
    }

    fun requestBalanceInfo() {
        DataCenter.instance().getBalanceInfo {
            getView()?.balanceInfoCallback(it)
        }
    }
}
