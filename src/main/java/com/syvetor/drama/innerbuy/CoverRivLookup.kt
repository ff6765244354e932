/*
 * Each invoke searches itemView for cover_riv, typed as RoundImageView; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

class CoverRivLookup(val itemView: View) : Function0<RoundImageView?> {
    override fun invoke(): RoundImageView? {
        return itemView.findViewById(R.id.cover_riv)
    }
}
