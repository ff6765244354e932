package com.syvetor.web.view

import android.content.Context
import android.util.AttributeSet
import wendu.dsbridge.DWebView

/** The app's web view: a JS-bridge web view with JavaScript on. */
open class BaseWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DWebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
