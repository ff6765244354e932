/*
 * Singleton that keeps the current account config and user profile in memory and persists both to
 * an MMKV store under keys derived from the device OAID. Config flows from fetchConfig through
 * handleConfigResponse to saveConfig. The profile flows from requestUserInfo to fetchUserInfo,
 * which queues callers in pendingCallbacks and uses requestInProgress so that only one network
 * request runs at a time. Results are posted to the main thread by onLoadSuccess or onLoadError,
 * and handleUserResponse or notifyFailure then clears the flag and drains the queue. getConfig and
 * getUserInfo fall back to the stored copies when memory is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UserSessionManager2 {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UserSessionManager2 instance;
    /**
     * Callers waiting for the profile request in flight. Each is notified once when that request
     * ends, and the list is then cleared.
     */
    private List<LoginCallback2> pendingCallbacks = new ArrayList<>();
    /**
     * Set by the compareAndSet in fetchUserInfo and cleared by handleUserResponse, notifyFailure
     * or notifyFallback. While it is true, new callers only join the queue.
     */
    private AtomicBoolean requestInProgress = new AtomicBoolean(false);
    private AppConfig3 config;
    private UserInfo2 userInfo;
    private final IPushService pushService = ComponentManager.instance.getProvider().getPushService();

    private UserSessionManager2() {
    }

    /**
     * 加载完成userinfo
     */
    private void onLoadSuccess(JSONObject jsonObject) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                handleUserResponse(jsonObject);
            }
        });
    }

    /**
     * 加载失败
     */
    private void onLoadError(VolleyError volleyError) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                notifyFailure(volleyError);
            }
        });
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh one with empty caches. References
     * already held keep using the old instance.
     */
    public synchronized static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public static UserSessionManager2 getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager2.class) {
                if (instance == null) {
                    instance = new UserSessionManager2();
                }
            }
        }
        return instance;
    }

    /**
     * The callback may be null. Network errors reach onError on the main thread with the error
     * message. An exception thrown while starting the request calls onError directly on the
     * caller's thread with a fixed message.
     */
    public void fetchConfig(ConfigCallback configCallback) {
        try {
            UserApi.getInstance().requestAccountInfo(response -> handleConfigResponse(configCallback, response), error -> {
                if (configCallback != null) {
                    MainThreadRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            configCallback.onError(error.getMessage());
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (configCallback != null) {
                configCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The key is a prefix plus oaid.hashCode(). getConfig reads the same prefix and hash, so both
     * must derive the key the same way.
     */
    private void saveConfig(AppConfig3 config) {
        this.config = config;
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV store = mmkvManager.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String configString = JSON.toJSON(this.config).toString();
        String oaid = DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug());
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid.hashCode(), configString);
    }

    private void clearState() {
        SensorsTracker.warmUp();
        ComponentManager.instance.getProvider().getAuthProvider().clearLogin();
    }

    /**
     * An unparsable or missing config field reports an error and leaves the cached config
     * untouched. On success the config is stored before onSuccess is posted, so getConfig called
     * inside the callback already sees it.
     */
    private void handleConfigResponse(ConfigCallback configCallback, JSONObject jSONObject) {
        AppConfig3 parseObject = JSON.parseObject(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AppConfig3.class);
        if (parseObject == null) {
            if (configCallback != null) {
                MainThreadRunner.post(() -> {
                    configCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
            return;
        }
        saveConfig(parseObject);
        if (configCallback != null) {
            MainThreadRunner.post(() -> {
                configCallback.onSuccess(parseObject);
            });
        }
    }



    /**
     * The storage key hashes str with MD5 when it is non-empty, and the OAID otherwise.
     * getUserInfo looks only under the OAID-derived keys, so a record stored under a non-empty str
     * is not read back there.
     */
    private void saveUserInfo(String str, UserInfo2 userInfo2) {
        this.userInfo = userInfo2;
        SensorsTracker.trackProfileOnce(userInfo2.userId);
        MmkvManager mmkvManager = MmkvManager.getInstance();
        MMKV store = mmkvManager.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String userString = JSON.toJSON(userInfo2).toString();
        String resolveOaid = TextUtils.isEmpty(str) ? DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()) : str;
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(resolveOaid), userString);
    }
    public void onCachedTokenLoaded(String str) {
    }


    /**
     * Clears the flag, passes the error message to each queued callback, then empties the queue so
     * that a later request starts with only its own callers.
     */
    private void notifyFailure(VolleyError volleyError) {
        requestInProgress.set(false); // 重置状态
        for (LoginCallback2 callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(volleyError.getMessage());
            }
        }
        pendingCallbacks.clear();
    }
    /**
     * Same as notifyFailure, but sends a fixed message because no VolleyError exists when the
     * request could not even be started.
     */
    private void notifyFallback() {
        requestInProgress.set(false); // 重置状态
        for (LoginCallback2 callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        pendingCallbacks.clear();
    }
    /**
     * The profile is saved before the flag is cleared and before callbacks run, so any
     * fetchUserInfo after this point answers from memory without a new request.
     */
    private void handleUserResponse(JSONObject jSONObject) {
        // 解析用户信息
        UserInfo2 parseObject = JSON.parseObject(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo2.class);
        String tokenString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // 保存用户信息
        saveUserInfo(tokenString, parseObject);
        requestInProgress.set(false); // 重置状态
        // 回调所有等待者
        for (LoginCallback2 callback : pendingCallbacks) {
            if (callback != null) {
                callback.onSuccess(parseObject);
            }
        }
        pendingCallbacks.clear();
    }


    /**
     * 请求用户信息，已有用户信息时直接返回
     */
    private void fetchUserInfo(LoginCallback2 loginCallback) {
        // 如果已有用户信息，直接返回给调用者
        if (this.userInfo != null) {
            if (loginCallback != null) {
                loginCallback.onSuccess(this.userInfo);
            }
            return;
        }

        //此处会执行多次  将每次请求添加到pendingCallbacks中，在请求完成时一次性通知。

        // 将回调加入队列
        if (loginCallback != null) {
            // A null callback is not queued but still lets a request start, which then only fills
            // the cache.
            pendingCallbacks.add(loginCallback);
        }

        // 如果当前没有在进行请求，则发起新的请求
        if (requestInProgress.compareAndSet(false, true)) {
            try {
                UserApi.getInstance().requestUserInfo(
                        jSONObject -> onLoadSuccess(jSONObject),
                        (volleyError) -> onLoadError(volleyError)
                );
            } catch (Exception e) {
                // 捕获任何异常并通知所有回调
                MainThreadRunner.post(() -> {
                    notifyFallback();
                });
            }
        }
    }

    /**
     * 与当前用户ID不同时上报埋点，并保存到本地
     */
    public void trackLogin(String str) {
        // A null id returns without saving anything. An empty id skips the event but is still
        // written, replacing the stored value. The event fires only when the id differs from the
        // current user id, but the id is saved in every other case.
        if (str == null) {
            return;
        }
        String userId = ComponentManager.instance.getProvider().getUserProvider().getUserId();
        if (!TextUtils.isEmpty(str) && !str.equals(userId)) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPrefsHelper openSecondaryPrefs = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        openSecondaryPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        openSecondaryPrefs.commit2();
    }








    /**
     * Wraps the caller's listener and forwards each result unchanged. The listener is called on
     * every outcome, so it must not be null.
     */
    public void authAlipay(final Context context, final AlipayAuthListener alipayAuthListener) {
        SocialLoginManager.getInstance().login(context, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                alipayAuthListener.onSuccess(alipayAuthBean);
            }

            @Override
            public void onCancel() {
                alipayAuthListener.onCancel();
            }

            @Override
            public void onError(String s) {
                alipayAuthListener.onError(s);
            }
        });
    }

    /**
     * Lazily reads the stored config under the same key saveConfig writes. It stays null, and is
     * retried on the next call, when nothing is stored.
     */
    public AppConfig3 getConfig() {
        if (this.config == null) {
            String oaid = DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug());
            MmkvManager mmkvManager = MmkvManager.getInstance();
            this.config = JSON.parseObject(mmkvManager.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid.hashCode(), null), AppConfig3.class);
        }
        return this.config;
    }

    /**
     * With no cached token it checks once more after 2000 ms and passes whatever it finds, even
     * null, to onCachedTokenLoaded. Otherwise it passes the token at once.
     */
    public void loadUserInfo() {
        try {
            SharedPrefsHelper openTertiaryPrefs = SharedPrefsHelper.openTertiaryPrefs(AppHelper.getApplication());
            String cachedToken = openTertiaryPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(cachedToken)) {
                MainThreadRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPrefsHelper openTertiaryPrefs2 = SharedPrefsHelper.openTertiaryPrefs(AppHelper.getApplication());
                        String cachedToken2  = openTertiaryPrefs2.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        UserSessionManager2.this.onCachedTokenLoaded(cachedToken2);
                    }
                }, 2000L);
                return;
            }
            onCachedTokenLoaded(cachedToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards authorization results unchanged to the caller's listener, which must not be null.
     */
    public void authThirdParty(Context context, final AuthListener authListener) {
        SocialLoginManager.getInstance().checkAndAuthorize(context, new AuthListener() {
            @Override
            public void onSuccess(AuthBean authBean) {
                authListener.onSuccess(authBean);
            }

            @Override
            public void onCancel() {
                authListener.onCancel();
            }

            @Override
            public void onError(String s) {
                authListener.onError(s);
            }
        });
    }
    /**
     * 请求用户信息
     */
    public void requestUserInfo(LoginCallback2 loginCallback) {
        // Public entry point for profile loading. fetchUserInfo is run through
        // MainThreadRunner.execute rather than called directly.
        MainThreadRunner.execute(() -> {
            fetchUserInfo(loginCallback);
        }, false);
    }

    /**
     * Tries the MD5-of-OAID key first and falls back to the oaid.hashCode() key. The first record
     * that parses becomes the in-memory profile, and the result is null only when neither key
     * holds one.
     */
    public UserInfo2 getUserInfo() {
        if (this.userInfo == null) {
            String oaid = DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug());
            MmkvManager mmkvManager = MmkvManager.getInstance();
            MMKV store = mmkvManager.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.userInfo = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5Hex(oaid), null), UserInfo2.class);
            if (this.userInfo == null) {
                this.userInfo = JSON.parseObject(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid.hashCode(), null), UserInfo2.class);
            }
        }
        return this.userInfo;
    }
}
