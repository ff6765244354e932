package com.syvetor.basis.componentprovider.main

/**
 * Base of an app's main business service: the hooks an app may leave as they are (app gone to the
 * background) do nothing here.
 */
abstract class SensorMainBusinessService : IMainBusinessService {

    override fun onAppBackground() {
    }
}
