/*
 * Keeps the signed-in user id and token in memory, backed by an MMKV store so they survive
 * restarts. Setters write both the field and MMKV, and getters read MMKV only while the field is
 * empty. The fetch methods wait for the account service to report ready before reading. One shared
 * instance is reached through getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

public class AccountStore {
    private static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String USER_ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String TOKEN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Opened once per instance; every read and write of both keys goes through this store.
     */
    private final MMKV store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private String userId;

    private String token;

    public static AccountStore getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call rather than when AccountStore itself loads.
         */
        private static final AccountStore INSTANCE = new AccountStore();

        private InstanceHolder() {
        }

        public static AccountStore getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public void fetchUserId(ResultCallback<String> callback) {
        ComponentManager.Companion.getInstance().getAccountService().requestReady(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean param) {
                // The Boolean passed by requestReady is ignored, so the id is read whether or not
                // the service reports success.
                callback.onResult(getUserId());
            }
        });
    }

    public void fetchToken(ResultCallback<String> callback) {
        ComponentManager.Companion.getInstance().getAccountService().requestReady(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean param) {
                callback.onResult(getToken());
            }
        });
    }

    public void setToken(String token) {
        // Null or empty tokens are dropped, so a stored token cannot be cleared through this
        // setter.
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
            store.encode(TOKEN_KEY, token);
        }
    }

    public String getUserId() {
        // Read-through on demand: once a non-empty value is cached here, later changes to the MMKV
        // entry made elsewhere are not picked up.
        if (TextUtils.isEmpty(userId)) {
            userId = store.decodeString(USER_ID_KEY);
        }
        return userId;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = store.decodeString(TOKEN_KEY);
        }
        return token;
    }

    public void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
            store.encode(USER_ID_KEY, userId);
        }
    }
}
