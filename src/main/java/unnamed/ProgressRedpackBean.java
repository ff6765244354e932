/*
 * A fastjson data holder: each public field is filled from the JSON key its JSONField names, and a
 * missing key leaves the field's default (0, 0.0 or null).
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The progress red packet of the play screen: its reward and the progress towards it. */
public class ProgressRedpackBean {
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "rewardType")
    public int rewardType;
    @JSONField(name = "dramaId")
    public String dramaId;
    @JSONField(name = "amount")
    public double amount;
    @JSONField(name = "price")
    public double price;
    /**
     * Null when the answer carries no info object, so read progress and total only after a null
     * check.
     */
    @JSONField(name = "info")
    public RedEnvelopeInfo info;

    public static class RedEnvelopeInfo {
        @JSONField(name = "progress")
        public int progress;
        @JSONField(name = "total")
        public int total;
        @JSONField(name = "coinList")
        public List<Double> coinList;
        @JSONField(name = "sweepDuration")
        public long sweepDuration;
    }
}
