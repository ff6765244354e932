/*
 * Appends the home tab's FragmentState to the given list once the tab version is known. Version 2
 * uses DramaHomeFragmentB and every other version uses DramaHomeFragment, with the same title,
 * colors and icons in both branches. Each call appends one more entry, so calling it twice adds
 * two home tabs.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.syvetor.drama.R
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import unnamed.FragmentState
import unnamed.StringDecoder

class RequestTabCallback(private val thisApply:  MutableList<FragmentState>):(Int)->Unit {
    override fun invoke(version: Int) {
        if (version == 2) {
            thisApply.add(FragmentState(DramaHomeFragmentB()).apply {
                title = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                // The entry is marked loaded as soon as it is created.
                loaded = true
                // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known color name and throws
                // IllegalArgumentException otherwise, which would propagate out of invoke.
                offset = Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                index = Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                // height takes the selected home icon and pageSize the unselected one, both as
                // drawable resource ids.
                height = R.drawable.drama_main_tab_icon_home_selected
                pageSize = R.drawable.drama_main_tab_icon_home_unselected
            })
        } else {
            thisApply.add(FragmentState(DramaHomeFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(),byteArrayOf())
                loaded = true
                offset = Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                index = Color.parseColor(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                height = R.drawable.drama_main_tab_icon_home_selected
                pageSize = R.drawable.drama_main_tab_icon_home_unselected
            })
        }
    }
}
