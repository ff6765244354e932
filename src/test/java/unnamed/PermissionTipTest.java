/*
 * Drives PermissionTipManager on Robolectric's main looper in virtual time. showTip launches
 * PermissionTipActivity after a delay, and the tests read that launch from the application
 * shadow's record of started activities. The first test advances half a second, builds the tip
 * from the recorded intent, checks its text, then cancels it. The second test cancels at 200 ms
 * and expects no launch at all.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The permission tip that PermissionHelper shows above the system permission dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTipTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tipShowsAfterHalfASecondAndGoesWhenCancelled() {
        PermissionTipManager manager = new PermissionTipManager();
        manager.showTip("Storage keeps your episodes");
        // Exactly 500 ms of virtual time, so the launch must be due no later than half a second
        // after showTip.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionTipActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startActivity, so the tip is built from that intent to get the
        // same extras.
        PermissionTipActivity tip = Robolectric.buildActivity(PermissionTipActivity.class, started).setup().get();
        assertEquals("Storage keeps your episodes", textOf(tip));

        manager.cancelTip();
        ShadowLooper.idleMainLooper();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void tipCancelledBeforeItShowsNeverOpens() {
        PermissionTipManager manager = new PermissionTipManager();
        manager.showTip("Phone state identifies the device");
        // 200 ms falls before the half-second launch, so the cancel comes while the launch is
        // still pending.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        manager.cancelTip();
        // A further second is well past the point the launch would have been due.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Assumes the tip's first content child is a TextView; any other view fails with
     * ClassCastException.
     */
    private static String textOf(PermissionTipActivity tip) {
        android.view.ViewGroup content = tip.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
