package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches cached ads while bid caching is on: once started, it runs its checks every minute
 * on the main thread until stopped or released.
 */
public class AdCacheMonitor {
    private static final long INTERVAL_MS = 60_000L;
    private final List<Runnable> checks = new ArrayList<>();
    private Handler handler;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            for (Runnable check : new ArrayList<>(checks)) {
                check.run();
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public void addCheck(Runnable check) {
        checks.add(check);
    }

    public void startMonitor() {
        init();
        if (!running) {
            running = true;
            handler.postDelayed(tick, INTERVAL_MS);
        }
    }

    public void stopMonitor() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
    }

    public void release() {
        stopMonitor();
        checks.clear();
    }
}
