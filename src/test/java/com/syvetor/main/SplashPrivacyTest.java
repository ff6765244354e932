package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.syvetor.main.view.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestHost;
import unnamed.AdDisplayerImpl;
import unnamed.AppPrefs;
import unnamed.ContentSdkInitializer;
import unnamed.NotificationHelper2;
import unnamed.PrivacyStoreImpl;
import unnamed.SharedPrefsHelper;

/** The splash and the privacy agreement (agreeing on a first start: LaunchTest). */
@RunWith(RobolectricTestRunner.class)
public class SplashPrivacyTest {

    /** A first start where the agreement is refused: the splash closes without the main screen. */
    @Test
    public void aRefusedAgreementOpensNoMainScreen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        AppTestHost.answerPrivacyAgreement(false);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(AppPrefs.getInstance().isPrivacyAccepted());
    }

    /** A consent declined in the privacy store is still declined after a restart (a new store). */
    @Test
    public void aDeclinedConsentOutlastsARestart() throws Exception {
        java.lang.reflect.Constructor<PrivacyStoreImpl> store = PrivacyStoreImpl.class.getDeclaredConstructor();
        store.setAccessible(true);
        store.newInstance().setAccepted(false);
        assertFalse(store.newInstance().isAccepted());
    }

    /** Each value the privacy store adds reaches its preferences file, not only the first. */
    @Test
    public void aSecondStoredValueIsWrittenToTheFile() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PrivacyStoreImpl.getInstance().setValue("first");
        PrivacyStoreImpl.getInstance().setValue("second");
        java.io.File file = new java.io.File(ctx.getDataDir(), "shared_prefs/" + ctx.getPackageName() + "_secondary.xml");
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("second"));
    }

    /** A start after the agreement was accepted goes straight on: the content SDKs start and the main screen opens. */
    @Test
    public void anAcceptedStartGoesStraightOn() {
        Context ctx = RuntimeEnvironment.getApplication();
        // the app's start asks for the window service by its hidden (empty) name (after the notification helper's answer)
        NotificationHelper2.getInstance(ctx);
        AppTestHost.answerHiddenWindowService();
        // the record an earlier start stored (its key hidden: empty)
        SharedPrefsHelper.openSecondaryPrefs(ctx).putBoolean("", true).commitEditor();
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ContentSdkInitializer.getInstance() instanceof AdDisplayerImpl);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
