/*
 * Holds one day's ad statistics, filled from JSON by fastjson through the @JSONField names and
 * rendered as text by toString.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DailyAdStats {
    /**
     * ARPU and eCPM values are kept as strings, and the counters as long.
     */
    @JSONField(name = "realtimeAllArpu")
    public String realtimeAllArpu;
    @JSONField(name = "rewardVideoFinishCount")
    public long rewardVideoFinishCount;
    @JSONField(name = "todayRewardVideoFinishCount")
    public long todayRewardVideoFinishCount;
    @JSONField(name = "splashShowCount")
    public long splashShowCount;
    @JSONField(name = "firstRewardVideoEcpm")
    public String firstRewardVideoEcpm;
    @JSONField(name = "lastRewardVideoEcpms")
    public String lastRewardVideoEcpms;
    @JSONField(name = "dataTime")
    public long dataTime;

    @Override
    public String toString() {
        // Joins a decoded label before each field; string fields are followed by a quote, and the
        // text ends with a quote and a closing brace. A null string field prints as "null" under
        // Java concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dataTime
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + realtimeAllArpu + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoFinishCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayRewardVideoFinishCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashShowCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstRewardVideoEcpm + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastRewardVideoEcpms + "'}";
    }
}
