/*
 * Puts a prefixed-key facade over the inherited loader cache. Methods that take a slot key prepend
 * the string returned by IIi1Ill.li1llI1ll, either directly or through another method here, before
 * calling a base-class method, so callers pass bare keys while the cache holds prefixed ones.
 * Lookups build an AdConfig with AdConfig.AdConfigBuilder and pass it to takeLoaders or
 * acquireLoader. Writes go to setSlot, addLoader4, clearSlot or a two-argument removeLoader. Every
 * method except the constructors wraps its work in a System.currentTimeMillis() stopwatch and
 * prints the elapsed milliseconds only when they exceed a large fixed constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载管理器
 */
public final class AdCacheManager extends AdLoaderCache3 implements AdLoaderManager {

    /**
     * 创建广告加载管理器
     */
    public AdCacheManager() {
        super();
        // Runs after super(), so the suffix is appended to whatever logTag3 the base constructor
        // left; if that were still null, string concatenation would produce a tag starting with
        // "null".
        logTag3 = logTag3 + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    }

    /**
     * 查找广告加载器
     * 1、根据slotKey构建广告配置
     * 2、返回找到的广告加载器集合
     *
     * @param slotKey 广告槽位key
     * @param adLoader 指定的广告加载器
     * @param allowStorage 是否允许存储
     * @return 返回找到的广告加载器
     */
    @Override
    public AdLoader[] resolveLoaders(String slotKey, @Nullable AdLoader adLoader, boolean allowStorage) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 创建广告配置对象
        AdConfig config = AdConfig.AdConfigBuilder.create(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey)
                .withPreload(true) // 设置预加载为true
                .withTag(null) // 设置tag为null
                .withSlotId(null) // 设置slotId为null
                .withLoader(adLoader) // 设置loader
                .withSandbox(allowStorage) // 设置是否允许存储
                .withSilent(true) // 设置是否静默
                .build(); // 构建广告配置对象

