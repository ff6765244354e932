package com.syvetor.basis.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

/** A loading dialog over the whole page with a description; [cancelable] lets back close it, [dimBehind] darkens the page. */
class CoverPageLoadingDialog(
    context: Context,
    desc: String,
    private val cancelable: Boolean,
    private val dimBehind: Boolean
) : LoadingV2Dialog(context) {

    init {
        setHint(desc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!dimBehind) window?.setDimAmount(0f)
    }

    fun showDesc(desc: String?) = setHint(desc)
}
