package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;
import com.syvetor.drama.search.DramaSearchActivity;
import com.syvetor.drama.view.HomeNestedScrollView;
import com.syvetor.drama.view.HomeNestedScrollViewB;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/**
 * The home tab: its header (balance, search, recent watches) scrolls away above its tab bar and drama pages; its search
 * bar opens the search page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNestedScrollTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void homeHeaderScrollsAwayFirst() throws Exception {
        assertTrue(headerScrollsAway(new DramaHomeFragment()) instanceof HomeNestedScrollView);
    }

    /** The B home tab (its balance view placed in a ConstraintLayout, as the fragment sets its top margin). */
    @Test
    public void homeBHeaderScrollsAwayFirst() throws Exception {
        assertTrue(headerScrollsAway(new DramaHomeFragmentB()) instanceof HomeNestedScrollViewB);
    }

    /** The home's search bar opens the search page. */
    @Test
    public void searchBarOpensTheSearchPage() throws Exception {
        FragmentActivity activity = show(new DramaHomeFragment());
        activity.findViewById(R.id.search_ll).performClick();
        assertEquals(DramaSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static FragmentActivity show(Fragment home) throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The tab bar and pages fill the home's scroll view; a list scrolled up first moves the header out, then stops. */
    private static ViewGroup headerScrollsAway(Fragment home) throws Exception {
        show(home);

        View totalList = home.requireView().findViewById(R.id.drama_total_list_ll);
        View pager = home.requireView().findViewById(R.id.drama_view_pager);
        ViewGroup scroll = (ViewGroup) totalList.getParent().getParent();
        assertTrue(scroll.getHeight() > 0);
        assertEquals(scroll.getHeight(), totalList.getHeight());
        int header = totalList.getTop();
        assertTrue(header > 0);

        int[] consumed = new int[2];
        ((NestedScrollingParent3) scroll).onNestedPreScroll(pager, 0, header + 500, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals(header, scroll.getScrollY());
        assertEquals(header, consumed[1]);
        return scroll;
    }
}
