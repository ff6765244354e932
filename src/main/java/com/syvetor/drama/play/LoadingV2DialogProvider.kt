/*
 * Builds a new LoadingV2Dialog for the activity on each call, tinted with color_000000 and set
 * non-cancelable through setCancelable(false).
 */
package com.syvetor.drama.play

import androidx.core.content.ContextCompat
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R

class LoadingV2DialogProvider(private val activity: DramaPlayActivity) : () -> LoadingV2Dialog {

    override fun invoke(): LoadingV2Dialog {
        val dialog = LoadingV2Dialog(activity, ContextCompat.getColor(activity, R.color.color_000000))
        dialog.setCancelable(false)
        return dialog
    }

}
