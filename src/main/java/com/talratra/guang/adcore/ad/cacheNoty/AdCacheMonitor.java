package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdLoaderCache3;
import unnamed.PrioritizedAdLoader;

/**
 * The bid-cache monitor: CacheConfigSubscriber creates, inits and starts one when the global config turns bid
 * caching on (adReqFreqConfig.bidCacheStatus), and stops and releases it when the switch goes off. While on, it
 * runs the ad caches' own prune (AdLoaderCache3.pruneSet: timed-out and expired ads are dropped and reported) on
 * every slot once a minute (the caches count their ads' lifetimes in minutes), not only when a slot is next read.
 */
public class AdCacheMonitor {
    private static final long CHECK_INTERVAL_MS = 60 * 1000L;

    private Handler handler;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            for (Object store : new Object[]{AdLoaderCache3.getLoaderStore(), AdLoaderCache3.getSpecFactory(),
                    AdLoaderCache3.getConfigStore(), AdLoaderCache3.getEventReporter()}) {
                AdLoaderCache3 cache = (AdLoaderCache3) store;
                for (ConcurrentSkipListSet<PrioritizedAdLoader> slot : cache.slotLoaders.values()) {
                    cache.pruneSet(slot);
                }
            }
            if (handler != null) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void startMonitor() {
        handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    public void stopMonitor() {
        handler.removeCallbacks(check);
    }

    public void release() {
        handler = null;
    }
}
