package testsupport;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the tests share: the hidden window-service name answered, and the main looper run until a result is in. */
public final class AppTestHost {

    private AppTestHost() {
    }

    /** The requests' device part asks for the window service by its hidden (empty) name: answer it. */
    public static void answerHiddenWindowService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", app.getSystemService(Context.WINDOW_SERVICE));
    }

    /** Answers the privacy agreement that the splash shows as a user does: a tap on its agree (or refuse) button. */
    public static void answerPrivacyAgreement(boolean agree) throws InterruptedException {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10_000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(agree ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until {@code done} holds or {@code timeoutMillis} have passed. */
    public static void idleUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper with its clock moving on in 100 ms steps until {@code done} holds or {@code millis} have passed on it. */
    public static void runClock(BooleanSupplier done, long millis) throws InterruptedException {
        for (long run = 0; run < millis && !done.getAsBoolean(); run += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }
}
