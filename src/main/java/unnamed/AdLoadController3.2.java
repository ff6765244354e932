package unnamed;

import android.app.Activity;
import android.os.Handler;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位加载控制：保存当前加载器与加载链，负责加载器择优、展示与释放。
 */
public class AdLoadController3 {

    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /** 广告位 Key */
    private final String adPosKey;

    /** 加载进行中标志，释放时复位 */
    private final AtomicBoolean loadInProgress;

    private boolean loaded;

    /** 是否已释放 */
    private boolean cancelled;

    /** 当前请求标识，用于日志与查找加载器 */
    private String requestId;

    private AdFailureCallback adCache;

    private AdLoader currentLoader;

    /** 当前广告加载链，展示时使用 */
    private AdLoaderChain adConfig3;

    private final Handler handler;

    /** 记录展示请求 */
    private final AdLoadController reporter;

    /** 静态访问 currentLoader */
    public static AdLoader getCurrentLoader(AdLoadController3 adLoadController3) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = adLoadController3.currentLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009373L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    private final Map<String, ChannelConfig2> loaderCache = new ConcurrentHashMap<>();

    private static final int RETRY_LIMIT = 8;
    private static final int BATCH_CAPACITY = 512;

    /** 待复用的加载器，dispatchLoad 中与加载链绑定 */
    private AdLoader cachedLoader = null;

    private void dispatchLoad(PositionConfigBean adConfigResult) {
        long startTime = System.currentTimeMillis();

        if (cachedLoader != null && adConfig3 != null) {
            cachedLoader.liIll(adConfig3);
            if (cachedLoader.iliII1lii1() != null) {
                cachedLoader.iI1lliii(cachedLoader.iliII1lii1().liiIll());
            } else {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adConfig3);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在两个加载器中选出 ilIlI11i 较高者（相等时取 primary）；任一为空时返回另一个。
     */
    private AdLoader pickBetterLoader(AdLoader primary, AdLoader subLoader) {
        long startTime = System.currentTimeMillis();

        if (subLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009372L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return primary;
        }
        if (primary == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009372L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subLoader;
        }
        AdLoader betterLoader = primary.ilIlI11i() >= subLoader.ilIlI11i() ? primary : subLoader;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return betterLoader;
    }

    /**
     * 以静态方式调用 registerPosition。
     */
    public static void registerPositionOf(AdLoadController3 adLoadController3, String positionKey, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();

        adLoadController3.registerPosition(positionKey, config);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放控制器：清空 Handler 消息，复位加载标志并标记为已释放
     */
    private void release() {
        long startTime = System.currentTimeMillis();

        handler.removeCallbacksAndMessages(null);
        loadInProgress.compareAndSet(true, false);
        cancelled = true;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 未释放时记录请求并通过加载链展示广告 */
    private void showAd(Activity activity, int mode) {
        long startTime = System.currentTimeMillis();

        if (!isReleased()) {
            if (adConfig3 != null) {
                reporter.trackRequest(this, adPosKey, adConfig3.getCacheKey());
                AdKeyReporter.uploadKeyValue(adPosKey, adConfig3.getCacheKey());
                adConfig3.showAd(activity, mode);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009373L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从加载器池与两次 findLoader 查询中选出 ilIlI11i 最高的加载器；
     * 池中加载器只有严格更高时才保留。
     */
    private AdLoader selectBestAdLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader[] loaders = AdLoaderPool.queryLoaders(adPosKey, this, null, true, false);
        AdLoader pooledLoader;
        if (loaders != null && loaders.length > 0) {
            pooledLoader = loaders[0];
        } else {
            pooledLoader = null;
        }
        if (pooledLoader != null) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.Iii1ll()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.liilli1iI()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.IliII1Ii1l()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.lI11ii()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.ilIlI11i()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.lIlIIlIl()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.I1IIii()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
        }
        String positionKey = getPositionKey();
        AdLoader secondLoader;
        AdLoader firstLoader;
        if (positionKey != null) {
            firstLoader = findLoader(positionKey, requestId, 0);
            if (firstLoader != null) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.Iii1ll()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.liilli1iI()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.IliII1Ii1l()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.lI11ii()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.ilIlI11i()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.lIlIIlIl()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLoader.I1IIii()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            }
            secondLoader = findLoader(positionKey, requestId, 1);
            if (secondLoader != null) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.Iii1ll()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.liilli1iI()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.IliII1Ii1l()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.lI11ii()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.ilIlI11i()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.lIlIIlIl()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLoader.I1IIii()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            }
        } else {
            secondLoader = null;
            firstLoader = null;
        }
        if (secondLoader == null || firstLoader != null && firstLoader.ilIlI11i() > secondLoader.ilIlI11i()) {
            secondLoader = firstLoader;
        }
        if (secondLoader != null && (pooledLoader == null || !(pooledLoader.ilIlI11i() > secondLoader.ilIlI11i()))) {
            pooledLoader = secondLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009372L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pooledLoader;
    }

    /** 在主线程上报结果 */
    private void dispatchOnUi(AdErrorInfo info) {
        long startTime = System.currentTimeMillis();

        ThreadHelper.runOnMain(() -> reportAdResult(info));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009371L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
