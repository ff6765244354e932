package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** The radar red packet of the play screen: its mode, ad position and the countdown item. */
public class RadarConfig {
    @JSONField(name = "mode")
    public int mode;
    @JSONField(name = "adPositionId")
    public int adPositionId;
    @JSONField(name = "redpackId")
    public String redpackId;
    @JSONField(name = "item")
    public Item item;

    public static class Item {
        /** Seconds of one circle. */
        @JSONField(name = "item")
        public int item;
        @JSONField(name = "balance")
        public int balance;
        @JSONField(name = "maxCount")
        public int maxCount;
    }
}
