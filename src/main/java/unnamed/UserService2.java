/*
 * Declares the user account module: the user id, the session's refresh interval and validity, and
 * signing in or refreshing the user. It also sends and fetches JSON requests, with success and
 * error listeners reporting back. Further members log an event with its session, nonce and
 * signature and reset the module. Callers can register a SessionListener that hears once the
 * session is ready or has failed.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/** The user account module (ModuleRegistry): the signed-in user, their bound accounts and session. */
public interface UserService2 extends AdCallbackBase {
    void setUserId(String aliId);

    void setRefreshInterval(long intervalMs);

    long getRefreshInterval();

    boolean isSessionValid();

    boolean isReady();

    void login(Callbacks.SuccessListener<UserInfo> successListener, Callbacks.ErrorListener error);

    void fetchData(String queryString, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener);

    void sendData(String requestUrl, Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener);

    void refreshUser(Ticket ticket, Callbacks.SuccessListener<UserInfo> successListener, Callbacks.ErrorListener errorListener);

    void logEvent(String requestUrl, String session, String noncestr, String signature);

    void reset();

    long getLastUpdateTime();

    UserInfo getUserInfo();

    void registerListener(SessionListener listener);
}