        // 尝试获取广告加载器
        AdLoader[] loaders = this.takeLoaders(config);
        // 计算耗时
        long endTime = System.currentTimeMillis();
        // takeLoaders receives a config marked preload and silent, with no tag or slot id,
        // carrying the given adLoader (which may be null) and allowStorage as the sandbox flag.
        // The elapsed time covers only building that config and the lookup.
        long takeTime = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (takeTime > 1716204009327L) {
            // Printing is gated by the constant, so elapsed times at or below it print nothing;
            // the returned array is the same either way.
            System.out.println(takeTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * 存储广告加载器
     *
     * @param slotKey 广告位key
     * @param loaders 广告加载器来源
     */
    @Override
    public void update(String slotKey, AdCacheSource loaders) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();

        // 将广告加载器列表设置到对应的广告位key下
        this.setSlot(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey, loaders.getCachedAds(slotKey));

        // 计算耗时
        long endTime = System.currentTimeMillis();
        // The elapsed time covers two calls: the source's getCachedAds, which receives the bare
        // slotKey, and setSlot, which receives the prefixed key. The source therefore sees the
        // caller's key while the cache stores under the prefixed one.
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1716204009327L) {
            // 如果耗时超过阈值，打印到控制台
            System.out.println(elapsedTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * prepare() runs on the loader before it is stored, so a null adLoader fails with
     * NullPointerException before the cache is touched. addLoader4 in this class routes back
     * through this method, and the explicit super call keeps the two from calling each other
     * endlessly.
     */
    @Override
    public void addLoader(String slotKey, AdLoader adLoader) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 调用准备方法
        adLoader.prepare();
        // 添加loader到addLoader4方法中
        super.addLoader4(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey, adLoader);
        // 计算时间差
        long endTime = System.currentTimeMillis();
        // 如果时间差超过阈值，则打印时间差
        if (endTime - startTime > 1716204009327L) {
            System.out.println((endTime - startTime)
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告是否启用
     *
     * @return 返回广告是否启用
     */
    @Override
    public boolean isAdEnabled() {
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 计算耗时
        long diff = System.currentTimeMillis() - currentTime;
        // 如果耗时超过阈值，则打印出耗时
        if (diff > 1716204009327L) {
            // The stopwatch brackets no work, so diff is only the gap between two consecutive
            // clock reads; the method then returns false no matter what the cache holds.
            System.out.println(diff
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回false，表示广告未启用
        return false;
    }

    /**
     * 获取插槽描述信息
     *
     * @param slotKey 插槽名称
     * @return 插槽描述信息
     */
    @Override
    public String describeSlot(String slotKey) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 拼接插槽名称
        String result = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey;
        // 拼接描述信息
        StringBuilder desc = new StringBuilder(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // 获取插槽内容
        ConcurrentSkipListSet<PrioritizedAdLoader> slot = this.slotLoaders.get(result);
        // 如果插槽内容不为空，则拼接描述信息
        if (slot != null) {
            // Text is appended only when the prefixed key has a set in slotLoaders; for an unknown
            // key the description is just the initial fragment.
            desc.append(IIi1Ill.li1llI1ll(new byte[]{},
                    new byte[]{}));
            desc.append(result);
            desc.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // ConcurrentSkipListSet iterates in its sort order and does not throw on concurrent
            // changes, so ids come out in PrioritizedAdLoader's ordering and may reflect additions
            // or removals made during the loop.
            for (PrioritizedAdLoader loader : slot) {
                // For a slot holding loaders with ids a and b, the text becomes: initial fragment,
                // header fragment, prefixed key, key fragment, a, separator, b, separator. The
                // separator also trails the last id.
                desc.append(loader.loader.getId());
                desc.append(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
        String description = desc.toString();
        // 计算耗时
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (elapsedTime > 1716204009328L) {
            // This check uses a threshold one higher than most methods in this class.
            System.out.println(elapsedTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回描述信息
        return description;
    }

    /**
     * 根据slotKey获取对应的PrioritizedAdLoader集合
     *
     * @param slotKey 插槽key
     * @return 返回PrioritizedAdLoader集合
     */
    @Override
    public Set<PrioritizedAdLoader> getCachedAds(String slotKey) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();

        // 获取对应插槽的PrioritizedAdLoader集合
        Set<PrioritizedAdLoader> loaderSet = getSlotEntriesOnly(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey);

        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // getSlotEntriesOnly supplies the set, and it is returned as received; this method makes
        // no copy of it.
        long elapsedTime = endTime - startTime;

        // 如果耗时超过阈值，打印耗时
        if (elapsedTime > 1716204009327L) {
            System.out.println(elapsedTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回PrioritizedAdLoader集合
        return loaderSet;
    }

    /**
     * 移除广告加载器
     *
     * @param slotKey 广告槽位key
     */
    @Override
    public void removeLoader(String slotKey) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();

        // 调用clearSlot方法，将广告加载器从广告槽位中移除
        this.clearSlot(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey);

        // 计算耗时
        long endTime = System.currentTimeMillis();
        // clearSlot is given only the prefixed key and no loader, unlike putLoader, which passes a
        // specific adLoader along with the key.
        long costTime = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (costTime > 1716204009327L) {
            System.out.println(costTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告是否可用
     *
     * @param slotKey 广告槽位key
     * @param isAvailable 是否可用
     * @return 返回广告是否可用
     */
    @Override
    public boolean isLoaderAvailable(String slotKey, boolean isAvailable) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 调用hasAvailable方法，判断广告是否可用
        boolean hasAvailable = this.hasAvailable(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey, isAvailable);
        // 计算耗时
        long endTime = System.currentTimeMillis();
        // isAvailable is forwarded unchanged to hasAvailable; this method adds only the key prefix
        // and the timing.
        long elapsedTime = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (elapsedTime > 1716204009327L) {
            System.out.println(elapsedTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回是否可用
        return hasAvailable;
    }

    /**
     * 当插槽为空时，调用此方法
     *
     * @param slotNum 插槽编号
     */
    @Override
    public void onSlotEmpty(int slotNum) {
        // Logs a fixed message under logTag3, so the constructor's suffix appears on it. It then
        // has the BottomAdPoolManager singleton run loadPoolConfig on the calling thread, and the
        // measured time includes that load.
        long startTime = System.currentTimeMillis();
        // 打印日志
        LogHelper.debugChunked(logTag3,
                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // 获取底部广告池实例
        BottomAdPoolManager adPoolManager = BottomAdPoolManager.getInstance();
        // 加载底部广告池配置
        adPoolManager.loadPoolConfig();
        // 计算时间差
        long endTime = System.currentTimeMillis();
        // 如果时间差超过阈值，打印时间差
        if (endTime - startTime > 1716204009328L) {
            System.out.println((endTime - startTime)
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取所有加载器集合
     *
     * @return 返回所有加载器集合
     */
    @Override
    public Collection<? extends SortedSet<PrioritizedAdLoader>> getAllSets() {
        long startTime = System.currentTimeMillis();
        // No slot key is involved here, so the base result passes through untouched and only the
        // timing is added.
        Collection<? extends SortedSet<PrioritizedAdLoader>> allSets = super.getAllSets();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1716204009327L) {
            System.out.println(elapsedTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return allSets;
    }

    /**
     * 查找PrioritizedAdLoader集合
     *
     * @param slotKey 广告位key
     * @param limit 是否限制
     * @return 返回PrioritizedAdLoader集合
     */
    @Override
    public Set<PrioritizedAdLoader> getSlotEntries(String slotKey, boolean limit) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();

        // 获取广告位key对应的PrioritizedAdLoader集合
        Set<PrioritizedAdLoader> loaderSet = super.getSlotEntries(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey, limit);

        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // limit goes to the base getSlotEntries unchanged, together with the prefixed key.
        long elapsedTime = endTime - startTime;
        // 如果耗时超过阈值，打印耗时
        if (elapsedTime > 1716204009327L) {
            System.out.println(elapsedTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回结果
        return loaderSet;
    }

    /**
     * Unlike resolveLoader, this config sets preload to false and gives no loader or sandbox flag.
     * acquireLoader therefore sees only the prefixed key and that flag, and whatever it returns,
     * including null, is passed back.
     */
    @Override
    public AdLoader getLoader(String slotKey) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 创建广告配置
        AdConfig config = AdConfig.AdConfigBuilder.create(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey)
                .withPreload(false)
                .build();
        // 从广告配置中获取广告加载器
        AdLoader adLoader = this.acquireLoader(config);
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // 计算加载耗时
        long loadTime = endTime - startTime;
        // 如果加载耗时超过阈值，则打印耗时
        if (loadTime > 1716204009327L) {
            System.out.println(loadTime
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回广告加载器
        return adLoader;
    }

    /**
     * 将广告位key和广告加载器添加到管理器中
     *
     * @param slotKey 广告位key
     * @param adLoader 广告加载器
     */
    @Override
    public void addLoader4(String slotKey, AdLoader adLoader) {
        // 获取当前时间
        long startTime = System.currentTimeMillis();
        // 将广告位key和广告加载器添加到管理器中
        this.addLoader(slotKey, adLoader);
        // 获取当前时间
        long endTime = System.currentTimeMillis();
        // 获取时间差
        long diff = endTime - startTime;
        // 如果时间差超过阈值，打印时间差
        if (diff > 1716204009327L) {
            // addLoader4 goes through addLoader, which prefixes the key and calls prepare() before
            // super.addLoader4 stores it. This stopwatch spans that whole call, and addLoader has
            // its own, so one slow add can print two durations.
            System.out.println(diff
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据槽位、类型和价格创建广告加载器
     *
     * @param slot 广告槽位
     * @param type 类型
     * @param price 价格
     * @return 广告加载器
     */
    @Override
    public AdLoader findLoader(String slot, String type, int price) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 调用findLoader方法，传入slot、type和price
        AdLoader loader = super.findLoader(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slot, type, price);
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // Only slot is prefixed; type and price reach the base findLoader unchanged.
        long diff = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (diff > 1716204009327L) {
            System.out.println(diff
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回loader
        return loader;
    }

    /**
     * Passes the bare slotKey to resolveLoader, which applies the prefix itself, with no specific
     * loader and sandbox off. getCachedLoader("k") therefore returns what resolveLoader("k", null,
     * false) would, plus an extra timing check.
     */
    @Override
    public AdLoader getCachedLoader(String slotKey) {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.resolveLoader(slotKey, null, false);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009327L) {
            System.out.println(duration
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据slotKey将广告加载器交给removeLoader处理
     *
     * @param slotKey 广告位key
     * @param adLoader 广告加载器
     */
    @Override
    public void putLoader(String slotKey, AdLoader adLoader) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 调用removeLoader方法，传入slotKey和adLoader
        this.removeLoader(IIi1Ill.li1llI1ll(new byte[]{},
                new byte[]{}) + slotKey, adLoader);
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // 计算时间差
        long timeDiff = endTime - startTime;
        // 如果时间差超过阈值，则打印时间差
        if (timeDiff > 1716204009327L) {
            // The removeLoader called here takes the prefixed key and adLoader. It is not this
            // class's one-argument removeLoader, which calls clearSlot.
            System.out.println(timeDiff
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取加载器优先级
     *
     * @param slotKey 广告位key
     * @param count 标志位
     * @return 加载器优先级
     */
    @Override
    public int getLoaderPriority(String slotKey, boolean count) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 获取结果
        int loaderCount = this.countLoaders2(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey, count);
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // The returned int is exactly what countLoaders2 gives for the prefixed key and the count
        // flag; nothing here adjusts it.
        long duration = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (duration > 1716204009327L) {
            System.out.println(duration
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回结果
        return loaderCount;
    }

    /**
     * 解析加载器
     *
     * @param slotKey 广告位key
     * @param adLoader 指定的广告加载器
     * @param allowStorage 是否允许存储
     * @return 获取到的广告加载器
     */
    @Override
    public AdLoader resolveLoader(String slotKey, @Nullable AdLoader adLoader, boolean allowStorage) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // 获取广告配置
        AdConfig adConfig = AdConfig.AdConfigBuilder.create(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + slotKey)
                .withPreload(true)
                .withLoader(adLoader)
                .withSandbox(allowStorage)
                .build();
        // 获取广告加载器
        AdLoader resultLoader = this.acquireLoader(adConfig);
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // 计算耗时
        long duration = endTime - startTime;
        // 如果耗时超过阈值，则打印耗时
        if (duration > 1716204009327L) {
            // Compared with resolveLoaders, this config leaves tag, slot id and silent at the
            // builder's defaults. It also asks acquireLoader for one loader rather than asking
            // takeLoaders for an array.
            System.out.println(duration
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // 返回广告加载器
        return resultLoader;
    }

    /**
     * Hands name to the base constructor and, unlike the no-argument constructor, leaves logTag3
     * without the extra suffix.
     */
    public AdCacheManager(String name) {
        super(name);
    }
}
