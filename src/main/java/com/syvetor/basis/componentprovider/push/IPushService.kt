package com.syvetor.basis.componentprovider.push

import android.app.Application
import unnamed.AdRequestParams

/** A push channel: set up with the page that notifications open, switched on/off, aliased by device. */
interface IPushService {
    fun init(application: Application, pageConfig: AdRequestParams?)
    fun start(application: Application, pageConfig: AdRequestParams?)
    fun setEnabled(application: Application, enabled: Boolean)
    fun setAlias(alias: String?)
    fun getPushToken(): String?
    fun getSDKVersionCode(): Int
}
