/*
 * Presenter for a drama detail view that passes heat-ranked lists through and builds a paged
 * recommendation feed. For page 1 it takes the first recommended group, shows up to four dramas,
 * stores their titles in dramaNames and then asks DataCenter for a mixed list keyed on those
 * titles. Later pages reuse the stored titles. Every view call goes through a nullable reference,
 * so after destroy nothing is delivered.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DramaDetailHost
import unnamed.DramaInfo
import unnamed.MainThreadRunner

class DramaHomeDetailPresenter : BasePresenter {

    private var view: DramaDetailHost? = null
    /**
     * Titles from the latest page-1 response; pages above 1 send these, so without a prior page-1
     * load they send an empty list.
     */
    private val dramaNames = mutableListOf<String>()
    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        view = null
    }

    fun setView(invoke: DramaDetailHost?) {
        view = invoke
    }

    fun getView(): DramaDetailHost? {
        return view
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().fetchDramaListByHeatType(DataCenter.MAX_TIME) { dramaList ->
            view?.allDramaListByHeatTypeCallback(dramaList)
        }
    }

    fun requestAllDramaByRecommend(page: Int) {
        if (page == 1) {
            DataCenter.getInstance().fetchRecommendDramaList { dramaList ->
                if (dramaList.isNotEmpty()) {
                    val dramaListData = dramaList[0]
                    var list = dramaListData.dramas
                    // Caps the first fill, e.g. 7 dramas give subList(0, 4) with the first four,
                    // while 3 dramas pass unchanged.
                    if (list.size > 4) {
                        list = dramaListData.dramas.subList(0, 4)
                    }
                    dramaNames.clear()
                    list.forEach {
                        dramaNames.add(it.gzdpDrama.title.toString())
                    }
                    MainThreadRunner.runOnMainThread {
                        view?.fillDramaByRecommend(list, false)
                        DataCenter.getInstance().loadMixedDramaList(page, dramaNames, DataCenter.MAX_TIME) {
                            if (it.isEmpty()) {
                                // An empty mixed result falls back to the whole first group,
                                // uncapped, still flagged as not mixed.
                                view?.fillDramaByRecommend(dramaListData.dramas, false)
                            } else {
                                view?.fillDramaByRecommend(it, true)
                            }
                        }
                    }
                } else {
                    // An empty recommend response reaches the view as an empty list, and
                    // dramaNames keeps its previous titles.
                    view?.fillDramaByRecommend(ArrayList<DramaInfo>(), false)
                }
            }
        } else {
            DataCenter.getInstance().loadMixedDramaList(page, dramaNames, DataCenter.MAX_TIME, {
                view?.fillDramaByRecommend(it, true)
            })
        }
    }
}
