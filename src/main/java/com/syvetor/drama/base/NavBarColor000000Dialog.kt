/*
 * Serves as a base for animated dialogs that paint their own window's navigation bar with the
 * color_000000 resource during init; nothing is changed when the window is null.
 */
package com.syvetor.drama.base

import android.content.Context

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

abstract class NavBarColor000000Dialog(context: Context, theme: Int) : AnimationDialog(context, theme) {

    override fun init() {
        window?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it.context, R.color.color_000000))
        }
    }
}
