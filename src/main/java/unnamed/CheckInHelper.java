/*
 * Decides whether the current device may proceed on today's check-in, using counters and a JSON
 * rule list kept in the secondary shared preferences. checkIn loads the stored day number, per-day
 * count, start date and rules. It picks the rule whose tail matches the last character of the
 * device identifier, optionally advances and saves the counters, then hands the rule pair and
 * counters to isAllowed. A missing value, an unmatched device, a failed date difference or a
 * thrown exception ends in false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

public class CheckInHelper {
    public static final String appTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns false unless every stored value, the rule list, the device identifier and a matching
     * rule are present. With needSave false the stored counters are judged as they are, and the
     * current call is not counted.
     */
    public static boolean checkIn(boolean needSave) {
        SharedPrefsHelper spSecondaryPrefs = SharedPrefsHelper.openSecondaryPrefs(AppHelper.getApplication());
        int dayIndex = spSecondaryPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int dayCount = spSecondaryPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String startDate = spSecondaryPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String rulesJson = spSecondaryPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + dayIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + startDate;
        String logTag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + rulesJson;
        // The -1 and empty defaults stand for values never written, so any one of them means no
        // check-in state has been set up yet.
        if (TextUtils.isEmpty(startDate) || dayIndex == -1 || dayCount == -1 || TextUtils.isEmpty(rulesJson)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        try {
            // A malformed rule string throws here and lands in the catch below, which returns
            // false.
            List<CheckInRecord> records = JSON.parseArray(rulesJson, CheckInRecord.class);
            if (records == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // The identifier is checked for emptiness first because taking its last character
            // below would fail on an empty string.
            String devicesId = DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication());
            if (TextUtils.isEmpty(devicesId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // The last character of the device id selects the matching rule
            String deviceTail = devicesId.substring(devicesId.length() - 1);
            Integer dayRule = null;
            Integer countRule = null;
            // Only the first record with the same tail is used; the break skips any later
            // duplicates, and both rules stay null if nothing matches.
            for (CheckInRecord record : records) {
                if (deviceTail.equals(record.deviceIdTail)) {
                    dayRule = record.dayRule;
                    String str4 = record.deviceIdTail;
                    Integer recordCountRule = record.countRule;
                    String logTag3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str5 = StringDecoder.decode(new byte[]{}, new byte[]{}) + str4 + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayRule + StringDecoder.decode(new byte[]{}, new byte[]{}) + recordCountRule;
                    countRule = recordCountRule;
                    break;
                }
            }
            // A matching record whose rule fields are absent also leaves a null here, and it is
            // treated the same as having no rule.
            if (dayRule == null || countRule == null) {
                return false;
            }
            String today = DateUtils2.formatDate(new Date());
            int daysBetween = DateUtils2.daysBetween(today, startDate);
            String logTag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String str6 = StringDecoder.decode(new byte[]{}, new byte[]{}) + today + StringDecoder.decode(new byte[]{}, new byte[]{}) + startDate + StringDecoder.decode(new byte[]{}, new byte[]{}) + daysBetween;
            // -1 is the failure result of daysBetween, so it is rejected before being turned into
            // a day number.
            if (daysBetween == -1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            if (needSave) {
                // Same day as the stored one: count up, otherwise start a new day
                if (dayIndex == ++daysBetween) {
                    dayCount++;
                } else {
                    spSecondaryPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), daysBetween);
                    dayIndex = daysBetween;
                    dayCount = 1;
                }
                // The count is written on both branches, and commit2 persists the new day and
                // count together before the decision is made.
                spSecondaryPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayCount);
                spSecondaryPrefs.commit2();
                String logTag5 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str7 = StringDecoder.decode(new byte[]{}, new byte[]{}) + dayCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayIndex;
            }
            // The counters passed here are the updated values when needSave is true and the stored
            // ones otherwise.
            boolean isAllowed = isAllowed(dayRule.intValue(), countRule.intValue(), dayIndex, dayCount);
            String logTag6 = StringDecoder.decode(new byte[]{}, new byte[]{});
            String str8 = StringDecoder.decode(new byte[]{}, new byte[]{}) + isAllowed;
            return isAllowed;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Rule values: 0 means more than one, 1 means exactly one, 2 means any.
     */
    public static boolean isAllowed(int dayRule, int countRule, int dayIndex, int dayCount) {
        // dayRule constrains dayIndex and countRule constrains dayCount, each on its own. For
        // example, dayRule 0 and countRule 1 with day 3 and count 1 passes, since 3 > 1 and the
        // count is exactly one.
        if (dayRule == 0 && countRule == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dayIndex > 1 && dayCount > 1;
        }
        if (dayRule == 0 && countRule == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dayIndex > 1 && dayCount == 1;
        }
        if (dayRule == 0 && countRule == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dayIndex > 1;
        }
        if (dayRule == 1 && countRule == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dayIndex == 1 && dayCount > 1;
        }
        if (dayRule == 1 && countRule == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dayIndex == 1 && dayCount == 1;
        }
        if (dayRule == 1 && countRule == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dayIndex == 1;
        }
        if (dayRule == 2 && countRule == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dayCount > 1;
        }
        if (dayRule == 2 && countRule == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return dayCount == 1;
        }
        if (dayRule == 2 && countRule == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        // Any rule value outside 0 to 2 matches no branch and is refused.
        return false;
    }
}
