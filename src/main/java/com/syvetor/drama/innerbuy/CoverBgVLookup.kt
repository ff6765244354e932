/*
 * Each invoke searches itemView for cover_bg_v; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

class CoverBgVLookup(val itemView: View) : Function0<View?> {
    override fun invoke(): View? {
        return itemView.findViewById(R.id.cover_bg_v)
    }
}
