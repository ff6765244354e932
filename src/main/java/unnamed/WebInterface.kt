package unnamed

import wendu.dsbridge.DWebView

/** Native methods a web page may call: registered on a page's web view, told when it is made and destroyed. */
interface WebInterface {
    fun onCreate(dWebView: DWebView, injectJSContainer: InjectJSContainer)
    fun onDestroy(dWebView: DWebView)
}
