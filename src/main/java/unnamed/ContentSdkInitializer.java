/*
 * Holds the SDK's one-time static setup and its shared static state, the initialized flag and the
 * listener instance. init returns early on repeat calls or outside the main process. Otherwise it
 * marks itself initialized, checks the environment, sets up modules, sets debug logging from the
 * config, creates the displayer and updates the network controller. getInstance hands out that
 * displayer, or a fresh default listener if init has not yet created one. The version accessors
 * are independent of init.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.network.ContentNetworkController;

public final class ContentSdkInitializer {

    /**
     * Set once by init and never cleared, so every later init call only logs a warning and
     * returns.
     */
    private static boolean initialized;
    /**
     * Stays null until init gets past verification and module setup, and getInstance falls back
     * while it is null.
     */
    private static AdListenerApi instance;

    /**
     * Throwing here blocks instantiation, including reflective construction, so the class is used
     * only through its static methods.
     */
    private ContentSdkInitializer() {
        throw new RuntimeException(ContentSdkInitializer.class.getSimpleName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void init(Application application, AdConfig4 config) {
        long timestamp = System.currentTimeMillis();
        if (initialized) {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1716204009939L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Calls made from secondary processes return without touching the flag, so the main
        // process can still initialize later.
        if (!SdkCore.isMainProcess(application)) {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1716204009939L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The flag is set before verification. If verifyEnvironment throws, initialized stays true
        // and instance stays null, so later init calls return early and getInstance keeps
        // returning default listeners.
        initialized = true;
        // This runs before setDebug below, so it sees the debug state as it stood before this
        // call.
        verifyEnvironment();
        ProviderFactory.initModules(application, config);
        // A null config turns debug logging off rather than failing.
        LogUtil.setDebug(config != null && config.isEnabled());
        instance = new AdDisplayerImpl();
        ContentNetworkController.update(application);
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1716204009939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Only checked when debugging is on: the core SDK must be ready and recent enough.
    private static void verifyEnvironment() {
        long timestamp = System.currentTimeMillis();
        if (!LogUtil.isDebug()) {
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1716204009939L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The check fails only when the core SDK is neither initialized nor pre-initialized;
        // either state is enough to pass.
        if (!SdkCore.isInitialized() && !SdkCore.isPreInitialized()) {
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1716204009939L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }

        AppConfig2 appConfig = ModuleRegistry.getModule(AppConfig2.class);
        int minSdkVersionCode = appConfig.getSDKVersionCode();
        // The threshold is compared against the core SDK's version code: a reported 30000 throws,
        // and 30001 or higher passes.
        if (minSdkVersionCode < 30001) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1716204009939L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1716204009939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static String getVersionName() {
        long timestamp = System.currentTimeMillis();
        String versionName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1716204009939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Returns a fixed constant, unrelated to the core version checked in verifyEnvironment.
     */
    public static int getVersionCode() {
        long timestamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1716204009939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 3001;
    }

    @NonNull
    public static AdListenerApi getInstance() {
        long timestamp = System.currentTimeMillis();
        // Each call made before init builds a new DefaultAdListener, and it is not cached, so
        // callers get distinct objects.
        if (instance == null) {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdListenerApi.DefaultAdListener defaultListener = new AdListenerApi.DefaultAdListener();
            long elapsed = System.currentTimeMillis() - timestamp;
            if (elapsed > 1716204009939L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultListener;
        }
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1716204009939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
}
