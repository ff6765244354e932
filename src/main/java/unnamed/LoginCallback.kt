package unnamed

import com.talratra.guang.base.beans.UserInfo

/** The answer of a sign-in (`ComponentManager.account().login(cb)`): the signed-in user, or why it failed. */
interface LoginCallback {
    fun onLoginSuccess(userInfo: UserInfo?)

    fun onLoginFailed(errorMessage: String?)
}
