/*
 * Tracks whether the account is flagged as blocked or logged out, keeping that state in a
 * PreferenceStore and refreshing it from the server through a FunRequest. One shared instance is
 * created on first use. showLogoutTip waits on the SessionManager, and when the session result is
 * unsuccessful it calls checkStatus. checkStatus answers at once from a stored flag when that flag
 * is true; otherwise it fetches the status, saves it through saveState and then reports it.
 * isBlocked only reads a stored boolean and never contacts the server.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class LogoutManager {
    
    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});
    
    /**
     * volatile so that the double-checked locking in getInstance never gives another thread a
     * reference to a partly constructed object.
     */
    private static volatile LogoutManager instance;
    
    /**
     * Created once in the constructor; checkStatus uses its getRequest and request uses its
     * postRequest.
     */
    private final FunRequest client;
    
    /**
     * Only the context from the first call is used; later calls ignore ctx and return the existing
     * instance.
     */
    public static LogoutManager getInstance(Context ctx) {
        long currentTimeMillis = System.currentTimeMillis();
        // Double-checked lazy initialization
        if(instance == null) {
            synchronized (LogoutManager.class) {
                // Second check inside the lock: if two threads both saw null before locking, only
                // one instance is still created.
                if (instance == null) {
                    instance = new LogoutManager(ctx);
                }
            }
        }
        LogoutManager manager = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return manager;
    }
    
    private LogoutManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity passed in as ctx.
        this.client = new FunRequest(context.getApplicationContext());
    }
    
    public void showLogoutTip(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Runs asynchronously. The listener captures the activity and uses it only when the
        // session result is unsuccessful and the status check then reports true.
        SessionManager.getInstance().waitForSession(new SessionListener2() {
            
            @Override
            public void onCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1716204009109L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
            
            @Override
            public void onResult(boolean success) {
                long currentTimeMillis = System.currentTimeMillis();
                // A successful session result ends here, with no status check and no tip.
                if (success) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1716204009109L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                        return;
                    }
                    return;
                }
                // Otherwise query the logout status and show the tip if it is set
                checkStatus(z -> {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    if (z) {
                        // This call can come after a server round trip, and it always uses the
                        // activity passed to showLogoutTip.
                        LogoutTipActivity.start(activity);
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1716204009109L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                });
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1716204009109L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
    
    public void checkStatus(StatusCallback onResult) {
        long currentTimeMillis = System.currentTimeMillis();
        // A stored true answers immediately without any request. A stored false, or no stored
        // value (default false), falls through to the server.
        if
        (
            new PreferenceStore(
                SdkCore.getAppContext(),
                StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .getBooleanWithDefault(StringDecoder.decode(new byte[]{},
                new byte[]{}), false)
        ) {
            onResult.onResult(true);
        } else {
            client.getRequest(
                y -> {
                    long startTime = System.currentTimeMillis();
                    // A missing or non-boolean field reads as false, so a response without it
                    // counts as not blocked.
                    boolean logout = y.optBoolean(StringDecoder.decode(new byte[]{},
                            new byte[]{}), false);
                    // State is saved before the callback runs, so a callback that reads the store
                    // sees the new values. The timestamp is kept only when the response says
                    // blocked. For example, a response with the flag true and a long of 5000
                    // stores blocked = true and timestamp = 5000, while a flag of false stores a
                    // timestamp of 0 whatever the response holds.
                    saveState
                        (
                        logout,
                        y.optBoolean(
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        false),
                        logout ?
                        y.optLong(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        0) : 0
                        );
                    onResult.onResult(logout);
                    long currentTimeMillis2 = System.currentTimeMillis() - startTime;
                    if (currentTimeMillis2 > 1716204009110L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }
                },
                null);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
    
    /**
     * Reads a stored boolean only and returns false when it is absent; unlike checkStatus, it
     * never sends a request.
     */
    public boolean isBlocked() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = new PreferenceStore(
                SdkCore.getAppContext(),
                StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .getBooleanWithDefault(StringDecoder.decode(new byte[]{},
                new byte[]{})
                , false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return z;
    }
    
    public void request(Callbacks.SuccessListener<JSONObject> successListener, Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes both listeners unchanged to the client's postRequest.
        client.postRequest(successListener, errorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
    
    /**
     * Opens the preference store and writes each of the three arguments under its own key, in
     * order. The checkStatus path passes 0 as the timestamp whenever blocked is false.
     */
    public void saveState(boolean blocked, boolean scopes, long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore store = new PreferenceStore
                (
                SdkCore.getAppContext(),
                StringDecoder.decode(new byte[]{},
                new byte[]{})
                );
        store.storeBoolean
                (
                StringDecoder.decode(new byte[]{},
                new byte[]{}),
                blocked
                );
        store.storeBoolean
                (
                StringDecoder.decode(new byte[]{},
                new byte[]{}),
                scopes
                );
        store.storeLong
                (
                StringDecoder.decode(new byte[]{},
                new byte[]{}),
                timestamp
                );
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716204009110L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }
    
    /**
     * Receives the result of checkStatus, either straight from the stored flag or after the server
     * response has been saved.
     */
    public interface StatusCallback {
        void onResult(boolean blocked);
    }
}
