package com.syvetor.basis.componentprovider.syh

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.ListenerRegistry

/**
 * The ad cache as the drama screens see it, handed out by `ComponentManager.getSyhService()`: the still valid
 * cached ads of a position, as the ad core's cache lookup (ListenerRegistry.queryItems) finds them, best first.
 */
class SyhService {

    /**
     * The valid cached ads of [position] (and of the pools of ad position type [positionType]): each one's key
     * (its source and load time), its position type, and its eCPM as the value the radar pays from and the
     * figure the screens compare.
     */
    fun getValidCaches(position: String, positionType: Int): List<ValidCache> {
        return ListenerRegistry.getInstance().queryItems(position, positionType).mapNotNull { item ->
            item.loader?.let { loader ->
                ValidCache(loader.loaderKey + "@" + loader.loadedTime, loader.positionType, item.ecpm, item.ecpm)
            }
        }
    }
}
