/*
 * Treats the link string as JSON. When one field matches an expected value, it opens the app's
 * configured launch activity and reports the link as handled. Any other input returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 页面交互，超链接处理
 */
public class DeepLinkHandler extends AdHandlerChain {
    @Override
    public boolean canHandle(Context context, String url) {
        try {
            // Input that is not a JSON object throws here, and the catch below turns that into a
            // false result.
            JSONObject jsonObject = new JSONObject(url);
            String handle = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(handle) && handle.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (SdkCore.getAppConfig() != null && SdkCore.getAppConfig().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, SdkCore.getAppConfig().getLaunchActivityClass());
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // True is returned once the field matches, even when no launch class is configured
                // and nothing is started.
                return true;
            }
        } catch (Exception ignored) {
        }

        return false;
    }
}
