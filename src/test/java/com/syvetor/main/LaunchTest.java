package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.main.view.SplashScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.AdDisplayerImpl;
import unnamed.AppPrefs;
import unnamed.ContentSdkInitializer;
import unnamed.NotificationHelper2;
import unnamed.SdkCore;
import unnamed.SharedPrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /** The LAUNCHER intent opens the splash, which (once the privacy agreement is agreed) opens the main screen with its main tab. */
    @Test
    public void launcherOpensSplashThenMainScreen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        // The application ran AppBootstrap: this launch is counted; the ad SDK waits for the agreement (first launch).
        assertEquals(1, AppPrefs.getLaunchCount());
        assertFalse(SdkCore.isInitialized());
        assertTrue(SensorsDataAPI.sharedInstance().events.isEmpty());
        // What the app keeps in its preferences files (session token, privacy record, denial memory) outlasts a start.
        SharedPrefsHelper.openSecondaryPrefs(ctx).putLong("", 1L).commitEditor();
        SharedPrefsHelper.openTertiaryPrefs(ctx).putLong("", 1L).commitEditor();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        assertTrue(SplashScreen.isShowing());
        // A first start: the splash shows the privacy agreement; agreed, the answer is recorded and the content SDKs start.
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppTestHost.answerPrivacyAgreement(true);
        assertTrue(AppPrefs.getInstance().isPrivacyAccepted());
        assertTrue(ContentSdkInitializer.getInstance() instanceof AdDisplayerImpl);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(ctx.getSharedPreferences(ctx.getPackageName() + "_secondary", 0).getAll().isEmpty());
        assertFalse(ctx.getSharedPreferences(ctx.getPackageName() + "_tertiary", 0).getAll().isEmpty());

        // Work for the main screen waits until the main screen is shown.
        List<String> ran = new ArrayList<>();
        ComponentManager.getInstance().getMainService().runWhenReady(() -> ran.add("task"));
        ShadowLooper.idleMainLooper();
        assertTrue(ran.isEmpty());

        // The main fragment sends its data requests to the backend stand-in; their device part asks for the window
        // service by its hidden (empty) name. The notification helper asks that same name for the notification
        // service: it takes its answer (none) before the window service answers that name.
        BackendStandIn.start();
        NotificationHelper2.getInstance(ctx);
        AppTestHost.answerHiddenWindowService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.findViewById(R.id.main_tab_container));
        // The main screen is shown. (It would start the app, AppForegroundTracker -> AppBootstrap.start, while the app's
        // started flag is unset; here that flag's hidden key is the privacy record's, set by the agreement: README.)
        assertEquals(Collections.singletonList("task"), ran);
        // Its main tab is the app's main fragment (DramaMainFragment): the page pager and the tab bar.
        assertNotNull(main.findViewById(R.id.view_pager));
        assertNotNull(main.findViewById(R.id.weather_tab_container));
    }
}
