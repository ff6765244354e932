/*
 * Initializes the app's analytics, crash reporting, push, messaging and other component services
 * in a fixed order through one shared instance. onCreate does the early setup: MMKV storage, Umeng
 * pre-init, a logger callback and foreground tracking. attachPageConfig stores the page config,
 * enables and initializes push and messaging, registers push details as Sensors super properties,
 * and may run analytics setup when a stored flag is set. start runs analytics setup behind the
 * static initialized flag. pageConfig must be attached before start, since trackAppStart writes
 * targetActivity into it.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动引导器 - 负责各模块的初始化顺序
 */
public class AppBootstrap {

    /**
     * Built by InstanceHolder, so this field and InstanceHolder.getInstance return the same
     * object, created when this class is first initialized.
     */
    private static final AppBootstrap INSTANCE = AppBootstrap.InstanceHolder.getInstance();
    private final Application application;
    private AdRequestParams pageConfig;
    /**
     * Static and shared by start and attachPageConfig; once either sets it, start returns early.
     */
    private static boolean initialized = false;

    private AppBootstrap() {
        // Read once at construction, so AppHelper must already hold the Application when this
        // class first loads.
        application = AppHelper.getApplication();
    }

    /**
     * Umeng 统计预初始化
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(DebugConfig.isDebug());
        // The Umeng app key comes from manifest meta-data under a decoded name; the same lookup
        // feeds UMConfigure.init later.
        String key = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelManager.getChannel(application));
        // preInit only prepares Umeng; full init happens in initUmengCrash, which runs later
        // through initAnalytics.
        UMConfigure.preInit(application, key, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 统计相关初始化
     */
    private void initAnalytics() {
        trackAppStart();
        initUmengCrash();
        // Clears the session only when a user id is stored and isExpiredByDate returns false;
        // openApp then runs in every case.
        if (!TextUtils.isEmpty(ComponentManager.INSTANCE.get().config().getUserId()) && !AppPrefs.getInstance().isExpiredByDate()) {
            ComponentManager.INSTANCE.get().account().clearSession();
        }
        ComponentManager.INSTANCE.get().account().openApp();
        ComponentManager.INSTANCE.get().stats().reportAppStart();

        String deviceIdentifier = DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication());
        // Same identity format as in start: prefix constant, decoded separator, then the device
        // identifier.
        SensorsDataAPI.sharedInstance().identify(ProviderConstants.constantText42 + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceIdentifier);
        try {
            JSONObject jsonObject = new JSONObject();
            // Skipped for an empty identifier, because charAt(length - 1) would throw on an empty
            // string.
            if (!TextUtils.isEmpty(deviceIdentifier)) {
                // The last character is lower-cased before use, so an identifier ending in "F"
                // yields 'f'.
                char last01 = Character.toLowerCase(deviceIdentifier.charAt(deviceIdentifier.length() - 1));
                int charDigit = CodeUtils.charDigit(last01);
                int modResult = CodeUtils.decodeIndex(deviceIdentifier);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), last01);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), charDigit);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), modResult);
            }
            // The manufacturer is added even when the identifier is empty, so the profile is saved
            // with at least this one property.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            SensorsTracker.saveProfile(jsonObject, true);
        } catch (Exception ignore) {
        }
        ComponentManager.INSTANCE.get().ads().init(application);
        new OverScroller(AppHelper.getApplication());
    }

    /**
     * 注册日志回调
     */
    private void initLogger() {
        RequestConfigBuilder logConfig = RequestConfigBuilder.builder()
                .setDebug(false)
                .setLevel(0)
                .setDepth(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        CallbackRegistry.register(new Callback3(logConfig) {
            @Override
            public boolean onCallback(int level, @Nullable String message) {
                // The result depends only on the debug flag; level and message are ignored.
                return DebugConfig.isDebug();
            }
        });
    }

    /**
     * 消息推送初始化
     */
    private void setupComponents() {
        // Only debug builds set the push alias, and only when a stored OAID is non-empty.
        if (DebugConfig.isDebug()) {
            String oaid = DeviceInfoBuilder.readStoredOaid();
            if (!TextUtils.isEmpty(oaid)) {
                ComponentManager.INSTANCE.get().push().setAlias(oaid);
            }
        }

        // Re-enables push and messaging, which trackAppStart turns off; the last call made decides
        // the final state.
        ComponentManager.INSTANCE.get().push().setEnabled(application, true);
        ComponentManager.INSTANCE.get().messaging().setEnabled(application, true);

        new FlagSet().enableBasics();
        // Dereferences pageConfig, so attachPageConfig must have stored it before this runs.
        pageConfig.targetActivity = MainActivity.class;
        ComponentManager.INSTANCE.get().push().init(application, pageConfig);
        ComponentManager.INSTANCE.get().messaging().init(application, pageConfig);
        ComponentManager.INSTANCE.get().lifecycle().attachLifecycle(application);
    }

    /**
     * 启动事件上报
     */
    private void trackAppStart() {
        String channelCode = ComponentManager.INSTANCE.get().config().getChannelCode();
        // A non-empty channel code from config wins; otherwise the channel comes from
        // ChannelManager.
        String channel = TextUtils.isEmpty(channelCode) ? ChannelManager.getChannel(AppHelper.getApplication()) : channelCode;
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Push and messaging are disabled before start is called on them, using the same
        // pageConfig that setupComponents uses.
        ComponentManager.INSTANCE.get().push().setEnabled(application, false);
        ComponentManager.INSTANCE.get().messaging().setEnabled(application, false);

        pageConfig.targetActivity = MainActivity.class;
        ComponentManager.INSTANCE.get().push().start(application, pageConfig);
        ComponentManager.INSTANCE.get().messaging().start(application, pageConfig);

        ComponentManager.INSTANCE.get().storage().attach(AppHelper.getApplication());
        // Ends by forwarding the app-open event to the lifecycle component.
        onAppOpen();
    }

    /**
     * 缓存刷新
     */
    private void initModules() {
        ComponentManager.INSTANCE.get().cache().flush();
    }

    public static AppBootstrap getInstance() {
        return INSTANCE;
    }

    /**
     * 崩溃监控初始化
     */
    private void initUmengCrash() {
        String channel = String.valueOf(ChannelManager.getChannel(AppHelper.getApplication()));
        String versionCode = Integer.toString(AppUtils4.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        String versionName = AppUtils4.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // Debug builds take this value from stored prefs; other builds use a fixed constant. It is
        // reused as the crash sub-version, in the crash callback and in the debug report.
        String configInt = Integer.toString(DebugConfig.isDebug() ? AppPrefs.getInstance().getConfigInt() : ProviderConstants.constantInt01);
        String key = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Full Umeng init, following preInit from onCreate; 1 is passed as the device-type
        // argument.
        UMConfigure.init(AppHelper.getApplication(), key, channel, 1, ProviderConstants.constantText61);
        UMCrash.setAppVersion(versionName, configInt, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // The callback string attached to crash reports ends with configInt, captured from
                // the enclosing method.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + configInt;
            }
        });
        DebugLogWriter.getInstance().sendReport(channel, versionName, configInt);
    }

    /**
     * 启动应用
     */
    public void start() {
        // Analytics setup happens at most once through this path, whether the flag was set by an
        // earlier start or by attachPageConfig.
        if (initialized) {
            return;
        }
        initialized = true;
        AppPrefs.getInstance().markFlagTrue();
        initAnalytics();
        // Sensors collection is enabled only after analytics setup, then the same identity as in
        // initAnalytics is set again.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ProviderConstants.constantText42 + StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication()));
    }

    public void attachPageConfig(AdRequestParams pageConfig) {
        // Stored first, because setupComponents and any later analytics setup write into and pass
        // on this object.
        this.pageConfig = pageConfig;
        ComponentManager.INSTANCE.get().account().openApp();
        DensityUtils3.adjust(application);
        SensorsTracker.init(application);
        // Posted work runs later, not inline: config refresh is sent on to the UI thread and app
        // prefs are cleared.
        MainThreadRunner.post(() -> {
            MainThreadRunner.runOnUi(() -> ComponentManager.INSTANCE.get().config().refresh());
            SharedPrefsHelper.clearAppPrefs();
        });
        setupComponents();
        try {
            int sdkVersionCode = ComponentManager.INSTANCE.get().push().getSDKVersionCode();
            String pushToken = ComponentManager.INSTANCE.get().push().getPushToken();
            // Super properties are attached only when a push token exists; Sensors then adds them
            // to every later event.
            if (!TextUtils.isEmpty(pushToken)) {
                JSONObject objectX = new JSONObject();
                objectX.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersionCode);
                objectX.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushToken);
                SensorsDataAPI.sharedInstance().registerSuperProperties(objectX);
            }
        } catch (JSONException ignore) {
        }
        // When the stored flag is set, analytics setup runs here and sets initialized, so a later
        // start returns without repeating it.
        if (AppPrefs.getInstance().getBooleanFlag()) {
            initialized = true;
            initAnalytics();
        }
        // The cache flush is the last step, whichever branch ran above.
        initModules();
    }

    public void onCreate() {
        MmkvManager.getInstance().init();
        initUmeng();
        initLogger();
        AppForegroundTracker.getInstance().registerLifecycleCallbacks(application);
    }

    public void onAppOpen() {
        ComponentManager.INSTANCE.get().lifecycle().onAppOpen();
    }

    /**
     * Holds the single AppBootstrap instance; the private constructor prevents creating a holder.
     */
    public static class InstanceHolder {
        private static final AppBootstrap INSTANCE = new AppBootstrap();

        private InstanceHolder() {
        }

        public static AppBootstrap getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
