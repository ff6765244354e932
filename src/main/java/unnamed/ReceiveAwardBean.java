/*
 * fastjson fills each public field from the key its JSONField names. Amount-like fields come as
 * text or doubles as the server sends them, and boxed types stay null when the key is absent.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** Result of receiving an award (red packet, tickets): amounts, balances and the drama it was for. */
public class ReceiveAwardBean {
    @JSONField(name = "redpacketPrice")
    public double redpacketPrice;
    @JSONField(name = "amount")
    public String amount;
    @JSONField(name = "diamond_num")
    public int diamond_num;
    @JSONField(name = "ticketCount")
    public int ticketCount;
    @JSONField(name = "ticketBalance")
    public int ticketBalance;
    @JSONField(name = "moneyBalance")
    public String moneyBalance;
    @JSONField(name = "withdrawAmount")
    public String withdrawAmount;
    @JSONField(name = "awardAmount")
    public String awardAmount;
    @JSONField(name = "awardType")
    public int awardType;
    @JSONField(name = "unlockEpisodes")
    public int unlockEpisodes;
    @JSONField(name = "totalEpisodes")
    public int totalEpisodes;
    @JSONField(name = "awardTitle")
    public String awardTitle;
    @JSONField(name = "awardDesc")
    public String awardDesc;
    @JSONField(name = "result")
    public String result;
    @JSONField(name = "dramaInfo")
    public DramaInfo dramaInfo;
    /**
     * Boxed, unlike the int fields, so a missing awardRatio, awardStatus, memberId or memberLevel
     * reads as null rather than 0; unboxing one without a check throws.
     */
    @JSONField(name = "awardRatio")
    public Double awardRatio;
    @JSONField(name = "awardStatus")
    public Integer awardStatus;
    @JSONField(name = "awardId")
    public String awardId;
    @JSONField(name = "memberId")
    public Long memberId;
    @JSONField(name = "memberLevel")
    public Integer memberLevel;
    /** The user's level before this award (set on receipt). */
    @JSONField(serialize = false, deserialize = false)
    public int userLevel;
    /**
     * Like userLevel, it is left out of both parsing and serializing, so it holds only what app
     * code sets after parsing.
     */
    @JSONField(serialize = false, deserialize = false)
    public String awardKey;
}
