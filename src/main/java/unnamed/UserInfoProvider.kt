package unnamed

import com.talratra.guang.base.beans.UserInfo

/** The signed-in user as ComponentManager.getUserProvider() hands it out; set when the account signs in. */
class UserInfoProvider {
    var userInfo: UserInfo = UserInfo()

    fun getUserId(): String? = userInfo.userId

    /** Signed in: the account gave the user an id. */
    fun isLogin(): Boolean = !userInfo.userId.isNullOrEmpty()
}
