/*
 * Persists ad configuration and ad show counters in MMKV as fastjson strings. It also keeps an
 * in-memory fallback map for position configs and a process-local set of recorded keys. Position
 * configs live in their own store, keyed by position key. The ad source list and its save time,
 * the high-eCPM config, the decrypted source ID configs and the three show-count caches share the
 * main store under fixed keys. Readers that fail to parse report the raw text through
 * EventReporter6 and then return null or a freshly built cache, while strategy calls are passed on
 * to ConfigStore3.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV-backed store for ad position configs, show counters and ad source settings.
 */
public class AdCacheStore {
    /**
     * Name of the MMKV store that holds one JSON entry per position key. It is shared by
     * readPositionConfig, savePositionConfig and savePositionConfigAsync. This and the other
     * constants are decoded once, at class load, through StringDecoder.
     */
    private static final String positionStoreName = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    /**
     * Name of the store shared by the ad source list, its timestamp, the source ID configs, the
     * high-eCPM config and all three show-count caches.
     */
    private static final String mainStoreName = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    private static final String adSourceListKey = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    private static final String lastUpdateTimeKey = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    /**
     * Used both as the store name and as the key inside that store, so the string map sits alone
     * in its own MMKV instance.
     */
    private static final String mapStoreKey = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    private static final String sourceConfigKey = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    private static final String highEcpmConfigKey = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    private static final String showCountKey = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    private static final String typeShowCountKey = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    private static final String sourceShowCountKey = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    public static final String sharedStoreName = StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    /**
     * Lives only in memory, so it starts empty after every process restart; adding the same key
     * twice keeps a single entry.
     */
    private static final Set<String> recordedKeys = new HashSet<>();
    /**
     * Filled only by cachePositionConfig and never written to MMKV. getPositionConfig reads it
     * only after the persistent lookup comes back null.
     */
    private static final Map<String, PositionConfigBean> positionMemoryCache = new HashMap<>();


    /**
     * Returns true only if recordKey was called with an equal key earlier in this process.
     */
    public static boolean isRecorded(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean contains = recordedKeys.contains(key);
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009329L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return contains;
    }

