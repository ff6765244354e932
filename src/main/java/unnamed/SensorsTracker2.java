/*
 * Sends one analytics event through SensorsDataAPI when a position index maps to a label, adding
 * the lottery state cached by DataCenter when it is positive.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker2 {

    private static void trackEvent(final JSONObject jsonObject){
        // All events go out under one fixed event name from StringDecoder, with the given object
        // as their properties.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        if(DebugConfig.isEnabled()){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }

    }

    public static void trackPosition(int bigPos) {
        String position = "";
        // Only indexes 0, 1 and 2 have labels; any other value leaves position empty, so nothing
        // is tracked.
        switch (bigPos) {
            case 0:
                position = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                position = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                position = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if (!TextUtils.isEmpty(position)) {
            // A JSONException while building the properties drops the event silently.
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
                int scene = DataCenter.COMPANION.getLazyInstance().getCachedLotteryState();
                // A state of 0 or less is left out of the properties.
                if (scene > 0) {
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
                }
                trackEvent(obj);
            } catch (JSONException e) {
            }
        }
    }
}
