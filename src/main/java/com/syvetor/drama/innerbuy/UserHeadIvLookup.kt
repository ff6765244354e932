/*
 * Each invoke searches itemView for user_head_iv as an ImageView; null means no match.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.ImageView
import com.syvetor.drama.R

class UserHeadIvLookup(val itemView: View) : Function0<ImageView?> {
    override fun invoke(): ImageView? {
        return itemView.findViewById(R.id.user_head_iv)
    }
}
