package unnamed;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

public class UserService extends BaseApplicationHolder implements UserService2 {

    // All user session work is delegated to this manager
    private UserSessionManager repository;

    // Set the application context
    @Override
    public void setApplication(Application context) {
        super.setApplication(context);
        repository = new UserSessionManager(context);
    }

    // Pass the user id to the session manager
    @Override
    public void setUserId(String aliId) {
        repository.bindAliUserId(aliId);
    }

    @Override
    public void setRefreshInterval(long intervalMs) {
        repository.setOverrideCtime(intervalMs);
    }

    @Override
    public long getRefreshInterval() {
        return repository.getEffectiveCtime();
    }

    @Override
    public boolean isSessionValid() {
        return repository.isAliBound();
    }

    @Override
    public boolean isReady() {
        return repository.isWeixinBound();
    }

    /**
     * Loads the user info and reports it to the callbacks.
     */
    @Override
    public void login(Callbacks.SuccessListener<UserInfo> successListener, Callbacks.ErrorListener error) {
        repository.loadUserInfo(successListener, error);
    }

    /**
     * Sends a query request.
     */
    @Override
    public void fetchData(String queryString, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        repository.queryWithValue(queryString, successListener, errorListener);
    }

    /**
     * Sends a query request with the given key.
     */
    @Override
    public void sendData(String requestUrl, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        repository.queryWithKey(requestUrl, successListener, errorListener);
    }

    @Override
    public void refreshUser(final Ticket ticket, Callbacks.SuccessListener<UserInfo> successListener, Callbacks.ErrorListener errorListener) {
        repository.loginByRequest(ticket, successListener, errorListener);
    }

    @Override
    public void logEvent(String requestUrl, String session, String noncestr, String signature) {
        repository.bindWeixinAccount(requestUrl, session, noncestr, signature);
    }

    @Override
    public void reset() {
        repository.refreshIfPending();
    }


    @Override
    public long getLastUpdateTime() {
        return repository.getCtime();
    }

    /**
     * Returns the user info held by the session manager.
     */
    @Override
    public UserInfo getUserInfo() {
        return repository.getUserInfo();
    }

    /**
     * Registers a listener with the session manager.
     */
    @Override
    public void registerListener(SessionListener listener) {
        repository.whenReady(listener);
    }

    /** Answer of a cached-config request ({@link CachedConfigLoader}): success, its code and message, the response. */
    public interface ResultCallback {
        void onResult(boolean success, String code, String message, JSONObject data);
    }
}
