/*
 * Each invoke searches itemView for item_bg_cl, typed as ConstraintLayout; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R

class ItemBgClLookup(val itemView: View) : Function0<ConstraintLayout?> {
    override fun invoke(): ConstraintLayout? {
        return itemView.findViewById(R.id.item_bg_cl)
    }
}
