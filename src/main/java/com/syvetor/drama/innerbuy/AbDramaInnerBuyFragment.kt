package com.syvetor.drama.innerbuy

import androidx.fragment.app.Fragment
import com.syvetor.drama.base.BasePresenterFragment
import unnamed.BasePresenter

/**
 * The membership purchase page as a fragment (variants [DramaInnerBuyFragment] and [DramaInnerBuyFragmentB]):
 * its host (the purchase activity, or the main page that overlays it) hears through [Callback] when it closes.
 */
abstract class AbDramaInnerBuyFragment<P : BasePresenter> : BasePresenterFragment<P>() {

    /** What the page tells its host. The page reports its closing through [onClose]; a host that listens
     *  for the order's outcome instead overrides [onResult], which [onClose] hands on to. */
    interface Callback {
        fun onClose(fragment: Fragment, isAnimated: Boolean) {
            onResult(fragment, isAnimated)
        }

        fun onResult(fragment: Fragment, orderCreateSuccess: Boolean) {}
    }

    @JvmField
    protected var mInnerBuyCallback: Callback? = null

    fun setMInnerBuyCallback(callback: Callback?) {
        mInnerBuyCallback = callback
    }
}
