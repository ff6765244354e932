/*
 * Attaches RemoveListenerHelper to one child of a FrameLayout and counts its notices with an
 * AtomicInteger through a method reference. The first test shows that removing a sibling does not
 * notify and that removing the watched view notifies exactly once. The second watches two views in
 * the same container and expects each counter to reach one, so attaching a second listener must
 * not replace the first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GDT banner and template ads are destroyed when their view leaves the screen (RemoveListenerHelper). */
@RunWith(RobolectricTestRunner.class)
public class RemoveListenerHelperTest {

    @Test
    public void removingTheAdViewFromItsContainerNotifiesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View adView = new View(activity);
        View other = new View(activity);
        container.addView(adView);
        container.addView(other);
        AtomicInteger removed = new AtomicInteger();
        RemoveListenerHelper.attachRemoveListener(container, adView, removed::incrementAndGet);

        // Removing the sibling first shows the listener checks which child left, not merely that
        // one did.
        container.removeView(other);
        assertEquals(0, removed.get());
        container.removeView(adView);
        assertEquals(1, removed.get());
    }

    @Test
    public void aSecondAdViewInTheSameContainerKeepsTheFirstOnesNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        container.addView(first);
        container.addView(second);
        AtomicInteger firstRemoved = new AtomicInteger();
        AtomicInteger secondRemoved = new AtomicInteger();
        RemoveListenerHelper.attachRemoveListener(container, first, firstRemoved::incrementAndGet);
        // Same container as the line above, so this is where a helper holding one listener per
        // container would drop the first one.
        RemoveListenerHelper.attachRemoveListener(container, second, secondRemoved::incrementAndGet);

        container.removeView(first);
        container.removeView(second);
        // If the second attach had replaced the first listener, firstRemoved would still be 0.
        assertEquals(1, firstRemoved.get());
        assertEquals(1, secondRemoved.get());
    }
}
