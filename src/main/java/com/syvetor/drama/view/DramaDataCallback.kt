package com.syvetor.drama.view

import unnamed.DramaInfo

/**
 * The new-user tip view's data step: the details of its recommended dramas come in two halves (the home stream list
 * for [longIds], the shelf for [shortIds]); each half calls [onComplete] once, with its dramas first when it had ids.
 * When both are in, the view's items are the found dramas in the recommendation's order, and the view shows them.
 */
internal class DramaDataCallback(
    private val longIds: List<String>,
    private val shortIds: List<String>,
    private val sourceType: Int,
    private val view: NewUserTipView
) : (List<DramaInfo>) -> Unit {
    private val found = ArrayList<DramaInfo>()
    private var completed = 0

    override fun invoke(dramas: List<DramaInfo>) {
        found.addAll(dramas)
        onComplete()
    }

    fun onComplete() {
        completed++
        if (completed < 2) return
        val byId = found.associateBy { it.idText }
        view.itemList.clear()
        for (recommend in view.dramaList) {
            val id = recommend.id ?: continue
            if (id in longIds || id in shortIds) byId[id]?.let { view.itemList.add(it) }
        }
        view.onDataReady(sourceType, view.dramaList)
    }
}
