/*
 * Picks one of four cache tasks from a loader's type checks and returns it for the caller to run.
 * Every task follows the same steps: take a key from the controller, log the loader, write the
 * store's description of that key into the config, report with code 3, store the loader under the
 * key, then write the description again. The tasks differ only in which controller key they read
 * and which store they use.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器缓存任务工厂
 * 根据加载器类型创建不同的缓存任务
 */
public class SplashLoaderFactory {

    /**
     * 根据广告加载器类型，创建对应的缓存任务
     *
     * @param adLoader     广告加载器
     * @param controller   加载配置控制器
     * @param tag          日志标签
     * @return 对应类型的缓存任务
     */
    public static LoadTask create(@NonNull AdLoader adLoader,
                                  AdLoadController3 controller,
                                  String tag) {
        long startTime = System.currentTimeMillis();
        LoadTask task;
        // The type checks run in this order and the first that is true wins; a loader that answers
        // false to all three gets FallbackTask.
        if (adLoader.isPrimaryType()) {
            task = new PrimaryTask(controller, tag);
        } else if (adLoader.isSecondaryType()) {
            task = new SecondaryTask(controller, tag);
        } else if (adLoader.isTertiaryType()) {
            task = new TertiaryTask(controller, tag);
        } else {
            task = new FallbackTask(controller, tag);
        }
        long nowTime = System.currentTimeMillis();
        long elapsed = nowTime - startTime;
        if (elapsed > 1716204009343L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return task;
    }

    /**
     * 第一类加载器的缓存任务
     */
    public static final class PrimaryTask implements LoadTask {
        private final String tag;
        private final AdLoadController3 controller;

        public PrimaryTask(AdLoadController3 controller, String tag) {
            this.tag = tag;
            this.controller = controller;
        }

        @Override
        public void run(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // The key comes from the controller's load-count text, and the store is
            // AdLoaderCache3's loader store.
            String cacheKey = controller.getLoadCountText();
            LogHelper.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getReportKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
            AdCache5 store = AdLoaderCache3.getLoaderStore();
            // The config is set before the loader is stored, so reportFailure sees the earlier
            // description; the second call leaves the config holding the description after
            // insertion.
            config.setContent(store.describeKey(cacheKey));
            EventReporter6.reportFailure(config, cacheKey, 3, loader.getReportKey());
            store.putLoader(cacheKey, loader);
            config.setContent(store.describeKey(cacheKey));
            long nowTime = System.currentTimeMillis();
            long elapsed = nowTime - startTime;
            if (elapsed > 1716204009342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 第二类加载器的缓存任务
     */
    public static final class SecondaryTask implements LoadTask {
        private final String tag;
        private final AdLoadController3 controller;

        public SecondaryTask(AdLoadController3 controller, String tag) {
            this.controller = controller;
            this.tag = tag;
        }

        @Override
        public void run(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // Same steps as PrimaryTask, but with getLoadCountString as the key and the config
            // store.
            String cacheKey = controller.getLoadCountString();
            LogHelper.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getReportKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
            AdLoaderStore store = AdLoaderCache3.getConfigStore();
            config.setContent(store.describeKey(cacheKey));
            EventReporter6.reportFailure(config, cacheKey, 3, loader.getReportKey());
            store.putLoader(cacheKey, loader);
            config.setContent(store.describeKey(cacheKey));
            long nowTime = System.currentTimeMillis();
            long elapsed = nowTime - startTime;
            if (elapsed > 1716204009342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 第三类加载器的缓存任务
     */
    public static final class TertiaryTask implements LoadTask {
        private final String tag;
        private final AdLoadController3 controller;

        public TertiaryTask(AdLoadController3 controller, String tag) {
            this.tag = tag;
            this.controller = controller;
        }

        @Override
        public void run(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // The key is the controller's tag key, and the store is the object returned by
            // getEventReporter.
            String cacheKey = controller.getTagKey();
            LogHelper.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getReportKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
            AdLoaderManager manager = AdLoaderCache3.getEventReporter();
            config.setContent(manager.describeKey(cacheKey));
            EventReporter6.reportFailure(config, cacheKey, 3, loader.getReportKey());
            manager.putLoader(cacheKey, loader);
            config.setContent(manager.describeKey(cacheKey));
            long nowTime = System.currentTimeMillis();
            long elapsed = nowTime - startTime;
            if (elapsed > 1716204009342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 其余类型加载器的缓存任务
     */
    public static final class FallbackTask implements LoadTask {
        /**
         * This field holds the controller; in run, the parameter named config hides it, so the
         * controller is reached through this.config.
         */
        private final AdLoadController3 config;
        private final String tag;

        public FallbackTask(AdLoadController3 config, String tag) {
            this.config = config;
            this.tag = tag;
        }

        @Override
        public void run(AdPositionConfig config, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            String cacheKey = this.config.getConfigKey();
            LogHelper.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getReportKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey);
            AdCache2 fallbackStore = AdLoaderCache3.getSpecFactory();
            config.setContent(fallbackStore.describeKey(cacheKey));
            EventReporter6.reportFailure(config, cacheKey, 3, loader.getReportKey());
            // This store's method is saveLoader rather than putLoader, but its place between the
            // two describeKey calls is the same as in the other tasks.
            fallbackStore.saveLoader(cacheKey, loader);
            config.setContent(fallbackStore.describeKey(cacheKey));
            long nowTime = System.currentTimeMillis();
            long elapsed = nowTime - startTime;
            if (elapsed > 1716204009342L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
