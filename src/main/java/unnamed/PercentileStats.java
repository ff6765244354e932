/*
 * Holds a recent count and a beyond-percentage text, mapped by fastjson to the JSON names
 * recentTimes and beyondPercent, with a readable toString that ends in a quote and a brace.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class PercentileStats {
    @JSONField(
            name = "recentTimes"
    )
    public int recentTimes;
    @JSONField(
            name = "beyondPercent"
    )
    public String beyondPercent;


    @Override
    public String toString() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + this.recentTimes + StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + this.beyondPercent + '\'' + '}';
    }
}
