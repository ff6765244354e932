/*
 * Each invoke searches itemView for time_tv as a TextView; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class TimeTvLookup(val itemView: View) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return itemView.findViewById(R.id.time_tv)
    }
}
