/*
 * Loads the drama items that a NewUserTipView shows. For sourceType 1 it starts two requests
 * through DataCenter; each callback fills its own list and sets its own BooleanRef flag. Both
 * callbacks then call checkDone, and the merge runs only once both flags are set. Any other
 * sourceType builds its items directly with DramaUtil. Both paths end in view.onDataReadyOf.
 */
package com.syvetor.drama.view

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaInfo
import unnamed.UserProfile

internal class RequestDataAction(
    private val recommendDramaConfigIds: List<String>,
    private val zpRecommendDramaConfigIds: List<String>,
    private val view: NewUserTipView
) : (Int) -> Unit {

    override fun invoke(sourceType: Int) {
        if (sourceType == 1) {
            val csjDramaItemList = ArrayList<DramaInfo>()
            // The flags are Refs so the two callbacks can share them. Whichever request finishes
            // second sees both flags true and triggers the merge.
            val csjDramaItemDone = Ref.BooleanRef()
            val zpDramaItemList = ArrayList<DramaInfo>()
            val zpDramaItemDone = Ref.BooleanRef()
            DataCenter.getInstance().requestRecommendDramas(
                recommendDramaConfigIds,
                CsjDramaItemsCallback(csjDramaItemList, csjDramaItemDone, zpDramaItemDone, view,sourceType,zpDramaItemList)
            )
            DataCenter.getInstance().requestDramaDetails(
                zpRecommendDramaConfigIds,
            ) {
                zpDramaItemList.clear()
                zpDramaItemList.addAll(it)
                zpDramaItemDone.element = true
                checkDone(
                    csjDramaItemDone, zpDramaItemDone,
                    view, sourceType, zpDramaItemList, csjDramaItemList
                )
            }
        } else {
            // When the built list is empty, view.items keeps its previous contents, but
            // onDataReadyOf is still called.
            val new_templateListInfos = DramaUtil.buildDramaItems(sourceType, view.itemList)
            if (!new_templateListInfos.isEmpty()) {
                view.items.clear()
                view.items.addAll(new_templateListInfos)
            }
            view.onDataReadyOf(sourceType, view.itemList)
        }
    }

    internal companion object {
        // Once both requests are done, orders the results by the configured item list.
        fun checkDone(
            csjDramaItemDone: Ref.BooleanRef,
            zpDramaItemDone: Ref.BooleanRef,
            view: NewUserTipView,
            sourceType: Int,
            zpDramaItemList: MutableList<DramaInfo>,
            csjDramaItemList: ArrayList<DramaInfo>,
        ) {
            if (csjDramaItemDone.element && zpDramaItemDone.element) {
                view.items.clear()
                // Keys are positions in view.itemList, so the merged order follows the configured
                // order whichever request a result came from.
                val listMerge = sortedMapOf<Int, DramaInfo>()
                view.itemList.forEachIndexed { index, item ->
                    val recommendDrama = item as UserProfile.AppConfig.RecommendDrama
                    val itemId = recommendDrama.id
                    // Ids that DramaUtil.hasDpPrefix accepts are looked up in the zp result list,
                    // and all others in the csj list.
                    if (DramaUtil.hasDpPrefix(itemId)) {
                        for (dramaInfo in zpDramaItemList) {
                            if (dramaInfo?.idText == recommendDrama.id) {
                                listMerge[index] = dramaInfo
                                // Removing the match lets a repeated id in itemList claim a
                                // separate result entry. The break leaves the loop right after the
                                // removal.
                                zpDramaItemList.remove(dramaInfo)
                                break
                            }
                        }

                    } else {
                        for (dramaInfo in csjDramaItemList) {
                            if (dramaInfo?.idText == recommendDrama.id) {
                                listMerge[index] = dramaInfo
                                csjDramaItemList.remove(dramaInfo)
                                break
                            }
                        }

                    }
                }
                view.items.clear()
                // Configured items with no matching result leave no key, so the gaps close up. For
                // example, with three configured items and no match at index 1, the keys are {0,
                // 2} and view.items gets two slots.
                for (i in 0 until listMerge.keys.size) {
                    view.items.add(null)
                }

                // Values of the sorted map come back in ascending key order, so slot 0 gets index
                // 0's drama and slot 1 gets index 2's.
                view.items.forEachIndexed { index, _ ->
                    view.items[index] = listMerge.values.elementAt(index)
                }
                view.onDataReadyOf(sourceType, view.itemList)
            }
        }
    }
}
