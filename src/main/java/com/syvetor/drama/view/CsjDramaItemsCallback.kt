/*
 * Stores the result list of the first request fired by RequestDataAction in the shared list and
 * sets its done flag. It then passes both lists and both flags to RequestDataAction.checkDone,
 * which merges only once the other request is done as well.
 */
package com.syvetor.drama.view

import kotlin.jvm.internal.Ref
import unnamed.DramaInfo

internal class CsjDramaItemsCallback(
    private val csjDramaItemList: ArrayList<DramaInfo>,
    private val csjDramaItemDone: Ref.BooleanRef,
    private val zpDramaItemDone: Ref.BooleanRef,
    private val view: NewUserTipView,
    private val sourceType: Int,
    private val zpDramaItemList: MutableList<DramaInfo>
) : (List<DramaInfo>) -> Unit {
    override fun invoke(newDramaItems: List<DramaInfo>) {
        csjDramaItemList.clear()
        csjDramaItemList.addAll(newDramaItems)
        csjDramaItemDone.element = true
        RequestDataAction.checkDone(
            csjDramaItemDone, zpDramaItemDone, view,
            sourceType, zpDramaItemList, csjDramaItemList
        )
    }
}