    /**
     * Returns at once, before the write happens. The cache is serialized when the TaskExecutor
     * task runs, so changes made to it before then can end up in the stored JSON. Any exception is
     * dropped and the caller gets no signal. getSourceShowCache reads this entry back.
     */
    public static void saveSourceShowCache(final SourceShowCache cache) {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor.executeAsync(() -> {
            long innerStart = System.currentTimeMillis();
            try {
                final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
                mmkvProvider.encode(sourceShowCountKey, JSON.toJSONString(cache));
            } catch (Exception ignored) {
            }
            long innerTime = System.currentTimeMillis() - innerStart;
            if (innerTime > 1716204009330L) {
                System.out.println(innerTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
        });
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Returns the time of the last successful saveAdSourceList write. It is 0 if none has
     * happened, because 0 is MMKV's default for a missing long.
     */
    public static long getLastUpdateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
        final long lastUpdateTime = mmkvProvider.decodeLong(lastUpdateTimeKey);
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return lastUpdateTime;
    }

    /**
     * Runs asynchronously in the same way as saveSourceShowCache, but writes the entry that
     * getPositionShowCache reads.
     */
    public static void savePositionShowCache(final PositionShowCache cache) {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor.executeAsync(() -> {
            long innerStart = System.currentTimeMillis();
            try {
                final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
                mmkvProvider.encode(showCountKey, JSON.toJSONString(cache));
            } catch (Exception ignored) {
            }
            long innerTime = System.currentTimeMillis() - innerStart;
            if (innerTime > 1716204009330L) {
                System.out.println(innerTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
        });
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Replaces any earlier in-memory entry for posKey. getPositionConfig only sees it while the
     * position store has no readable entry for that key.
     */
    public static void cachePositionConfig(final String posKey, final PositionConfigBean config) {
        long currentTimeMillis = System.currentTimeMillis();
        positionMemoryCache.put(posKey, config);
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009329L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Runs asynchronously in the same way as saveSourceShowCache, writing the entry that
     * getTypeShowCache reads.
     */
    public static void saveTypeShowCache(final TypeShowCache cache) {
        long currentTimeMillis = System.currentTimeMillis();
        TaskExecutor.executeAsync(() -> {
            long innerStart = System.currentTimeMillis();
            try {
                final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
                mmkvProvider.encode(typeShowCountKey, JSON.toJSONString(cache));
            } catch (Exception ignored) {
            }
            long innerTime = System.currentTimeMillis() - innerStart;
            if (innerTime > 1716204009330L) {
                System.out.println(innerTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
        });
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Runs on the caller's thread. The whole map is serialized and replaces the previous entry, so
     * keys missing from map are gone afterwards. A failure keeps the old value.
     */
    public static void saveStringMap(final Map<String, String> map) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            final String category = mapStoreKey;
            final MMKV mmkvProvider = MmkvProvider.openMmkv(category);
            mmkvProvider.encode(category, JSON.toJSONString(map));
        } catch (Exception ignored) {
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Reads only the persisted position config and ignores the memory cache. The strategy ID is
     * returned only when limitStg is null or empty. For example, a stored bean with limitStg ""
     * and stgId "s1" yields "s1"; any non-empty limitStg yields null, whatever stgId holds.
     */
    public static String getStgId(final String posKey) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean bean = readPositionConfig(posKey);
        if (bean != null &&
                TextUtils.isEmpty(bean.getLimitStg())) {
            final String stgId = bean.getStgId();
            long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
            if (communityTypeId > 1716204009330L) {
                System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
            return stgId;
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return null;
    }

    /**
     * Never returns null, and all three maps on the result are non-null. A missing entry or a
     * failed parse leaves cache null, so a new one is built with creationTime set to now. A parsed
     * cache keeps its stored creationTime.
     */
    public static TypeShowCache getTypeShowCache() {
        long currentTimeMillis = System.currentTimeMillis();
        String raw = null;
        TypeShowCache cache = null;
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
            raw = mmkvProvider.decodeString(typeShowCountKey);
            cache = JSON.parseObject(raw, TypeShowCache.class);
        } catch (Exception e) {
            // The raw text, which may be null if the read itself threw, goes into the report.
            // Execution then falls through to building a fresh cache, so a corrupt entry is
            // replaced on the next save.
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.content = raw;
            errorInfo.message = StringDecoder.decode(new byte[]{
            }, new byte[]{
            });
            EventReporter6.uploadSerialized(errorInfo);
        }
        if (cache == null) {
            cache = new TypeShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            cache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            cache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON can lack a field, which leaves that map null after parsing. Each map is
        // therefore checked on its own so callers can update counts without null checks.
        if (cache.todayTypeShowCountMap == null) {
            cache.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (cache.totalTypeShowCountMap == null) {
            cache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (cache.todayTypeShowCountMapExcludeBingomobi == null) {
            cache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return cache;
    }

    /**
     * Null or empty input is ignored and the previous value stays. The input is decrypted by
     * ConfigCrypto and the decrypted text is stored, which is what getAdSourceIdConfigs parses. If
     * decryption throws, nothing is written.
     */
    public static void saveEncodedSourceConfig(final String encoded) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(encoded)) {
            try {
                final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
                String decoded = ConfigCrypto.decryptByPrivateKey(encoded);
                mmkvProvider.encode(sourceConfigKey, decoded);
            } catch (Exception ignored) {
            }
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Affects only this process's set, which isRecorded consults; nothing is persisted.
     */
    public static void recordKey(final String key) {
        long currentTimeMillis = System.currentTimeMillis();
        recordedKeys.add(key);
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009329L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * A null config, or one with no position ad type configs, returns without writing. The stored
     * list and timestamp are then left as they were rather than replaced by an empty list.
     */
    public static void saveAdSourceList(final AdConfig5 config) {
        long currentTimeMillis = System.currentTimeMillis();
        if (config == null || config.positionAdTypeConfigs == null || config.positionAdTypeConfigs.isEmpty()) {
            long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
            if (communityTypeId > 1716204009330L) {
                System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
            return;
        }
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
            String jsonString = JSON.toJSONString(config);
            mmkvProvider.encode(adSourceListKey, jsonString);
            // Written after the list, so if serializing or writing the list throws, the timestamp
            // is not moved and getLastUpdateTime keeps the older time.
            mmkvProvider.encode(lastUpdateTimeKey, System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Runs synchronously on the caller's thread and overwrites the single high-eCPM entry.
     * Failures are ignored and the previous value stays.
     */
    public static void saveHighEcpmConfig(final HighEcpmPositionConfigBean config) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
            String jsonString = JSON.toJSONString(config);
            mmkvProvider.encode(highEcpmConfigKey, jsonString);
        } catch (Exception ignored) {
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Looks in three places in order: the persisted entry, which readPositionConfig marks as from
     * cache; then the in-memory entry; then null. For example, if the store has nothing for "p1"
     * but cachePositionConfig("p1", b) ran earlier, the result is b.
     */
    public static PositionConfigBean getPositionConfig(final String posKey) {
        long currentTimeMillis = System.currentTimeMillis();
        PositionConfigBean bean = readPositionConfig(posKey);
        if (bean != null) {
            long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
            if (communityTypeId > 1716204009330L) {
                System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
            return bean;
        }
        // Returned as it was stored, without setConfigFromCache being applied.
        bean = positionMemoryCache.get(posKey);
        if (bean != null) {
            long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
            if (communityTypeId > 1716204009330L) {
                System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
            return bean;
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return bean;
    }

    /**
     * Never returns null; a missing entry or a parse error gives an empty map. Keys are the
     * platform upper-cased in the default locale, and entries without a platform are skipped. For
     * example, entries for "abc" and then "ABC" collapse into one key "ABC", holding the later
     * entry.
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> configMap = new HashMap<>();
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
            final String raw = mmkvProvider.decodeString(sourceConfigKey);
            List<AdSourceIDConfig> cfgs = JSON.parseArray(raw, AdSourceIDConfig.class);
            if (cfgs != null) {
                for (AdSourceIDConfig cfg : cfgs) {
                    if (cfg.platform != null) {
                        configMap.put(cfg.platform.toUpperCase(), cfg);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return configMap;
    }

    /**
     * The result comes entirely from ConfigStore3.hasConfig; this class holds no flag of its own.
     */
    public static boolean isAdEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasConfig = ConfigStore3.hasConfig();
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return hasConfig;
    }

    /**
     * Never returns null and always has a non-null today map. It is fresh with creationTime set to
     * now when the entry is missing or cannot be parsed; otherwise it keeps the stored
     * creationTime.
     */
    public static SourceShowCache getSourceShowCache() {
        long currentTimeMillis = System.currentTimeMillis();
        String raw = null;
        SourceShowCache cache = null;
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
            raw = mmkvProvider.decodeString(sourceShowCountKey);
            cache = JSON.parseObject(raw, SourceShowCache.class);
        } catch (Exception e) {
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.content = raw;
            errorInfo.message = StringDecoder.decode(new byte[]{
            }, new byte[]{
            });
            EventReporter6.uploadSerialized(errorInfo);
        }
        if (cache == null) {
            cache = new SourceShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (cache.todaySourcesShowCountMap == null) {
            cache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return cache;
    }

    /**
     * Passes the item to ConfigStore3.updateItem and keeps nothing here.
     */
    public static void addStrategyItem(final Catalog.Group2 item) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigStore3.updateItem(item);
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Passes the item to ConfigStore3.saveItem and keeps nothing here.
     */
    public static void removeStrategyItem(final Catalog.Group2 item) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigStore3.saveItem(item);
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Hands the whole catalog to ConfigStore3.saveConfig, which getStrategy reads back through
     * getConfig.
     */
    public static void saveStrategy(final Catalog data) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigStore3.saveConfig(data);
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Unlike the show-count readers, this can return null, both when no map was saved and after a
     * parse failure. The anonymous TypeReference subclass carries the generic HashMap type so that
     * fastjson builds string values.
     */
    public static Map<String, String> getStringMap() {
        long currentTimeMillis = System.currentTimeMillis();
        String raw = null;
        Map<String, String> map = null;
        try {
            final String category = mapStoreKey;
            final MMKV mmkvProvider = MmkvProvider.openMmkv(category);
            raw = mmkvProvider.decodeString(category, null);
            map = JSON.parseObject(raw, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.content = raw;
            errorInfo.message = StringDecoder.decode(new byte[]{
            }, new byte[]{
            });
            EventReporter6.uploadSerialized(errorInfo);
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return map;
    }

    /**
     * The write runs on a ThreadHelper worker. The callback is posted to the main thread from the
     * finally block, so it fires whether the write succeeded or threw. The memory cache is not
     * touched.
     */
    public static void savePositionConfigAsync(final String posKey, final PositionConfigBean config,
                                               final Runnable callback) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHelper.executeTask(() -> {
            long innerStart = System.currentTimeMillis();
            try {
                final MMKV mmkvProvider = MmkvProvider.openMmkv(positionStoreName);
                mmkvProvider.encode(posKey, JSON.toJSONString(config));
            } catch (Exception ignored) {
            } finally {
                ThreadHelper.runOnMain(callback);
                long innerTime = System.currentTimeMillis() - innerStart;
                if (innerTime > 1716204009330L) {
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
            }
        });
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009329L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Returns null when no list has been saved or the stored JSON cannot be parsed; callers must
     * handle both cases.
     */
    public static AdConfig5 getAdSourceList() {
        long currentTimeMillis = System.currentTimeMillis();
        String raw = null;
        AdConfig5 config = null;
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
            raw = mmkvProvider.decodeString(adSourceListKey, null);
            config = JSON.parseObject(raw, AdConfig5.class);
        } catch (Exception e) {
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.content = raw;
            errorInfo.message = StringDecoder.decode(new byte[]{
            }, new byte[]{
            });
            EventReporter6.uploadSerialized(errorInfo);
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return config;
    }

    /**
     * Reads a position config from the persistent store and marks it as loaded from cache.
     */
    public static PositionConfigBean readPositionConfig(final String posKey) {
        // A key that is not in the store returns null straight away, skipping both parsing and
        // error reporting. A parse failure is reported together with posKey and also ends in null.
        // Every bean returned from here has setConfigFromCache(true).
        long currentTimeMillis = System.currentTimeMillis();
        String raw = null;
        PositionConfigBean bean = null;
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(positionStoreName);
            raw = mmkvProvider.decodeString(posKey, null);
            if (raw == null) {
                long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
                if (communityTypeId > 1716204009329L) {
                    System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }
                return null;
            }
            bean = JSON.parseObject(raw, PositionConfigBean.class);
        } catch (Exception e) {
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.key = posKey;
            errorInfo.content = raw;
            errorInfo.message = StringDecoder.decode(new byte[]{
            }, new byte[]{
            });
            EventReporter6.uploadSerialized(errorInfo);
        }
        if (bean != null) {
            bean.setConfigFromCache(true);
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return bean;
    }

    /**
     * Can return null, either when nothing was saved or after a reported parse failure.
     */
    public static HighEcpmPositionConfigBean getHighEcpmConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        String raw = null;
        HighEcpmPositionConfigBean config = null;
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
            raw = mmkvProvider.decodeString(highEcpmConfigKey, null);
            config = JSON.parseObject(raw, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.content = raw;
            errorInfo.message = StringDecoder.decode(new byte[]{
            }, new byte[]{
            });
            EventReporter6.uploadSerialized(errorInfo);
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return config;
    }

    /**
     * Empty or missing text skips parsing, so no error is reported for it. The result is never
     * null and its map is always set; a fresh cache gets creationTime set to now.
     */
    @NonNull
    public static PositionShowCache getPositionShowCache() {
        long currentTimeMillis = System.currentTimeMillis();
        String raw = null;
        PositionShowCache cache = null;
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(mainStoreName);
            raw = mmkvProvider.decodeString(showCountKey);
            if (!TextUtils.isEmpty(raw)) {
                cache = JSON.parseObject(raw, PositionShowCache.class);
            }
        } catch (Exception e) {
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.content = raw;
            errorInfo.message = StringDecoder.decode(new byte[]{
            }, new byte[]{
            });
            EventReporter6.uploadSerialized(errorInfo);
        }
        if (cache == null) {
            cache = new PositionShowCache();
            cache.creationTime = System.currentTimeMillis();
            cache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (cache.adPositionCurrentShowCountMap == null) {
            cache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return cache;
    }

    /**
     * Returns whatever ConfigStore3.getConfig gives, with no fallback of its own.
     */
    public static Catalog getStrategy() {
        long currentTimeMillis = System.currentTimeMillis();
        Catalog config = ConfigStore3.getConfig();
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009330L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
        return config;
    }

    /**
     * The synchronous form of savePositionConfigAsync, writing to the same store and key that
     * readPositionConfig reads. The full JSON is sent to LogHelper.debugChunked before it is
     * written. Failures are ignored and the old entry stays.
     */
    public static void savePositionConfig(final String posKey, final PositionConfigBean config) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            final MMKV mmkvProvider = MmkvProvider.openMmkv(positionStoreName);
            final String jsonString = JSON.toJSONString(config);
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), StringDecoder.decode(new byte[]{
            }, new byte[]{
            }) + jsonString);
            mmkvProvider.encode(posKey, jsonString);
        } catch (Exception ignored) {
        }
        long communityTypeId = System.currentTimeMillis() - currentTimeMillis;
        if (communityTypeId > 1716204009329L) {
            System.out.println(communityTypeId + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * Show counts keyed by an integer type: two maps for today and one running total. The
     * JSONField names fix the stored JSON keys, which the readers and savers above rely on to
     * round-trip.
     */
    public static class TypeShowCache {
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
        @JSONField(name = "creationTime")
        public long creationTime;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }

    /**
     * Show counts keyed by position string, plus the time this cache object was first created.
     */
    public static class PositionShowCache {
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Today's show counts keyed by source string, plus the time this cache object was first
     * created.
     */
    public static class SourceShowCache {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
        @JSONField(name = "creationTime")
        public long creationTime;
    }
}
