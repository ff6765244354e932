package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Static face of the ad SDK core: the application, the SDK config ({@link AdConfig2}) that the start
 * hands over with {@link #init}, the device ids it keeps, and event tracking.
 */
public final class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();
    private static final KeyValueStore KEY_VALUE_STORE = new KeyValueStore();

    private static volatile Application appContext;
    private static volatile AdConfig2 appConfig;
    private static volatile boolean preInitialized;
    private static volatile boolean initializing;
    private static volatile boolean initialized;
    private static CacheConfigSubscriber cacheConfigSubscriber;

    private SdkCore() {
    }

    /** Called by the program's start once the Application exists, with the SDK config it built. */
    public static synchronized void init(Application application, AdConfig2 config) {
        appContext = application;
        preInitialized = true;
        initializing = true;
        appConfig = config;
        // the chain's source registry and preset position strategies (AdDispatcher, PositionConfigManager read them)
        AdSourceManager.getInstance(getAppConfig());
        AdPositionManager.getInstance().init(application);
        // the image loader the ad templates show their pictures through (AdImageLoader.getOptions)
        AdImageLoader.initLoader(application);
        // the global config's bid-cache switch (AdConfigManager posts a ConfigEvent) starts and stops the cache monitor
        if (cacheConfigSubscriber == null) {
            cacheConfigSubscriber = new CacheConfigSubscriber();
            cacheConfigSubscriber.registerEventBus();
        }
        // the event store's start (AdReporter: EventTracker4's filter, its stat queue, the flush when the app goes to the background)
        AdReporter.getInstance(application).reportDeviceInfo();
        // the ad mediation's global config: its product positions (loaded 3 s later), then the config itself
        AdConfigManager.getInstance().init();
        AdConfigManager.getInstance().refreshConfig();
        initializing = false;
        initialized = config != null;
    }

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public static Application getAppContext() {
        Application app = appContext;
        return app != null ? app : Utils.getApp();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static AdConfig2 getAppConfig() {
        AdConfig2 config = appConfig;
        if (config == null) {
            config = new AdConfig2();
            appConfig = config;
        }
        return config;
    }

    public static boolean isPreInitialized() {
        return preInitialized;
    }

    public static boolean isInitializing() {
        return initializing;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isDebugMode() {
        AdConfig2 config = appConfig;
        return config != null && config.isDebug();
    }

    public static String getAppId() {
        return getAppConfig().getAppId();
    }

    public static String getAppSecret() {
        return getAppConfig().getAppKey();
    }

    public static int getChannelType() {
        return getAppConfig().getChannelType();
    }

    public static String getDeviceId() {
        return KEY_VALUE_STORE.getDeviceManager();
    }

    /** Keeps the device id the id service handed out. */
    public static void storeString(String deviceId) {
        KEY_VALUE_STORE.deviceManager = deviceId;
    }

    /** Drops a device id that is no longer valid. */
    public static void removeKey(String deviceId) {
        if (deviceId != null && deviceId.equals(KEY_VALUE_STORE.deviceManager)) {
            KEY_VALUE_STORE.deviceManager = null;
        }
    }

    /** The device id if one is kept, else the system's Android id. */
    public static String getUniqueId(Context context) {
        String deviceId = getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    public static KeyValueStore getKeyValueStore() {
        return KEY_VALUE_STORE;
    }

    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static boolean isMainProcess(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return TextUtils.equals(info.processName, application.getPackageName());
            }
        }
        return true;
    }

    /** Device ids the SDK keeps: OAID, the device id of the id service, and the user id. */
    public static final class KeyValueStore {
        private volatile String oaid;
        private volatile String deviceManager;
        private volatile String userId;

        public String getOaid() {
            return oaid;
        }

        public String getDeviceManager() {
            return deviceManager;
        }

        public String getUserId() {
            return userId;
        }
    }

    /** The user id a launch payload names (IntentHelper.dispatchPayload); the loaders read it through getKeyValueStore(). */
    public static void setUserId(String userId) {
        KEY_VALUE_STORE.userId = userId;
    }
}
