package com.syvetor.drama.router;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.notification.DramaNotificationManagement;
import com.syvetor.drama.notification.IDramaNotificationRemoteViews;
import com.syvetor.drama.notification.NotificationPolytechnicActivity;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.AppPrefs;
import unnamed.AppUtils4;
import unnamed.DramaInfo;
import unnamed.DramaInfo2;
import unnamed.FragmentState;
import unnamed.NotificationHelper2;
import unnamed.PermissionListener;
import unnamed.SharedPrefsHelper;
import unnamed.StoragePermissions;

/** The app's main business service, as the ARouter route hands it to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DramaMainBusinessServiceTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    private static IMainBusinessService service() {
        IMainBusinessService service = ComponentManager.getInstance().getMainBusinessService();
        assertTrue(service instanceof DramaMainBusinessService);
        return service;
    }

    /**
     * Before the agreement the tab comes from the tab's own jump url (review mode; this tab has none, so no page
     * is routed); after it the service routes the main tab page, whose path is hidden here (empty: ARouter refuses it).
     */
    @Test
    public void loadTabFragmentRoutesTheMainPageOnlyOnceThePrivacyAgreementIsAccepted() {
        IMainBusinessService service = service();
        FragmentState tab = new FragmentState(null);
        List<Fragment> shown = new ArrayList<>();
        IMainBusinessService.FragmentCallback callback = shown::add;

        service.loadTabFragment(null, tab, callback);
        assertTrue(shown.isEmpty());

        AppPrefs.getInstance().setPrivacyAndNotify(true);
        assertThrows(HandlerException.class, () -> service.loadTabFragment(null, tab, callback));
    }

    /**
     * Main screen shown, then the app goes to the background (the turn AppForegroundTracker hands the lifecycle
     * provider): five seconds later the continue-watching notification of the current drama, which opens the tap page
     * and shows the title's first eight characters, the episode last watched (in its hidden words) and the drama's
     * cover cut to the cover's size (the first commit's corner transformation crops, then rounds); its close button
     * takes it away.
     */
    @Test
    public void backgroundShowsTheContinueWatchingNotificationThatOpensTheTapPageAndClosesOnItsButton() throws Exception {
        BackendStandIn.start();
        ShadowLooper.idleMainLooper(); // the start's own work (it clears the app's preferences once)
        // The notification helper asks for the notification service by a hidden (empty) name once, when it is made;
        // the requests' device part asks for the window service by the same empty name: answered in that order.
        Context app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(((android.app.Application) app).getBaseContext());
        context.setSystemService("", app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationHelper2.getInstance(app);
        AppTestHost.answerHiddenWindowService();
        DramaInfo drama = new DramaInfo();
        drama.gzdpDrama = new DramaInfo2();
        drama.gzdpDrama.title = "Moonlight Harbour";
        drama.gzdpDrama.currentEpisode = 7;
        // a wide cover: the notification shows it cut to the cover's size (55 x 72 dp) with rounded corners
        File cover = File.createTempFile("cover", ".png");
        cover.deleteOnExit();
        ImageIO.write(new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB), "png", cover);
        drama.gzdpDrama.coverImage = cover.getPath();
        DataCenter.getInstance().setCurrentDrama(drama);

        // the main screen shown (its tab list would stop on a hidden colour text): the hook MainActivity calls
        ComponentManager.getInstance().getMainBusinessService().onMainShown(null);
        AppPrefs.getInstance().setPrivacyAndNotify(true);
        ComponentManager.getInstance().getLifecycleProvider().onAppBackground();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String tag = DramaNotificationManagement.getNotificationTag();
        int id = DramaNotificationManagement.getNotificationId();
        AppTestHost.idleUntil(() -> shadowOf(manager).getNotification(tag, id) != null, 15_000);

        Notification notification = shadowOf(manager).getNotification(tag, id);
        assertEquals("Moonlight Harbour", ((IDramaNotificationRemoteViews) notification.contentView).title);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationPolytechnicActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(DramaNotificationManagement.receiverAction, tap.getAction());

        ImageView[] coverView = new ImageView[1];
        AppTestHost.idleUntil(() -> {
            View shown = notification.contentView.apply(app, new FrameLayout(app));
            coverView[0] = shown.findViewById(R.id.drama_cover);
            return coverView[0].getDrawable() != null;
        }, 15_000);
        Bitmap bitmap = ((BitmapDrawable) coverView[0].getDrawable()).getBitmap();
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.gz_dp_55), bitmap.getWidth());
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.gz_dp_72), bitmap.getHeight());

        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Moonligh", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("7", ((TextView) shown.findViewById(R.id.sub_title)).getText().toString());
        // the close button's broadcast (RouterBroadcastReceiver) cancels it once the drama source type is in
        shown.findViewById(R.id.close).performClick();
        AppTestHost.idleUntil(() -> shadowOf(manager).getNotification(tag, id) == null, 10_000);
        assertNull(shadowOf(manager).getNotification(tag, id));
    }

    /**
     * The notification's receiver (the close button's broadcast) is registered for the app's own broadcasts only, as
     * Android 14 requires of an app that targets it (an unflagged registration is refused there).
     */
    @Test
    public void theNotificationsReceiverIsNotExported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(((android.app.Application) app).getBaseContext());
        context.setSystemService("", app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationHelper2.getInstance(app);
        java.lang.reflect.Field instance = DramaNotificationManagement.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // a notification not yet shown in this process
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            DramaNotificationManagement.getInstance().showNotification();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        assertTrue(shadowOf((android.app.Application) app).getRegisteredReceivers().stream().anyMatch(registered ->
                registered.broadcastReceiver instanceof DramaNotificationManagement.RouterBroadcastReceiver
                        && (registered.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
    }

    /**
     * A tap on the notification when the process knows no drama (none set, the index refused: the newest-drama lookup
     * answers none): the tap page opens the app from its launcher entry and closes.
     */
    @Test
    public void theTapPageOpensTheAppWhenNoDramaIsKnown() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        DataCenter.getInstance().setCurrentDrama(null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(DramaNotificationManagement.receiverAction).setClass(app, NotificationPolytechnicActivity.class);
        assertTrue(Robolectric.buildActivity(NotificationPolytechnicActivity.class, tap).create().get().isFinishing());
        AppTestHost.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000);
        assertEquals(SplashScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The main screen's permission check opens the permission page; a refusal there (the permission dispatcher's
     * onStorageDenied) is remembered for a day: the check then answers ready without opening the page, and a day on it
     * asks again. (The page itself stops on its hidden statement texts, so it is not created; the remembered time is
     * kept under its key as this source has it, hidden: empty.)
     */
    @Test
    public void aRefusedPermissionIsNotAskedAgainForADay() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        PermissionListener listener = new PermissionListener() {
            @Override public void onRequestStart() { heard.add("start"); }
            @Override public void onPermissionReady() { heard.add("ready"); }
            @Override public void onPermissionGranted() { heard.add("granted"); }
        };
        service().checkPermission(listener);
        assertEquals(DramaCheckPermissionActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(DramaCheckPermissionActivity.class).get().onStorageDenied();
        service().checkPermission(listener);
        assertNull(shadowOf(app).getNextStartedActivity());

        SharedPrefsHelper.openSecondaryPrefs(app).putLong("", System.currentTimeMillis() - 86_400_001L).commitEditor();
        service().checkPermission(listener);
        assertEquals(java.util.Arrays.asList("start", "ready", "start"), heard);
    }

    /**
     * The permission page asks the system for what its dispatcher's annotations name (on this SDK: storage, no phone
     * state); granted, the main screen's check hears it (onAllowed). The page's onCreate stops on its hidden statement
     * texts just before its request, so the request is made here as onCreate makes it.
     */
    @Test
    public void thePermissionPageAsksForStorageAndAGrantGoesOn() {
        List<String> heard = new ArrayList<>();
        DramaCheckPermissionActivity page = openPermissionPage(heard);
        PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(java.util.Arrays.asList("start", "granted"), heard);
    }

    /** Denied on the permission page (not for good), the denial is remembered: the next check opens no page. */
    @Test
    public void aDenialOnThePermissionPageIsRemembered() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        DramaCheckPermissionActivity page = openPermissionPage(heard);
        PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        shadowOf(app).denyPermissions(asked.requestedPermissions);
        for (String permission : asked.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertTrue(page.isFinishing());
        service().checkPermission(listener(heard));
        assertEquals(java.util.Arrays.asList("start", "ready"), heard);
    }

    /** The main screen's permission check opens the permission page, which makes its request. */
    private static DramaCheckPermissionActivity openPermissionPage(List<String> heard) {
        service().checkPermission(listener(heard));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DramaCheckPermissionActivity page = Robolectric.buildActivity(DramaCheckPermissionActivity.class, opened).get();
        StoragePermissions.requestStoragePhoneStatePermissions(page);
        return page;
    }

    private static PermissionListener listener(List<String> heard) {
        return new PermissionListener() {
            @Override public void onRequestStart() { heard.add("start"); }
            @Override public void onPermissionReady() { heard.add("ready"); }
            @Override public void onPermissionGranted() { heard.add("granted"); }
        };
    }

    /** The debug menu's drama group: ad switch, float-window url, upload all dramas, eCPM, device-number jump test. */
    @Test
    public void debugModelHoldsTheFiveDramaDebugItems() {
        DebugModel model = ComponentManager.getInstance().getMainBusinessService().getDebugModel();
        List<Class<?>> kinds = new ArrayList<>();
        model.getItems().forEach(item -> kinds.add(item.getClass()));
        assertEquals(java.util.Arrays.asList(DebugModelItemSwitchFac.DebugModelItemSwitch.class,
                DebugModelItemEditFac.DebugModelItemEdit.class, DebugModelItemButtonFac.DebugModelItemButton.class,
                DebugModelItemEditFac.DebugModelItemEdit.class, DebugModelItemEditFac.DebugModelItemEdit.class), kinds);
    }

    /** AppUtils4's notification is posted on a channel of the app's (from Android 8 one without any is not shown). */
    @Test
    public void appUtilsNotificationIsPostedOnAChannel() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(((android.app.Application) app).getBaseContext());
        context.setSystemService("", app.getSystemService(Context.NOTIFICATION_SERVICE));
        AppUtils4.showNotification(android.R.drawable.ic_dialog_info, app, "Episode 8 is out", "Watch it now");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(manager.getNotificationChannel(String.valueOf(shown.getChannelId())));
    }
}
