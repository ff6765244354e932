/*
 * Decides whether an ad placement may be shown, using rules kept as a JSON array in MMKV and
 * cached in memory. getEntries lazily parses the stored string through loadEntries, which keeps
 * only rules with a user group that passes CodeUtils.matchesCurrentCheck, keyed by placement.
 * shouldShow looks up the placement, then compares days since the account's ctime with the rule's
 * day limit, and the launch count from AppPrefs with its count limit. update replaces the
 * in-memory map at once and writes the raw JSON on a background executor, so the cache is current
 * before storage catches up.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteAdGate {

    private static final String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    // MMKV 存储 key
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + SiteAdGate.class.getSimpleName();

    // MMKV 存储对象
    private final MMKV store;

    // 应用广告规则的 Map
    private Map<String, AdRule> entryMap = null;

    /**
     * Holder idiom: the JVM initializes Holder, and so builds the single instance, only when
     * Holder is first used through getInstance.
     */
    public static final class Holder {

        private static final SiteAdGate instance = new SiteAdGate();

        private Holder() {}

        public static SiteAdGate getInstance() {
            return instance;
        }
    }

    /**
     * The private constructor means instances come only through Holder; it opens a named MMKV
     * store obtained from MmkvManager.
     */
    private SiteAdGate() {
        this.store = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 持久化应用广告规则
    private void persist(String data) {
        // Storage errors are swallowed; the in-memory map from loadEntries is already updated by
        // then, so a failed write only loses the rules across restarts.
        try {
            this.store.encode(storeKey , data);
        } catch (final Exception e) { }
    }

    // 获取实例
    public static SiteAdGate getInstance() {
        return Holder.getInstance();
    }

    // 获取应用广告 Map
    private Map<String, AdRule> getEntries() {
        // entryMap stays null when loadEntries returns early, with no device identifier or a null
        // parse result, so each later call reads storage and parses again until a load succeeds; a
        // missing key reads as the default given here.
        if (this.entryMap == null) {
            final String data = this.store.decodeString(storeKey , "");
            loadEntries(data);
        }
        return this.entryMap;
    }

    // 加载应用广告 Map 数据
    private void loadEntries(final String data) {

        // Without a device identifier no rules load, and any map already built is kept unchanged.
        final String deviceId = DeviceInfoBuilder.getDeviceIdentifier(AppHelper.getApplication());

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (data == null) {
            return;
        }

        // An exception from parseArray leaves the previous map in place; all exceptions here are
        // ignored.
        try {
            final List<AdRule> ruleList = JSON.parseArray(data, AdRule.class);
            if (ruleList == null) {
                return;
            }
            // 清空已有数据
            this.entryMap = new HashMap<>();

            // 遍历处理符合条件的广告规则
            for (AdRule rule : ruleList) {
                // A rule enters the map once any of its user groups matches, and a later rule with
                // the same adPlacement replaces the earlier one; for example, two matching rules A
                // and B for one placement leave B in the map.
                final String[] userGroups = rule.splitUserGroups();

                for (String userGroup : userGroups) {
                    if (CodeUtils.matchesCurrentCheck(userGroup)) {
                        this.entryMap.put(rule.adPlacement, rule);
                    }
                }
            }
        } catch (final Exception e) { }
    }

    /**
     * Returns true only when a rule exists for aid, the account is younger than the rule's day
     * limit, and the count limit is -1 or not yet exceeded; every other path, including any
     * exception while parsing the limits, returns false.
     */
    public boolean shouldShow(String aid) {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        final String startMessage = aid + StringDecoder.decode(new byte[]{}, new byte[]{});

        // 获取广告规则 Map
        final Map<String, AdRule> adRuleMap = getEntries();

        // 如果广告规则 Map 为空，返回 false
        if (adRuleMap == null) {
            final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
            final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        // 如果广告规则 Map 为空，返回 false
        if (adRuleMap.isEmpty()) {
            final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
            final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        // 检查应用广告 ID 是否存在于规则中
        if (adRuleMap.containsKey(aid)) {
            final AdRule rule = adRuleMap.get(aid);
            if (rule == null) {
                final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
                final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }

            final String foundMessage = aid + StringDecoder.decode(new byte[]{}, new byte[]{});

            // dayAndTimes holds the day limit and the count limit as two integers joined by a
            // separator; a missing second part or a non-number throws and the catch below returns
            // false.
            final String dayAndTimes = rule.dayAndTimes;
            /*
            * 规则里的时间配置由两个字段组成：天数和次数；次数为 -1 时表示不限次数。
            * */
            try {

                // 解析广告规则中的天数和次数
                final String[] dayAndTimeArray = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final int adDays = Integer.parseInt(dayAndTimeArray[0]);
                final int adTimes = Integer.parseInt(dayAndTimeArray[1]);
                final String daysMessage = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + adDays;
                final String timesMessage = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTimes;

                // 获取用户信息并计算用户注册天数
                com.talratra.guang.base.beans.UserInfo userInfo = ComponentManager.Companion.getInstance().account().getUserInfo();

                // 没有用户信息时以当前时间计算
                final long registerTime = userInfo != null && userInfo.getCtime() > 0 ? userInfo.getCtime() : System.currentTimeMillis();
                // With no user info, or a ctime of 0 or less, registration is taken as the current
                // moment.
                final long registerDays = DateUtil.absDaysBetween(registerTime, System.currentTimeMillis());
                final String registerMessage = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + registerDays + StringDecoder.decode(new byte[]{}, new byte[]{});

                // 如果注册天数小于广告天数，继续判断次数
                if (registerDays < adDays) {
                    final String compareMessage = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + registerDays;

                    // 如果广告次数为 -1，不限次数，直接返回 true
                    if (adTimes == -1) {
                        final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTimes;
                        final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return true;
                    }

                    // 获取当前次数，判断是否不超过广告次数
                    final long adShowTimes = AppPrefs.getLaunchCount();

                    final String countMessage = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowTimes + StringDecoder.decode(new byte[]{}, new byte[]{});

                    // Inclusive check: a count equal to adTimes still allows the ad.
                    if (adShowTimes <= adTimes) {
                        final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTimes;
                        final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return true;
                    } else {
                        final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + registerDays;
                        final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }
                } else {
                    final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + registerDays;
                    final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
            } catch (Exception e) {
                final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        } else {
            final String message = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
            final String detail = aid + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }

    // 更新广告规则
    public void update(String rules) {

        // Null or empty input is ignored, so a blank update never clears the rules; otherwise
        // memory is refreshed first and the same string is persisted asynchronously.
        if (!TextUtils.isEmpty(rules)) {

            //  更新内存中的广告规则
            loadEntries(rules);

            // 异步的持久化更新数据
            BackgroundExecutor2.getInstance().execute(() -> persist(rules));
        }
    }

    // 广告规则类
    public static class AdRule {

        /**
         * fastjson maps these three JSON keys onto the public fields; adPlacement becomes the map
         * key that shouldShow matches against aid.
         */
        @JSONField(name = "userGroup")
        public String userGroup;

        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        @JSONField(name = "adPlacement")
        public String adPlacement;

        /**
         * Splits userGroup on a separator into candidate groups for loadEntries to check; returns
         * null when userGroup is null.
         */
        public String[] splitUserGroups() {
            if (this.userGroup != null) {
                return this.userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
