/*
 * Process-wide singleton that owns four ad wrappers and fans out their load events. Every wrapper
 * gets the same dispatcher, which calls all registered callbacks in registration order. Listeners
 * therefore register once with the pool instead of once per position. loadAll starts loading on
 * every wrapper, and collectValidCaches asks a service for cached entries at each wrapper's
 * position and merges them into one set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.CollectionUtils
import unnamed.StringDecoder

/**
 * A箱高ECPM广告池，持有多个广告位，并将广告加载完成事件分发给已注册的回调
 */
class AHighEcpmPool private constructor() {
    private val dramas: MutableList<AHighEcpmDramaA> = mutableListOf()
    private val callbacks: MutableList<(AHighEcpmDramaA) -> Unit> = mutableListOf()
    /**
     * The callback list is read at dispatch time, so callbacks added after construction still
     * receive later events from every wrapper.
     */
    private val onAdLoadedDispatcher: (AHighEcpmDramaA) -> Unit = { ad ->
        callbacks.forEach { it(ad) }
    }

    init {
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedDispatcher))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedDispatcher))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedDispatcher))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoadedDispatcher))
    }

    fun loadAll() {
        dramas.forEach { it.loadAd() }
    }

    fun removeOnAdLoadedCallback(function: (AHighEcpmDramaA) -> Unit) {
        // Lambdas compare by identity, so the caller must pass the same instance it added. Only
        // the first matching occurrence is removed.
        callbacks.remove(function)
    }

    fun addOnAdLoadedCallback(callback: (AHighEcpmDramaA) -> Unit) {
        // Duplicates are allowed. A callback added twice is invoked twice per event.
        callbacks += callback
    }

    fun collectValidCaches(): Set<ValidCache> {
        val validCaches = CollectionUtils.newTreeSet<ValidCache>()
        dramas.forEach {
            // Queried once per wrapper with that wrapper's position and a fixed argument of 6.
            val caches = ComponentManager.getInstance().getSyhService().getValidCaches(
                it.position,
                6
            )
            // Empty results are skipped, so a position without caches adds nothing to the merged
            // set.
            if (caches.isNotEmpty()) {
                validCaches += caches
            }
        }
        return validCaches
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one pool and one set of wrappers is built
         * even if first access races across threads.
         */
        private val instanceLazy = lazy { AHighEcpmPool() }
        fun getInstance(): AHighEcpmPool = instanceLazy.value
    }
}
