/*
 * Keeps one process-wide session state, built from saved preferences and from server responses,
 * and tells each caller whether the app is blocked or must log out. waitForSession answers at once
 * from the blocked and pending-logout flags or from the skip, network and privacy checks, and
 * otherwise queues the listener in waiters. handleResponse then stores the response, saves the
 * blocked and policy state, shows the matching notice activity and releases all waiters with a
 * single result. Listeners held in pendingCallbacks are settled by detach, which either shows the
 * privacy policy on an attached activity or cancels them.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 安全会话管理器
public class SessionManager {
    private static SessionManager instance;

    // 日志标签
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read from preferences at construction and replaced by each status-200 response; while true,
     * waitForSession shows the unusable notice and answers true.
     */
    private boolean blocked = false;

    private boolean pendingLogout;

    /**
     * When true, listeners that arrive during a pending logout are kept for detach, and attach may
     * store an activity.
     */
    private boolean collectPending;

    private boolean noticeShown = false;

    private Activity activity;

    private DialogCallback listener;

    private ServerResponse response;

    /**
     * Listeners parked by waitForSession until handleResponse answers them.
     */
    private List<SessionListener2> waiters;

    /**
     * Filled only during a pending logout with collectPending set, and emptied by detach.
     */
    private List<SessionListener2> pendingCallbacks;

    private SessionManager() {
        PreferenceStore store = new PreferenceStore(SdkCore.getAppContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        blocked = store.getBooleanWithDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        PreferenceStore policyStore = new PreferenceStore(SdkCore.getAppContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingLogout = policyStore.getBooleanWithDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.collectPending = policyStore.getBooleanWithDefault(
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.waiters = Collections.synchronizedList(new ArrayList<>());
        this.pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    // 获取单例实例
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    // 处理服务端响应
    public void handleResponse(ServerResponse response) {
        LogHelper.info(SessionManager.TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null response or any status other than 200 releases every waiter with false and leaves
        // the stored state as it was; for example, status 500 gives onResult(false).
        if (response == null || response.statusCode != 200) {
            notifyWaiters(false);
            LogHelper.info(SessionManager.TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (response != null ? response.statusCode : null));
            return;
        }

        // Must be assigned before applyBlockedState, which reads sessionToken and userId from this
        // field.
        this.response = response;

        applyBlockedState(response.blocked);

        applyPolicy(response);

        // Notices are shown only when a listener is waiting, though the state above is saved
        // either way. Blocked takes priority over pending logout, and waiters get true if either
        // flag is set.
        if (this.waiters != null && this.waiters.size() > 0) {
            // 判断是否需要处理
            if (response.blocked) {
                showUnusableNotice();
            } else if (response.pendingLogout) {
                if (this.collectPending) {
                    for (SessionListener2 waiter : this.waiters) {
                        this.pendingCallbacks.add(waiter);
                    }
                }
                showLogoutTip();
            }

            notifyWaiters(response.blocked || response.pendingLogout);
        }
    }

    // 判断是否被禁
    public boolean isBlocked() {
        // A pending logout also counts as blocked here.
        return blocked || pendingLogout;
    }

    // 获取禁用提示是否已显示
    public boolean isNoticeShown() {
        return noticeShown;
    }

    // 设置禁用提示是否已显示
    public void setNoticeShown(boolean shown) {
        this.noticeShown = shown;
    }

    // 绑定 Activity 和监听器
    public void attach(Activity activity, DialogCallback callback) {
        // Ignored when blocked or when collectPending is off, so detach then finds no activity.
        if (this.blocked) return;
        if (!this.collectPending) return;

        this.activity = activity;
        this.listener = callback;
    }

    // 分离 Activity 和监听器
    public void detach(boolean flag) {
        // With flag set, an attached activity gets the privacy policy with the saved callback;
        // with no activity, each pending callback is cancelled. In every case the pending list and
        // references are then cleared.
        if (flag) {
            if (this.activity != null) {
                PrivacyPolicyManager.getInstance()
                        .showPrivacyPolicy(this.activity, this.listener);
            } else {
                for (SessionListener2 callback : this.pendingCallbacks) {
                    callback.onCancel();
                }
            }
        }
        this.pendingCallbacks.clear();
        this.activity = null;
        this.listener = null;
    }

    public void updatePolicy(boolean pendingLogout, boolean collectPending, long timestamp) {
        this.pendingLogout = pendingLogout;
        this.collectPending = collectPending;

        // The timestamp is not kept in memory and is only passed on with the flags.
        LogoutManager.getInstance(SdkCore.getAppContext())
                .saveState(pendingLogout, collectPending, timestamp);
    }

    // 等待会话状态
    public void waitForSession(SessionListener2 listener) {
        LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + blocked);

        if (blocked) {
            showUnusableNotice();
            listener.onResult(true);
            return;
        }

        if (pendingLogout) {
            if (collectPending) {
                pendingCallbacks.add(listener);
            }
            showLogoutTip();
            listener.onResult(true);
            return;
        }

        if (SdkSettings.getInstance().shouldSkipCheck()) {
            LogHelper.info(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onResult(false);
            return;
        }

        // Waiting is needed only while the network is up, no response has arrived yet and the
        // privacy policy is not agreed; otherwise the caller gets false at once.
        boolean needWait = DeviceInfo.isNetworkConnected(SdkCore.getAppContext().getApplicationContext())
                && response == null
                && !PrivacyPolicyManager.getInstance().isAgreed();

        if (!needWait) {
            LogHelper.info(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.onResult(false);
            return;
        }

        // Answered later by notifyWaiters when handleResponse runs.
        waiters.add(listener);
        LogHelper.info(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 显示不可用提示
    private void showUnusableNotice() {
        LogHelper.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        noticeShown = true;
        AppUnusableNoticeActivity.start(SdkCore.getAppContext());
    }

    // 显示登出提示
    private void showLogoutTip() {
        LogHelper.info(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        noticeShown = true;
        LogoutTipActivity.start(SdkCore.getAppContext());
    }

    // 设置并保存阻塞状态
    private void applyBlockedState(boolean flag) {
        this.blocked = flag;
        PreferenceStore store = new PreferenceStore(SdkCore.getAppContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        store.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.response.sessionToken);
        store.storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.response.userId);
    }

    // 应用响应中的策略
    private void applyPolicy(ServerResponse response) {
        // A missing timestamp is saved as 0.
        long timestamp = response.timestamp != null ? response.timestamp : 0L;
        updatePolicy(response.pendingLogout, response.collectPending, timestamp);
    }

    // 通知所有等待者
    private void notifyWaiters(boolean result) {
        for (SessionListener2 waiter : this.waiters) {
            waiter.onResult(result);
        }
        // Cleared after the loop, so a later response does not answer the same waiters again.
        this.waiters.clear();
    }
}
