/*
 * Keeps one drama reminder notification in the status bar and decides when to show, refresh or
 * cancel it. The first showNotification call registers a broadcast receiver, builds a
 * Notification.Builder whose content intent opens NotificationPolytechnicActivity, attaches the
 * drama remote views and ensures both channels exist. Later calls reuse that shared builder and
 * views. The on...GroupResult methods take an integer result and lead to a post with sound, a
 * silent post, a silent refresh of a notification that is already posted, or a cancel. Each of
 * them is skipped when the argument is 2 or matchesCarrier() is true. Every post first asks the
 * remote views to bind drama data and only goes out when the callback reports true.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.ChangeSubscriber;
import unnamed.DefaultListener;
import unnamed.NotificationPermissionUtils;
import unnamed.PushEventReporter;
import unnamed.PushSubscriber;
import unnamed.ResultCallback;
import unnamed.UnreadSubscriber;
import unnamed.StringDecoder;
import unnamed.MainThreadRunner;
import unnamed.AppHelper;
import unnamed.ProviderConstants;
import unnamed.AppPrefs;
import unnamed.NotificationHelper2;
import unnamed.ChannelInfo2;

public class DramaNotificationManagement {

    /**
     * Declared volatile so the double-checked lock in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    private static volatile DramaNotificationManagement instance;

    private static final int maxRetryCount = 0xa;
    public static final String receiverAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String primaryChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String placeholderTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fallbackChannelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ChannelInfo2 primarySpec = new ChannelInfo2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final ChannelInfo2 secondarySpec = new ChannelInfo2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String unusedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String notificationTag = ProviderConstants.DRAMA_NOTIFICATION_TAG;
    /**
     * The tag text is parsed as an int and 0x186a0 (100000) is added, so a tag of "7" would give
     * id 100007. The tag must be numeric, or class initialization fails with
     * NumberFormatException.
     */
    private static final int notificationId = Integer.parseInt(notificationTag) + 0x186a0;
    /**
     * Stays null until showNotification runs, and is shared by every later post.
     */
    private Notification.Builder notificationBuilder;
    private IDramaNotificationRemoteViews remoteViews;
    /**
     * A one-time setup guard: it is only ever set to true, so the receiver is registered once per
     * process.
     */
    private boolean receiverRegistered = false;
    /**
     * Counts true bind callbacks since the content view was last rebuilt.
     */
    private int retryCount;


    private DramaNotificationManagement() {
    }

    /**
     * Checks without the lock first, then checks again inside the lock, so only one instance is
     * ever created.
     */
    public static DramaNotificationManagement getInstance() {
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    /**
     * Each subscribe method asks DataCenter for the drama source type and differs only in the
     * listener it passes.
     */
    public void subscribeDefaultListener() {
        DataCenter.Companion.getInstance().getDramaSourceType(DefaultListener.INSTANCE);
    }


    public void subscribeForUnread() {
        DataCenter.Companion.getInstance().getDramaSourceType(new UnreadSubscriber(this));
    }


    public void subscribeForPush() {
        DataCenter.Companion.getInstance().getDramaSourceType(new PushSubscriber(this));
    }


    public void subscribeOnChanged() {
        DataCenter.Companion.getInstance().getDramaSourceType(new ChangeSubscriber(this));
    }

    public void showNotification() {
        if (this.receiverRegistered) {
            return;
        }

        // Set before any work, so repeat or re-entrant calls skip the whole setup.
        this.receiverRegistered = true;

        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(receiverAction);
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Registered on the application context, so it stays active as long as the app does.
        AppHelper.registerReceiverNotExported(AppHelper.getApplication(), receiver, filter);
        Intent intent = new Intent(receiverAction);
        intent.setClass(AppHelper.getApplication(), NotificationPolytechnicActivity.class);

        Application application = AppHelper.getApplication();
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent, and a later call
        // updates its extras instead of adding a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Sound, vibration and the shown timestamp are set per post in showWithSound and
        // showSilently, not here.
        this.notificationBuilder = new Notification.Builder(AppHelper.getApplication())
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingIntent);

        // Must run after the builder exists, because buildContentView writes into it.
        buildContentView();

        // Both channels are ensured before any post. Silent posts use primarySpec and posts with
        // sound use secondarySpec.
        NotificationHelper2.getInstance(AppHelper.getApplication()).ensureChannel(primarySpec, true, true);

        NotificationHelper2.getInstance(AppHelper.getApplication()).ensureChannel(secondarySpec, true, false);
    }

    /**
     * Replaces remoteViews with a fresh instance. It runs at setup and again whenever retryCount
     * passes 10.
     */
    private void buildContentView() {
        this.remoteViews = new DramaNotificationRemoteViews(AppHelper.getApplication());
        // 0x15 is API 21, where setVisibility exists. VISIBILITY_PRIVATE hides the content on a
        // secure lock screen.
        if (Build.VERSION.SDK_INT >= 0x15) {
            this.notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        this.notificationBuilder.setContent(this.remoteViews);
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return this.remoteViews;
    }

    /**
     * Reports true only when a status-bar entry matches the tag, the id and, on Android O and
     * later, one of the two channel ids.
     */
    private static boolean hasActiveNotification() {
        NotificationManager manager = (NotificationManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatusBarNotification[] notifications = manager.getActiveNotifications();
        boolean isActive = false;

        for (StatusBarNotification notification : notifications) {
            boolean condition1 = TextUtils.equals(notification.getTag(), notificationTag);
            boolean condition2 = notification.getId() == notificationId;
            boolean condition3 = true;
            // Channels don't exist below O, so condition3 stays true there and only tag and id are
            // compared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Either of the two channels counts as ours
                condition3 = TextUtils.equals(notification.getNotification().getChannelId(), primaryChannelId);
                if (!condition3) {
                    condition3 = TextUtils.equals(notification.getNotification().getChannelId(), fallbackChannelId);
                }
            }


            if (condition1 && condition2 && condition3) {
                isActive = true;
                break;
            }
        }

        return isActive;
    }

    /**
     * Does nothing until privacy is accepted. Otherwise it runs setup if needed, binds the drama
     * data and posts with the default sound.
     */
    private void showWithSound() {
        if (!AppPrefs.getInstance().isPrivacyAccepted()) {
            return;
        }
        showNotification();
        // Recreate the content view after too many updates
        if (this.retryCount > 0xa) {
            this.remoteViews = null;
            this.retryCount = 0;
            buildContentView();
        }
        // Each true result posts again, so the notification first shows text only and is then
        // replaced once the cover arrives. A false result posts nothing.
        updateViews(new ResultCallback<Boolean>() {
            @Override
            public void onResult(final Boolean b) {
                // This variant moves to the main thread before it touches the shared builder.
                MainThreadRunner.run(() -> {
                    if (!b) {
                        return;
                    }
                    DramaNotificationManagement.incrementRetryCount(DramaNotificationManagement.this);
                    DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this).setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this).setVibrate(new long[]{});
                    DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this).setWhen(System.currentTimeMillis());
                    DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this).setShowWhen(true);
                    // Uses the same tag and id as every other post, so it replaces the existing
                    // entry instead of adding a second one.
                    NotificationHelper2.getInstance(AppHelper.getApplication()).notifyWithTag(DramaNotificationManagement.getNotificationTag(), DramaNotificationManagement.getNotificationId(), DramaNotificationManagement.getSecondarySpec(DramaNotificationManagement.this), DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this), true, false);
                });

            }
        });
    }

    /**
     * Follows the same flow as showWithSound but clears the sound and posts on primarySpec. It
     * runs on whatever thread delivers the callback.
     */
    private void showSilently() {

        if (!AppPrefs.getInstance().isPrivacyAccepted()) {
            return;
        }
        showNotification();
        // Recreate the content view after too many updates
        if (this.retryCount > 0xa) {
            this.remoteViews = null;
            this.retryCount = 0;
            buildContentView();
        }
        updateViews(new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean bindResult) {
                if (!bindResult) {
                    return;
                }
                DramaNotificationManagement.incrementRetryCount(DramaNotificationManagement.this);
                DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this).setVibrate(new long[]{});
                DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this).setSound(null);
                DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this).setWhen(System.currentTimeMillis());
                DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this).setShowWhen(true);
                NotificationHelper2.getInstance(AppHelper.getApplication()).notifyWithTag(DramaNotificationManagement.getNotificationTag(), DramaNotificationManagement.getNotificationId(), DramaNotificationManagement.getPrimarySpec(DramaNotificationManagement.this), DramaNotificationManagement.getNotificationBuilder(DramaNotificationManagement.this), false, true);
            }
        });
    }

    /**
     * When remoteViews is null the callback never fires, so nothing is posted.
     */
    private void updateViews(ResultCallback<Boolean> callback) {
        if (this.remoteViews != null) {
            this.remoteViews.bindDramaCover(callback);
        }
    }

    /**
     * The argument is unboxed, so it must not be null. A value of 2 skips the post, and null is
     * returned as the Unit result.
     */
    public Unit onShowGroupResult(Integer arg1) {
        if (arg1 == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesCarrier()) {
            showWithSound();
        }
        return null;
    }

    public Unit onHideGroupResult(Integer arg1) {

        if (arg1 == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesCarrier()) {
            showSilently();
        }
        return null;
    }

    /**
     * Refreshes only a notification that is already posted, so this path never creates a new one.
     */
    public Unit onActiveGroupResult(Integer arg1) {

        if (arg1 == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesCarrier() && hasActiveNotification()) {
            showSilently();
        }
        return null;
    }


    /**
     * These static accessors take the instance explicitly, and the anonymous callbacks above reach
     * the shared state through them.
     */
    public static ChannelInfo2 getPrimarySpec(DramaNotificationManagement manager) {
        return manager.primarySpec;
    }

    public static ChannelInfo2 getSecondarySpec(DramaNotificationManagement manager) {
        return manager.secondarySpec;
    }

    public static Notification.Builder getNotificationBuilder(DramaNotificationManagement manager) {
        return manager.notificationBuilder;
    }

    public static int getNotificationId() {
        return notificationId;
    }

    /**
     * Cancels with the same tag and id pair used by every post.
     */
    public static Unit onCancelGroupResult(Integer arg3) {
        if (arg3 == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesCarrier()) {
            NotificationHelper2.getInstance(AppHelper.getApplication()).cancelTagged(notificationTag, notificationId);
        }
        return null;
    }

    /**
     * Returns the value from before the increment.
     */
    public static int incrementRetryCount(DramaNotificationManagement manager) {
        return manager.retryCount++;
    }

    public static String getNotificationTag() {
        return notificationTag;
    }

    public static class RouterBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs before the null check, so it also sees a null intent.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Only this action is handled, and any other action is ignored. It reports the current
            // views' title, subtitle and note, subscribes again with the default listener and then
            // calls the permission helper.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                IDramaNotificationRemoteViews remoteView = DramaNotificationManagement.getInstance().getRemoteViews();
                if (remoteView != null) {
                    PushEventReporter.trackPushElement(remoteView.title, remoteView.subtitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteView.note);
                }
                DramaNotificationManagement.getInstance().subscribeDefaultListener();
                NotificationPermissionUtils.invokeServiceMethod(AppHelper.getApplication());
            }
        }
    }
}
