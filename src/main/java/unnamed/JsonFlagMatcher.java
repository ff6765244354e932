/*
 * A handler in a chain that accepts a value only when it parses as a JSON object whose particular
 * string field equals one fixed expected text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonFlagMatcher extends AdHandlerChain {
    @Override
    public boolean canHandle(Context context, String value) {
        long time = System.currentTimeMillis();
        try {
            JSONObject jsonObj = new JSONObject(value);
            String result = jsonObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString gives an empty string for a missing key, so absent fields are rejected.
            if (!TextUtils.isEmpty(result) && result.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                time = System.currentTimeMillis() - time;
                if (time > 1716204009398L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } catch (Exception e) {
            // Malformed or non-object input lands here, is printed, and the method answers false.
            e.printStackTrace();
        }
        time = System.currentTimeMillis() - time;
        if (time > 1716204009398L) System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }
}
