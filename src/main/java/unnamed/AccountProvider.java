package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * The account service (ComponentManager.getAccountService(), getAccountProvider(), getAuthProvider()): the signed-in
 * user and the account's bind info from the session ([UserSessionManager2]), WeChat authorisation and binding
 * (UserApi), and signing out.
 */
public class AccountProvider {

    /** The account's bind info: the one the session keeps when [useCache] and it has one, else asked anew. */
    public void requestUserInfo(ConfigCallback callback, boolean useCache) {
        AppConfig3 cached = useCache ? UserSessionManager2.getInstance().getConfig() : null;
        if (cached != null) {
            if (callback != null) {
                callback.onSuccess(cached);
            }
            return;
        }
        UserSessionManager2.getInstance().fetchConfig(callback);
    }

    /** Asks WeChat for the authorisation (and the profile it grants). */
    public void authorize(Context context, AuthListener listener) {
        UserSessionManager2.getInstance().authThirdParty(context, listener);
    }

    /** Signs in with a WeChat authorisation: sends its profile to the server. */
    public void loginWithAuth(AuthBean authBean, Callbacks.SuccessListener<JSONObject> success,
            Callbacks.ErrorListener error) {
        bindAccount(authBean, success, error);
    }

    /** Binds the WeChat account of the authorisation to this user. */
    public void bindAccount(AuthBean authBean, Callbacks.SuccessListener<JSONObject> success,
            Callbacks.ErrorListener error) {
        try {
            UserApi.getInstance().submitProfile(authBean, success, error);
        } catch (Exception e) {
            LogHelper.warn(null, String.valueOf(e));
            if (error != null) {
                error.onError(new com.android.volley.VolleyError(e));
            }
        }
    }

    /** Answers true once the session knows the user (who is then stored as the signed-in user), false if it can't. */
    public void requestReady(ResultCallback<Boolean> callback) {
        setLoginInProgress(+1);
        UserSessionManager2.getInstance().requestUserInfo(new LoginCallback2() {
            @Override
            public void onSuccess(UserInfo2 userInfo) {
                setLoginInProgress(-1);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.userId)) {
                    AccountStore.getInstance().setUserId(userInfo.userId);
                    UserInfo signedIn = ComponentManager.getInstance().getUserProvider().getUserInfo();
                    if (TextUtils.isEmpty(signedIn.getUserId())) {
                        signedIn.setUserId(userInfo.userId);
                    }
                }
                if (callback != null) {
                    callback.onResult(userInfo != null);
                }
            }

            @Override
            public void onFailure(String message) {
                setLoginInProgress(-1);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    /** The signed-in user as the session holds it (null before the first sign-in). */
    public UserInfo2 getUserInfo() {
        return UserSessionManager2.getInstance().getUserInfo();
    }

    /** The install's origin source for the user request; nothing in this source sets one, so it is empty. */
    public String getOriginSource() {
        return "";
    }

    /** Forgets the session: the next request asks the server for the user again. */
    public void clearLogin() {
        UserSessionManager2.reset();
    }

    private int loginsInProgress;
    private final java.util.List<ResultCallback<Boolean>> loginStateListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** True while a sign-in ({@link #requestReady}) waits for the session (ComponentManager.getLoginService()). */
    public synchronized boolean isLoginInProgress() {
        return loginsInProgress > 0;
    }

    /** Hears {@link #isLoginInProgress()} each time a sign-in starts or ends. */
    public void addLoginStateListener(ResultCallback<Boolean> listener) {
        loginStateListeners.add(listener);
    }

    public void removeLoginStateListener(ResultCallback<Boolean> listener) {
        loginStateListeners.remove(listener);
    }

    private void setLoginInProgress(int change) {
        boolean inProgress;
        synchronized (this) {
            loginsInProgress = Math.max(0, loginsInProgress + change);
            inProgress = loginsInProgress > 0;
        }
        for (ResultCallback<Boolean> listener : loginStateListeners) {
            listener.onResult(inProgress);
        }
    }
}
