package unnamed;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The soft keyboard checks of KeyboardUtils3. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardUtils3Test {

    @Test
    public void aDeviceWithoutANavigationBarHeightHasNoKeyboardShown() {
        // the system resources here have no entry under the looked-up name: the identifier is zero
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(KeyboardUtils3.isSoftInputVisible(activity));
    }
}
