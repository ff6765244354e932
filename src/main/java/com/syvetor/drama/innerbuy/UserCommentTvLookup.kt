/*
 * Each invoke searches itemView for user_comment_tv as a TextView; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

class UserCommentTvLookup(val itemView: View) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return itemView.findViewById(R.id.user_comment_tv)
    }
}
