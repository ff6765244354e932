package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/** Sign-in with WeChat from a given source, telling the caller when it starts and when it fails. */
public interface SocialLoginCallbackApi {
    void loginWithWeChat(String source, Context context, LoginCallback loginCallback);
}
