/*
 * Keeps one lazily created AdProvider2 for the whole process, chosen from the AppConfig2 module
 * obtained from ModuleRegistry. getInstance performs double-checked locking and calls
 * createInstance under the lock only while the field is still null. If creation throws, the
 * throwable is rethrown and the next call tries again.
 */
package unnamed;

/**
 * 名称：StatsSender
 * ---------------------------------------
 * 作用：AdProvider2 的单例管理器，根据 AppConfig2 的配置（isCustomProviderDisabled 与 getAdProviderClass）决定使用的广告供应商。
 * 职责：
 * 1) 以双重检查锁定方式懒初始化单例。
 * 2) 在配置关闭、未提供供应商类或构造失败时降级使用 EventReporter8。
 */
public class StatsSender {

    /**
     * Volatile, so a thread reading it outside the lock sees a fully constructed provider.
     */
    private static volatile AdProvider2 instance;

    /**
     * 获取广告供应商单例。
     */
    public static AdProvider2 getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            // The lock is the AdProvider2 class object, shared with any other code that
            // synchronizes on it.
            synchronized (AdProvider2.class) {
                try {
                    if (instance == null) {
                        createInstance();
                    }
                } catch (Throwable e) {
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1716204009092L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        AdProvider2 result = instance;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009092L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static void createInstance() {
        long start = System.currentTimeMillis();
        AppConfig2 config = unnamed.ModuleRegistry.getModule(AppConfig2.class);
        // Falls back to EventReporter8 when custom providers are disabled or no class is
        // configured.
        if (config.isCustomProviderDisabled() || config.getAdProviderClass() == null) {
            instance = new EventReporter8();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009092L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Class<? extends AdProvider2> providerClass = config.getAdProviderClass();
        try {
            // Class.newInstance needs an accessible no-argument constructor; any Exception falls
            // back to EventReporter8, while Errors propagate to getInstance.
            instance = providerClass.newInstance();
        } catch (Exception e) {
            instance = new EventReporter8();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009092L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
