package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** Hears the account signing in: the signed-in user, or why it failed. */
public interface LoginCallback {
    void onLoginSuccess(UserInfo userInfo);

    default void onFailure(String message) {
    }

    /** The sign-in failed (`ComponentManager.account().login`): the failure, under the name the content SDK hears it. */
    default void onLoginFailed(String errorMessage) {
        onFailure(errorMessage);
    }

    /** The Alipay sign-in succeeded ({@link AlipayPayChannel}): the key names the Alipay user id. */
    default void onSuccess(AdKey key) {
    }
}
