package com.syvetor.basis.base.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat

/** An activity over a see-through window: [activityBackgroundColor] for the window, [backgroundColor] for its content. */
abstract class BaseTransparentActivity : BaseActivity() {

    abstract fun layoutResID(): Int

    open fun initBeforeContentView() {}

    open fun initView() {}

    /** Colour resource of the window. */
    open fun activityBackgroundColor(): Int = android.R.color.transparent

    /** Colour resource behind the content. */
    open fun backgroundColor(): Int = android.R.color.transparent

    /** The content frame behind the layout (taps outside the page land here). */
    val baseContentMain: View
        get() = findViewById(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBeforeContentView()
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, activityBackgroundColor())))
        setContentView(layoutResID())
        baseContentMain.setBackgroundColor(ContextCompat.getColor(this, backgroundColor()))
        initView()
    }
}
