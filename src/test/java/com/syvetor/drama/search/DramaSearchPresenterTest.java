package com.syvetor.drama.search;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import unnamed.DramaInfo;
import unnamed.SearchView;

/** The search page's presenter keeps the searched names for the next visit and clears them on request. */
@RunWith(RobolectricTestRunner.class)
public class DramaSearchPresenterTest {

    private final List<List<String>> records = new ArrayList<>();
    /**
     * JUnit builds a new test instance for each test, so these lists start empty in each one.
     */
    private final List<List<? extends DramaInfo>> results = new ArrayList<>();
    private final List<List<? extends DramaInfo>> tips = new ArrayList<>();

    private final SearchView view = new SearchView() {
        @Override public void allSeeDramaListCallback(List<? extends DramaInfo> list) { }
        @Override public void guestYouLikeDramaListCallback(List<? extends DramaInfo> list) { }
        @Override public void searchDramaResultCallback(List<? extends DramaInfo> list) { results.add(list); }
        @Override public void searchDramaTipCallback(List<? extends DramaInfo> list) { tips.add(list); }
        // Each list is copied as it arrives, so a list the presenter later reuses or clears cannot
        // change an earlier entry.
        @Override public void searchRecordListCallback(List<String> list) { records.add(new ArrayList<>(list)); }
    };

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /**
     * Takes the count before loading, waits up to 5 s for a new record callback, then returns the
     * newest entry.
     */
    private List<String> reload() throws InterruptedException {
        int before = records.size();
        DramaSearchPresenter next = new DramaSearchPresenter(view);
        next.loadSearchRecords();
        AppTestHost.idleUntil(() -> records.size() != before, 5_000);
        return records.get(records.size() - 1);
    }

    @Test
    public void searchedNamesAreKeptForTheNextVisitAndCleared() throws Exception {
        DramaSearchPresenter presenter = new DramaSearchPresenter(view);
        presenter.saveSearchRecordsAsync(Arrays.asList("second", "first"));
        // Runs the queued main-looper work, so the save is done before the reload reads the
        // records.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("second", "first"), reload());

        presenter.clearSearchRecordsAsync();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), reload());

        // A blank search answers at once with no dramas.
        presenter.searchDrama("  ", "");
        // The only entry is the empty list, because nothing earlier in this test reports results.
        assertEquals(Collections.singletonList(Collections.<DramaInfo>emptyList()), results);
    }

    /** A search pressed while the typed text's tips are still pending: only the search answers, no late tips. */
    @Test
    public void aSearchDropsThePendingTips() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        // the content SDK signed in and the index counted loaded, as in DataCenterTest's catalogue center
        DataCenterTest.signInContentSdk();
        // Setting the last update time to now counts the index as freshly loaded.
        DataCenter.Companion.setLastUpdateTime(DataCenter.getInstance(), SystemClock.elapsedRealtime());
        DramaSearchPresenter presenter = new DramaSearchPresenter(view);
        presenter.loadSearchTips("Night");
        presenter.searchDrama("Night Shift", "");
        AppTestHost.idleUntil(() -> !results.isEmpty(), 10_000);
        // The second wait gives late tips time to arrive before the checks below.
        AppTestHost.idleUntil(() -> !tips.isEmpty(), 2_000);
        assertEquals(1, results.size());
        assertEquals(Collections.emptyList(), tips);
    }
}
