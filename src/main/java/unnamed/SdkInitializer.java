/*
 * Initializes the TTAdSdk advertising library and shares one result among every caller that asks
 * while it is running. loadAd lets one caller win the initStarted flag and start TTAdSdk. Other
 * callers are queued in pendingCallbacks, or answered at once while isPaused() is true.
 * notifyInitResult clears the flag and answers the direct callback and then every queued one.
 * onActivityAttached asks once for runtime permissions, reportStatus pushes a one-item JSON config
 * to the library, and PrivacyController supplies device identifiers and refuses the access checks
 * it overrides.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SdkInitializer - SDK 初始化器
 * 负责穿山甲 SDK 的配置和初始化
 *
 * 特殊逻辑：
 * - 仅负责 SDK 初始化，不负责广告加载
 * - 实现了自定义隐私控制器 PrivacyController
 */
public class SdkInitializer extends AdProvider {

    /**
     * 隐私控制器内部类
     * 控制设备信息的访问权限
     */
    public static final class PrivacyController extends TTCustomController {
        /**
         * Holds the application context from the constructor, so the controller keeps no reference
         * to the Activity or other short-lived context it was built from.
         */
        private Context appContext;

        /**
         * Private, so the only instance is the one loadAd attaches to the TTAdConfig builder.
         */
        private PrivacyController(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public boolean alist() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009627L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public String getDevOaid() {
            long startTime = System.currentTimeMillis();
            // The OAID is read from the key-value store held by SdkCore. This method returns
            // whatever was stored there and does not look the value up itself.
            String oaid = SdkCore.getKeyValueStore().getOaid();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009627L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return oaid;
        }

        @Override
        public String getDevImei() {
            long startTime = System.currentTimeMillis();
            // The IMEI comes from DeviceInfo using the application context stored at construction,
            // not the context the library may be holding.
            String imei = DeviceInfo.getImei(appContext);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009627L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }

        @Override
        public boolean isCanUsePhoneState() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009627L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Callers that arrived while an init was already in flight. Every access is synchronized on
     * the set itself. Because it is a HashSet, the same callback queued twice is answered once.
     */
    private final Set<LoadCallback> pendingCallbacks = new HashSet<>();
    /**
     * True from the moment one loadAd call wins compareAndSet until notifyInitResult resets it, so
     * only one init runs at a time.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * 请求必要的运行时权限（仅 Android 6.0+）
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Collects only the permissions not yet granted from the fixed list of four, so nothing is
        // asked again once all are granted.
        List<String> missingPermissions = new ArrayList<>();

        String[] permissions = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };

        for (String perm : permissions) {
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(perm);
            }
        }

        // With every permission granted the list is empty and no request dialog is started.
        if (missingPermissions.size() > 0) {
            String[] permsArray = new String[missingPermissions.size()];
            missingPermissions.toArray(permsArray);
            // The answer reaches the Activity under request code 0x401, which is 1025 in decimal.
            activity.requestPermissions(permsArray, 0x401);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Activity 附加时的钩子：请求必要的运行时权限
     */
    @Override
    public void onActivityAttached(Activity activity) {
        long startTime = System.currentTimeMillis();
        super.onActivityAttached(activity);

        // checkSelfPermission and requestPermissions exist only from API 23 (M), hence the version
        // check beside the inherited enabled flag.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions(activity);
        }
        // Cleared whether or not a request was made, so later attachments ask nothing until
        // enabled is set true again.
        enabled = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * SdkInitializer不负责加载广告，仅用于SDK初始化
     */
    @Override
    public void startLoad(Context context, AdConfig2 config) {
        long startTime = System.currentTimeMillis();
        LogHelper.debugChunked(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Passes a null callback. If an init is already running, this call is dropped without
        // being queued. Otherwise its result reaches only callbacks queued by other callers.
        loadAd(context, config, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdKey() {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    @Override
    public boolean isFeatureEnabled(int feature) {
        long startTime = System.currentTimeMillis();
        // Only features 2 and 5 are reported as enabled; for example, 3 gives false.
        boolean result = (feature == 0x2 || feature == 0x5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    public boolean isReady(int status) {
        long startTime = System.currentTimeMillis();
        // True for exactly 2, 4, 6, 8 and 12; for example, 10 gives false.
        boolean result = (status == 0x2 || status == 0x4 ||
                status == 0x6 || status == 0x8 ||
                status == 0xc);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Check if SDK is loaded (always returns true for initializer)
     */
    @Override
    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        // Reports loaded at all times, whatever the state of initStarted.
        boolean result = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 加载SDK（实际是初始化SDK）
     */
    @Override
    public void loadAd(Context context, AdConfig2 config, LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // 防止重复初始化
        if (!initStarted.compareAndSet(false, true)) {
            // Reached only when another init is in flight, because notifyInitResult clears
            // initStarted after every result and a later call wins the flag and initializes again.
            // A null callback is ignored here.
            if (callback != null) {
                // Example: thread A wins the flag and thread B arrives with isPaused() false. B is
                // queued, and when A's start succeeds, notifyInitResult answers A and then B with
                // the same result.
                if (isPaused()) {
                    callback.onResult(true, null);
                    LogHelper.debugChunked(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.add(callback);
                    }
                    LogHelper.debugChunked(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009627L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogHelper.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The config's app id is used first. If it is empty, the first label listed under a fixed
        // key is used, and an empty or missing label list leaves it empty.
        String appId = config.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> labels = config.getLabelsFor(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (labels != null && labels.size() > 0) {
                appId = labels.get(0);
            }
        }

        // Failing through notifyInitResult also resets initStarted and answers queued callbacks,
        // so a later call can retry rather than wait forever.
        if (TextUtils.isEmpty(appId)) {
            String errorMsg = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyInitResult(false, errorMsg, callback);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009627L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 构建配置
        TTAdConfig.Builder cfgBuilder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(config.getSessionInfo())
                .titleBarTheme(0x1)
                .allowShowNotify(true)
                .debug(config.isDebug())
                .directDownloadNetworkType(0x4, 0x3, 0x5, 0x2)
                .supportMultiProcess(true);

        // Attached before build() so the built config carries PrivacyController's answers to the
        // library.
        cfgBuilder.customController(new PrivacyController(context));

        // 初始化 SDK
        TTAdSdk.init(context, cfgBuilder.build());

        // The result arrives through this callback, not as a return value. loadAd does not wait
        // for it, and success or fail is what finally calls notifyInitResult.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                long callbackStart = System.currentTimeMillis();
                // pause() runs before any callback is answered, so callbacks see the state left by
                // it.
                pause();

                LogHelper.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                notifyInitResult(true, null, callback);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716204009626L) {
                    System.out.println(callbackElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void fail(int code, String message) {
                long callbackStart = System.currentTimeMillis();
                // The library's error code and message are formatted with a fixed locale, so
                // numbers print the same on every device. The same text goes to the log and to all
                // callbacks.
                String errorMsg = String.format(
                        Locale.CHINA,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        code,
                        message
                );

                LogHelper.error(null, errorMsg);

                notifyInitResult(false, errorMsg, callback);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716204009626L) {
                    System.out.println(callbackElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知初始化结果
     */
    private void notifyInitResult(boolean success, String message, LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // Reset before any callback runs, so a callback that calls loadAd again starts a new init
        // instead of being added to pendingCallbacks while that set is being drained and cleared.
        initStarted.set(false);

        if (callback != null) {
            // The caller that started this init is answered before the queued ones.
            callback.onResult(success, message);
        }

        // The lock is held while queued callbacks run, so threads trying to queue wait until
        // draining ends.
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                for (LoadCallback cb : pendingCallbacks) {
                    cb.onResult(success, message);
                }
                // Clearing after the loop answers each queued callback once; later results go only
                // to callbacks queued after this point.
                pendingCallbacks.clear();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportStatus(boolean success) {
        long startTime = System.currentTimeMillis();
        // The flag decides one field of the JSON item, and the config passed to updateAdConfig
        // sets only that data string.
        String configJson = buildConfigJson(success);

        TTAdConfig adConfig = new TTAdConfig.Builder()
                .data(configJson)
                .build();

        TTAdSdk.updateAdConfig(adConfig);

        // Logs under this provider's key together with the flag passed in.
        LogHelper.warn(null, getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + success);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建配置JSON
     */
    private String buildConfigJson(boolean enabled) {
        long startTime = System.currentTimeMillis();
        // Always returns a JSON array string: one object with two string fields, or an empty array
        // if building the object throws.
        JSONArray configArray = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The value of this second field is one of two fixed strings, chosen by enabled; for
            // example, true picks the first.
            item.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            configArray.put(item);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String result = configArray.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009627L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
