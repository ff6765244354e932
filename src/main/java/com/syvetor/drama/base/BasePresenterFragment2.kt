package com.syvetor.drama.base

import unnamed.BasePresenter

/** A presenter fragment that fetches its data ([lazyFetchData]) the first time it is shown. */
abstract class BasePresenterFragment2<P : BasePresenter> : BasePresenterFragment<P>() {

    private var dataFetched = false

    abstract fun lazyFetchData()

    override fun onResume() {
        super.onResume()
        if (!dataFetched) {
            dataFetched = true
            lazyFetchData()
        }
    }
}
