/*
 * Decides whether a privacy-policy dialog must be shown before the SDK goes on, shows it, and
 * persists the outcome in a preference store. showPrivacyPolicy is the entry point: it hands off
 * to a pending session notice, continues at once when agreement is already recorded, or else
 * chooses between showing the dialog and recording agreement silently, using the session id, the
 * app config's labels and source count, and ad config flags. Agreeing goes through
 * recordAgreement, which sets policyRevoked and persists it, so later checks return early.
 * Revocation clears stored values, finishes all activities and exits the process. One lazily
 * created instance holds this state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * 隐私协议管理器
 */
public class PrivacyPolicyManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built manager.
     */
    private static volatile PrivacyPolicyManager instance;

    /**
     * In-memory flag changed only through setAgreed; it is not loaded from or saved to the store.
     */
    private boolean agreed = false;
    private PreferenceStore keyValueStore;
    /**
     * Set true by recordAgreement and loaded from the store at construction; once true,
     * needShowPolicy returns false and showPrivacyPolicy skips straight to onContinue.
     */
    private boolean policyRevoked;
    /**
     * URL used by requestPolicy; each successful response replaces it, so the next request goes to
     * the URL the server last returned.
     */
    private String policyUrl;
    private ConfigManager accountManager;
    /**
     * Refilled from the store on every getUniqueId call, so it only mirrors the persisted value.
     */
    private String cachedUniqueId; // 本地唯一id

    /**
     * Restores the persisted flag and policy URL, so state from earlier runs is in place before
     * any public method runs.
     */
    private PrivacyPolicyManager() {
        accountManager = ConfigManager.getInstance();
        Application context = SdkCore.getAppContext();
        keyValueStore = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        policyRevoked = keyValueStore.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        policyUrl = keyValueStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Takes the server's show flag, dialog URL and version text from the response; missing keys
     * give false and empty strings, so no change dialog appears.
     */
    private void handlePolicyConfig(Activity activity, JSONObject response) {
        long movient = System.currentTimeMillis();
        boolean needShowDialog = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String dialogUrl = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String versionInfo = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The URL is kept in memory and stored whether or not the dialog is shown.
        policyUrl = dialogUrl;
        if (needShowDialog) {
            PrivacyPolicyVChangeDialog.show(activity, versionInfo);
        }
        keyValueStore.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), dialogUrl);
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static wrapper so anonymous callbacks and outside callers can reach the private
     * recordAgreement.
     */
    public static void applyAgreement(PrivacyPolicyManager manager) {
        long movient = System.currentTimeMillis();
        manager.recordAgreement();
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The dialog is only built after SessionManager answers: a true result means a session notice
     * takes the place of the privacy dialog.
     */
    private void showPolicyDialog(final Activity activity, final DialogCallback callback) {
        long movient = System.currentTimeMillis();
        SessionManager.getInstance().waitForSession(new SessionListener2() { // 展示通知
            @Override
            public void onResult(boolean show) {
                long movient = System.currentTimeMillis();
                if (show) {
                    // The callback is handed to SessionManager, so that notice, not this class,
                    // reports the outcome.
                    SessionManager.getInstance().attach(activity, callback); // 弹通知
                } else {
                    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                    // State 0 is reported before the dialog appears; 1 follows agreement and 2
                    // follows refusal.
                    callback.onPolicyState(0);
                    dialog.show(new Runnable() { // 同意隐私协议
                        @Override
                        public void run() {
                            long movient = System.currentTimeMillis();
                            // Agreement is persisted before the callback hears of it, so a caller
                            // that checks isRevoked or needShowPolicy from onContinue already sees
                            // true and false respectively.
                            applyAgreement(PrivacyPolicyManager.this);
                            // Passes false with a config request; per setAgreed, this only has
                            // effect if agreed was true beforehand.
                            setAgreed(false, true);
                            callback.onPolicyState(1);
                            callback.onContinue();
                            long elapsed = System.currentTimeMillis() - movient;
                            if (elapsed > 1716204009437L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, new Runnable() { // 不同意隐私协议
                        @Override
                        public void run() {
                            long movient = System.currentTimeMillis();
                            // Refusal reports state 2 only; onContinue is not called, so the
                            // caller decides what happens next.
                            callback.onPolicyState(2);
                            long elapsed = System.currentTimeMillis() - movient;
                            if (elapsed > 1716204009437L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                }
                long elapsed = System.currentTimeMillis() - movient;
                if (elapsed > 1716204009437L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long movient = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - movient;
                if (elapsed > 1716204009437L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks agreement in memory and in the store together, so the constructor restores it on the
     * next launch.
     */
    private void recordAgreement() {
        long movient = System.currentTimeMillis();
        policyRevoked = true;
        keyValueStore.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry to performLogout, used by the revoke dialog's confirm action.
     */
    public static void logout(PrivacyPolicyManager manager, Activity activity) {
        long movient = System.currentTimeMillis();
        manager.performLogout(activity);
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry to showPolicyDialog, used from the config fetch callback in showPrivacyPolicy.
     */
    public static void showPolicyIfNeeded(PrivacyPolicyManager manager, Activity activity, DialogCallback callback) {
        long movient = System.currentTimeMillis();
        manager.showPolicyDialog(activity, callback);
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static PrivacyPolicyManager getInstance() {
        long movient = System.currentTimeMillis();
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (instance == null) {
                    instance = new PrivacyPolicyManager();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Order matters: persisted values are reset and the session notice detached before all
     * activities are finished, and the process exit is posted 100 ms later on the main thread so
     * the finishes are queued ahead of it.
     */
    private void performLogout(Activity activity) {
        long movient = System.currentTimeMillis();
        // Writes false and null under their keys; the in-memory fields are left as they are
        // because the process is about to end.
        keyValueStore.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        keyValueStore.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        SessionManager.getInstance().setNoticeShown(false);
        SessionManager.getInstance().detach(false);
        ActivityUtils.finishAllActivities();
        ThreadHelper.postMainDelayed(() -> {
            long callbackStart = System.currentTimeMillis();
            System.exit(0);
            long elapsed = System.currentTimeMillis() - callbackStart;
            if (elapsed > 1716204009439L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 100L);
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRevoked() {
        long movient = System.currentTimeMillis();
        boolean isRevoked = policyRevoked;
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isRevoked;
    }

    /**
     * Only a change from true to false does any work; false to false, true to true and false to
     * true just store the new value.
     */
    public void setAgreed(boolean agreed, boolean requestAdConfig) {
        long movient = System.currentTimeMillis();
        boolean previousState = this.agreed;
        this.agreed = agreed;
        if (previousState && !agreed) {
            // Both trackers receive the new value, which on this path is always false.
            DeviceTracker.getInstance().init(agreed);
            AdReporter.getInstance(SdkCore.getAppContext()).flushPendingEvents(agreed);
            if (requestAdConfig) {
                // The ad config is fetched only if the caller asked for it and the config feature
                // is not already enabled; the fetch result is not used here.
                if (!ConfigManager.getInstance().isFeatureEnabled()) {
                    ConfigManager.getInstance().requestAdConfig(new FetchListener() {
                        @Override
                        public void onFetched(AdSlotConfig config) {
                            long movient = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - movient;
                            if (elapsed > 1716204009438L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }, true);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAgreed() {
        long movient = System.currentTimeMillis();
        boolean agreed = this.agreed;
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return agreed;
    }

    /**
     * Marks consent item 1 before fetching, then fetches from the stored policyUrl; the response
     * goes to handlePolicyConfig on success.
     */
    public void requestPolicy(Activity activity) {
        long movient = System.currentTimeMillis();
        ConsentManager.acceptItem(1);
        ConfigApiClient.getInstance().fetchData(policyUrl,
                response -> handlePolicyConfig(activity, response),
                error -> {
                    long callbackStart = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1716204009439L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false once agreement is recorded; otherwise, when isPolicyUpdated is true the slot
     * config's enabled flag decides, and when it is false the answer is true.
     */
    public boolean needShowPolicy(AdSlotConfig config) {
        long movient = System.currentTimeMillis();
        if (policyRevoked) {
            long elapsed = System.currentTimeMillis() - movient;
            if (elapsed > 1716204009438L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean result = isPolicyUpdated() ? config.isEnabled() : true;
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The first action does nothing beyond timing; the second notifies the app's cache listener,
     * if one is set, before the logout that ends the process.
     */
    public void showRevokeDialog(Activity activity) {
        long movient = System.currentTimeMillis();
        RevokePrivacyPolicyDialog.show(activity,
                () -> {
                    long callbackStart = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1716204009439L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                new Runnable() { // 去撤回
                    @Override
                    public void run() {
                        long movient = System.currentTimeMillis();
                        AdConfig2 adConfig = SdkCore.getAppConfig();
                        if (adConfig != null && adConfig.getCacheListener() != null) {
                            adConfig.getCacheListener().onRevoked();
                        }
                        PrivacyPolicyManager.logout(PrivacyPolicyManager.this, activity);
                        long elapsed = System.currentTimeMillis() - movient;
                        if (elapsed > 1716204009438L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No app config gives true. With a config, a session id equal to any label gives false; for
     * example labels ["a","b"] and session id "b" return false. Otherwise the result is true only
     * when the source count is 0.
     */
    public boolean isPolicyUpdated() {
        long movient = System.currentTimeMillis();
        AdConfig2 adConfig = SdkCore.getAppConfig();
        if (adConfig != null) {
            // Labels are only checked when both the label list and the session id are present; an
            // empty session id skips straight to the source count test.
            if (adConfig.getLabels() != null && !TextUtils.isEmpty(accountManager.getSessionId())) {
                for (String label : adConfig.getLabels()) {
                    if (accountManager.getSessionId().equals(label)) {
                        long elapsed = System.currentTimeMillis() - movient;
                        if (elapsed > 1716204009439L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                }
            }
            boolean updated = adConfig.getSourceCount() == 0;
            long elapsed = System.currentTimeMillis() - movient;
            if (elapsed > 1716204009439L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return updated;
        }

        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads the id from the store on each call and makes and persists a new one only when the
     * stored value is null or empty, so later calls return the same id.
     */
    public String getUniqueId() {
        long movient = System.currentTimeMillis();
        cachedUniqueId = keyValueStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(cachedUniqueId)) {
            cachedUniqueId = IdGenerator.generateUniqueId();
            keyValueStore.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedUniqueId);
        }
        String result = cachedUniqueId;
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getPolicyVersion() {
        long movient = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009439L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public void showPrivacyPolicy(Activity activity, DialogCallback callback) {
        long movient = System.currentTimeMillis();
        // A pending session notice takes priority over every other branch, including already
        // recorded agreement.
        if (SessionManager.getInstance().isNoticeShown()) {
            SessionManager.getInstance().attach(activity, callback);
            long elapsed = System.currentTimeMillis() - movient;
            if (elapsed > 1716204009438L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (policyRevoked) {
            callback.onContinue();
            long elapsed = System.currentTimeMillis() - movient;
            if (elapsed > 1716204009438L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Apps that override defaults always get the dialog flow without consulting the session id
        // or ad config; getAppConfig is dereferenced directly here, so it must be non-null on this
        // path.
        if (SdkCore.getAppConfig().isOverrideDefaults()) {
            showPolicyDialog(activity, callback);
            // Passes 2000L to LaunchTimeout.extend after starting the dialog flow.
            LaunchTimeout.extend(2000L);
            long elapsed = System.currentTimeMillis() - movient;
            if (elapsed > 1716204009438L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With no session id the decision waits for a fresh ad config; with one it uses the flags
        // ConfigManager already holds.
        if (TextUtils.isEmpty(accountManager.getSessionId())) {
            accountManager.requestAdConfig(new FetchListener() {
                @Override
                public void onFetched(AdSlotConfig config) {
                    long movient = System.currentTimeMillis();
                    // Updated policy with the slot disabled records agreement silently and
                    // continues; an enabled slot or a non-updated policy shows the dialog.
                    if (isPolicyUpdated()) {
                        if (config.isEnabled()) {
                            showPolicyIfNeeded(PrivacyPolicyManager.this, activity, callback);
                        } else {
                            // Goes through applyAgreement, which persists agreement just as
                            // recordAgreement does on the direct path below.
                            applyAgreement(PrivacyPolicyManager.this);
                            callback.onContinue();
                        }
                    } else {
                        showPolicyIfNeeded(PrivacyPolicyManager.this, activity, callback);
                    }
                    long elapsed = System.currentTimeMillis() - movient;
                    if (elapsed > 1716204009437L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, false);
        } else {
            if (isPolicyUpdated()) { // 政策更新
                // Same rule as the fetch branch, but reads ConfigManager's enabled flag instead of
                // the fetched slot config.
                if (!accountManager.isEnabledFlag()) { // 政策无法使用
                    recordAgreement();
                    callback.onContinue();
                    long elapsed = System.currentTimeMillis() - movient;
                    if (elapsed > 1716204009438L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else { // 政策正常
                    showPolicyDialog(activity, callback);
                }
            } else {
                showPolicyDialog(activity, callback);
            }
        }
        long elapsed = System.currentTimeMillis() - movient;
        if (elapsed > 1716204009438L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
