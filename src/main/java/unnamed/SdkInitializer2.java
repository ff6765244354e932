/*
 * Starts the Main SDK and turns the query ID it returns into an uploaded and stored user ID. init
 * checks the key, removes a stored ID from SdkCore, starts Main and requests a query ID. The
 * callback handleQueryId checks the ID, retries once on failure, notifies the IdCallback and
 * reports the account state. A new valid ID is uploaded through UserService2 when user info
 * exists; otherwise it waits in pendingId until flushPendingId runs. A successful upload writes
 * the ID to a PreferenceStore.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

public class SdkInitializer2 {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile SdkInitializer2 instance;
    /**
     * Stays null until init gets past the key check, and every later step needs it.
     */
    private Context appContext;
    /**
     * Holds a valid ID that arrived before user info existed; flushPendingId uploads it and clears
     * it.
     */
    private String pendingId;
    /**
     * Never reset, so the instance retries at most once in its whole lifetime, even if init is
     * called again.
     */
    private int attemptCount = 0;

    public static SdkInitializer2 getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (SdkInitializer2.class) {
                // Checked a second time under the lock, so two threads racing past the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new SdkInitializer2();
                }
            }
        }

        SdkInitializer2 result = instance;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009519L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Initialize SDK with application and configuration
     */
    public void init(Application application, AdConfig2 config) {
        long startTime = System.currentTimeMillis();

        String shuzilmKey = config.getShuzilmKey();

        // With no key, the callback gets false and null, and nothing else is set up: appContext
        // stays null and Main is never started.
        if (TextUtils.isEmpty(shuzilmKey)) {
            IdCallback listener = config.getIdCallback();
            if (listener != null) {
                listener.onResult(false, null);
            }

            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.warn(null, errorMessage);

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1716204009519L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Must be set before requestQueryId, which passes it to Main.getQueryID.
        this.appContext = application;

        PreferenceStore store = new PreferenceStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String previousId = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-empty stored ID is removed from SdkCore before the new lookup starts.
        if (!TextUtils.isEmpty(previousId)) {
            SdkCore.removeKey(previousId);
        }

        // Initialize the Shuzilm SDK with its app key
        Main.init(application, shuzilmKey);
        // Both config entries are set after Main.init and before the query ID request.
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Request query ID
        requestQueryId();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009519L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Flush pending user ID
     */
    public void flushPendingId() {
        long startTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(pendingId)) {
            uploadUserId(pendingId);
            // Cleared as soon as the upload starts; a failed upload does not restore it, so that
            // ID is not sent again.
            pendingId = null;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009519L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ==================== Private Methods ====================

    /**
     * Request query ID from SDK
     */
    private void requestQueryId() {
        long startTime = System.currentTimeMillis();

        // The query ID arrives later through the lambda, so init returns before handleQueryId
        // runs.
        Main.getQueryID(appContext, SdkCore.getAppSecret(), null, 1, queryId -> {
            handleQueryId(queryId);
        });

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009519L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handle query ID response
     */
    private void handleQueryId(String queryId) {
        long startTime = System.currentTimeMillis();

        // Check if query ID is valid (not all zeros)
        boolean isValidId = false;
        // An ID counts as valid only if, once trimmed, it has some character other than '0'.
        // Examples: null, " " and "000" are invalid; " 0010 " is valid.
        if (!TextUtils.isEmpty(queryId)) {
            char[] chars = queryId.trim().toCharArray();
            for (char c : chars) {
                if (c != '0') {
                    isValidId = true;
                    break;
                }
            }
        }

        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The raw value is logged, including an invalid one; a null becomes the text "null".
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId;
        LogHelper.info(logTag, logMessage);

        if (!isValidId) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);

            // The toast appears only in debug mode and only while the network is connected.
            if (SdkCore.isDebugMode() && DeviceInfo.isNetworkConnected(appContext)) {
                ToastUtils2.showTextWithDuration(appContext, errorMessage, true);
            }

            // Retry once
            attemptCount++;
            // First failure: attemptCount becomes 1, so the request is sent again and the method
            // returns without notifying anyone. Second failure: the count becomes 2, so control
            // falls through and the listener and the report get false.
            if (attemptCount <= 1) {
                requestQueryId();

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1716204009519L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The listener below is notified right after setUserId starts its work, without
            // waiting for any upload to finish.
            setUserId(queryId);
        }

        // Notify listener about account state
        IdCallback listener = SdkCore.getAppConfig().getIdCallback();
        if (listener != null) {
            listener.onResult(isValidId, SdkCore.getKeyValueStore().getDeviceManager());
        }

        // Report account state
        AdEventReporter2.reportAccountState(isValidId);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009519L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Set user ID in SdkCore
     */
    private void setUserId(String queryId) {
        long startTime = System.currentTimeMillis();

        String deviceManager = SdkCore.getKeyValueStore().getDeviceManager();

        // If the ID equals the current device manager value, it is neither removed nor uploaded;
        // only a warning is logged.
        if (!queryId.equals(deviceManager)) {
            SdkCore.removeKey(queryId);

            UserService2 userService = ModuleRegistry.getModule(UserService2.class);
            // With no user info yet, the upload is put off; the ID waits in pendingId, and a later
            // ID overwrites an earlier one.
            if (userService.getUserInfo() == null) {
                pendingId = queryId;
                String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogHelper.warn(logTag, logMessage);

                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1716204009519L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            uploadUserId(queryId);
        } else {
            String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogHelper.warn(logTag, logMessage);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009519L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Upload user ID to server
     */
    private void uploadUserId(String queryId) {
        long startTime = System.currentTimeMillis();

        UserService2 userService = ModuleRegistry.getModule(UserService2.class);
        // Upload happens only here, and there is no retry: the success path stores the ID, the
        // error path only logs it.
        userService.fetchData(queryId,
            response -> {
                // Success callback
                onUserIdSaved(queryId, response);
            },
            error -> {
                // Error callback
                long errorStartTime = System.currentTimeMillis();

                String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
                // error.networkResponse is joined into the message as it is; if it is null, the
                // text "null" is logged.
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse;
                LogHelper.info(logTag, logMessage);

                long errorEndTime = System.currentTimeMillis();
                long errorDuration = errorEndTime - errorStartTime;
                if (errorDuration > 1716204009519L) {
                    System.out.println(errorDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009519L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback after user ID is saved
     */
    private void onUserIdSaved(String queryId, JSONObject response) {
        long startTime = System.currentTimeMillis();

        // Store the query ID in preferences
        PreferenceStore store = new PreferenceStore(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
        store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), queryId);

        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogHelper.info(logTag, logMessage);

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1716204009519L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
