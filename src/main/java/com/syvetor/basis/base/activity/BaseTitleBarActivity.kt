package com.syvetor.basis.base.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import unnamed.BasePresenter
import unnamed.TitleBarOptions

/**
 * An activity with an optional title bar ([titleBarOptions]) and the layout [layoutResID] names. The status
 * bar is see-through ([isNeedTranslateBar]) or takes the colour resource [statusBarColor].
 */
abstract class BaseTitleBarActivity<P : BasePresenter> : BaseActivity() {

    abstract fun layoutResID(): Int

    open fun titleBarOptions(): TitleBarOptions? = null

    open fun initBeforeContentView() {}

    open fun initView() {}

    open fun isNeedTranslateBar(): Boolean = true

    open fun statusBarColor(): Int = statusBarMColor()

    open fun statusBarMColor(): Int = android.R.color.transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBeforeContentView()
        setContentView(layoutResID())
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this)
        } else {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, statusBarColor()))
        }
        initView()
    }
}
