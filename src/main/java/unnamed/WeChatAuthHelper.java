/*
 * Wraps two UMShareAPI calls for the WEIXIN platform, one revoking authorization and one fetching
 * the user's profile. Each call turns UMAuthListener events into AuthListener callbacks. Both
 * methods return at once and report results later through the callback. A null callback is
 * accepted and the outcome is then dropped, and onStart is always ignored.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatAuthHelper {

    /**
     * Success carries null because revocation yields no profile; errors report one fixed message,
     * leaving out the action code and throwable.
     */
    public static void revokeAuth(Activity context, final AuthListener callback) {
        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }


    /**
     * On success the callback gets an AuthBean filled from the platform's data map; errors and
     * cancels are forwarded as in revokeAuth.
     */
    public static void getUserInfo(Activity context, final AuthListener callback) {
        UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action,
                                   Map<String, String> data) {
                if (callback != null) {
                    // Map.get returns null for an absent key, so any entry the platform leaves out
                    // becomes a null field rather than an error.
                    AuthBean authBean = new AuthBean();
                    authBean.openId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.nickname = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.headImgUrl = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.sex = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.city = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.province = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.country = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.unionId = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.accessToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.refreshToken = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    authBean.expiresIn = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onSuccess(authBean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The message joins a prefix, the numeric action code, a separator and the
                    // throwable's message; for action 3 with a null throwable it ends in "3", the
                    // separator and an empty string.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
