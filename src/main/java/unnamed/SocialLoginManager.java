/*
 * Single shared entry point for third-party sign-in. authorize, checkAndAuthorize and login each
 * resolve an Activity from the given context and fall back to the tracker's current activity. If
 * neither exists they return silently. Otherwise they apply a permission check where one exists
 * and hand off to the WeChat or Alipay helper. loginWithWeChat wraps checkAndAuthorize and tells
 * an optional LoginCallback when the flow starts and when it is cancelled or fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/**
 * 描述：社会化登录管理器
 */
public class SocialLoginManager implements WeChatAuthApi, LoginApi, SocialLoginCallbackApi {

    private SocialLoginManager() {
    }

    public static class Holder {

        private static final SocialLoginManager INSTANCE = new SocialLoginManager();

        private Holder() {
        }

        public static SocialLoginManager getInstance() {
            return INSTANCE;
        }
    }

    public static SocialLoginManager getInstance() {
        return Holder.getInstance();
    }


    @Override
    public void authorize(Context context, AuthListener callback) {
        // A null context ends the call without notifying the callback.
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // authorize goes straight to revokeAuth with no permission check.
        WeChatAuthHelper.revokeAuth(activity, callback);
    }

    @Override
    public void checkAndAuthorize(Context context, AuthListener callback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // Without the float-window permission for this activity, the callback gets an error and
        // the helper is never called.
        if (!AppHelper.isFloatWindowAllowedFor(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeChatAuthHelper.getUserInfo(activity, callback);
    }

    @Override
    public void login(Context context, AlipayAuthListener listener) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityTracker.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
        }
        // login is gated instead on the auto-start check, which takes no activity.
        if (!AppHelper.isAutoStartAllowed()) {
            listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LoginHelper.loginWithAlipay(activity, listener);
    }

    @Override
    public void logout(Context context, AlipayAuthListener listener) {
        // Intentionally no-op.
    }

    @Override
    public void loginWithWeChat(String source, Context context, @Nullable LoginCallback loginCallback) {
        // When this check fails nothing happens, and loginCallback hears nothing at all; the same
        // check is repeated inside checkAndAuthorize.
        if (AppHelper.isFloatWindowAllowedFor(context)) {
            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            checkAndAuthorize(context, new SimpleLoginListener(){
                @Override
                public void onSuccess(AuthBean result) {
                    // loginCallback gets no success call from this listener; success only defers
                    // to SimpleLoginListener.
                    super.onSuccess(result);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    // Cancel and error both map to loginCallback.onError, which carries no
                    // message.
                    if (loginCallback != null) {
                        loginCallback.onError();
                    }
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    if (loginCallback != null) {
                        loginCallback.onError();
                    }
                }
            });
        }
    }
}
