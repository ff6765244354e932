/*
 * Keeps the current user's UserInfo, its weixin and ali bound flags and two ctime values, filling
 * them from remote calls or from a per-device cache in MMKV. loadUserInfo is the main entry point:
 * it queues the caller's success and error listeners, then either reuses a recently saved user or
 * calls fetchList, whose result goes through handleUserResponse or handleLoginError into
 * applyUserInfo. That method notifies and clears the queues. Listeners added through whenReady are
 * also told the outcome. The bind and login calls go through submitForm, and on success they
 * replace userInfo and the cached copy. After a load served from the cache, refreshIfPending
 * fetches fresh data once without notifying anyone.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserSessionManager {
    /**
     * Created once per manager in the constructor. Every network call in this class goes through
     * it.
     */
    private final RemoteApi apiClient;
    /**
     * Stays null until a load, a cache reuse, a bind or a login sets it. The query methods,
     * whenReady, loadUserInfo and bindAliUserId treat non-null as "user available".
     */
    private UserInfo userInfo;
    private boolean weixinBound;
    /**
     * Success listeners waiting on the load that is in flight. If either this list or
     * errorCallbacks is non-empty, loadUserInfo treats a request as already running and only
     * queues new callers.
     */
    private final List<Callbacks.SuccessListener<UserInfo>> userCallbacks;
    private final List<Callbacks.ErrorListener> errorCallbacks;
    /**
     * Set only when a fetch fails and no usable cached user exists. whenReady then fails at once
     * instead of queueing, and loadUserInfo resets it before its next fetch.
     */
    private boolean loginFailed = false;
    /**
     * Raised when loadUserInfo serves a cached user, so that a later refreshIfPending fetches
     * fresh data exactly once.
     */
    private boolean refreshPending = false;
    /**
     * Listeners registered by whenReady while the outcome is unknown. applyUserInfo and
     * handleLoginError iterate them, and the copy-on-write list lets registrations arrive during
     * that iteration.
     */
    private List<SessionListener> sessionListeners;
    /**
     * Name of the MMKV store used by setOverrideCtime, saveCtime, loadCachedUser and loadUserInfo,
     * together with the key constants below.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean aliBound;
    /**
     * The user's ctime as last saved from a non-zero server value. It is restored from MMKV in the
     * constructor.
     */
    private long ctime;
    /**
     * Optional replacement for ctime, set through setOverrideCtime. getEffectiveCtime prefers it
     * only while it is greater than zero.
     */
    private long overrideCtime;
    private static final String overrideCtimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String savedAtKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Restores both ctime values persisted by earlier runs. MMKV's decodeLong yields 0 for a
     * missing key, and 0 is the "unset" value that getEffectiveCtime, saveCtime and
     * setOverrideCtime all skip.
     */
    public UserSessionManager(Context context) {
        this.apiClient = new RemoteApi(context);
        this.userCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV mmkv = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ctime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.overrideCtime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The user, the flags and the callback queues start empty. Nothing is loaded until
        // loadUserInfo is called.
        this.sessionListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Fetches fresh user data through fetchInfo and hands the parsed UserInfo only to the caller.
     * It does not change userInfo, the bound flags, the ctime values or the cache, so the session
     * state is left as it was.
     */
    public void refreshUser(Callbacks.SuccessListener<UserInfo> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.apiClient.fetchInfo((JSONObject response) -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (successListener != null) {
                // fastjson maps the response's JSON text onto UserInfo, so field names in the
                // response must match UserInfo's properties.
                successListener.onSuccess(JSON.parseObject(response.toString(), UserInfo.class));
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1716204009535L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, (VolleyError error) -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (successListener != null) {
                // The failure is logged with the Volley message and then passed to the caller's
                // errorListener.
                LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                errorListener.onError(error);
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1716204009535L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores and persists a replacement ctime. A zero argument returns early, so an existing
     * override cannot be cleared this way. Any other value is kept, but getEffectiveCtime uses it
     * only if it is positive: after setOverrideCtime(-5), getEffectiveCtime still returns ctime.
     */
    public void setOverrideCtime(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        if (j == 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.overrideCtime = j;
        // Persisting the value lets the constructor restore the override on the next start.
        MmkvStore2.getStore(storeName).encode(overrideCtimeKey, this.overrideCtime);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009535L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the four strings to submitForm unless weixinBound is already true, in which case it
     * only logs. On success, handleBindSuccess takes over. On failure the error is only logged,
     * and no result reaches the caller.
     */
    public void bindWeixinAccount(String str, String str2, String str3, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.weixinBound) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The arguments go to submitForm in the order received, the same call and order that
        // loginByRequest uses for its ticket fields.
        this.apiClient.submitForm(str, str2, str3, str4, (JSONObject response) -> {
            handleBindSuccess(response);
        }, (VolleyError error) -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1716204009535L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009535L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a loaded user. Without one, errorListener gets a VolleyError synchronously, so
     * errorListener must not be null in that case. Otherwise str is sent as the single entry of a
     * map through submitMap, and the caller's listeners receive the raw JSONObject response.
     */
    public void queryWithKey(String str, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A new map is built for each call, so concurrent queries share no request state.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        this.apiClient.submitMap(hashMap, successListener, errorListener);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009535L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as queryWithKey: the user check, then a one-entry map sent through submitMap. Only
     * the key expression at the put call is separate.
     */
    public void queryWithValue(String str, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        this.apiClient.submitMap(hashMap, successListener, errorListener);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009535L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Common completion path for a load. The flag z is true when the user came from the cache.
     * With a non-null user it marks ConfigManager active, copies the bound flags and runs the
     * success queue. For server data it also syncs ServerClock and persists ctime and the user.
     * Error listeners are dropped without being called, and both queues are cleared even for a
     * null user, so the next loadUserInfo starts a new request.
     */
    private void applyUserInfo(UserInfo userInfo, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        this.userInfo = userInfo;
        if (this.userInfo != null) {
            ConfigManager.getInstance().setActive(true);
            this.weixinBound = this.userInfo.isBindWeixinFlag();
            this.aliBound = this.userInfo.isBindAliFlag();
            // Cached users skip the server-time sync and re-saving
            if (!z) {
                ServerClock.setServerTime(this.userInfo.getCurrentTimeStamp());
                saveCtime(this.userInfo.getCtime());
                saveUserInfo(this.userInfo);
            }
            // Runs after userInfo and the flags are set and before any listener sees the user.
            SdkInitializer2.getInstance().flushPendingId();
            for (Callbacks.SuccessListener<UserInfo> next : this.userCallbacks) {
                if (next != null) {
                    next.onSuccess(this.userInfo);
                }
            }
        }
        this.userCallbacks.clear();
        this.errorCallbacks.clear();
        // Session listeners get onReady with this.userInfo, which is null when applyUserInfo was
        // given a null user.
        if (this.sessionListeners != null) {
            for (SessionListener listener : this.sessionListeners) {
                listener.onReady(this.userInfo);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stamps the current device id on the object before the write is queued, so the stored JSON
     * carries it and loadCachedUser can reject a copy from another device. The MMKV write runs
     * through ThreadHelper.executeTask.
     */
    private void saveUserInfo(UserInfo userInfo2) {
        long currentTimeMillis = System.currentTimeMillis();
        userInfo2.setDeviceId(SdkCore.getUniqueId(SdkCore.getAppContext()));
        ThreadHelper.executeTask(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                MMKV mmkv = MmkvStore2.getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The user is stored as fastjson text, which loadCachedUser parses back with the
                // same library.
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(userInfo2));
                // The save time is written next to the user. loadUserInfo compares it with the
                // current time to decide whether the cached user is fresh enough to reuse.
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716204009535L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces userInfo with the bind response and persists it along with its ctime. weixinBound
     * is only ever raised here, never cleared, and aliBound, the callback queues and session
     * listeners are left as they are.
     */
    private void handleBindSuccess(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(this.userInfo);
        saveCtime(this.userInfo.getCtime());
        if (this.userInfo != null && this.userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A zero ctime is skipped, so a response that carries none does not overwrite the value
     * already saved. Any other value updates the field and the store, where the constructor reads
     * it on the next start.
     */
    private void saveCtime(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        if (j == 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.ctime = j;
        MmkvStore2.getStore(storeName).encode(ctimeKey, this.ctime);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009535L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same state update as handleBindSuccess: parse, persist the user and ctime, raise weixinBound
     * if the flag is set. It then hands the new user to the caller's successListener, if one was
     * given.
     */
    private void handleRequestResponse(Callbacks.SuccessListener successListener, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(this.userInfo);
        saveCtime(this.userInfo.getCtime());
        if (this.userInfo != null && this.userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        if (successListener != null) {
            successListener.onSuccess(this.userInfo);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a failed fetch it falls back to any cached user for this device, with no age limit here
     * unlike loadUserInfo, and applies it as cached data so ServerClock is not touched. With no
     * cache it records the failure, deactivates ConfigManager and reports the error to queued
     * error listeners and session listeners.
     */
    private void handleLoginError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo loadCachedUser = loadCachedUser();
        if (loadCachedUser != null) {
            applyUserInfo(loadCachedUser, true);
        } else {
            // Set before the listeners run, so a whenReady call made from inside a listener sees
            // the failure and gets onFailure at once.
            this.loginFailed = true;
            ConfigManager.getInstance().setActive(false);
            for (Callbacks.ErrorListener next : this.errorCallbacks) {
                if (next != null) {
                    next.onError(error);
                }
            }
            if (this.sessionListeners != null) {
                for (SessionListener listener : this.sessionListeners) {
                    listener.onFailure(error.getMessage());
                }
            }
        }
        // Clearing again after the cache branch does no harm, since applyUserInfo has already
        // emptied both lists.
        this.userCallbacks.clear();
        this.errorCallbacks.clear();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored user only if its device id is empty or matches this device. An empty
     * entry, a different device or any exception while reading or parsing yields null, so callers
     * treat every problem as "no cache".
     */
    private UserInfo loadCachedUser() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String decodeString = MmkvStore2.getStore(storeName).decodeString(userInfoKey);
            if (TextUtils.isEmpty(decodeString)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716204009535L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            UserInfo userInfo2 = JSON.parseObject(decodeString, UserInfo.class);
            // A cached user saved on another device is not reused
            if (TextUtils.isEmpty(userInfo2.getDeviceId()) || userInfo2.getDeviceId().equals(SdkCore.getUniqueId(SdkCore.getAppContext()))) {
                // The cached server timestamp is stale, so it is replaced with the local time
                // before the object is handed out.
                userInfo2.setCurrentTimeStamp(System.currentTimeMillis());
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1716204009535L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return userInfo2;
            }
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716204009535L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (Exception unused) {
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1716204009535L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * A user that arrives from fetchList is fresh server data, so it is applied with z false,
     * which syncs the clock and saves the user.
     */
    private void handleUserResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        applyUserInfo(JSON.parseObject(response.toString(), UserInfo.class), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Silent update used by refreshIfPending. It swaps in the new user, copies both bound flags
     * and syncs ServerClock, but unlike applyUserInfo it neither persists the user or ctime nor
     * notifies anyone. A null parse result leaves the state untouched.
     */
    private void refreshUserInfo(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo userInfo2 = JSON.parseObject(response.toString(), UserInfo.class);
        if (userInfo2 != null) {
            this.userInfo = userInfo2;
            this.weixinBound = userInfo2.isBindWeixinFlag();
            this.aliBound = this.userInfo.isBindAliFlag();
            ServerClock.setServerTime(this.userInfo.getCurrentTimeStamp());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Local-only change to the ali binding. It is ignored when str is empty or no user is loaded,
     * and the cached copy in MMKV is not rewritten here.
     */
    public void bindAliUserId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(str) && this.userInfo != null) {
            this.userInfo.setAliUserId(str);
            this.userInfo.setBindAliFlag(true);
            this.aliBound = true;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204009535L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports the outcome to sessionListener at once if it is known: onReady when a user is
     * loaded, onFailure after a failed login. Otherwise the listener is queued for applyUserInfo
     * or handleLoginError. It does not start a load itself.
     */
    public void whenReady(SessionListener sessionListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.userInfo != null) {
            sessionListener.onReady(this.userInfo);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (this.loginFailed) {
            sessionListener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1716204009535L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (this.sessionListeners != null) {
                this.sessionListeners.add(sessionListener);
            }
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716204009535L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Has three branches. A loaded user is returned at once. When neither queue has entries, this
     * caller starts the load. Otherwise the caller joins the queues of the load already running,
     * and no second request is sent.
     */
    public void loadUserInfo(Callbacks.SuccessListener<UserInfo> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.userInfo != null) {
            if (successListener != null) {
                successListener.onSuccess(this.userInfo);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (this.userCallbacks.isEmpty() && this.errorCallbacks.isEmpty()) {
            if (successListener != null) {
                this.userCallbacks.add(successListener);
            }
            if (errorListener != null) {
                this.errorCallbacks.add(errorListener);
            }
            // In debug mode the cache is bypassed and every first load goes to the network.
            if (!SdkCore.isDebugMode()) {
                UserInfo loadCachedUser = loadCachedUser();
                long decodeLong = MmkvStore2.getStore(storeName).decodeLong(savedAtKey);
                // Reuse the cached user if it was saved less than 30 minutes ago
                if (loadCachedUser != null && System.currentTimeMillis() - decodeLong < 1800000) {
                    LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Raised before applyUserInfo runs, so a listener called from there can
                    // already trigger refreshIfPending.
                    this.refreshPending = true;
                    applyUserInfo(loadCachedUser, true);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1716204009535L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
            }
            // Cleared before the request, so whenReady calls made during the fetch are queued
            // instead of failing from an earlier attempt.
            this.loginFailed = false;
            this.apiClient.fetchList((JSONObject response) -> {
                handleUserResponse(response);
            }, (VolleyError error) -> {
                handleLoginError(error);
            });
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1716204009535L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (successListener != null) {
                this.userCallbacks.add(successListener);
            }
            if (errorListener != null) {
                this.errorCallbacks.add(errorListener);
            }
            LogHelper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1716204009535L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reflects the last user applied, refreshed or returned by a successful bind or login.
     */
    public boolean isWeixinBound() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.weixinBound;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Set from the user's flag on apply or refresh, and set to true by bindAliUserId.
     */
    public boolean isAliBound() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.aliBound;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public long getCtime() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.ctime;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * Prefers the override when it is positive. Example: override 0 and ctime 500 return 500,
     * while override 700 returns 700.
     */
    public long getEffectiveCtime() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.overrideCtime > 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.overrideCtime;
        }
        long j = this.ctime;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716204009535L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    /**
     * One-shot refresh after a cache-served load. The flag is cleared before the request, so
     * repeated calls send only one fetch. Errors are ignored and the flag is not raised again, so
     * a failed refresh is not retried.
     */
    public void refreshIfPending() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.refreshPending) {
            this.refreshPending = false;
            this.apiClient.fetchList((JSONObject response) -> {
                refreshUserInfo(response);
            }, new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1716204009535L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public UserInfo getUserInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        UserInfo userInfo2 = this.userInfo;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo2;
    }

    /**
     * Logs in with the ticket's fields through submitForm. A null ticket reports an error
     * synchronously, when errorListener is given. Success goes through handleRequestResponse, and
     * a failure is logged and forwarded to errorListener.
     */
    public void loginByRequest(Ticket ticket, Callbacks.SuccessListener<UserInfo> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ticket == null) {
            if (errorListener != null) {
                errorListener.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716204009535L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // When details is null, both code and format fall back to the empty string, so submitForm
        // still receives non-null values for them.
        String str = "";
        Ticket.TicketDetails details = ticket.getDetails();
        String format = details != null ? details.getFormat() : str;
        if (details != null) {
            str = details.getCode();
        }
        // Argument order is code, format, description, owner, matching the four strings that
        // bindWeixinAccount passes to the same call.
        this.apiClient.submitForm(str, format, ticket.getDescription(), ticket.getOwner(), (JSONObject response) -> {
            handleRequestResponse(successListener, response);
        }, (VolleyError error) -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            if (errorListener != null) {
                errorListener.onError(error);
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1716204009535L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009535L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
