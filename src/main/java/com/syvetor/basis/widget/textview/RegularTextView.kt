package com.syvetor.basis.widget.textview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView in the regular (non-bold) weight of the default typeface. */
class RegularTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }
}
