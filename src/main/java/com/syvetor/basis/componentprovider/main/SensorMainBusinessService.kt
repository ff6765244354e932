package com.syvetor.basis.componentprovider.main

import unnamed.AdComponent

/**
 * Base of an app's main business service: the hooks an app may leave as they are (ad shown or
 * closed, app gone to the background) do nothing here.
 */
abstract class SensorMainBusinessService : IMainBusinessService {

    override fun onAdShow(ad: AdComponent?) {
    }

    override fun onAdClose(ad: AdComponent?) {
    }

    override fun onAppBackground() {
    }
}
