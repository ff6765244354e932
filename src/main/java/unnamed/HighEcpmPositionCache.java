/*
 * Keeps a per-position stock of high-price ad loaders topped up. startLoading gets the config
 * (remote when more than twelve hours have passed since the last remote success or none is stored,
 * otherwise the stored copy), keeps in positionItems the positions whose loader count is below
 * minCacheCount, and starts up to a batch size of loads. Each finished load takes the next queued
 * item; when the queue and the loading-key set are both empty, isLoading is cleared and bidding
 * starts. A position still short after a load gets a delayed refill whose wait grows with repeated
 * attempts, tracked in cacheCounts and guarded by pendingKeys. Successful loads are passed to
 * registered listeners.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * High ECPM 广告位缓存管理器：获取高价广告位配置（过期时从远端拉取，拉取失败时回退到本地缓存配置），
 * 按批次加载缓存不足的广告位，并在加载结束后按阶梯延迟补充缓存；加载成功时通知已注册的监听器。
 */
public final class HighEcpmPositionCache {

    /**
     * Tag passed with this class's log lines; the static computeDelayMillis uses it too.
     */
    private static final String logTag = StringDecoder.decode(new byte[] {
    }, new byte[] { 
    });

    /** 最近收到的广告配置列表，fillPendingPositions 会根据它补齐缺失的广告位。 */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> positionItems = new ArrayList<>();

    /** 最近一次从远端成功拉取配置的时间戳，用于判断配置是否过期。 */
    private long lastUpdateTime;

    /** 配置获取结束（或复用本地配置）的时间戳，随配置项传给加载器。 */
    private long configRequestTime;

    /** 开始获取配置的时间戳，随配置项传给加载器。 */
    private long fetchStartTime;

    /** 正在加载中的广告位 key，防止重复发起加载。 */
    private final Set<String> loadedKeys = new HashSet<>();

    /** 每个广告位在触发补缓存时记录的次数，用于 computeDelayMillis 的阶梯延迟。 */
    private final Map<String, Integer> cacheCounts = new HashMap<>();

