package com.syvetor.drama.datacenter;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.hh.pangle.center.PangleContentADHelper;
import com.hh.pangle.center.UserCallback;
import com.syvetor.drama.search.DramaSearchAdapter;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import unnamed.DramaCategory;
import unnamed.DramaInfo;
import unnamed.FrequencyCapsTest;
import unnamed.UserProfile;

/**
 * DataCenter against the backend stand-in and the content SDK stand-in: the index request, whose answer fails the
 * response check (every waiting caller hears the error path's answer, all on one request); the watch history, the
 * heat-type tabs, the shelf and the search built on the content catalogue; the membership rule; the ad price award.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void failedIndexAnswersEveryWaitingCallerWithNoUserModeAfterOneRequest() throws Exception {
        BackendStandIn.start();
        // The request's device part asks for the window service by its name, which is hidden here (it comes out
        // empty): this device answers that name with its window manager.
        AppTestHost.answerHiddenWindowService();
        int before = BackendStandIn.received().size();
        List<String> modes = Collections.synchronizedList(new ArrayList<>());

        DataCenter center = DataCenter.getInstance();
        center.getUserMode(mode -> { modes.add(String.valueOf(mode)); return Unit.INSTANCE; });
        center.getUserMode(mode -> { modes.add(String.valueOf(mode)); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> modes.size() >= 2, 10_000);
        assertEquals(Arrays.asList("null", "null"), modes);
        assertEquals(1, BackendStandIn.received().size() - before);
        assertEquals("POST", BackendStandIn.received().get(before).method);
    }

    /**
     * A center of its own over the content catalogue: the backend up, the content SDK up and signed in, as after the
     * app's sign-in (the test signs in: its nonce alphabet is hidden), and the index counted loaded (its answer keys
     * are hidden, so no answer of the stand-in passes its check).
     */
    private static DataCenter catalogueCenter() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        signInContentSdk();
        DataCenter center = new DataCenter();
        DataCenter.Companion.setLastUpdateTime(center, SystemClock.elapsedRealtime());
        return center;
    }

    /** The content SDK up and signed in, as after the app's sign-in (the test signs in: its nonce alphabet is hidden). */
    public static void signInContentSdk() {
        DJXSdk.init(RuntimeEnvironment.getApplication(), "", new DJXSdkConfig.Builder().build());
        DJXSdk.start(null);
        DJXSdk.service().login(DJXSdk.service().getSignString("token", "nonce", 1L, Collections.singletonMap("user", "42")),
                new UserCallback(PangleContentADHelper.Companion.getInstance(), null, null));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The watch history (fetchAllDramaList) zips the content catalogue, the index state and the head dramas (the
     * index's top dramas), and hands back the catalogue dramas the user's watch records name, with where the user
     * stopped; it answers though its drama-source lookup's index request is refused. (A center of its own, index
     * counted loaded: the lists are cached.)
     */
    @Test
    public void historyAnswersTheWatchedDramasWhenTheIndexIsRefused() throws Exception {
        DataCenter center = catalogueCenter();
        UserProfile.DramaViewRecord record = new UserProfile.DramaViewRecord();
        record.id = "1002";
        record.lastViewNo = 5;
        setIndexField(center, "dramaList", new ArrayList<>(Collections.singletonList(record)));
        List<List<? extends DramaInfo>> answers = Collections.synchronizedList(new ArrayList<>());

        center.fetchAllDramaList(list -> { answers.add(list); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(1, answers.get(0).size());
        assertEquals("Second Chance at the Noodle Shop", answers.get(0).get(0).getTitle());
        assertEquals(5, answers.get(0).get(0).lastViewNo);
    }

    /**
     * A search hands back the catalogue's dramas whose title holds the searched text, in catalogue order (own center),
     * and the result list shows each one's episode total.
     */
    @Test
    public void searchFindsTheCatalogueDramasByTitle() throws Exception {
        DataCenter center = catalogueCenter();
        List<DramaInfo> found = Collections.synchronizedList(new ArrayList<>());
        List<Boolean> done = Collections.synchronizedList(new ArrayList<>());

        center.searchDrama("Lighthouse", list -> {
            found.addAll(list);
            done.add(true);
            return Unit.INSTANCE;
        });

        AppTestHost.idleUntil(() -> !done.isEmpty(), 10_000);
        List<String> titles = new ArrayList<>();
        List<String> totals = new ArrayList<>();
        DramaSearchAdapter adapter = new DramaSearchAdapter();
        adapter.setNewData(found);
        for (int i = 0; i < found.size(); i++) {
            DramaSearchAdapter.SearchHolderDrama holder =
                    adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, i);
            titles.add(holder.getTitleTv().getText().toString());
            totals.add(holder.getTotalNoTv().getText().toString());
        }
        assertEquals(Arrays.asList("The Lighthouse Keeper's Daughter", "Winter Lighthouse Wedding"), titles);
        assertEquals(Arrays.asList("40", "28"), totals);
    }

    /**
     * Membership (checkMemberPrivilege, as the play screen asks it): a lifetime member (type 20) is one, a
     * no-member (type 0) is not, another type is while its expiry lies ahead; the index request, refused, leaves the
     * loaded index's member data in place (own center).
     */
    @Test
    public void membershipHoldsForLifetimeMembersAndUntilExpiry() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        DataCenter center = new DataCenter();
        setIndexField(center, "config", new UserProfile.AppConfig());
        UserProfile.MemberInfo member = new UserProfile.MemberInfo();
        member.userMemberInfo = new UserProfile.MemberInfo.MemberOrder();
        setIndexField(center, "memberInfo", member);
        List<Boolean> answers = Collections.synchronizedList(new ArrayList<>());
        long now = System.currentTimeMillis();
        int[][] cases = {{20, -1}, {0, 1}, {1, 1}, {1, -1}};
        for (int[] c : cases) {
            member.userMemberInfo.memberType = c[0];
            member.userMemberInfo.expireTime = now + c[1] * 3_600_000L;
            int before = answers.size();
            center.checkMemberPrivilege(-1L, ok -> { answers.add(ok); return Unit.INSTANCE; });
            AppTestHost.idleUntil(() -> answers.size() > before, 10_000);
        }
        assertEquals(Arrays.asList(true, false, true, false), answers);
    }

    /**
     * The award a screen shows for an ad price (dealShowFanli: computeDiscountedPrice over the balance info): the
     * price times the user's own cashback ratio (over its config's), in withdrawable money by the withdraw ratio of
     * the user's config. The user mode is known (which modes take this branch is a hidden marker: any does here); own
     * center, no app config (its lower bound divides by a hidden number).
     */
    @Test
    public void anAdPriceShowsAsTheUsersCashbackInWithdrawableMoney() throws Exception {
        FrequencyCapsTest.clearHiddenStoreKey(); // no cached profile in the hidden store key
        DataCenter center = new DataCenter();
        setIndexField(center, "currentTitle", "1");
        UserProfile.BalanceInfo balance = new UserProfile.BalanceInfo();
        balance.userWithdrawInfo = new UserProfile.BalanceInfo.UserWithdrawInfo();
        balance.userWithdrawInfo.configId = 2;
        balance.userWithdrawInfo.cashbackRatio = 50;
        UserProfile.BalanceInfo.CashbackRatioConfig other = new UserProfile.BalanceInfo.CashbackRatioConfig();
        other.configId = 1;
        other.withdrawRatio = 20;
        UserProfile.BalanceInfo.CashbackRatioConfig own = new UserProfile.BalanceInfo.CashbackRatioConfig();
        own.configId = 2;
        own.cashbackRatio = 30;
        own.withdrawRatio = 10;
        balance.withdrawBalanceRatioConfigs = Arrays.asList(other, own);
        setIndexField(center, "balanceSetting", balance);
        List<String> shown = Collections.synchronizedList(new ArrayList<>());

        center.dealShowFanli("100", award -> { shown.add(award); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> !shown.isEmpty(), 10_000);
        assertEquals(Collections.singletonList("500"), shown);
    }

    /**
     * A home page's drama list (DramaHomeDetailPresenter.loadMixedDramaList) is the content catalogue in the drama
     * SDK's recommendation order, hottest first (own center, index counted loaded).
     */
    @Test
    public void homePageListIsTheCatalogueInRecommendationOrder() throws Exception {
        DataCenter center = catalogueCenter();
        setIndexField(center, "config", new UserProfile.AppConfig());
        List<List<? extends DramaInfo>> answers = Collections.synchronizedList(new ArrayList<>());

        center.loadMixedDramaList(1, new ArrayList<>(), DataCenter.MAX_TIME, list -> { answers.add(list); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(12, answers.get(0).size());
        assertEquals("General of the Southern Pass", answers.get(0).get(0).getTitle());
        assertEquals("Rice Fields Forever", answers.get(0).get(11).getTitle());
    }

    /** A field as a loaded index leaves it (e.g. its app config; its answer keys are hidden: no stand-in answer sets it). */
    public static void setIndexField(DataCenter center, String name, Object value) throws Exception {
        Field field = DataCenter.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(center, value);
    }

    /**
     * The home's heat-type tabs are built from the whole catalogue, so a user who has watched nothing yet still sees
     * the catalogue's dramas (own center, index counted loaded), less the tab's excluded ones, with a drama the tab
     * config places at position 1 first.
     */
    @Test
    public void heatTypeTabsHoldTheCatalogueForAUserWhoWatchedNothing() throws Exception {
        DataCenter center = catalogueCenter();
        UserProfile.AppConfig config = new UserProfile.AppConfig();
        UserProfile.AppConfig.DramaType all = new UserProfile.AppConfig.DramaType();
        all.typeName = "All";
        all.excludeIds.add("1004");
        UserProfile.AppConfig.DramaType.TypeSpecialIdx first = new UserProfile.AppConfig.DramaType.TypeSpecialIdx();
        first.id = "1007";
        first.idx = 1;
        all.specialIdxConfigs = Collections.singletonList(first);
        config.dramaTypeConfigs.add(all);
        setIndexField(center, "config", config);
        List<List<? extends DramaCategory>> answers = Collections.synchronizedList(new ArrayList<>());

        center.fetchDramaListByHeatType(DataCenter.MAX_TIME, tabs -> { answers.add(tabs); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        List<String> titles = new ArrayList<>();
        for (DramaInfo drama : answers.get(0).get(0).dramas) {
            titles.add(drama.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("The Lighthouse Keeper's Daughter"));
        assertTrue(titles.toString(), titles.contains("Winter Lighthouse Wedding"));
        assertFalse(titles.toString(), titles.contains("Paper Cranes in Winter"));
        assertEquals("Rice Fields Forever", titles.get(0));
    }

    /**
     * The new-user tip's own (top) dramas come from the index's top dramas, each with its episode list (all locked but
     * the free ones), every top drama asked for, also for a user with no watch history (own center); so does the inner
     * player's drama, asked for by its one id (InnerDramaPlayPresenter.requestDrama).
     */
    @Test
    public void shelfDramasComeFromTheTopDramasWithTheirEpisodes() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        DataCenter center = new DataCenter();
        UserProfile.AppConfig config = new UserProfile.AppConfig();
        UserProfile.AppConfig.TopDrama top = new UserProfile.AppConfig.TopDrama();
        top.dramaId = "zp7";
        top.dramaName = "Harbour Lights";
        top.maxEpisodeNo = 3;
        UserProfile.AppConfig.TopDrama second = new UserProfile.AppConfig.TopDrama();
        second.dramaId = "zp8";
        second.dramaName = "Salt Road";
        second.maxEpisodeNo = 2;
        config.topDramaConfigs = Arrays.asList(top, second);
        setIndexField(center, "config", config);
        List<List<? extends DramaInfo>> answers = Collections.synchronizedList(new ArrayList<>());

        center.getDramaDetailInShelf(Arrays.asList("zp7", "zp8"), list -> { answers.add(list); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(2, answers.get(0).size());
        DramaInfo drama = answers.get(0).get(0);
        assertEquals("Harbour Lights", drama.getTitle());
        assertEquals(3, drama.episodes.size());
        assertEquals("Salt Road", answers.get(0).get(1).getTitle());

        List<DramaInfo> played = Collections.synchronizedList(new ArrayList<>());
        center.requestDramaDetailZP("zp7", one -> { played.add(one); return Unit.INSTANCE; });
        AppTestHost.idleUntil(() -> !played.isEmpty(), 10_000);
        assertEquals(1, played.size());
        assertEquals("Harbour Lights", played.get(0).getTitle());
        assertEquals(3, played.get(0).episodes.size());
    }

    /**
     * The show status (requestIntConfig: the B home's tab layout, the mode-4 tab list) answers its caller on the main
     * thread also when its request is refused, as it does with an answer: the default status 1 (own center).
     */
    @Test
    public void aRefusedShowStatusAnswersOnTheMainThread() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        DataCenter center = new DataCenter();
        List<String> answers = Collections.synchronizedList(new ArrayList<>());

        center.requestIntConfig(status -> {
            answers.add(status + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main"));
            return Unit.INSTANCE;
        });

        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(Collections.singletonList("1 on main"), answers);
    }

    /**
     * Experience over the top of the user's level range (addUserExp: the level range from the index's level configs)
     * raises the level by one and tells the caller so (own center; no cached profile, the index refused: the
     * center's own experience and level).
     */
    @Test
    public void experienceOverTheTopOfTheLevelRaisesTheLevel() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        FrequencyCapsTest.clearHiddenStoreKey();
        DataCenter center = new DataCenter();
        UserProfile.AppConfig config = new UserProfile.AppConfig();
        UserProfile.AppConfig.LevelConfig level = new UserProfile.AppConfig.LevelConfig();
        level.lv = 1;
        level.endExp = 100;
        config.lvConfigs = Collections.singletonList(level);
        setIndexField(center, "config", config);
        setIndexField(center, "lastRequestTime", 90L);
        setIndexField(center, "userLevel", 1);
        List<Boolean> answers = Collections.synchronizedList(new ArrayList<>());

        center.addUserExp(20L, up -> { answers.add(up); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(Collections.singletonList(true), answers);
        Field userLevel = DataCenter.class.getDeclaredField("userLevel");
        userLevel.setAccessible(true);
        assertEquals(2, userLevel.get(center));
    }
}
