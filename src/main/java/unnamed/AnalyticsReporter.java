/*
 * Reports four user actions (exposure, click, search entry, search result) as events through the
 * shared SensorsDataAPI instance. Each public method first calls buildCommonProperties, which
 * copies fields from the cached profile in DataCenter. It then adds a numeric action code, a label
 * string and any search fields, and passes the object to track3, which sends it. A JSONException
 * from any put drops that event with no report.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    /**
     * Adds action code 4 plus the keywords, source and result count on top of the common profile
     * fields.
     */
    public static void trackSearchResult(String searchKeywords, String searchSource, int searchResultNum) {
        try {
            JSONObject properties = buildCommonProperties();
            // Action codes tell the events apart: trackExposure uses 1, trackClick 2,
            // trackSearchEntry 3 and this method 4.
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 4);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchSource);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchResultNum);
            track3(properties);
        } catch (JSONException ignored) {
        }
    }

    public static void trackExposure() {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 1);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            track3(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * With no cached profile this returns an empty object, so events are still sent with only
     * their own fields.
     */
    private static JSONObject buildCommonProperties() throws JSONException {
        JSONObject commonProperties = new JSONObject();

        UserProfile profile = DataCenter.COMPANION.getInstance().getDramaIndexByCache();
        if (profile != null) {
            int ticket = profile.currMovieTicket;
            commonProperties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), ticket);

            UserProfile.BalanceInfo balanceInfo = profile.balanceInfo;
            // The balance is added only when balance info is present; the ticket count above needs
            // only the profile.
            if (balanceInfo != null) {
                double balance = balanceInfo.balance;
                commonProperties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), balance);
            }
            // dramaSourceType is written only when userStatisticalData is non-null.
            if (profile.userStatisticalData != null) {
                commonProperties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), profile.dramaSourceType);
            }

        }


        return commonProperties;
    }

    /**
     * Same as trackSearchResult but with action code 3 and no result count.
     */
    public static void trackSearchEntry(String searchKeywords, String searchSource) {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 3);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchKeywords);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), searchSource);
            track3(properties);
        } catch (JSONException ignored) {
        }
    }

    public static void trackClick() {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), 2);
            properties.put(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            track3(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Every event goes out under one fixed event name, so receivers must read the action code
     * property to tell the actions apart.
     */
    private static void track3(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), properties);

        // In debug builds the properties are also formatted as indented JSON.
        if (DebugConfig.isDebug()) {
            IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
            String data = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

}
