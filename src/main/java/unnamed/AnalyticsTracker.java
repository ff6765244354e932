/*
 * Sends Sensors Data analytics events that share one set of base properties. Each public method
 * calls buildActivityProperties with a numeric state code (1 for a resume, 4 for a withdrawal
 * threshold) and a label, adds its own fields, then hands the object to trackEvent for submission.
 * The base properties draw on the profile and lottery state cached by DataCenter when they exist.
 * A JSONException while building is caught and ignored, so the event is silently dropped.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {
    /**
     * Every event from this class is submitted here under one event name, so consumers tell events
     * apart by the state code and label that buildActivityProperties puts first.
     */
    private static void trackEvent(final JSONObject jSONObject) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject);
        if (DebugConfig.isDebug()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(JsonUtils.formatJson(jSONObject.toString()));
        }
    }

    /**
     * Adds the two order numbers and the threshold amount after the base properties. It is only
     * sent if every put succeeds, because a JSONException skips trackEvent.
     */
    public static void trackWithdrawalThreshold(int thresholdOrder, double thresholdMoney, int withdrawalOrder) {
        try {
            JSONObject buildActivityProperties = buildActivityProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            buildActivityProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdOrder);
            buildActivityProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thresholdMoney);
            buildActivityProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), withdrawalOrder);
            trackEvent(buildActivityProperties);
        } catch (JSONException unused) {
        }
    }

    /**
     * Sends only the base properties with state code 1; nothing else is added.
     */
    public static void trackActivityResume() {
        try {
            trackEvent(buildActivityProperties(1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException unused) {
        }
    }

    /**
     * Always writes the label and state code. The cached profile adds its statistical value only
     * when userStatisticalData is present, and its balanceVersion only when both balanceInfo and
     * its userWithdrawInfo are non-null. The lottery state is added only when it is positive: a
     * cached 3 is written, while 0 or a negative value leaves the key out.
     */
    private static JSONObject buildActivityProperties(int activityStateValue, String activityState) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        DataCenter.Companion Companion = DataCenter.Companion;
        UserProfile dramaIndexByCache = Companion.getInstance().getDramaIndexByCache();
        if (dramaIndexByCache != null) {
            if (dramaIndexByCache.userStatisticalData != null) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.userStatisticalData.statisticalValue);
            }
            UserProfile.BalanceInfo balanceInfo = dramaIndexByCache.balanceInfo;
            if (balanceInfo != null && balanceInfo.userWithdrawInfo != null) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaIndexByCache.balanceInfo.balanceVersion);
            }
        }
        int currentIndex = Companion.getInstance().getCachedLotteryState();
        if (currentIndex > 0) {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIndex);
        }
        return jSONObject;
    }
}
