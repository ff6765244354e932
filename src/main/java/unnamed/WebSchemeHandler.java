/*
 * Decides whether an action string describes a web page to open, and if so launches
 * YGSdkWebActivity. canHandle parses the string as JSON and reads an action name and a payload
 * object. It continues only when the action is non-empty, equals an expected decoded value, and a
 * payload exists. It then copies payload fields into Intent extras, hands the payload and url to
 * IntentHelper, and starts the activity. Any parse or launch exception is printed and yields
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

/**
 * 网页协议处理类
 *
 */

public class WebSchemeHandler extends AdHandlerChain {

    @Override
    public boolean canHandle(Context context, String sAction) {


        long start = System.currentTimeMillis();
        // handled is set only as the last step, after startActivity returns, so an exception
        // thrown anywhere earlier leaves it false.
        boolean handled = false;

        try {
            // Text that is not a JSON object throws here, falls to the catch block, and makes the
            // method return false.
            JSONObject jo = new JSONObject(sAction);
            // When a key is missing, optString gives an empty string and optJSONObject gives null,
            // so absent fields never throw. The condition below rejects both of these cases.
            String action = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject payload = jo.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(action)
                    && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && payload != null) {
                // optInt gives 0 when the key is absent or not numeric, so type then defaults to
                // 0.
                int            type      = payload.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent    = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String url = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // When a key is missing, each boolean extra falls back to the default passed as
                // the second argument. Some of these defaults are true and some are false, so
                // changing one alters the result for payloads that omit that field.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                // The two texts are read into locals before being stored. url, read once earlier,
                // is then stored again under another decoded key, so both of those extras carry
                // the same value.
                String firstText = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String secondText = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), firstText);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), secondText);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the given context is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This optBoolean call has no explicit default, so a missing key gives false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));

                // The whole payload, and then the url, are passed to IntentHelper after the
                // individual extras are set. If a helper writes a key that is already set, the
                // later write replaces the earlier value.
                IntentHelper.putJsonExtra(intent, payload);

                IntentHelper.putLaunchExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);

                // setClass makes the intent explicit, with the target resolved inside the
                // context's package. If the activity is not declared, startActivity throws
                // ActivityNotFoundException, and the catch block turns that into a false result.
                intent.setClass(context, YGSdkWebActivity.class);
                context.startActivity(intent);
                handled = true;
            }
        } catch (Exception e) {
            // Exceptions are only printed, not rethrown, so a caller learns of a failure only
            // through the false return value.
            e.printStackTrace();
        }

        // The elapsed time covers both parsing and the launch call. It is printed only above the
        // fixed threshold, so a run of a few milliseconds prints nothing.
        long   cost  = System.currentTimeMillis() - start;
        if (cost > 1716204009397L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
