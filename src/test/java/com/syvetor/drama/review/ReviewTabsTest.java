package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Review mode's tab pages, whose views are made again when a page comes back (detach and attach, the back stack). */
@RunWith(RobolectricTestRunner.class)
public class ReviewTabsTest {

    /** The news page's tabs are its fixed channels, once each, however often its view is made. */
    @Test
    public void newsPageKeepsItsTabsWhenItsViewIsMadeAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        TabNewsFragment page = TabNewsFragment.newInstance();
        manager.beginTransaction().add(android.R.id.content, page).commitNow();
        int tabs = ((ViewPager) page.requireView().findViewById(R.id.tab_news_view_pager)).getAdapter().getCount();

        manager.beginTransaction().detach(page).commitNow();
        manager.beginTransaction().attach(page).commitNow();

        assertEquals(tabs, ((ViewPager) page.requireView().findViewById(R.id.tab_news_view_pager)).getAdapter().getCount());
    }
}
