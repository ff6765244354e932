/*
 * Models a user profile payload as fastjson-mapped beans: a root UserProfile plus nested static
 * classes for withdrawals, membership goods and orders, balance and cashback rules, viewing
 * history, statistics, and app and ad configuration. Each annotated field has @JSONField pinning
 * its JSON key to the same text as the field name, so renaming a Java field keeps the wire key.
 * CountPair is the exception, because it has no annotations. The only behaviour is in a few
 * helpers: MemberGoods checks or picks pay types against its static code fields, TopDrama copies
 * itself and converts to DramaInfo2, and CashbackRatioConfig builds a text form. Where a field has
 * an initializer, that value stays in place when the payload omits the key.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the profile tree. Its fields are public and mutable with no accessors, so every holder
 * of an instance reads and writes the same state directly. Nested objects and lists stay null when
 * their key is absent, unless the field has an initializer.
 */
public class UserProfile {


    /**
     * These five public constants are computed once by StringDecoder.decode during static
     * initialization of UserProfile. None of the methods in this class reads them.
     */
    public static final String obfuscatedKeyOne = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    public static final String obfuscatedKeyTwo = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    public static final String obfuscatedKeyThree = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    public static final String obfuscatedKeyFour = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    public static final String obfuscatedKeyFive = StringDecoder.decode(new byte[]{}
            , new byte[]{});

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "currTime")
    public long currTime;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "highEcpmJudgeList")
    public List<VideoAdStats> highEcpmJudgeList;

    @JSONField(name = "everydayTasks")
    public List<CountPair> everydayTasks;
    @JSONField(name = "realUserMode")
    public String realUserMode;
    @JSONField(name = "userStatisticalData")
    public UserStatistics userStatisticalData;
    @JSONField(name = "newUser")
    public boolean newUser;

    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;
    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;
    @JSONField(name = "userMode")
    public String userMode;

    @JSONField(name = "highEcpmComparePre")
    public PercentileStats highEcpmComparePre;
    @JSONField(name = "userCtime")
    public long userCtime;
    @JSONField(name = "activityChannel")
    public int activityChannel;
    @JSONField(name = "fastAdConfig")
    public FastAdConfig fastAdConfig;
    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;
    @JSONField(name = "firstUnlockAwardEpisodeNo")
    public int firstUnlockAwardEpisodeNo;
    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;
    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;
    @JSONField(name = "configInfo")
    public AppConfig configInfo;


    /**
     * Starts at 1 rather than 0, so a payload without this key still reports source type 1.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    /**
     * Initialized so that a new profile, or a payload lacking this key, gives an empty list that
     * callers can iterate or append to without a null check.
     */
    @JSONField(name = "viewDramaDetails")
    public List<DramaViewRecord> viewDramaDetails = new ArrayList<>();
    /**
     * Defaults to -1, the same initial value DramaViewRecord.viewOrder uses. A profile that has
     * never been set can then be told apart from one with order 0.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;

    /**
     * One withdrawal entry. amount is text while price is an int, so code comparing the two has to
     * parse amount first. withdrawConditions has no initializer and is null when the key is
     * missing.
     */
    public static class WithdrawInfo {
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;
        @JSONField(name = "amount")
        public String amount;
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;
        @JSONField(name = "withdrawId")
        public String withdrawId;
        @JSONField(name = "ord")
        public int ord;
        @JSONField(name = "type")
        public int type;
        @JSONField(name = "startUserLevel")
        public int startUserLevel;
        @JSONField(name = "price")
        public int price;


        /**
         * All three values are ints, so an absent key reads as 0 and cannot be told apart from a
         * sent 0.
         */
        public static class WithdrawCondition {
            @JSONField(name = "targetNum")
            public int targetNum;
            @JSONField(name = "lastShow")
            public int lastShow;
            @JSONField(name = "conditionType")
            public int conditionType;
        }
    }

    /**
     * Groups the purchasable membership goods, the user's current membership order and the dramas
     * shown alongside them.
     */
    public static class MemberInfo {
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;
        @JSONField(name = "userMemberInfo")
        public MemberOrder userMemberInfo;
        /**
         * Reuses AppConfig.RecommendDrama, so changing that class changes both this list and
         * AppConfig.recommendDramaConfigs.
         */
        @JSONField(name = "carouselDramas")
        public List<AppConfig.RecommendDrama> carouselDramas;


        /**
         * One membership product. Besides its JSON fields, it offers helpers that match payTypes
         * against the static pay-type codes declared at the top of the class.
         */
        public static class MemberGoods {

            /**
             * These four pay-type codes are static but not final. The helpers below read them at
             * call time, so whatever value a field holds when a helper runs decides the match.
             */
            public static int payTypeTwo = 2;
            /**
             * limitTen, limitTwenty and payTypeDefault are static final int constants, so Java
             * inlines them into any class that uses them; callers must be recompiled if these
             * values change. payTypeDefault is separate from payTypeOne even though both start at
             * 1.
             */
            public static final int limitTen = 10;
            public static int payTypeFour = 4;
            public static int payTypeOne = 1;
            public static final int limitTwenty = 20;
            public static final int payTypeDefault = 1;
            public static int payTypeEight = 8;

            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            @JSONField(name = "showCommodityName")
            public String showCommodityName;
            @JSONField(name = "remark")
            public String remark;

            @JSONField(name = "subDesc")
            public String subDesc;
            @JSONField(name = "payType")
            public int payType;
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            @JSONField(name = "prdId")
            public String prdId;
            @JSONField(name = "icon")
            public String icon;
            @JSONField(name = "commodityProperty")
            public String commodityProperty;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "status")
            public String status;
            @JSONField(name = "prdName")
            public String prdName;
            @JSONField(name = "tips")
            public String tips;
            @JSONField(name = "defaultPayType")
            public int defaultPayType;

            @JSONField(name = "unitPrice")
            public String unitPrice;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "timeliness")
            public String timeliness;
            @JSONField(name = "firstPrice")
            public String firstPrice;
            /**
             * May be null, empty, or contain null elements. hasPayTypeOne and hasPayTypeTwo skip
             * null entries.
             */
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;
            @JSONField(name = "expireTime")
            public long expireTime;
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "commodityName")
            public String commodityName;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            @JSONField(name = "commodityId")
            public String commodityId;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "mchid")
            public String mchid;
            @JSONField(name = "memberType")
            public int memberType;


            /**
             * Returns true when any non-null entry of payTypes equals payTypeOne. A null or empty
             * list returns false straight away.
             */
            public boolean hasPayTypeOne() {
                if (this.payTypes == null || this.payTypes.isEmpty()) {
                    return false;
                }
                for (Integer i : this.payTypes) {
                    // Checking i for null first matters because i == payTypeOne unboxes the
                    // Integer; unboxing null would throw. Unboxing also makes this a numeric
                    // comparison, not a reference one. With payTypes [null, 4, 1] and payTypeOne
                    // 1, the third element matches and the method returns true.
                    if (i != null && i == payTypeOne) {
                        return true;
                    }
                }

                return false;
            }

            // Falls back to the first listed pay type when the default one is not offered
            public int getPreferredPayType() {
                // Worked cases, using the fallback described above. With defaultPayType 1 and
                // payTypes [4, 1], the result is 1. With default 2 and [4, 1], 2 is not offered,
                // so the result is 4. With default 0, the check fails on i <= 0 before the list is
                // consulted.
                int i = this.defaultPayType;
                // contains(i) boxes i to an Integer, and Integer.equals compares values, so a list
                // element 2 matches a default of 2.
                if (i <= 0 || this.payTypes == null || !this.payTypes.contains(i)) {
                    // A null or empty list with no usable default gives 0, which none of the
                    // static pay-type codes uses.
                    if (this.payTypes == null || this.payTypes.isEmpty()) {
                        return 0;
                    }
                    // Returns the list element itself, so the order of payTypes in the payload
                    // decides the fallback.
                    return this.payTypes.get(0);
                }
                return this.defaultPayType;
            }

            /**
             * Works the same way as hasPayTypeOne, but matches against payTypeTwo. A null or empty
             * list gives false, and null elements are skipped before unboxing.
             */
            public boolean hasPayTypeTwo() {
                if (this.payTypes == null || this.payTypes.isEmpty()) {

                    return false;
                }
                for (Integer i : this.payTypes) {
                    if (i != null && i == payTypeTwo) {
                        return true;

                    }
                }
                return false;
            }

            /** The goods' tag kind; the purchase page marks one kind with the "hot" icon. */
            @JSONField(name = "hotTag")
            public String hotTag;
        }


        /**
         * The user's membership order. startTime and expireTime are longs whose unit is set by
         * whoever produces the payload; nothing here converts them.
         */
        public static class MemberOrder {
            @JSONField(name = "preOrderId")
            public String preOrderId;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "startTime")
            public long startTime;
            @JSONField(name = "payTimes")
            public int payTimes;
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "expireTime")
            public long expireTime;
        }
    }

    /**
     * Balance, cashback and withdrawal settings. Money appears as double in totalBalance, balance
     * and withdrawMinMoney, but as text in showBalance and in the nested configs, so mixed
     * arithmetic needs explicit parsing.
     */
    public static class BalanceInfo {

        @JSONField(name = "balanceStairConfig")
        public BalanceStairConfig balanceStairConfig;
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<CashbackRatioConfig> withdrawBalanceRatioConfigs;
        @JSONField(name = "totalBalance")
        public double totalBalance;
        @JSONField(name = "balance")
        public double balance;
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;
        @JSONField(name = "adTimes")
        public int adTimes;
        @JSONField(name = "cashbackRate")
        public double cashbackRate;

        @JSONField(name = "addTimes")
        public int addTimes;
        @JSONField(name = "adTimesRedpackRateReverses")
        public List<RedpackRateReverse> adTimesRedpackRateReverses;
        @JSONField(name = "balanceVersion")
        public int balanceVersion;
        @JSONField(name = "expireTime")
        public long expireTime;
        @JSONField(name = "showBalance")
        public String showBalance;
        @JSONField(name = "effectTime")
        public long effectTime;
        @JSONField(name = "selectedOption")
        public SelectedOption selectedOption;
        @JSONField(name = "options")
        public List<Option> options;

        /**
         * A selectable option: id plus display value and description. Nothing in this class ties
         * SelectedOption.selectedId to an Option.id.
         */
        public static class Option {
            @JSONField(name = "id")
            public int id;
            @JSONField(name = "value")
            public String value;
            @JSONField(name = "desc")
            public String desc;
        }

        public static class SelectedOption {
            @JSONField(name = "selectedId")
            public int selectedId;
            @JSONField(name = "value")
            public String value;
            @JSONField(name = "desc")
            public String desc;
        }


        /**
         * Balance tiers are held as stairConfigs. Every bound in BalanceStair is a String, so
         * comparisons against the double balance fields require parsing first.
         */
        public static class BalanceStairConfig {
            @JSONField(name = "stairConfigs")
            public List<BalanceStair> stairConfigs;
            @JSONField(name = "noAdDivide")
            public String noAdDivide;

            /**
             * Each tier pairs a current-balance range (currBalanceMin to currBalanceMax) with an
             * added-balance range (addBalanceMin to addBalanceMax). Whether the bounds are
             * inclusive is not fixed here.
             */
            public static class BalanceStair {

                @JSONField(name = "addBalanceMax")
                public String addBalanceMax;
                @JSONField(name = "currBalanceMin")
                public String currBalanceMin;
                @JSONField(name = "addBalanceMin")
                public String addBalanceMin;
                @JSONField(name = "currBalanceMax")
                public String currBalanceMax;
                @JSONField(name = "id")
                public String id;

            }
        }


        /**
         * Ratios tied to a level range from startLv to endLv. These are longs, while
         * UserProfile.userLevel is an int, so comparisons widen the level to long.
         */
        public static class CashbackRatioConfig {
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            @JSONField(name = "endLv")
            public long endLv;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "startLv")
            public long startLv;

            @Override
            public String toString() {
                // Concatenates decoded label pieces with startLv, endLv, withdrawRatio,
                // noWithdrawAllUpgrade, cashbackRatio and configId, in that order, and then closes
                // with a literal brace. A new field shows up in the text only if it is added to
                // this chain.
                return StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + this.startLv + StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + this.endLv + StringDecoder.decode(new byte[]{}
                                , new byte[]{}) + this.withdrawRatio +
                        StringDecoder.decode(new byte[]{}
                                , new byte[]{})
                        + this.noWithdrawAllUpgrade + StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + this.cashbackRatio +
                        StringDecoder.decode(new byte[]{}
                                , new byte[]{}) + this.configId + "}";
            }

        }


        /**
         * Pairs an ad count with a red-packet rate. The rate is text, so it must be parsed before
         * any arithmetic.
         */
        public static class RedpackRateReverse {
            @JSONField(name = "redpackRate")
            public String redpackRate;
            @JSONField(name = "adTimes")
            public long adTimes;

        }


        /**
         * Withdrawal counters and limits for the user. Counts are ints and default to 0 when
         * absent; money amounts and limits are Strings and default to null.
         */
        public static class UserWithdrawInfo {


            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
            @JSONField(name = "configMinAllWithdrawMoney")
            public String configMinAllWithdrawMoney;
            @JSONField(name = "todayWithdrawMoney")
            public String todayWithdrawMoney;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public String todayWithdrawMoneyLimit;
            @JSONField(name = "configAllWithdrawTimes")
            public int configAllWithdrawTimes;
            @JSONField(name = "reachConfigAllWithdrawTimes")
            public int reachConfigAllWithdrawTimes;
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;

            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
            @JSONField(name = "configVersion")
            public int configVersion;
            @JSONField(name = "withdrawMoney")
            public String withdrawMoney;

            /**
             * Double.MIN_VALUE is the smallest positive double, not the most negative one. An
             * absent key therefore leaves a tiny positive number instead of 0.0. Comparing against
             * Double.MIN_VALUE tells a missing ratio apart from a received 0.0, while a plain > 0
             * test would treat it as set.
             */
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio = Double.MIN_VALUE;
        }


    }

    /**
     * Viewing state for one drama. The initializers mean a record built from a sparse payload has
     * empty episode lists and -1 markers instead of nulls and zeros.
     */
    public static class DramaViewRecord {


        @JSONField(name = "lastViewNo")
        public int lastViewNo;
        @JSONField(name = "lastViewTime")
        public String lastViewTime;
        @JSONField(name = "dramaSourceType")
        public int dramaSourceType;
        @JSONField(name = "id")
        public String id;
        /**
         * -1 is the starting marker here, so an absent key does not read as award number 0.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;
        /**
         * Episodes are kept as Strings, not numbers. Membership checks with contains must
         * therefore use the same text form the payload uses.
         */
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();
        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;


    }


    /**
     * Counters for the user's views and ticket additions. Every field is a primitive, so absent
     * keys read as 0 and the object never holds nulls.
     */
    public static class UserStatistics {
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
        @JSONField(name = "dataTime")
        public long dataTime;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        @JSONField(name = "statisticalValue")
        public int statisticalValue;
        @JSONField(name = "statCount")
        public int statCount;
        @JSONField(name = "statRate")
        public double statRate;


    }

    /**
     * App-wide settings. dramaTypeConfigs and recommendDramaConfigs start as empty lists, while
     * topDramaConfigs, lvConfigs and unlockEpisodeConfigInfo have no initializer and stay null
     * when missing.
     */
    public static class AppConfig {

        @JSONField(name = "topDramaConfigs")
        public List<TopDrama> topDramaConfigs;
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockConfig unlockEpisodeConfigInfo;
        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;

        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;
        /**
         * minEcpm is text, while episodeBalanceAward and viewFinishEpisodeRatio are doubles; the
         * text value needs parsing before numeric use.
         */
        @JSONField(name = "minEcpm")
        public String minEcpm;
        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;
        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;
        @JSONField(name = "dramaTypeConfigs")
        public List<DramaType> dramaTypeConfigs = new ArrayList<>();
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();


        /**
         * A recommended drama entry. The same type backs both the recommendation list here and
         * MemberInfo.carouselDramas.
         */
        public static class RecommendDrama {

            @JSONField(name = "dramaName")
            public String dramaName;
            @JSONField(name = "id")
            public String id;
            @JSONField(name = "heatNum")
            public long heatNum;
            @JSONField(name = "coverUrl")
            public String coverUrl;
            @JSONField(name = "recommendation")
            public String recommendation;
            @JSONField(name = "center")
            public int center;


        }

        /**
         * A drama category with its sort order. Its special-index list and excluded ids start
         * empty, so iteration is safe even when the payload omits them.
         */
        public static class DramaType {
            @JSONField(name = "typeName")
            public String typeName;
            @JSONField(name = "type")
            public int type;
            @JSONField(name = "ord")
            public int ord;
            @JSONField(name = "specialIdxConfigs")
            public List<TypeSpecialIdx> specialIdxConfigs = new ArrayList<>();
            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();


            /**
             * Places drama id at position idx within its type, together with a heat number and
             * heat type.
             */
            public static class TypeSpecialIdx {
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatNum")
                public long heatNum;
                @JSONField(name = "heatType")
                public int heatType;
                @JSONField(name = "id")
                public String id;
            }
        }

        /**
         * globalUnlockEpisode is a single int. The special configs list starts empty, so it is an
         * empty list, not null, when the payload has none.
         */
        public static class UnlockConfig {
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlock> specialUnlockConfigs = new ArrayList<>();

            public static class SpecialUnlock {

                @JSONField(name = "id")
                public String id;
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;

            }
        }


        /**
         * One level band with startExp and endExp as longs, the same type as UserProfile.userExp,
         * so experience values compare without conversion.
         */
        public static class LevelConfig {

            @JSONField(name = "startExp")
            public long startExp;
            @JSONField(name = "lv")
            public int lv;
            @JSONField(name = "endExp")
            public long endExp;


        }

        /**
         * A top-listed drama. copy and toDramaDetail sit above the remaining field declarations;
         * the order of declarations has no effect on which fields they reach.
         */
        public static class TopDrama {

            @JSONField(name = "maxEpisodeNo")
            public int maxEpisodeNo;
            @JSONField(name = "current")
            public int current;
            /**
             * Builds a new TopDrama and assigns all eleven fields one by one. Strings and
             * primitives are copied by value or shared as immutable references. A null argument
             * throws NullPointerException on the first read. Any field added to TopDrama must also
             * be added here, or copies will lose it.
             */
            public static TopDrama copy(TopDrama topDramaConfig) {
                TopDrama copy = new TopDrama();
                copy.dramaSourceType = topDramaConfig.dramaSourceType;
                copy.dramaId = topDramaConfig.dramaId;
                copy.dramaName = topDramaConfig.dramaName;
                copy.desc = topDramaConfig.desc;
                copy.type = topDramaConfig.type;
                copy.typeName = topDramaConfig.typeName;
                copy.heatNum = topDramaConfig.heatNum;
                copy.coverUrl = topDramaConfig.coverUrl;
                copy.playUrl = topDramaConfig.playUrl;
                copy.maxEpisodeNo = topDramaConfig.maxEpisodeNo;
                copy.current = topDramaConfig.current;
                return copy;
            }

            /**
             * Maps onto DramaInfo2 with renamed targets: dramaName goes to title, typeName (the
             * text, not the int type) goes to type, coverUrl to coverImage, maxEpisodeNo to total,
             * and current to currentEpisode. desc, playUrl, heatNum, dramaSourceType and the int
             * type are not carried over.
             */
            public DramaInfo2 toDramaDetail(){
                DramaInfo2 dramaInfo = new DramaInfo2();
                dramaInfo.dramaId = this.dramaId;
                dramaInfo.title = this.dramaName;
                dramaInfo.type = this.typeName;
                dramaInfo.coverImage = this.coverUrl;
                dramaInfo.total = this.maxEpisodeNo;
                dramaInfo.currentEpisode = this.current;
                return dramaInfo;
            }
            @JSONField(name = "type")
            public int type;
            @JSONField(name = "dramaId")
            public String dramaId;

            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "desc")
            public String desc;
            @JSONField(name = "playUrl")
            public String playUrl;
            @JSONField(name = "dramaName")
            public String dramaName;
            @JSONField(name = "coverUrl")
            public String coverUrl;
            @JSONField(name = "dramaSourceType")
            public int dramaSourceType;

            @JSONField(name = "heatNum")
            public long heatNum;
        }


    }

    public static class CountPair {
        public int payStatusCount;
        public int adCountValue;
    }

    /**
     * Timings and thresholds for ads. Most are primitives that read as 0 when absent, but a few
     * are boxed and can be null.
     */
    public static class FastAdConfig {
        @JSONField(name = "forceViewAdStartRedPacketIndex")
        public int forceViewAdStartRedPacketIndex;
        /**
         * Integer rather than int, so a missing key leaves null. Unboxing it without a null check
         * throws NullPointerException.
         */
        @JSONField(name = "selectDramaAdCloseSec")
        public Integer selectDramaAdCloseSec;

        @JSONField(name = "interactionAdIntervalSec")
        public double interactionAdIntervalSec;

        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;

        @JSONField(name = "interactionAdTimeoutSec")
        public double interactionAdTimeoutSec;

        @JSONField(name = "interactionAdType")
        public int interactionAdType;


        @JSONField(name = "autoPlayDramaSec")
        public double autoPlayDramaSec;
        @JSONField(name = "selectDramaAdCloseType")
        public int selectDramaAdCloseType;

        /**
         * Also boxed, like selectDramaAdCloseSec, so a missing value shows up as null instead of
         * 0.
         */
        @JSONField(name = "forceViewAdIntervalTimes")
        public Integer forceViewAdIntervalTimes;

        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;

        /**
         * Held as text, unlike the numeric ECPM fields around it such as firstAdMinEcpm, so it has
         * to be parsed before use.
         */
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;

        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;

        @JSONField(name = "secondAdToast")
        public String secondAdToast;

        // the ad the new-user tip view shows before a drama (source 1: its unit and code ids)
        @JSONField(name = "sourceType")
        public int sourceType;

        @JSONField(name = "unitId")
        public String unitId;

        @JSONField(name = "codeId")
        public String codeId;
    }

    // Beans DataCenter holds (as received) without reading their fields.
    public static class AccountInfo {
    }

    /**
     * Declares no fields or methods, so an instance carries no data of its own; the same holds for
     * each empty class below.
     */
    public static class ActivityInfo {
    }

    public static class ExtraInfo {
    }

    public static class ProfileItem {
    }

    public static class StatusInfo {
    }

    public static class TaskInfo {
    }

    public static class TaskRecord {
    }

    public static class WalletInfo {
    }

    public static class DramaEntry {
    }
}
