package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import unnamed.BasePresenter

/** A title-bar activity with a presenter made by [newBasePresenter]; resume / pause / destroy go to it. */
abstract class BasePresenterActivity2<P : BasePresenter> : BaseTitleBarActivity<P>() {

    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = newBasePresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
