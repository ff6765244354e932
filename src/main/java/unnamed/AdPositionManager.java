/*
 * Keeps the ad-position configuration for the app and answers lookups by ad id or position type.
 * init puts in an empty AdConfigGroup and then loads the real one on a ThreadHelper task; the
 * volatile config field is the state every lookup reads. An ad id becomes a position type first
 * through AdCacheStore, then by scanning the loaded positions. That type decides whether a caller
 * gets a filled PositionConfigHolder or a blank one. A boolean flag in an MMKV store limits the
 * preset holder of type 5 to the first run, and markFirstRun sets that flag.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdPositionManager implements AdPositionApi {

    public final static boolean enabled = true;
    // 日志标签
    public final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by getInstance; every later call returns the same object.
     */
    private static AdPositionApi instance;
    private final StrategyLoader configLoader = new StrategyLoader();
    /**
     * Volatile so that lookups on other threads see the group assigned by the background load. The
     * group is replaced whole and is not changed in place here.
     */
    private volatile AdConfigGroup config;

    /**
     * The elapsed-time check below prints the cost only when it exceeds a fixed threshold, and it
     * never changes the result.
     */
    public static AdPositionApi getInstance() {
        long methodStartTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdPositionManager();
        }
        AdPositionApi result = instance;
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009123L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Call before any lookup. Until the task below finishes, lookups see the fresh placeholder
     * group rather than null.
     */
    @Override
    public void init(Context appCtx) {
        long methodStartTime = System.currentTimeMillis();
        long loadStartTime = System.currentTimeMillis();
        this.config = new AdConfigGroup();
        // 异步加载配置
        ThreadHelper.executeTask(() -> {
            long taskStartTime = System.currentTimeMillis();
            // Swaps in the loaded group in one assignment, so a lookup running at the same time
            // sees either the placeholder or the full group.
            this.config = configLoader.loadStrategies(appCtx);
            // The logged time counts from loadStartTime, which was taken before the task was
            // submitted, so it includes the wait in the queue as well as the load.
            LogHelper.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - loadStartTime));
            long taskCost = System.currentTimeMillis() - taskStartTime;
            if (taskCost > 1716204009124L) {
                System.out.println(taskCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009123L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Precedence: a per-id PositionConfigBean from AdCacheStore wins, even when config is missing
     * or disabled. Next comes the first position whose adIds contain the id, in list order.
     * Otherwise the result is 0, meaning no type. Example: with id "x" not cached and positions
     * [{type 3, ids [a, x]}, {type 5, ids [x]}], the result is 3.
     */
    private int resolvePositionType(String adId) {
        long methodStartTime = System.currentTimeMillis();
        PositionConfigBean positionConfigBean = AdCacheStore.readPositionConfig(adId);
        if (positionConfigBean != null) {
            int result = positionConfigBean.getAdPositionType();
            long methodEndTime = System.currentTimeMillis();
            long methodCost = methodEndTime - methodStartTime;
            if (methodCost > 1716204009124L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // Without an enabled config only the cache can answer, so an id that isn't cached maps to
        // 0.
        if (config == null || !config.enabled) {
            long methodEndTime = System.currentTimeMillis();
            long methodCost = methodEndTime - methodStartTime;
            if (methodCost > 1716204009124L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        for (AdConfigGroup.AdPosition item : config.positions) {
            // Positions with a null adIds list can't match any id and are skipped.
            if (item.adIds != null) {
                for (String itemAdId : item.adIds) {
                    if (itemAdId.equals(adId)) {
                        int result = item.adPositionType;
                        long methodEndTime = System.currentTimeMillis();
                        long methodCost = methodEndTime - methodStartTime;
                        if (methodCost > 1716204009124L) {
                            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
                    }
                }
            }
        }
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009124L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * A non-zero type from the caller is used as given, and only 0 triggers a lookup by id. If the
     * enabled config has no position of that type, the caller gets a blank holder with
     * usePresetCache false.
     */
    @NonNull
    @Override
    public PositionConfigHolder getPosition(String adId, int inAdPositionType) {
        long methodStartTime = System.currentTimeMillis();
        int adPositionType = inAdPositionType;
        if (adPositionType == 0) {
            // 填充缺失的广告位类型
            adPositionType = resolvePositionType(adId);
        }
        if (hasPosition(adPositionType)) {
            // hasPosition and getPositionItem each read the config field separately.
            // getPositionItem returns an empty AdPosition rather than null if the type is absent
            // when it reads.
            PositionConfigHolder result = getPositionItem(adPositionType).toModel(true);
            long methodEndTime = System.currentTimeMillis();
            long methodCost = methodEndTime - methodStartTime;
            if (methodCost > 1716204009123L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        PositionConfigHolder holder = new PositionConfigHolder();
        holder.usePresetCache = false;
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009123L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }

    /**
     * With useCache false the caller always gets a blank holder. Otherwise a filled holder is
     * returned only when the type resolves to 5, the first-run check passes and the enabled config
     * holds that type. Example: type 5, first launch, flag unset, config has type 5 gives
     * toModel(true); type 3 gives the blank holder.
     */
    @NonNull
    @Override
    public PositionConfigHolder getPositionHolder(String adId, boolean useCache) {
        long methodStartTime = System.currentTimeMillis();
        PositionConfigHolder holder = new PositionConfigHolder();
        holder.usePresetCache = false;
        if (!useCache) {
            LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodEndTime = System.currentTimeMillis();
            long methodCost = methodEndTime - methodStartTime;
            if (methodCost > 1716204009123L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        }
        int adPositionType = resolvePositionType(adId);
        boolean type5Permission = adPositionType == 5;
        // Evaluated for every type, not only 5, so the log below always reports all three checks.
        boolean firstLaunchPermission = isFirstRun(adId);
        boolean typePermission = isPositionEnabled(adPositionType);
        boolean usePresetCache = false;
        if (type5Permission) {
            if (firstLaunchPermission) {
                if (typePermission) {
                    usePresetCache = true;
                    holder = getPositionItem(adPositionType).toModel(true);
                }
            }
        }
        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type5Permission + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLaunchPermission
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + typePermission);
        LogHelper.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                (usePresetCache ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009124L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }

    /**
     * One key shared by the read in isFirstRun and the write in markFirstRun; both use the same
     * store name.
     */
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Ignores adId, so one flag covers every ad id. The result is true only while
     * UsageTracker.isFirstLaunch is set and the flag has not been written.
     */
    private boolean isFirstRun(String adId) {
        long methodStartTime = System.currentTimeMillis();
        MMKV mmkv = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasFlag = mmkv.getBoolean(flagKey, false);
        boolean result = UsageTracker.isFirstLaunch && !hasFlag;
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009124L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes the flag only for type 5. After that, isFirstRun is false for all ids, so
     * getPositionHolder stops returning the filled holder.
     */
    @Override
    public void markFirstRun(String adId, int adPositionType) {
        long methodStartTime = System.currentTimeMillis();
        if (adPositionType == 5) {
            MMKV mmkv = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mmkv.putBoolean(flagKey, true);
        }
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009124L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when any position in the enabled config has the given type; false when config is null
     * or disabled.
     */
    private boolean hasPosition(int adPositionType) {
        long methodStartTime = System.currentTimeMillis();
        if (config == null || !config.enabled) {
            long methodEndTime = System.currentTimeMillis();
            long methodCost = methodEndTime - methodStartTime;
            if (methodCost > 1716204009124L) {
                System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (AdConfigGroup.AdPosition item : config.positions) {
            if (adPositionType == item.adPositionType) {
                long methodEndTime = System.currentTimeMillis();
                long methodCost = methodEndTime - methodStartTime;
                if (methodCost > 1716204009124L) {
                    System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009124L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * The config checks repeat the ones inside hasPosition, so the result equals
     * hasPosition(inAdPositionType).
     */
    private boolean isPositionEnabled(int inAdPositionType) {
        long methodStartTime = System.currentTimeMillis();
        boolean result = config != null && config.enabled && hasPosition(inAdPositionType);
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009124L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * An id that resolves to 0 counts as enabled only if some configured position has type 0.
     */
    @Override
    public boolean isEnabledFor(String adId) {
        long methodStartTime = System.currentTimeMillis();
        int adPositionType = resolvePositionType(adId);
        boolean result = isPositionEnabled(adPositionType);
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009124L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 找不到对应广告位时返回空的默认配置
    private AdConfigGroup.AdPosition getPositionItem(int adPositionType) {
        // When several positions share a type, the first in list order wins because of the break
        // below.
        long methodStartTime = System.currentTimeMillis();
        AdConfigGroup.AdPosition adPosition = null;
        if (config != null && config.enabled) {
            for (AdConfigGroup.AdPosition item : config.positions) {
                if (adPositionType == item.adPositionType) {
                    adPosition = item;
                    break;
                }
            }
        }
        // Returns a new default AdPosition instead of null, so callers such as getPosition can
        // call toModel on the result directly.
        if (adPosition == null) {
            adPosition = new AdConfigGroup.AdPosition();
        }
        long methodEndTime = System.currentTimeMillis();
        long methodCost = methodEndTime - methodStartTime;
        if (methodCost > 1716204009124L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPosition;
    }
}
