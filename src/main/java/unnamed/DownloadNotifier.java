/*
 * Shows download progress as a system notification and reacts when the download ends.
 * createNotifier hands each caller a new ProgressNotifier. Its constructor builds the notification
 * and posts it straight away under a random id. onDownloadProgress and refresh repost it through
 * the same retained builder and id. onSuccess and onError cancel it, and onSuccess then asks the
 * factory's holder to show its loader on the current top activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

public class DownloadNotifier extends NotifierFactory {
    public static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Pairs the two decoded constants into a ChannelInfo2.
     */
    public static ChannelInfo2 createChannelInfo(){
        return new ChannelInfo2(CHANNEL_ID,CHANNEL_NAME);
    }

    /**
     * Reads the inherited holder field of the given factory; onSuccess uses it to reach the
     * loader.
     */
    public static NotifierHolder getController(DownloadNotifier $this) {
        return $this.holder;
    }

    @Override
    public Notifier createNotifier(CacheKey cacheKey, Activity activity) {
        return new ProgressNotifier(activity);
    }

    /**
     * Inner class, so each instance is bound to the DownloadNotifier that created it, and that
     * factory's holder is the one onSuccess uses.
     */
    public class ProgressNotifier implements Notifier {

        public NotificationManager notificationManager;
        public Notification.Builder builder;
        /**
         * Highest whole percentage posted so far; it starts at 0, so a computed 0% never causes a
         * repost.
         */
        public int lastProgress;
        public int notificationId;

        public ProgressNotifier(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int res = DeviceUtils.isRootedOrEmulator() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            // The builder is kept as a field and rebuilt on every update, so anything set on it,
            // including setProgress, carries into later notifications. Sound is set to null,
            // vibration to a single zero entry, lights to zero, and auto-cancel is off.
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils4.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(res)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // From Android O onward a notification needs a channel, so a silent high-importance
            // channel is registered first and the builder is pointed at a channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = StringDecoder.decode(new byte[]{}, new byte[]{});
                CharSequence name = StringDecoder.decode(new byte[]{}, new byte[]{});
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(id, name, importance);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The flags below apply only to this first posting; later notifications built by
            // refresh and onDownloadProgress come straight from the builder without them.
            Notification notification = builder.build();
            // 设备类型为 5 时通知常驻
            if (DeviceUtils.getDeviceType() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // The id is random per notifier and is reused by every later notify and cancel so they
            // all address the same notification.
            notificationId = Math.abs(UUID.randomUUID().hashCode());


            int message1 = notificationId;
            NotificationManager manager = notificationManager;
            manager.notify(message1, notification);
            // Each notify in this class is followed by PushAutoTrackHelper.onNotify with the same
            // manager, id and notification.
            PushAutoTrackHelper.onNotify(manager, message1, notification);

        }

        @Override
        public void onSuccess(File file) {
            // The notification is removed before the loader is shown on whatever activity
            // ActivityUtils reports as topmost at that moment.
            notificationManager.cancel(notificationId);
            NotifierHolder controller = getController(DownloadNotifier.this);
            Activity activity = ActivityUtils.getTopActivity();
            controller.getLoader().show(activity);
        }

        @Override
        public void onError(Throwable error) {
            notificationManager.cancel(notificationId);

        }

        @Override
        public void refresh() {
            int message = notificationId;
            Notification notification = builder.build();
            NotificationManager manager = notificationManager;
            manager.notify(message, notification);
            PushAutoTrackHelper.onNotify(manager, message, notification);

        }

        @Override
        public void onDownloadProgress(long current, long total) {
            // Percentage as a float ratio truncated to int, e.g. current 512 of total 2048 gives
            // 0.25 × 100 = 25. With total 0, a positive current gives Infinity, which the cast
            // turns into Integer.MAX_VALUE, and 0/0 gives NaN, which casts to 0.
            int value = (int) ((1.0f * (float) current / (float) total) * 100);
            // Only a strictly larger percentage is posted, so repeated or falling values skip the
            // rebuild and notify, e.g. 25 then 25 posts once.
            if (lastProgress < value) {
                lastProgress = value;
            } else {
                return;
            }
            Notification.Builder progressBuilder = builder;
            progressBuilder.setProgress(100, value, false);

            int message = notificationId;
            Notification notification = progressBuilder.build();
            NotificationManager manager = notificationManager;
            manager.notify(message, notification);
            PushAutoTrackHelper.onNotify(manager, message, notification);
        }

    }
}
