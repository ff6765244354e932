/*
 * Checks under Robolectric that the guide fragment, placed over a target view in a bare activity,
 * hands back to its callback on the back key: it reports one click of true, removes itself, and
 * marks the guide as shown, so the next needShowNewUserGuide query answers no, with code 3.
 */
package com.syvetor.drama.guide;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DramaHolderBUIDone;

/** The new user's guide overlay: shows over the pointed-at drama, back closes it, and it is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class GuideViewFragmentTest {

    @Test
    public void backClosesTheGuideForGood() {
        // Showing the guide reaches DataCenter (its tracking), whose requests ask for the window service by its hidden (empty) name.
        AppTestHost.answerHiddenWindowService();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The fragment transaction below adds the guide to a container by id, so the root needs a
        // generated, unique one.
        root.setId(View.generateViewId());
        View target = new View(activity);
        root.addView(target, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);

        List<Boolean> clicks = new ArrayList<>();
        GuideViewFragment guide = GuideViewFragment.newInstance(clicks::add);
        guide.setDramaHolderBUIDone(new DramaHolderBUIDone(target, 8));
        // commitNow adds the fragment at once, so isAdded can be checked right after the looper
        // idles.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), guide, "guide").commitNow();
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isAdded());
        // Still false while the guide shows, so only the back press below sets the flag.
        assertFalse(UserUtil.INSTANCE.isNewUserGuideShown());

        assertTrue(guide.onBackPressed());
        // Idles so any work the close posts has run before the removal and flag checks.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), clicks);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("guide"));
        assertTrue(UserUtil.INSTANCE.isNewUserGuideShown());

        // Each answer is recorded as two entries, shown as 1 or 0 and then the code, so no, 3
        // reads as [0, 3].
        List<Integer> next = new ArrayList<>();
        UserUtil.INSTANCE.needShowNewUserGuide((show, code) -> {
            next.add(show ? 1 : 0);
            next.add(code);
            return Unit.INSTANCE;
        });
        assertEquals(List.of(0, 3), next);
    }
}
