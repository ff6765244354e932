/*
 * Hosts a QuanWebView that is built in code rather than from a layout, and reads its title switch
 * and url from the arguments once the view exists. The back key goes to the web view's own history
 * first, and the web view is destroyed along with the fragment's view.
 */
package com.syvetor.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.web.view.QuanWebView
import unnamed.StringDecoder

/**
 * A tab page that shows one web page ([mQuanWebView]): the url and the title switch come in the
 * arguments under the keys the pages' callers use.
 */
class CommonWebViewFragment : LayoutBaseFragment() {

    lateinit var mQuanWebView: QuanWebView

    override fun layoutResID(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mQuanWebView = QuanWebView(inflater.context)
        return mQuanWebView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the title defaults to off and the url to an empty string.
        val args = arguments ?: Bundle()
        mQuanWebView.setShowTitle(args.getBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false))
        mQuanWebView.loadWebUrl(args.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: "", true)
    }

    override fun onBackPressed(): Boolean {
        val webView = mQuanWebView.getWebView()
        // Returns true only when a page was popped from history; false lets the activity handle
        // back.
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        mQuanWebView.destroy()
        super.onDestroyView()
    }
}
