/*
 * Binds each DramaInfo into a DramaHolderBDrama the same way as DramaHomeDetailAdapter, but it
 * also passes typeOrder to the holder. When pageItemViewHolder is set from outside, it tracks
 * bound holders: convert moves a holder to the end, and recycling drops it.
 */
package com.syvetor.drama.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvetor.drama.R
import unnamed.DramaInfo
import unnamed.StringDecoder

class DramaHomeDetailAdapterB : BaseQuickAdapter<DramaInfo, DramaHomeDetailFragmentB.DramaHolderBDrama>(
    R.layout.gz_drama_holder_home_detail_b) {

    var pageItemViewHolder: MutableList<DramaHomeDetailFragmentB.DramaHolderBDrama>? = null
    var typeName: String? = null
    /**
     * If this is left null, onBind receives -1 as the order.
     */
    var typeOrder: Int? = null

    override fun convert(holder: DramaHomeDetailFragmentB.DramaHolderBDrama, item: DramaInfo?) {
        pageItemViewHolder?.remove(holder)
        pageItemViewHolder?.add(holder)
        item?.let {
            holder.recyclerView = recyclerView
            holder.moduleName = "${typeName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            holder.moduleOrder = holder.layoutPosition + 1
            holder.dramaItem = item
            // A null typeName reaches onBind as an empty string, while moduleName above renders it
            // as "null".
            holder.onBind(item, typeName ?: "", typeOrder ?: -1, holder.layoutPosition)
        }
    }

    override fun onViewRecycled(holder: DramaHomeDetailFragmentB.DramaHolderBDrama) {
        super.onViewRecycled(holder)
        pageItemViewHolder?.remove(holder)
    }
}
