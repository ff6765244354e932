package unnamed;

import android.content.Context;

/** WeChat authorisation: ask for it, or check that it may be asked and then ask (with the user's profile). */
public interface WeChatAuthApi {
    void authorize(Context context, AuthListener callback);

    void checkAndAuthorize(Context context, AuthListener callback);
}
