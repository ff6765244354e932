package com.syvetor.basis.base.activity

import android.os.Bundle
import unnamed.BasePresenter
import unnamed.TitleBarOptions

/** An activity with an optional title bar ([titleBarOptions]) and the layout [layoutResID] names. */
abstract class BaseTitleBarActivity<P : BasePresenter> : BaseActivity() {

    abstract fun layoutResID(): Int

    open fun titleBarOptions(): TitleBarOptions? = null

    open fun initBeforeContentView() {}

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBeforeContentView()
        setContentView(layoutResID())
        initView()
    }
}
