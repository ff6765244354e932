/*
 * Acts as an invisible trampoline opened from a drama notification: when the intent's action
 * matches a fixed value, it reports the notification's texts and routes to drama playback, then
 * runs a notification-permission service call and finishes at once. Routing goes through
 * jumpToDramaPagePlay. It asks DataCenter for the newest history drama id and builds an ARouter
 * postcard, either immediately or, if a login is in progress, once the login listener fires.
 * Navigation is posted to the main thread, so it can run after this activity has already finished.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import unnamed.AppHelper;
import unnamed.AppUtils4;
import unnamed.DramaInfo;
import unnamed.MainThreadRunner;
import unnamed.NotificationPermissionUtils;
import unnamed.OrientationFixer;
import unnamed.PushEventReporter;
import unnamed.ResultCallback;
import unnamed.StringDecoder;

public class NotificationPolytechnicActivity extends AppCompatActivity {

    /**
     * Chooses a drama id in this order: the newest id from the history request, then DataCenter's
     * getDrama, then getCurrentDrama. With none of them it only relaunches the app by its own
     * package name. Each postcard carries the id as a string extra, an int extra of 1 and a fixed
     * string extra.
     */
    private void jumpToDramaPagePlay() {
        final DataCenter dataCenter = DataCenter.COMPANION.getInstance();
        dataCenter.requestDramaListHistoryOnlyID(newestDramaId -> {
            if (newestDramaId == null) {
                // no newest drama: fall back to the stored drama, else just launch the app
                DataCenter.Companion companion = DataCenter.COMPANION;
                DramaInfo drama = companion.getInstance().getDrama();
                if (drama == null) {
                    drama = companion.getInstance().getCurrentDrama();
                }
                if (drama != null) {
                    final Postcard postcard = ARouter.getInstance()
                            .build(StringDecoder.decode(new byte[]{},
                                    new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), String.valueOf(drama.getIdText()))
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    1)
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Two more extras are added only when no DramaPlayActivity is in the activity
                    // stack; with one already open the postcard carries just the three base
                    // extras.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // Posting keeps navigation on the main thread, whatever thread delivers the
                    // history callback.
                    MainThreadRunner.post(postcard::navigation);
                } else {
                    AppUtils4.launchApp(AppHelper.getApplication(), AppUtils.getAppPackageName());
                }
            } else {
                // Same postcard as the fallback branch, but it uses the newest id string as
                // returned, without String.valueOf.
                final Postcard postcard = ARouter.getInstance()
                        .build(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), newestDramaId)
                        .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                1)
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                    postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                }
                MainThreadRunner.post(postcard::navigation);
            }
            // The callback type expects a return value; null is returned because nothing reads it.
            return null;
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of the framework's setup of this activity.
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        // The constant is the receiver of equals, so a null action just fails the check; the
        // activity then only makes the permission call and finishes.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            // Tracking is skipped when the management singleton holds no remote views; the jump
            // still happens.
            if (remoteViews != null) {
                PushEventReporter.trackPushElement(remoteViews.title, remoteViews.subtitle, StringDecoder.decode(new byte[]{},
                        new byte[]{}), remoteViews.note);
            }
            ComponentManager.Companion componentManager = ComponentManager.Companion;
            if (!componentManager.getInstance().getLoginService().isLoginInProgress()) {
                jumpToDramaPagePlay();
            } else {
                // wait for the pending login to finish before jumping
                componentManager.getInstance().getLoginService().addLoginStateListener(new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        if (!value) {
                            MainThreadRunner.postDelayed(() -> jumpToDramaPage(), 100L);
                        }
                        ComponentManager.Companion.getInstance().getLoginService().removeLoginStateListener(this);
                    }

                    private void jumpToDramaPage() {
                        jumpToDramaPagePlay();
                    }
                });
            }
        }

        // Runs whether or not the action matched, and before finish.
        NotificationPermissionUtils.invokeServiceMethod(AppHelper.getApplication());

        // Finishing right away leaves no UI, but a pending history callback or login listener can
        // still navigate afterwards.
        finish();
    }
}
