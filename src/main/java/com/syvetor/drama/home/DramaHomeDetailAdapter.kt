/*
 * Binds each DramaInfo into a DramaHolderDrama, giving it the adapter's recyclerView, a module
 * name made of typeName plus a decoded suffix, and a 1-based order from its layout position. When
 * pageItemViewHolder is set from outside, it tracks the holders currently bound.
 */
package com.syvetor.drama.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvetor.drama.R
import unnamed.DramaInfo
import unnamed.StringDecoder

class DramaHomeDetailAdapter : BaseQuickAdapter<DramaInfo, DramaHomeDetailFragment.DramaHolderDrama>(R.layout.gz_drama_holder_home_detail) {

    var pageItemViewHolder: MutableList<DramaHomeDetailFragment.DramaHolderDrama>? = null
    var typeName: String? = null

    override fun convert(holder: DramaHomeDetailFragment.DramaHolderDrama, item: DramaInfo?) {
        // Removing before adding keeps each holder in the list once, with the most recently bound
        // one last.
        pageItemViewHolder?.remove(holder)
        pageItemViewHolder?.add(holder)
        item?.let {
            holder.recyclerView = recyclerView
            holder.moduleName = "${typeName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            // Layout position 0 gives moduleOrder 1.
            holder.moduleOrder = holder.layoutPosition + 1
            holder.dramaItem = item
            holder.onBind(item, typeName ?: "", holder.layoutPosition)
        }
    }

    override fun onViewRecycled(holder: DramaHomeDetailFragment.DramaHolderDrama) {
        super.onViewRecycled(holder)
        pageItemViewHolder?.remove(holder)
    }
}
