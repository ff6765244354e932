/*
 * Each invoke searches itemView for play_count_tv as a TextView; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class PlayCountTvLookup(val itemView: View) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return itemView.findViewById(R.id.play_count_tv)
    }
}
