/*
 * Binds each FragmentState to a tab row: its title becomes the text, and the loaded flag picks
 * offset or index as text color and height or pageSize as icon.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R

import unnamed.FragmentState

class MainTabAdapter : BaseQuickAdapter<FragmentState, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {

    override fun convert(holder: BaseViewHolder, item: FragmentState) {
        holder.setText(R.id.drama_tab_text, item.title)
        holder.setTextColor(R.id.drama_tab_text, if (item.loaded) item.offset else item.index)
        holder.setImageResource(R.id.drama_tab_icon, if (item.loaded) item.height else item.pageSize)
    }

}
