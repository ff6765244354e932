/*
 * Each invoke searches itemView for user_name_tv as a TextView; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class UserNameTvLookup(val itemView: View) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return itemView.findViewById(R.id.user_name_tv)
    }
}
