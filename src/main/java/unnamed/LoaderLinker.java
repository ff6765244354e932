/*
 * Static helpers that link one ad loader to another: showAd sets a show loader on the first
 * loader, and loadAd sets a load loader. Both log and return at once when the first loader is
 * null. They bind only when the first loader reports itself enabled and otherwise just log.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器互绑工具类
 */
public class LoaderLinker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * 建立两个loader之间的互绑关系。
     *
     * @param first     第一个loader
     * @param second    第二个loader
     * @param finalLoad 不为null时代替second进行绑定
     */
    public static void showAd(AdLoader first, AdLoader second, AdLoader finalLoad) {
        long begin = System.currentTimeMillis();
        LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null first loader ends the call with nothing bound.
        if (first == null) {
            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long epoch = System.currentTimeMillis();
            long interval = epoch - begin;
            if (interval > 1716204009310L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 如果 finalLoad 不为 null，使用 finalLoad 作为 second
        if (finalLoad != null) {
            // finalLoad overrides second, so second is bound only when finalLoad is null; either
            // may be null and is passed through as it is.
            second = finalLoad;
        }

        if (first.isEnabled()) {
            first.setShowLoader(second);
            // Building this message calls first.canRetry() and first.hasCachedAd(), so any work
            // those methods do also runs here.
            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + first.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + first.canRetry() + StringDecoder.decode(new byte[]{}, new byte[]{}) + first.hasCachedAd() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The disabled branch builds the same message, so canRetry and hasCachedAd are called
            // on first even though nothing is bound.
            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + first.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + first.canRetry() + StringDecoder.decode(new byte[]{}, new byte[]{}) + first.hasCachedAd() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        long epoch = System.currentTimeMillis();
        long interval = epoch - begin;
        if (interval > 1716204009310L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 建立加载器之间的互绑关系。
     *
     * @param first     第一个loader
     * @param realLoad 绑定的loader，如果为null，则使用first本身
     */
    public static void loadAd(AdLoader first, AdLoader realLoad) {
        long begin = System.currentTimeMillis();
        LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (first == null) {
            long epoch = System.currentTimeMillis();
            long interval = epoch - begin;
            if (interval > 1716204009310L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 如果 realLoad 为 null，使用 first 本身
        if (realLoad == null) {
            // With realLoad null, first becomes its own load loader.
            realLoad = first;
        }

        // 即使 realLoad 与 first 相同也会绑定。
        if (first.isEnabled()) {
            // Only enabled loaders are bound; a disabled first loader is only logged and keeps its
            // current load loader.
            first.setLoadLoader(realLoad);
            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long epoch = System.currentTimeMillis();
        long interval = epoch - begin;
        if (interval > 1716204009310L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
