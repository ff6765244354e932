package com.syvetor.drama.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.drama.play.UnlockDramaDialog;
import com.syvetor.drama.view.NewUserRedPocketLoadingView;
import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.MmkvStore2;
import unnamed.NotificationHelper2;

/**
 * The main screen's start-up flow (DramaMainFragment -> DramaMainPresenter.initWithActivity -> StartMainFlowCallback).
 * The backend stand-in's answers fail the response check, so the flow's first question (does this user get the
 * new-user red pocket, and in which test group) is answered from the profile the app cached from an earlier index
 * answer. That cache's store name and key are hidden strings (both read as empty): the test puts the profile there.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaMainFlowTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /**
     * A new user of the strong-net group (5): the main screen shows the red pocket loading view and asks for the
     * inner-screen ad; that ad's position is a hidden string and fails, so once the presenter's delay is over the
     * loading view goes and the new-user red pocket dialog shows.
     */
    @Test
    public void newUserOfTheStrongNetGroupGetsTheRedPocketDialogWhenTheInnerScreenAdFails() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        BackendStandIn.start();
        NotificationHelper2.getInstance(ctx);
        AppTestHost.answerHiddenWindowService();
        MmkvStore2.getStore("").encode("", "{\"firstUnlockAwardStatus\":1,\"withdrawGuide\":5,\"newUser\":true}");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next);
        idle(() -> controller.setup());
        ViewGroup mainView = (ViewGroup) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DramaMainFragment).findFirst().get().getView();
        long end = System.currentTimeMillis() + 15_000;
        while (!(ShadowDialog.getLatestDialog() instanceof UnlockDramaDialog) && System.currentTimeMillis() < end) {
            idle(() -> ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS));
            Thread.sleep(20);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof UnlockDramaDialog && dialog.isShowing());
        assertFalse(hasChild(mainView, NewUserRedPocketLoadingView.class));
    }

    /**
     * Runs the main looper. The main tabs' title colours are hidden strings (empty), which Color.parseColor refuses
     * when the tab list is built: that task fails and the rest of the queue goes on.
     */
    private static void idle(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            for (StackTraceElement frame : e.getStackTrace()) {
                if ("android.graphics.Color".equals(frame.getClassName()) && "parseColor".equals(frame.getMethodName())) {
                    return;
                }
            }
            throw e;
        }
    }

    private static boolean hasChild(ViewGroup group, Class<? extends View> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
