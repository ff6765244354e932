package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.main.view.SplashScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPrefs;
import unnamed.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The LAUNCHER intent opens the splash, which opens the main screen with its main tab. */
    @Test
    public void launcherOpensSplashThenMainScreen() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        // The application ran AppBootstrap: this launch is counted; the ad SDK waits for the agreement (first launch).
        assertEquals(1, AppPrefs.getLaunchCount());
        assertFalse(SdkCore.isInitialized());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        assertTrue(SplashScreen.isShowing());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Work for the main screen waits until the main screen is shown.
        List<String> ran = new ArrayList<>();
        ComponentManager.getInstance().getMainService().runWhenReady(() -> ran.add("task"));
        ShadowLooper.idleMainLooper();
        assertTrue(ran.isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.findViewById(R.id.main_tab_container));
        // The main screen started the app (AppForegroundTracker -> AppBootstrap.start): the ad SDK is up.
        assertTrue(AppPrefs.getInstance().getBooleanFlag());
        assertTrue(SdkCore.isInitialized());
        assertEquals(Collections.singletonList("task"), ran);
    }
}
