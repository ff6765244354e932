package com.talratra.guang.adcore.ad.cacheNoty;

/**
 * The bid-cache monitor: CacheConfigSubscriber creates, inits and starts one when the global config turns bid
 * caching on (adReqFreqConfig.bidCacheStatus), and stops and releases it when the switch goes off. Written from
 * those callers: what the monitor watches is nowhere in this source (nothing reads the config's bidCacheTime or
 * AdConfigManager.getRetryCount, and the ad caches drop their timed-out bid ads themselves), so it does no checks.
 */
public class AdCacheMonitor {

    public void init() {
    }

    public void startMonitor() {
    }

    public void stopMonitor() {
    }

    public void release() {
    }
}
