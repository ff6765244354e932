/*
 * Listens on the default EventBus for configuration events and turns an AdCacheMonitor on or off
 * to match the bid-cache flag in the frequency section. registerEventBus must be called before any
 * event can reach the handler, and unregisterEventBus stops delivery. The monitor reference is the
 * only state, and it is kept between events.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheConfigSubscriber {
    /**
     * Null means monitoring is off. Only the event handler assigns it, so its value always
     * reflects the last config that carried a frequency section.
     */
    private AdCacheMonitor cacheMonitor;

    public void unregisterEventBus() {
        long currentTimeMillis = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009401L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public void registerEventBus() {
        long currentTimeMillis = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009401L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the main thread, so the check-then-assign steps on cacheMonitor are not interleaved
     * across events. A null config or a null frequency section leaves the current monitor
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigEvent configEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfig5 newAdConfig4 = configEvent.getConfig();
        if (newAdConfig4 != null) {
            AdConfig5.AdReqFreqConfig adReqFreqConfig = newAdConfig4.adReqFreqConfig;
            if (adReqFreqConfig != null) {
                // bidCacheStatus为1时开启缓存监控，否则关闭
                if (adReqFreqConfig.bidCacheStatus) {
                    // The null guard means repeated enabling events keep the one existing monitor
                    // instead of starting a second one. A new instance is initialised before it is
                    // started.
                    if (cacheMonitor == null) {
                        cacheMonitor = new AdCacheMonitor();
                        cacheMonitor.init();
                        cacheMonitor.startMonitor();
                    }
                } else {
                    if (cacheMonitor != null) {
                        cacheMonitor.stopMonitor();
                        cacheMonitor.release();
                    }
                    // Cleared even when it was already null, so the next enabling event always
                    // builds and starts a fresh monitor rather than reusing a released one.
                    cacheMonitor = null;
                    LogHelper.debugChunked(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                            IIi1Ill.li1llI1ll(new byte[]{},
                            new byte[]{}));
                }
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1716204009401L) {
            System.out.println(l
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
