package com.syvetor.drama.datacenter;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import unnamed.UserProfile;

/**
 * DataCenter against the backend stand-in and the content SDK stand-in: the index request, whose answer fails the
 * response check (every waiting caller hears the error path's answer, all on one request); the drama list and the
 * search built on the content catalogue.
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

    /** The content SDK is up and signed in, as after the app's sign-in (the test signs in: its nonce alphabet is hidden). */
    private static void startContentSdk() {
        DJXSdk.init(RuntimeEnvironment.getApplication(), "", new DJXSdkConfig.Builder().build());
        DJXSdk.start(null);
        DJXSdk.service().login(DJXSdk.service().getSignString("token", "nonce", 1L, Collections.singletonMap("user", "42")),
                new UserCallback(PangleContentADHelper.Companion.getInstance(), null, null));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The full drama list zips the content catalogue, the index state and the head dramas (the index's top dramas);
     * with the index refused it still answers, with no dramas. (A center of its own: the lists are cached.)
     */
    @Test
    public void dramaListAnswersWhenTheIndexIsRefused() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        startContentSdk();
        List<List<? extends DramaInfo>> answers = Collections.synchronizedList(new ArrayList<>());

        new DataCenter().fetchAllDramaList(list -> { answers.add(list); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(Collections.singletonList(Collections.<DramaInfo>emptyList()), answers);
    }

    /**
     * A search hands back the catalogue's dramas whose title holds the searched text, in catalogue order (own center),
     * and the result list shows each one's episode total.
     */
    @Test
    public void searchFindsTheCatalogueDramasByTitle() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        startContentSdk();
        DataCenter center = new DataCenter();
        List<DramaInfo> found = Collections.synchronizedList(new ArrayList<>());
        List<Boolean> done = Collections.synchronizedList(new ArrayList<>());
        // The index's answer keys are hidden, so no answer of the stand-in passes its check: the index counts as loaded.
        DataCenter.Companion.setLastUpdateTime(center, SystemClock.elapsedRealtime());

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

    /** A field as a loaded index leaves it (e.g. its app config; its answer keys are hidden: no stand-in answer sets it). */
    public static void setIndexField(DataCenter center, String name, Object value) throws Exception {
        Field field = DataCenter.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(center, value);
    }

    /**
     * The home's heat-type tabs are built from the whole catalogue, so a user who has watched nothing yet still sees
     * the catalogue's dramas (own center, index counted loaded).
     */
    @Test
    public void heatTypeTabsHoldTheCatalogueForAUserWhoWatchedNothing() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        startContentSdk();
        DataCenter center = new DataCenter();
        DataCenter.Companion.setLastUpdateTime(center, SystemClock.elapsedRealtime());
        UserProfile.AppConfig config = new UserProfile.AppConfig();
        UserProfile.AppConfig.DramaType all = new UserProfile.AppConfig.DramaType();
        all.typeName = "All";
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
    }

    /**
     * The new-user tip's own (top) dramas come from the index's top dramas, each with its episode list (all locked but
     * the free ones), also for a user with no watch history (own center); so does the inner player's drama, asked for
     * by its one id (InnerDramaPlayPresenter.requestDrama).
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
        config.topDramaConfigs = Collections.singletonList(top);
        setIndexField(center, "config", config);
        List<List<? extends DramaInfo>> answers = Collections.synchronizedList(new ArrayList<>());

        center.getDramaDetailInShelf(Collections.singletonList("zp7"), list -> { answers.add(list); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(1, answers.get(0).size());
        DramaInfo drama = answers.get(0).get(0);
        assertEquals("Harbour Lights", drama.getTitle());
        assertEquals(3, drama.episodes.size());

        List<DramaInfo> played = Collections.synchronizedList(new ArrayList<>());
        center.requestDramaDetailZP("zp7", one -> { played.add(one); return Unit.INSTANCE; });
        AppTestHost.idleUntil(() -> !played.isEmpty(), 10_000);
        assertEquals(1, played.size());
        assertEquals("Harbour Lights", played.get(0).getTitle());
        assertEquals(3, played.get(0).episodes.size());
    }
}