    /** 已经调度但尚未完成的 key，避免重复调用 fillPosition。 */
    private final Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<>());

    /**
     * Guards only loadedKeys: add and remove take the write lock, contains and size take the read
     * lock. cacheCounts, positionItems and listeners are read and written without it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Receivers of successful-load events. dispatchEvent walks this plain ArrayList with a
     * for-each, so a listener must not add or remove listeners from inside onEvent, or the
     * iterator throws ConcurrentModificationException.
     */
    private final List<Callback2<AdLoadInfo>> listeners = new ArrayList<>();
    /**
     * True while a batch started by startLoading is running. It is cleared when the batch drains
     * or when no config can be obtained. requestLoad refuses work while it is set, and single
     * loads read it to decide whether they must end the batch.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);

    private void putCacheCount(String adPositionType, int value) {
        long m = System.currentTimeMillis();
        // Stores the attempt number reached by the delayed refill in fillPosition. If that load
        // then fails, applyLoadResult computes n one higher, so the next wait is one step longer.
        cacheCounts.put(adPositionType, value);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 判断该广告位是否正在加载。 */
    private boolean containsLoadedKey(String adPositionType) {
        long m = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            // A true result makes loadPosition drop the item and loadPositionNow return, so no
            // second loader starts for the same key.
            return loadedKeys.contains(adPositionType);
        } finally {
            lock.readLock().unlock();
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
        }
    }

    /** 加载结束后交给 applyLoadResult，决定是否延迟补缓存。 */
    public static void dispatchLoadResult(HighEcpmPositionCache highEcpmPositionCache, boolean loaded, String adPositionType, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem adItem) {
        long m = System.currentTimeMillis();
        // Static wrapper that lets the anonymous listeners in loadPosition and loadPositionNow
        // reach the private applyLoadResult. loaded is true from onAdLoaded and false from
        // onAdFailed.
        highEcpmPositionCache.applyLoadResult(loaded, adPositionType, adItem);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 移除广告位的加载中标记。 */
    private void removeLoadedKey(String adPositionType) {
        long m = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Both load callbacks call this before the queue advances, so loadNextOrFinish's check
            // for running loads no longer counts the load that just ended. Removing an absent key
            // changes nothing.
            loadedKeys.remove(adPositionType);
        } finally {
            lock.writeLock().unlock();
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
        }
    }

    /** 读取指定 key 当前补缓存次数（若未初始化会自动补 0）。 */
    private int getCacheCount(String adPositionType) {
        long m = System.currentTimeMillis();
        initCacheCount(adPositionType);
        // initCacheCount has just replaced a missing or null entry with 0, so the unboxing on
        // return cannot meet null, and a key never seen before yields 0.
        Integer r = cacheCounts.get(adPositionType);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return r;
    }

    /** 延迟任务：缓存已满足时清零计数，否则记录次数并重新加载该广告位。 */
    private void fillPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String adPositionType, int cacheCount) {
        long m = System.currentTimeMillis();
        String tlog = logTag;
        LogHelper.debugChunked(
            tlog,
            StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + item.getAdPositionType() + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        })
        );
        // Runs on the main thread after the back-off delay. Other loads may have filled the stock
        // in the meantime, so it is checked again before anything is loaded.
        if (hasEnoughCache(item)) {
            LogHelper.debugChunked(
                tlog,
                StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + item.getAdPositionType() + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            })
            );
            // A met target ends the back-off for this key. The counter goes back to 0, so a later
            // shortage starts again at the minimum delay, and dropping the pending mark lets
            // applyLoadResult and requestLoad schedule again.
            resetCacheCount(adPositionType);
            pendingKeys.remove(adPositionType);
            // 缓存量已满，跳过补充加载。
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        // Keeps n as the attempt count before reloading. If this reload fails, the next wait uses
        // n + 1, so repeated failures walk up the delay ladder until a success resets it.
        putCacheCount(adPositionType, cacheCount);
        pendingKeys.remove(adPositionType);
        // The reload goes through loadPositionIfEnabled, which does nothing until the preload
        // queue has started. Otherwise it gets the config and calls loadPositionNow for the
        // matching type if stock is still short.
        loadPositionIfEnabled(adPositionType);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /**
     * Reports whether the loader store holds at least minCacheCount loaders for this position
     * type, counted with the flag true. For example, 2 loaders against a minimum of 3 gives false,
     * and a minimum of 0 or less always gives true.
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long m = System.currentTimeMillis();
        // The int position type becomes the String key that the loader store, loadedKeys,
        // cacheCounts and pendingKeys all use.
        String adPositionType = String.valueOf(item.getAdPositionType());
        AdLoaderCache5 mr = AdLoaderCache3.getLoaderStore();
        int currentCount = mr.countLoaders(adPositionType, true);
        boolean c = false;
        if (currentCount >= item.minCacheCount) {
            c = true;
        }
        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adPositionType + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + currentCount + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + item.minCacheCount);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return c;
    }

    /** 加载队列中的下一个广告位；队列为空且没有加载中的广告位时结束加载。 */
    private void loadNextOrFinish() {
        long m = System.currentTimeMillis();
        // Each started loadPosition removes its own item, so the head is always the next unstarted
        // position. loadPosition may come back here itself when the head's key is already loading.
        if (!positionItems.isEmpty()) {
            loadPosition(positionItems.get(0));
        } else if (!hasLoadedKeys()) {
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            // compareAndSet only turns a true flag to false, so reaching this again after the
            // batch has ended leaves isLoading false. startBidding is still called each time this
            // branch runs.
            isLoading.compareAndSet(true, false);
            PreLoadManager.getInstance().startBidding();
        }
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 配置过期时从远端拉取，否则直接复用本地缓存的配置。 */
    private void fetchConfig(BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long m = System.currentTimeMillis();
        // Stamped before the config is obtained. It is handed, with configRequestTime, to every
        // loader configured afterwards.
        fetchStartTime = System.currentTimeMillis();
        // The stored config is read now and later serves as the fallback if the remote request
        // fails.
        HighEcpmPositionConfigBean c = AdCacheStore.getHighEcpmConfig();
        // lastUpdateTime starts at 0 and is set only after a remote success. The first call in a
        // process therefore always goes remote, as does any call made more than twelve hours after
        // the last success or with no stored config.
        if (isConfigExpired(c)) {
            PositionConfigManager.getInstance(SdkCore.getAppContext()).requestHighEcpmConfig(new BidCallback<HighEcpmPositionConfigBean>() {
                public void onConfigLoaded(HighEcpmPositionConfigBean config) {
                    long m2 = System.currentTimeMillis();
                    // Both stamps are set before the callback, so the loads it starts carry the
                    // new times. lastUpdateTime also lets the next twelve hours reuse the stored
                    // copy.
                    lastUpdateTime = System.currentTimeMillis();
                    configRequestTime = System.currentTimeMillis();
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);
                    // The callback runs before saveHighEcpmConfig, so anything that reads
                    // AdCacheStore during the callback still sees the previously stored copy.
                    callback.onSuccess(collectItems(HighEcpmPositionCache.this, config));
                    AdCacheStore.saveHighEcpmConfig(config);
                    long u2 = System.currentTimeMillis() - m2;
                    if (u2 > 1716204009285L) {
                        System.out.println(u2 + StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    long m2 = System.currentTimeMillis();
                    // On failure lastUpdateTime is left as it was, so the config stays expired and
                    // the next call tries the remote again.
                    configRequestTime = System.currentTimeMillis();
                    ErrorReport r = new ErrorReport();
                    r.type = StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    });
                    r.message = errorMsg;
                    EventReporter6.uploadSerialized(r);
                    // c was read before the request, so the fallback is whatever was stored at
                    // that moment. With nothing stored, the failure reaches the caller; for
                    // startLoading, that clears isLoading.
                    if (c != null) {
                        BottomAdPoolManager.getInstance().applyHighEcpmConfig(c);
                        callback.onSuccess(collectItems(HighEcpmPositionCache.this, c));
                    } else {
                        callback.onError(errorMsg);
                    }
                    long u2 = System.currentTimeMillis() - m2;
                    if (u2 > 1716204009285L) {
                        System.out.println(u2 + StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                }

                @Override
                public void onSuccess(HighEcpmPositionConfigBean config) {
                    long m2 = System.currentTimeMillis();
                    onConfigLoaded(config);
                    long u2 = System.currentTimeMillis() - m2;
                    if (u2 > 1716204009285L) {
                        System.out.println(u2 + StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                }
            });
        } else {
            // Not expired implies c is non-null, so collectConfigItems can read its lists. On this
            // path the callback runs synchronously, inside fetchConfig.
            configRequestTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().applyHighEcpmConfig(c);
            callback.onSuccess(collectConfigItems(c));
        }
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 记录已开始加载的 key，防止重复触发 loadPosition。 */
    private void addLoadedKey(String adPositionType) {
        long m = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Paired with removeLoadedKey in both listener callbacks. While the key is present,
            // hasLoadedKeys keeps loadNextOrFinish from ending the batch.
            loadedKeys.add(adPositionType);
        } finally {
            lock.writeLock().unlock();
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
        }
    }

    /** 判断指定广告位当前缓存是否满足 minCacheCount，影响是否继续请求。 */
    public static boolean checkEnoughCache(HighEcpmPositionCache highEcpmPositionCache, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem adItem) {
        long m = System.currentTimeMillis();
        // Static wrapper for the private hasEnoughCache, used by the anonymous callbacks in
        // refreshPosition and loadPositionIfEnabled. A true result makes them skip loading.
        boolean r = highEcpmPositionCache.hasEnoughCache(adItem);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return r;
    }

    /**
     * 配置获取成功后按批次加载广告位。
     */
    public static void fillPositionsAfterConfig(HighEcpmPositionCache highEcpmPositionCache, int batchSize) {
        long m = System.currentTimeMillis();
        // Called from startLoading's callback right after setPositionItems, so the queue being
        // drained holds the items just collected.
        highEcpmPositionCache.fillPendingPositions(batchSize);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 将广告位的补缓存次数清零。 */
    private void resetCacheCount(String adPositionType) {
        long m = System.currentTimeMillis();
        // Writes 0 instead of removing the key, so getCacheCount then yields 0 and the next
        // computed attempt is 1, the minimum delay.
        cacheCounts.put(adPositionType, 0);
        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adPositionType + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }));
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /**
     * 去掉缓存已满足的广告位后，按批次对 positionItems 调用 loadPosition，最终由 loadNextOrFinish 判终止。
     */
    private void fillPendingPositions(int i) {
        long m = System.currentTimeMillis();
        // With no items there is nothing to load, so the batch ends at once: isLoading is cleared
        // and bidding starts without any loader being created.
        if (positionItems == null || positionItems.isEmpty()) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            isLoading.compareAndSet(true, false);
            PreLoadManager.getInstance().startBidding();
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        // Stocked items are collected first and removed afterwards, because removing from
        // positionItems inside its own for-each would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> h = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem it : positionItems) {
            if (hasEnoughCache(it)) {
                h.add(it);
            }
        }
        // What remains are the positions still short of stock. The list is the one passed to
        // setPositionItems; items from collectConfigItems live in a fresh ArrayList, so the
        // config's own lists are not changed.
        positionItems.removeAll(h);
        if (positionItems.isEmpty()) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            PreLoadManager.getInstance().startBidding();
            isLoading.compareAndSet(true, false);
            long u1 = System.currentTimeMillis() - m;
            if (u1 > 1716204009286L) {
                System.out.println(u1 + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        // The batch size is clamped to the queue length. For example, 3 items left with a batch of
        // 5 gives 3 loads, while a batch of 0 or less starts none here.
        if (positionItems.size() < i) {
            i = positionItems.size();
        }
        for (int x = 0; x < i; x++) {
            // One loadPosition call can consume several items when it meets already-loading keys
            // and moves on through loadNextOrFinish, so the queue may empty before the loop count
            // is reached.
            if (positionItems.isEmpty()) {
                long u2 = System.currentTimeMillis() - m;
                if (u2 > 1716204009286L) {
                    System.out.println(u2 + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
                return;
            }
            // Takes the head each time because the previous loadPosition removed its item.
            // Example: with queue A, B, C and a batch of 2, A and B start. Whichever finishes
            // first starts C. The last of the three to finish sees an empty queue and, if no other
            // key is loading, ends the batch.
            loadPosition(positionItems.get(0));
        }
        long u3 = System.currentTimeMillis() - m;
        if (u3 > 1716204009286L) {
            System.out.println(u3 + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 计数缺失或为 null 时补 0。 */
    private void initCacheCount(String adPositionType) {
        long m = System.currentTimeMillis();
        // Covers both an absent key and a key mapped to null. Existing counts are left unchanged.
        if (cacheCounts.containsKey(adPositionType)) {
            if (null == cacheCounts.get(adPositionType)) {
                cacheCounts.put(adPositionType, 0);
            }
        } else {
            cacheCounts.put(adPositionType, 0);
        }
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 合并 poolConfigs、errorPoolConfigs 为待加载列表。 */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectConfigItems(HighEcpmPositionConfigBean config) {
        long m = System.currentTimeMillis();
        // A new list on every call, so callers may remove from it without touching the config.
        // poolConfigs come first, then errorPoolConfigs, with duplicates kept, so findItemByType
        // and the refresh callbacks match the first occurrence.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = new ArrayList<>();
        // config itself must be non-null; only its two lists are checked for null or empty.
        if (config.poolConfigs != null && !config.poolConfigs.isEmpty()) {
            list.addAll(config.poolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            list.addAll(config.errorPoolConfigs);
        }
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return list;
    }

    /**
     * 根据补缺次数与配置阈值计算等待毫秒数，实现阶梯延迟。
     */
    public static int computeDelayMillis(int means, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long m = System.currentTimeMillis();
        // minDuration and maxDuration are in seconds, since the result is multiplied by 1000 at
        // the end. stepCount - 1 is the number of gaps between stepCount delays, kept at least 1
        // so the division below never divides by zero.
        int steps = Math.max(1, item.stepCount - 1);
        // Integer division. Example: min 5, max 30 and stepCount 4 give steps 3 and interval 8, so
        // attempts wait 5, 13, 21 and 29 seconds, then 30 from the fifth attempt on.
        int interval = (item.maxDuration - item.minDuration) / steps;
        // means is the attempt number starting at 1, so the first attempt waits minDuration. A
        // stepCount of 0 or 1 makes the interval the whole span, so the second attempt onward
        // waits maxDuration.
        int target = item.minDuration + (means - 1) * interval;
        // The cap holds every later attempt at maxDuration, however many failures have built up.
        target = Math.min(target, item.maxDuration);
        LogHelper.debugChunked(
            logTag,
            StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + (item).minDuration + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + (item).maxDuration + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + (item).stepCount + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + interval + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + target + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        })
        );
        int u = 0;
        // The product is an int, so the millisecond result is correct only while target is at most
        // 2,147,483 seconds.
        u = target * 1000;
        long u2 = System.currentTimeMillis() - m;
        if (u2 > 1716204009286L) {
            System.out.println(u2 + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return u;
    }

    public static List setPositionItems(HighEcpmPositionCache highEcpmPositionCache, List adItems) {
        long m = System.currentTimeMillis();
        // The queue becomes the passed list itself, not a copy, and fillPendingPositions and
        // loadPosition later remove from it. The raw types accept any list without checks.
        highEcpmPositionCache.positionItems = adItems;
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return adItems;
    }

    public static AtomicBoolean getIsLoading(HighEcpmPositionCache highEcpmPositionCache) {
        long m = System.currentTimeMillis();
        // Returns the live flag, not a snapshot, so callers can both read it and compareAndSet it,
        // as startLoading's error callback does.
        AtomicBoolean a1 = highEcpmPositionCache.isLoading;
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return a1;
    }

    public static List collectItems(HighEcpmPositionCache highEcpmPositionCache, HighEcpmPositionConfigBean config) {
        long m = System.currentTimeMillis();
        // Static wrapper that lets the anonymous config callbacks reach collectConfigItems.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> r = highEcpmPositionCache.collectConfigItems(config);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return r;
    }

    /**
     * 加载队列中的广告位；若该广告位已在加载中则移出队列并继续下一个。
     */
    private void loadPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long m = System.currentTimeMillis();
        String adPositionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        // A key still loading, from another batch item or from a single load, is not started
        // twice. The item is dropped from the queue rather than retried, and the next one is taken
        // so the batch slot is not lost.
        if (containsLoadedKey(adPositionType)) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adPositionType + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adPoolId);
            positionItems.remove(item);
            loadNextOrFinish();
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        NamedValue params = new NamedValue(adPoolId);
        // Batch loads pass an AdCallback here; loadPositionNow passes null instead.
        AdLoadController3 loader = new AdLoadController3(SdkCore.getAppContext(), params, new AdCallback());
        loader.setAdListener(new NoOpAdListener() {
            @Override
            public void onAdLoaded() {
                long m2 = System.currentTimeMillis();
                LogHelper.info(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + adPositionType + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + adPoolId);
                // The key is cleared before advanceLoading, so loadNextOrFinish can end the batch
                // when this was the last running load. The next queued item starts before
                // listeners hear of this result.
                removeLoaded(HighEcpmPositionCache.this, adPositionType);
                advanceLoading(HighEcpmPositionCache.this);
                // The loader's cached result is handed to listeners together with the item's int
                // position type.
                notifyListeners(HighEcpmPositionCache.this, loader.getCachedResult(), item.getAdPositionType());
                // A success resets the back-off counter and, if stock is still short, schedules a
                // delayed refill.
                dispatchLoadResult(HighEcpmPositionCache.this, true, adPositionType, item);
                long u3 = System.currentTimeMillis() - m2;
                if (u3 > 1716204009284L) {
                    System.out.println(u3 + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                long m2 = System.currentTimeMillis();
                LogHelper.warn(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + adPositionType + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + adPoolId);
                removeLoaded(HighEcpmPositionCache.this, adPositionType);
                advanceLoading(HighEcpmPositionCache.this);
                // A failed item that has neither ad configs nor bid configs gets no delayed
                // refill. Otherwise the refill is scheduled with the counter left as it was, so
                // the wait grows.
                List<PositionConfigBean.PositionConfigItem> b = item.getAdConfig();
                List<PositionConfigBean.PositionConfigItem> write = item.getBidConfigs();
                boolean hasConfigData = (b != null && !b.isEmpty()) || (write != null && !write.isEmpty());
                if (hasConfigData) {
                    dispatchLoadResult(HighEcpmPositionCache.this, false, adPositionType, item);
                }
                long u2 = System.currentTimeMillis() - m2;
                if (u2 > 1716204009284L) {
                    System.out.println(u2 + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }
        });

        LogHelper.info(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adPositionType + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adPoolId);
        loader.setLogTag(StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adPoolId);
        // configure receives the item and both timestamps from the most recent fetchConfig or
        // fetchConfigAsync.
        loader.configure(item, fetchStartTime, configRequestTime);
        // The item leaves the queue and its key is marked loading only after the listener is set
        // and configure has been called.
        positionItems.remove(item);
        addLoadedKey(adPositionType);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /**
     * 立即单独加载指定广告位（不经过批次队列）；已在加载中则跳过。
     */
    private void loadPositionNow(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long m = System.currentTimeMillis();
        String adPositionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        NamedValue params = new NamedValue(adPoolId);
        // Unlike loadPosition, this neither reads nor edits positionItems, so it can run beside a
        // queued batch.
        if (containsLoadedKey(adPositionType)) {
            LogHelper.info(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adPositionType + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adPoolId);
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        AdLoadController3 loader = new AdLoadController3(SdkCore.getAppContext(), params, null);
        loader.setAdListener(new NoOpAdListener() {
            @Override
            public void onAdLoaded() {
                long m2 = System.currentTimeMillis();
                LogHelper.info(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + adPoolId);
                removeLoaded(HighEcpmPositionCache.this, adPositionType);
                // Only while a batch is active and its queue is empty does this load advance it,
                // so a batch waiting only on this key can end. Otherwise the batch's own loads
                // drive the queue.
                if (getIsLoading(HighEcpmPositionCache.this).get() && positionItems.isEmpty()) {
                    advanceLoading(HighEcpmPositionCache.this); // 批次已排空、只等这次单独加载时由它收尾
                }
                notifyListeners(HighEcpmPositionCache.this, loader.getCachedResult(), item.getAdPositionType());
                dispatchLoadResult(HighEcpmPositionCache.this, true, adPositionType, item);
                long u2 = System.currentTimeMillis() - m2;
                if (u2 > 1716204009285L) {
                    System.out.println(u2 + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                long m2 = System.currentTimeMillis();
                LogHelper.info(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + adPoolId);
                removeLoaded(HighEcpmPositionCache.this, adPositionType);
                if (getIsLoading(HighEcpmPositionCache.this).get() && positionItems.isEmpty()) {
                    advanceLoading(HighEcpmPositionCache.this); // 批次已排空、只等这次单独加载时由它收尾
                }
                // A failure here dispatches unconditionally, without the ad-config check that
                // loadPosition applies, so the back-off refill is considered either way.
                dispatchLoadResult(HighEcpmPositionCache.this, false, adPositionType, item);
                long u2 = System.currentTimeMillis() - m2;
                if (u2 > 1716204009285L) {
                    System.out.println(u2 + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }
        });
        LogHelper.info(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adPoolId);
        loader.configure(item, fetchStartTime, configRequestTime);
        addLoadedKey(adPositionType);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 粗粒度检查是否仍有 key 在处理，避免提前标记加载完毕。 */
    private boolean hasLoadedKeys() {
        long m = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            // Counts keys from both batch loads and single loads, so a running single load also
            // holds the batch open.
            return loadedKeys.size() > 0;
        } finally {
            lock.readLock().unlock();
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
        }
    }

    /** Loads the given position immediately. */
    public static void triggerLoadPosition(HighEcpmPositionCache highEcpmPositionCache, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem adItem) {
        long m = System.currentTimeMillis();
        // Goes straight to loadPositionNow, bypassing positionItems and the isLoading flag; only
        // the loading-key check applies.
        highEcpmPositionCache.loadPositionNow(adItem);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public static HighEcpmPositionCache obtainInstance() {
        long m = System.currentTimeMillis();
        // Returns the holder's single instance. requestLoad routes its refresh through this
        // instance rather than through the object it was called on.
        HighEcpmPositionCache r = InstanceHolder.getInstance();
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return r;
    }

    public static void notifyListeners(HighEcpmPositionCache highEcpmPositionCache, AdSourceConfig cachedResult, int i) {
        long m = System.currentTimeMillis();
        // Static wrapper used by the load callbacks; i is the item's int position type, forwarded
        // as the event code.
        highEcpmPositionCache.dispatchEvent(cachedResult, i);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    private void dispatchEvent(AdSourceConfig cachedResult, int code) {
        long m = System.currentTimeMillis();
        // Creates a new AdLoadInfo for each listener, each carrying the same cached result and
        // code. With no listeners registered, the result goes nowhere.
        for (Callback2<AdLoadInfo> cb : listeners) {
            cb.onEvent(new AdLoadInfo(cachedResult, 2, code));
        }
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public static long setConfigRequestTime(HighEcpmPositionCache highEcpmPositionCache, long currentTimeMillis) {
        long m = System.currentTimeMillis();
        // Returns its argument so the call can be used inline; the value is what later configure
        // calls receive.
        highEcpmPositionCache.configRequestTime = currentTimeMillis;
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return currentTimeMillis;
    }

    public static void advanceLoading(HighEcpmPositionCache highEcpmPositionCache) {
        long m = System.currentTimeMillis();
        // Static wrapper for the load callbacks. Each finished batch load calls it once to start
        // the next item or end the batch.
        highEcpmPositionCache.loadNextOrFinish();
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public static long setLastUpdateTime(HighEcpmPositionCache highEcpmPositionCache, long currentTimeMillis) {
        long m = System.currentTimeMillis();
        // Returns its argument. Moving lastUpdateTime shifts the twelve-hour window that
        // isConfigExpired checks; setting it to 0 makes the next fetchConfig go remote.
        highEcpmPositionCache.lastUpdateTime = currentTimeMillis;
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return currentTimeMillis;
    }

    private void applyLoadResult(boolean loaded, String adPositionType, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem adItem) {
        long m = System.currentTimeMillis();
        // Only a success resets the counter. A failure keeps it, so the next n is one higher.
        if (loaded) {
            resetCacheCount(adPositionType);
        }
        // Enough stock ends the chain here and leaves the counter where it is.
        if (hasEnoughCache(adItem)) {
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adItem.getAdPositionType() + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        // Only one delayed refill per key at a time. A result that arrives before the scheduled
        // one runs is ignored, not queued.
        if (pendingKeys.contains(adPositionType)) {
            LogHelper.warn(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adPositionType + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        // Example: after a success the counter is 0, so n is 1 and the wait is minDuration
        // seconds. After a refill stored 2 and its load failed, n is 3.
        int n = getCacheCount(adPositionType) + 1;
        int delay = computeDelayMillis(n, adItem);
        LogHelper.info(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 

        }) + adPositionType + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + delay + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + n);
        // The refill runs on the main thread after delay milliseconds. The key is then marked
        // pending, so requestLoad and later results stay out until fillPosition clears the mark.
        ThreadHelper.postMainDelayed(() -> fillPosition(adItem, adPositionType, n), delay);
        pendingKeys.add(adPositionType);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public static void removeLoaded(HighEcpmPositionCache highEcpmPositionCache, String adPositionType) {
        long m = System.currentTimeMillis();
        // Static wrapper so the anonymous listeners can clear the loading mark through
        // removeLoadedKey.
        highEcpmPositionCache.removeLoadedKey(adPositionType);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009287L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    /** 读取本地缓存配置（未过期时），根据广告位类型查找匹配的配置项。 */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByType(String type) {
        long m = System.currentTimeMillis();
        HighEcpmPositionConfigBean c = AdCacheStore.getHighEcpmConfig();
        // An expired or missing config yields null, which makes requestLoad refresh from the
        // remote instead of judging stock against old data.
        if (!isConfigExpired(c)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectConfigItems(c)) {
                // The first match wins, searching poolConfigs before errorPoolConfigs.
                if (String.valueOf(item.getAdPositionType()).equals(type)) {
                    long u = System.currentTimeMillis() - m;
                    if (u > 1716204009286L) {
                        System.out.println(u + StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                    return item;
                }
            }
        }
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return null;
    }

    /**
     * Decides from the stored ad source list whether positionId may be used for this config's
     * position type. Any missing input (config, source list or high pool list) answers true.
     */
    public boolean isPoolAllowed(String positionId, PositionConfigBean positionConfig) {
        long m = System.currentTimeMillis();
        AdConfig5 b = AdCacheStore.getAdSourceList();
        if (positionConfig == null || b == null) {
            LogHelper.warn(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return true;
        }
        List<AdConfig5.BasePoolConfig> i = b.highPoolConfigList;
        if (i == null || i.size() == 0) {
            LogHelper.warn(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return true;
        }
        // In debug mode every high pool config is logged with its type and position ids; the
        // result does not depend on this.
        if (SdkCore.isDebugMode()) {
            StringBuilder i2 = new StringBuilder();
            i2.append(StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));

            for (AdConfig5.BasePoolConfig basePoolConfig : b.highPoolConfigList) {
                i2.append(StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
                i2.append(basePoolConfig.adType);
                i2.append(StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
                List<String> w = basePoolConfig.positionIds;
                if (w != null) {
                    for (String d : w) {
                        i2.append(d);
                        i2.append(StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                }
                i2.append(StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }

            LogHelper.debugChunked(logTag, i2.toString());
        }
        int adPositionType = positionConfig.getAdPositionType();

        // Only the first entry whose adType equals the position type is consulted; later entries
        // of the same type are never reached.
        for (AdConfig5.BasePoolConfig basePoolConfig : b.highPoolConfigList) {
            if (adPositionType == basePoolConfig.adType) {
                List<String> w = basePoolConfig.positionIds;
                if (w == null || w.isEmpty()) {
                    LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }) + adPositionType + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                    long u2 = System.currentTimeMillis() - m;
                    if (u2 > 1716204009286L) {
                        System.out.println(u2 + StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                    return true;
                } else {
                    // The listed ids are the excluded ones: a positionId in the list returns
                    // false, any other returns true. Example: the list [a, b] rejects a and allows
                    // c.
                    boolean d2 = !basePoolConfig.positionIds.contains(positionId);
                    LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }) + positionId + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }) + adPositionType + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }) + d2);
                    long u3 = System.currentTimeMillis() - m;
                    if (u3 > 1716204009286L) {
                        System.out.println(u3 + StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                    return d2;
                }
            }
        }

        LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adPositionType + StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }));
        long u4 = System.currentTimeMillis() - m;
        if (u4 > 1716204009286L) {
            System.out.println(u4 + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        // No entry for this position type means no restriction.
        return true;
    }

    /**
     * Marks loading as started, obtains the configuration via {@link #fetchConfig(BidCallback)}
     * and then loads up to {@code j} positions at once.
     */
    public void startLoading(int j) {
        long m = System.currentTimeMillis();
        LogHelper.info(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }));
        // The compareAndSet result is not checked, so a call made while a batch is already running
        // still fetches and replaces positionItems.
        isLoading.compareAndSet(false, true);
        fetchConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                long m2 = System.currentTimeMillis();
                onItemsLoaded(data);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009283L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            @Override
            public void onError(String msg) {
                long m2 = System.currentTimeMillis();
                LogHelper.info(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + msg);
                // Without any config there is nothing to load, so the batch flag is cleared.
                // startBidding is not called on this path.
                getIsLoading(HighEcpmPositionCache.this).compareAndSet(true, false);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009283L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long m2 = System.currentTimeMillis();
                // The queue is replaced before loading, so fillPendingPositions works on this
                // fetch's items.
                setPositionItems(HighEcpmPositionCache.this, items);
                fillPositionsAfterConfig(HighEcpmPositionCache.this, j);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009283L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }
        });
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public boolean isConfigExpired(HighEcpmPositionConfigBean config) {
        long m = System.currentTimeMillis();
        // Expired when more than 12 hours (43,200,000 ms) have passed since the last remote
        // success, or when there is no config. While lastUpdateTime is still 0 the first term is
        // true, so a new instance always reports expired.
        boolean e = (System.currentTimeMillis() - lastUpdateTime > (12L * 60L * 60L * 1000L)) || config == null;
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return e;
    }

    public void refreshPosition(String adType) {
        long m = System.currentTimeMillis();
        LogHelper.info(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adType);
        // Always asks the remote, unlike loadPositionIfEnabled, which goes through fetchConfig and
        // may reuse the stored copy.
        fetchConfigAsync(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                long m2 = System.currentTimeMillis();
                onItemsLoaded(data);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009284L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            @Override
            public void onError(String msg) {
                long m2 = System.currentTimeMillis();
                LogHelper.info(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + msg);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009284L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list) {
                long m2 = System.currentTimeMillis();
                // An empty or missing item list means nothing can be loaded for adType; the call
                // only logs.
                if (list == null || list.isEmpty()) {
                    LogHelper.info(((String) StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    })), StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }) + adType + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                    long u = System.currentTimeMillis() - m2;
                    if (u > 1716204009284L) {
                        System.out.println(u + StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem w : list) {
                    // Only the first item whose type matches adType is handled. A type missing
                    // from the config is only logged.
                    if (adType.equals(String.valueOf(w.getAdPositionType()))) {
                        // Stock is checked against the freshly fetched item, whose minCacheCount
                        // may differ from the one requestLoad saw in the stored config.
                        if (!checkEnoughCache(HighEcpmPositionCache.this, w)) {
                            triggerLoadPosition(HighEcpmPositionCache.this, w);
                        } else {
                            LogHelper.debugChunked(((String) StringDecoder.decode(new byte[] {
                            }, new byte[] { 
                            })), StringDecoder.decode(new byte[] {
                            }, new byte[] { 
                            }) + adType + StringDecoder.decode(new byte[] {
                            }, new byte[] { 
                            }));
                        }
                        long u2 = System.currentTimeMillis() - m2;
                        if (u2 > 1716204009284L) {
                            System.out.println(u2 + StringDecoder.decode(new byte[] {
                            }, new byte[] { 
                            }));
                        }
                        return;
                    }
                }
                LogHelper.info(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + adType + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
                long u3 = System.currentTimeMillis() - m2;
                if (u3 > 1716204009284L) {
                    System.out.println(u3 + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }
        });
        long u4 = System.currentTimeMillis() - m;
        if (u4 > 1716204009286L) {
            System.out.println(u4 + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public void loadPositionIfEnabled(String adType) {
        long m = System.currentTimeMillis();
        // Refills are refused until the preload queue has started. A refused refill is not
        // rescheduled, but fillPosition has already cleared its pending mark, so a later load
        // result can schedule again.
        if (!PreLoadManager.getInstance().isQueueStarted()) {
            LogHelper.warn(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adType + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        LogHelper.info(logTag, StringDecoder.decode(new byte[] {
        }, new byte[] { 
        }) + adType);
        // fetchConfig reuses the stored config here while it is fresh, and goes remote otherwise.
        fetchConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                long m2 = System.currentTimeMillis();
                onItemsLoaded(data);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009284L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            @Override
            public void onError(String msg) {
                long m2 = System.currentTimeMillis();
                LogHelper.info(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + msg);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009284L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            public void onItemsLoaded(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> w) {
                long m2 = System.currentTimeMillis();
                if (w == null || w.isEmpty()) {
                    LogHelper.info(((String) StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    })), StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }) + adType + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                    long u = System.currentTimeMillis() - m2;
                    if (u > 1716204009284L) {
                        System.out.println(u + StringDecoder.decode(new byte[] {
                        }, new byte[] { 
                        }));
                    }
                    return;
                }
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem i : w) {
                    if (adType.equals(String.valueOf(i.getAdPositionType()))) {
                        if (!checkEnoughCache(HighEcpmPositionCache.this, i)) {
                            triggerLoadPosition(HighEcpmPositionCache.this, i);
                        } else {
                            LogHelper.debugChunked(((String) StringDecoder.decode(new byte[] {
                            }, new byte[] { 
                            })), StringDecoder.decode(new byte[] {
                            }, new byte[] { 
                            }) + i.getAdPositionType() + StringDecoder.decode(new byte[] {
                            }, new byte[] { 
                            }));
                        }
                        long u2 = System.currentTimeMillis() - m2;
                        if (u2 > 1716204009284L) {
                            System.out.println(u2 + StringDecoder.decode(new byte[] {
                            }, new byte[] { 
                            }));
                        }
                        return;
                    }
                }
                LogHelper.info(((String) StringDecoder.decode(new byte[] {
                }, new byte[] { 
                })), StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }) + adType + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
                long u3 = System.currentTimeMillis() - m2;
                if (u3 > 1716204009284L) {
                    System.out.println(u3 + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }
        });
        long u4 = System.currentTimeMillis() - m;
        if (u4 > 1716204009286L) {
            System.out.println(u4 + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public void addListener(Callback2<AdLoadInfo> cb) {
        long m = System.currentTimeMillis();
        // Duplicates are allowed: a listener added twice is called twice per event and needs two
        // removals.
        listeners.add(cb);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public void fetchConfigAsync(BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long m = System.currentTimeMillis();
        // Same steps as the remote branch of fetchConfig but with no expiry check, so every call
        // makes a request.
        fetchStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean c = AdCacheStore.getHighEcpmConfig();
        PositionConfigManager.getInstance(SdkCore.getAppContext()).requestHighEcpmConfig(new BidCallback<HighEcpmPositionConfigBean>() {
            public void onConfigLoaded(HighEcpmPositionConfigBean config) {
                long m2 = System.currentTimeMillis();
                lastUpdateTime = System.currentTimeMillis();
                configRequestTime = System.currentTimeMillis();
                BottomAdPoolManager.getInstance().applyHighEcpmConfig(config);
                callback.onSuccess(collectItems(HighEcpmPositionCache.this, config));
                AdCacheStore.saveHighEcpmConfig(config);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009285L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            @Override
            public void onError(String errorMsg) {
                long m2 = System.currentTimeMillis();
                configRequestTime = System.currentTimeMillis();
                ErrorReport r = new ErrorReport();
                r.type = StringDecoder.decode(new byte[] {
                }, new byte[] { 
                });
                r.message = errorMsg;
                EventReporter6.uploadSerialized(r);
                // Falls back to the copy stored when the call began. Only when none exists does
                // the caller see onError.
                if (c != null) {
                    LogHelper.info(((String) StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    })), StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                    BottomAdPoolManager.getInstance().applyHighEcpmConfig(c);
                    callback.onSuccess(collectItems(HighEcpmPositionCache.this, c));
                } else {
                    LogHelper.info(((String) StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    })), StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                    callback.onError(errorMsg);
                }
                long u2 = System.currentTimeMillis() - m2;
                if (u2 > 1716204009285L) {
                    System.out.println(u2 + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }

            @Override
            public void onSuccess(HighEcpmPositionConfigBean config) {
                long m2 = System.currentTimeMillis();
                onConfigLoaded(config);
                long u = System.currentTimeMillis() - m2;
                if (u > 1716204009285L) {
                    System.out.println(u + StringDecoder.decode(new byte[] {
                    }, new byte[] { 
                    }));
                }
            }
        });
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public void requestLoad(String adJsonPart, String adType) {
        long m = System.currentTimeMillis();
        // While a batch runs, per-position requests are dropped; the batch itself loads the
        // positions that are short.
        if (isLoading.get()) {
            LogHelper.warn(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        // adJsonPart serves as the position-type key, compared with the String form of
        // getAdPositionType in pendingKeys, findItemByType and refreshPosition.
        if (pendingKeys.contains(adJsonPart)) {
            LogHelper.warn(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adJsonPart + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009286L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return;
        }
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem c = findItemByType(adJsonPart);
        // The refresh is skipped only when a fresh stored item exists and its stock is met. An
        // unknown type or an expired config goes to the remote.
        if (c != null && hasEnoughCache(c)) {
            // 缓存已满足要求，无需刷新。
        } else {
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adType + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }) + adJsonPart + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
            // adType appears only in the log line; the refresh itself uses adJsonPart.
            obtainInstance().refreshPosition(adJsonPart);
        }
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
    }

    public boolean removeListener(Callback2<AdLoadInfo> cb) {
        long m = System.currentTimeMillis();
        // ArrayList.remove drops only the first equal entry and reports whether one was found.
        boolean r = listeners.remove(cb);
        long u = System.currentTimeMillis() - m;
        if (u > 1716204009286L) {
            System.out.println(u + StringDecoder.decode(new byte[] {
            }, new byte[] { 
            }));
        }
        return r;
    }

    /**
     * Singleton holder for HighEcpmPositionCache.
     */
    public static class InstanceHolder {

        /**
         * Created when the holder class is initialized, which the JVM does once, on first use of
         * the holder such as getInstance. This gives lazy, single creation without explicit
         * locking.
         */
        private static final HighEcpmPositionCache INSTANCE = new HighEcpmPositionCache();

        public static HighEcpmPositionCache getInstance() {
            long m = System.currentTimeMillis();
            HighEcpmPositionCache r = INSTANCE;
            long u = System.currentTimeMillis() - m;
            if (u > 1716204009285L) {
                System.out.println(u + StringDecoder.decode(new byte[] {
                }, new byte[] { 
                }));
            }
            return r;
        }
    }
}
