/*
 * Wraps the Sensors Data analytics SDK behind static helpers. init builds the SDK config, starts
 * the SDK, and registers super properties. It then reports app profile properties and an
 * installation event. The profile helpers all write through saveProfile, which adds a timestamp
 * and chooses between a set-once write and an overwriting write. Only init starts the SDK; every
 * other method reaches it through sharedInstance().
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {

    // 追踪事件
    public static void trackEvent(String eventName, JSONObject eventData) {
        // The event is sent before any debug formatting, so nothing in the debug branch can stop
        // or change what is tracked.
        SensorsDataAPI.sharedInstance().track(eventName, eventData);

        // 调试模式下格式化事件信息
        if (DebugConfig.isDebug()) {
            try {
                // In debug builds, the event name and payload are wrapped under decoded keys and
                // pretty-printed with JsonUtils. A JSONException from put is swallowed, so callers
                // of trackEvent never see it.
                JSONObject debugLog = new JSONObject();
                debugLog.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventName);
                debugLog.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), eventData);

                String logTitle = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String logContent = JsonUtils.formatJson(debugLog.toString());

            } catch (JSONException e) {
                // 忽略异常
            }
        }
    }

    // 追踪应用基本信息
    public static void trackAppInfo(Context context) {
        // 获取自定义渠道
        String customChannel = ComponentManager.Companion.getInstance().getMainProvider().getCustomChannel();
        String defaultChannel = ChannelManager.getChannel(context);
        // TextUtils.isEmpty covers both null and "", so the custom channel wins only when it has
        // text. For example, a custom channel of "" with a default of "x" gives "x".
        String finalChannel = TextUtils.isEmpty(customChannel) ? defaultChannel : customChannel;

        // 上报应用基本属性
        try {
            // These values are saved with isOnce true, so profileSetOnce keeps whatever was first
            // recorded. Both the raw default channel and the chosen final channel are stored, so
            // the override stays visible.
            JSONObject appInfo = new JSONObject();
            appInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    ProviderConstants.PRODUCT_ID);
            appInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    ProviderConstants.PRODUCT_NAME);
            appInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    defaultChannel);
            appInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    finalChannel);
            appInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    ProviderConstants.BUILD_VERSION);
            saveProfile(appInfo, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 上报版本标识
        try {
            // This block is saved with isOnce false, so the version code and flag are overwritten
            // on each call. It sits in its own try block, so a failure building the first block
            // does not skip it.
            JSONObject flagInfo = new JSONObject();
            flagInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    AppUtils4.getVersionCode(context, context.getPackageName()));
            flagInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    ReflectFlagChecker.isFlagEnabled());
            saveProfile(flagInfo, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 只保存用户属性一次
    public static void trackProfileOnce(String userId) {
        try {
            // Saved set-once, so a later call with a different userId does not replace the first
            // stored value.
            JSONObject userInfo = new JSONObject();
            userInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    userId);
            saveProfile(userInfo, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 启用WebView数据追踪
    public static void enableWebViewTracking(WebView webView) {
        // A null WebView is ignored instead of being passed to the SDK.
        if (webView == null) return;

        SensorsDataAPI.sharedInstance()
                .showUpWebView(webView, true, true);
    }

    // 保存用户属性的通用方法
    public static void saveProfile(JSONObject profileData, boolean isOnce) {
        // The timestamp key is put into the caller's own JSONObject, so the caller's object gains
        // that key after this call.
        if (profileData == null) return;

        try {
            profileData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    DateUtil.formatCurrentTime());

            // profileSetOnce only writes properties not already set on the user profile, while
            // profileSet overwrites them.
            if (isOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profileData);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(profileData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 判断产品标识是否为两个指定值之一
    private static boolean isSpecialProduct() {
        String productId = ProviderConstants.PRODUCT_ID;
        return productId.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                || productId.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    // 追踪应用安装事件
    public static void trackAppInstall() {
        // Uses a decoded event name for the SDK's installation event.
        SensorsDataAPI.sharedInstance()
                .trackInstallation(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
    }

    // 初始化神策SDK
    public static void init(Application application) {
        String oaid = DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug());
        String targetUrl;

        // The equals call is made on the constant, so a null resolved value does not throw and
        // takes the first branch. Only an exact match with PRODUCTION_ENV selects the second URL.
        if (!ProviderConstants.PRODUCTION_ENV.equals(oaid)) {
            targetUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            targetUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // Logging follows the debug setting, so release builds run the SDK with logging off.
        SAConfigOptions config = new SAConfigOptions(targetUrl);
        // APP_START | APP_END
        config.setAutoTrackEventType(3)
                .enableLog(DebugConfig.isDebug());

        // When the stored boolean flag is false, the SDK starts with data collection disabled. The
        // config must be complete before startWithConfigOptions reads it.
        if (!AppPrefs.getInstance().getBooleanFlag()) {
            config.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, config);

        // 注册超级属性
        try {
            // Super properties are attached to every event tracked afterwards. The catch takes any
            // Exception, including one from the version-code lookup, so a failure here drops all
            // super properties silently while the SDK stays started.
            JSONObject superProps = new JSONObject();
            superProps.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ProviderConstants.PRODUCT_ID);
            superProps.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ChannelManager.getChannel(application));
            superProps.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AppUtils4.getVersionCode(application, application.getPackageName()));
            superProps.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), ProviderConstants.BUILD_VERSION);
            superProps.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProps);
        } catch (Exception e) {
            // 忽略异常
        }

        // 初始化后自动上报基本信息
        trackAppInfo(application);
        // 追踪安装事件
        trackAppInstall();
    }

    public static void warmUp() {
    }
}
