/*
 * Holds one server result that fastjson fills field by field, with each field read from the JSON
 * key named in its annotation. Because the annotation fixes the key, renaming a Java field keeps
 * the wire name as long as the annotation stays. Primitive fields default to 0 or false when a key
 * is absent, while the boxed ones stay null. userLevel, ticketCountText and rateText are excluded
 * from both parsing and output. isOver and autoClose have no annotation, so fastjson maps them
 * under their field names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** The user's ticket/balance/exp state after an unlock or award, and what the play screen shows of it. */
public class MovieTicketBalanceBean {
    /**
     * Some amounts arrive as text (cashAmount, addBalance, currentBalance, moneyBalance,
     * withdrawAmount) and others as numbers (totalAmount, cashValue, addBalanceValue).
     */
    @JSONField(name = "cashAmount")
    public String cashAmount;
    @JSONField(name = "totalAmount")
    public int totalAmount;
    /**
     * A nested object parsed into DramaInfo; it stays null when the key is absent.
     */
    @JSONField(name = "dramaInfo")
    public DramaInfo dramaInfo;
    @JSONField(name = "episode")
    public DramaInfo.Episode episode;
    @JSONField(name = "ticketAdd")
    public int ticketAdd;
    @JSONField(name = "ticketTotal")
    public int ticketTotal;
    @JSONField(name = "ticketNum")
    public int ticketNum;
    @JSONField(name = "ticketCount")
    public int ticketCount;
    @JSONField(name = "ticketRatio")
    public int ticketRatio;
    @JSONField(name = "ticketTime")
    public int ticketTime;
    @JSONField(name = "ticketBalance")
    public int ticketBalance;
    /**
     * The exp counters are long, while the ticket counters are int.
     */
    @JSONField(name = "expAdd")
    public long expAdd;
    @JSONField(name = "expTotal")
    public long expTotal;
    @JSONField(name = "addExp")
    public long addExp;
    @JSONField(name = "expCount")
    public long expCount;
    @JSONField(name = "bonusType")
    public String bonusType;
    @JSONField(name = "tag")
    public String tag;
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "cashValue")
    public double cashValue;
    @JSONField(name = "addBalance")
    public String addBalance;
    @JSONField(name = "addBalanceValue")
    public double addBalanceValue;
    @JSONField(name = "currentBalance")
    public String currentBalance;
    @JSONField(name = "moneyBalance")
    public String moneyBalance;
    @JSONField(name = "withdrawAmount")
    public String withdrawAmount;
    @JSONField(name = "diamondBalance")
    public int diamondBalance;
    @JSONField(name = "unlockEpisodes")
    public int unlockEpisodes;
    @JSONField(name = "totalEpisodes")
    public int totalEpisodes;
    @JSONField(name = "awardType")
    public int awardType;
    @JSONField(name = "awardTitle")
    public String awardTitle;
    @JSONField(name = "awardDesc")
    public String awardDesc;
    @JSONField(name = "awardAmount")
    public String awardAmount;
    @JSONField(name = "guideStatusTwo")
    public boolean guideStatusTwo;
    @JSONField(name = "withdrawFlag")
    public boolean withdrawFlag;
    @JSONField(name = "showWithdrawGuide")
    public boolean showWithdrawGuide;
    @JSONField(name = "showRedPocket")
    public boolean showRedPocket;
    @JSONField(name = "showGuide")
    public boolean showGuide;
    @JSONField(name = "showAnimation")
    public boolean showAnimation;
    @JSONField(name = "playDefaultAni")
    public boolean playDefaultAni;
    /**
     * The annotation fixes the key as isAwardResult, including the "is" prefix.
     */
    @JSONField(name = "isAwardResult")
    public boolean isAwardResult;
    /**
     * Boxed, so an absent rate stays null and can be told apart from a rate of zero.
     */
    @JSONField(name = "rateFirst")
    public Double rateFirst;
    @JSONField(name = "rateSecond")
    public Double rateSecond;
    /**
     * Boxed like the rates: null when the key is absent.
     */
    @JSONField(name = "countFirst")
    public Integer countFirst;
    @JSONField(name = "countSecond")
    public Integer countSecond;
    @JSONField(name = "pageIndex")
    public int pageIndex;
    @JSONField(name = "pageCount")
    public int pageCount;
    /**
     * Parsed into the nested UserProfile type; the list below takes its element type from its
     * generic declaration.
     */
    @JSONField(name = "statistics")
    public UserProfile.UserStatistics statistics;
    @JSONField(name = "viewRecords")
    public java.util.List<UserProfile.DramaViewRecord> viewRecords;
    /**
     * Null when the key is absent, rather than 0.
     */
    @JSONField(name = "memberId")
    public Long memberId;
    @JSONField(name = "memberLevel")
    public Integer memberLevel;
    /** The user's level before this result (set on receipt). */
    @JSONField(serialize = false, deserialize = false)
    public int userLevel;
    /**
     * Excluded from JSON in both directions, like userLevel, so the server never sets it and it is
     * never sent.
     */
    @JSONField(serialize = false, deserialize = false)
    public String ticketCountText;
    @JSONField(serialize = false, deserialize = false)
    public String rateText;
    // read by the success dialogs: the result came from watching the drama to its end,
    // and the dialog closes itself after its countdown
    public boolean isOver;
    /**
     * Unannotated, so unlike userLevel this field is read and written under its own name.
     */
    public boolean autoClose;
}
