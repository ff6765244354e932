/*
 * Builds and posts notifications, creating a NotificationChannel on API 26 and later.
 * showNotification swaps name and extra tokens in the alternate title and message. For modes 1 and
 * 2 it then hands off to showCustomNotification, a RemoteViews layout with a left or right avatar.
 * Otherwise it builds a standard notification with createBuilder and setupChannel. Avatars for
 * custom notifications are fetched by AvatarTask on a background thread before the post. A second
 * path, ensureChannel with notifyDefault or notifyWithTag, recreates a channel using
 * configureChannel and posts a caller-made builder through the manager held by the singleton.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知管理器，统一处理 Android 8.0 通知渠道 NotificationChannel
 */
public class NotificationHelper2 {
    
    /**
     * Mode values for showNotification: 1 shows the avatar on the right, 2 on the left, and 3
     * leaves out the large icon on the standard path.
     */
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;
    /**
     * Matched against the soundType argument in getSoundUri to choose a raw sound resource.
     */
    private final String soundIphoneKey = Keys.decode(new byte[]{}, new byte[]{});
    private final String soundGoldKey = Keys.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens searched for in the alternate title and message; they are replaced with the user's
     * nickname and with a decoded extra string.
     */
    private final String namePlaceholder = Keys.decode(new byte[]{}, new byte[]{});
    private final String extraPlaceholder = Keys.decode(new byte[]{}, new byte[]{});
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile NotificationHelper2 instance;
    /**
     * Taken from the Context of the first getInstance call; later calls with other contexts get
     * this same instance and manager.
     */
    private final NotificationManager notificationManager;

    public static NotificationHelper2 getInstance(Context context) {

        if (instance==null) {
            synchronized (NotificationHelper2.class) {
                if (instance==null) {
                    instance = new NotificationHelper2(context);
                }
            }
        }
        return instance;
    }

    private NotificationHelper2(Context context) {

        notificationManager = (NotificationManager) context.getSystemService(Keys.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * ensureChannel passes its useDefaultVibrate flag in as isOrdinary. true gives a silent
     * channel with lights and vibration off; false gives the default notification sound with
     * lights and vibration on. Both set an empty vibration pattern.
     */
    private void configureChannel(boolean isOrdinary, NotificationChannel channel) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isOrdinary) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[] {});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[] {});
            }
            channel.enableLights(!isOrdinary);
            channel.enableVibration(!isOrdinary);
        }
    }

    /**
     * The URI is built from a decoded prefix, the package name, a decoded separator and the raw
     * resource id. Any other soundType gives null, and setChannelSound then leaves the channel
     * sound alone. soundType must be non-null because equals is called on it.
     */
    private Uri getSoundUri(Context context, String soundType) {

        Uri soundUri = null;
        if (soundType.equals(soundIphoneKey)) {
            soundUri = Uri.parse(Keys.decode(new byte[]{}, new byte[]{}) +
                    context.getPackageName() + Keys.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundType.equals(soundGoldKey)) {
            soundUri = Uri.parse(Keys.decode(new byte[]{}, new byte[]{}) +
                    context.getPackageName() + Keys.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel) {

        if (soundUri==null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Marks the custom sound as a notification sonification so the system plays it on the
            // notification audio stream.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            channel.setSound(soundUri, audioAttributes);
        }
    }

    private Notification.Builder createBuilder(Context context, PendingIntent pIntent, Uri soundUri) {

        Notification.Builder builder;
        int icon;
        // Uses the colored small icon where DeviceUtils reports support for it, and the white
        // variant otherwise.
        if (DeviceUtils.isColorSmallIconSupported()) {
            icon = R.drawable.business_app_icon_small;
        } else {
            icon = R.drawable.business_app_icon_small_white;
        }

        // Priority and setSound act only below API 26; from then on the channel's importance and
        // sound apply.
        builder = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }

        return builder;
    }

    public void showNotification(Context context, ChannelInfo2 channelInfo, int eventNotification,
                                 PendingIntent pIntent, String defaultTitle, String defaultContent,
                                 String iphoneTitle, String iphoneMessage, int mode, String avatar,
                                 String soundType) {

        String title = defaultTitle, content = defaultContent;
        // Resolved before branching so that the custom and standard paths use the same sound.
        Uri soundUri = getSoundUri(context, soundType);

        // Only when both alternate strings are non-empty do they replace the defaults and can a
        // custom layout be used; otherwise the default title and content take the standard path
        // whatever the mode.
        if (!TextUtils.isEmpty(iphoneTitle) && !TextUtils.isEmpty(iphoneMessage)) {

            //标题和内容均不为空时替换其中的占位符
            String temp = Keys.decode(new byte[]{}, new byte[]{});

            // A null user from the account service keeps the fallback name.
            UserInfo2 user = ComponentManager.getInstance().getAccountService().getUserInfo();
            String name = user != null ? user.getNickname() : null;
            if (!TextUtils.isEmpty(name)) {
                temp = name;
            }
            String extra = Keys.decode(new byte[]{}, new byte[]{});

            // replace swaps every occurrence. A title holding the name token twice gets the
            // nickname in both places, and each extra token becomes the decoded extra string.
            if (iphoneTitle.contains(namePlaceholder)) {
                iphoneTitle = iphoneTitle.replace(namePlaceholder, temp);
            }
            if (iphoneTitle.contains(extraPlaceholder)) {
                iphoneTitle = iphoneTitle.replace(extraPlaceholder, extra);
            }
            title = iphoneTitle;
            if (iphoneMessage.contains(namePlaceholder)) {
                iphoneMessage = iphoneMessage.replace(namePlaceholder, temp);
            }
            if (iphoneMessage.contains(extraPlaceholder)) {
                iphoneMessage = iphoneMessage.replace(extraPlaceholder, extra);
            }
            content = iphoneMessage;

            // Modes 1 and 2 return here. Mode 3, or any other value, falls through to the standard
            // notification with the replaced text.
            if (mode==modeOne || mode==modeTwo) {
                showCustomNotification(context, channelInfo, eventNotification,
                        pIntent, title, content, mode, avatar, soundUri);
                return;
            }
        }

        Notification.Builder builder = createBuilder(context, pIntent, soundUri);
        // Title and content are parsed as HTML, so markup in them is rendered, not shown as text.
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        if (mode != modeThree) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        // This manager comes from the current call's context, not from the field.
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Keys.decode(new byte[]{}, new byte[]{}));
        // Must run before build() so that the channel id set on the builder reaches the built
        // notification.
        setupChannel(channelInfo, soundUri, builder, notifyManager);
        Notification notification = builder.build();

        // Device type 5 also gets FLAG_ONGOING_EVENT, which keeps the notification from being
        // swiped away. Assigning flags overwrites any flags build() set.
        if (DeviceUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notifyManager.notify(eventNotification, notification);

        // Reports the posted notification to the push tracking helper after notify.
        PushAutoTrackHelper.onNotify(notifyManager,eventNotification, notification);
    }

    /**
     *  按 mode 使用自定义布局显示通知
     *  @param mode：决定头像显示在左侧还是右侧
     *  @param avatar：头像
     *  @param soundUri：通知声音
     */
    private void showCustomNotification(Context context, ChannelInfo2 channelInfo, int eventNotification,
                                         PendingIntent pIntent, String title, String message,
                                         int mode, String avatar, Uri soundUri) {

        // Title and message go into the two text views of the custom layout, parsed as HTML.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(message));

        int avatarViewId;
        // Visibility is set for both image views so that only the chosen side shows. Any other
        // mode hides both and sets avatarViewId to 0, which later skips the avatar load.
        switch (mode) {
            case modeOne:
                avatarViewId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(avatarViewId, View.VISIBLE);
                break;
            case modeTwo:
                avatarViewId = R.id.iv_left;
                remoteViews.setViewVisibility(avatarViewId, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                avatarViewId = 0;
                break;
        }
        
        // When the system's default notification text is judged light, the custom text colors are
        // set by hand. Any exception during that check, such as failing to inflate the default
        // layout, is printed and the layout's own colors stay.
        try {
            //如果当前系统是黑夜模式，手动设置文字颜色
            if (isDarkTheme(context)) {
                remoteViews.setTextColor(
                        R.id.tv_title,context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content,
                        context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        Notification.Builder builder = createBuilder(context, pIntent,soundUri);

        builder.setContent(remoteViews);
        Notification notification;
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Keys.decode(new byte[]{}, new byte[]{}));

        //setupChannel：Android 8 通知渠道
        setupChannel(channelInfo, soundUri, builder, notifyManager);
        notification = builder.build();

        // Custom notifications are always marked ongoing as well as auto-cancel, whatever the
        // device type.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        // With an avatar view and a URL, posting waits for AvatarTask. Otherwise it posts at once,
        // and nothing is posted if the manager is null.
        if (avatarViewId != 0 && !TextUtils.isEmpty(avatar)) {
            MainThreadRunner.run(new AvatarTask(this, context, avatar, notifyManager,
                    eventNotification, notification, remoteViews, avatarViewId));
        } else {
            if (notifyManager != null) {
                notifyManager.notify(eventNotification, notification);

                PushAutoTrackHelper.onNotify(notifyManager,eventNotification, notification);
            }
        }
    }

    /**
     * Builds a new channel object on every call. On the platform, createNotificationChannel for an
     * id that already exists updates only its name and description, so the sound set here takes
     * effect only when the channel is first created.
     */
    private void setupChannel(ChannelInfo2 channelInfo, Uri soundUri, Notification.Builder builder, NotificationManager notifyManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {          
            String id = channelInfo.channelId;
            String name = channelInfo.channelName;
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, channel);
            notifyManager.createNotificationChannel(channel);
            builder.setChannelId(channelInfo.channelId);
        }
    }

    /**
     * An existing channel is deleted and then recreated, because the platform keeps a channel's
     * sound and vibration settings once it is created. Deleting lets configureChannel's settings
     * apply. Returns early when the system gave no NotificationManager.
     */
    public void ensureChannel(ChannelInfo2 channelInfo, boolean useDefaultLight, boolean useDefaultVibrate) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager==null) return;
            //- 适配 Android 8.0 通知渠道 NotificationChannel
            String channelId = channelInfo.channelId;
            String channelName = channelInfo.channelName;

            NotificationChannel nc = notificationManager.getNotificationChannel(channelId);
            if (nc == null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(useDefaultVibrate, channel);
                notificationManager.createNotificationChannel(channel);
            } else {
                notificationManager.deleteNotificationChannel(channelId);
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                configureChannel(useDefaultVibrate, channel);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Measures how far the default notification title color is from opaque black; a distance of
     * 180 or more counts as a dark theme. Example: white text (255,255,255) is about 441.7 away,
     * so dark; gray (51,51,51) is about 88.3 away, so not dark.
     */
    private boolean isDarkTheme(Context context) {

        int textColor = getDefaultTextColor(context);
        int rawColor = 0xFF000000;
        return !isColorSimilar(rawColor, textColor);
    }

    /**
     * Walks the view tree breadth-first from the inflated layout, queueing each child ViewGroup.
     * It returns the color of the last TextView visited whose text is not white, or TRANSPARENT if
     * there is none.
     */
    private int findTextColor(ViewGroup npv) {

        LinkedList<ViewGroup> queue = new LinkedList<>();
        queue.add(npv);
        int color = Color.TRANSPARENT;
        while (queue.size() > 0) {
            ViewGroup group = queue.getFirst();
            for (int i = 0 ; i < group.getChildCount() ; i++) {
                if (group.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) group.getChildAt(i));
                } else if (group.getChildAt(i) instanceof TextView) {
                    if (((TextView) group.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        color = ((TextView) group.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            queue.remove(group);
        }

        return color;
    }

    /**
     * Alpha is forced to opaque so that only RGB counts. Returns true when the Euclidean RGB
     * distance is below 180.
     */
    private boolean isColorSimilar(int color1, int color2) {

        int simpleColor1 = color1 | 0xff000000;
        int simpleColor2 = color2 | 0xff000000;
        int baseRed = Color.red(simpleColor1) - Color.red(simpleColor2);
        int baseGreen = Color.green(simpleColor1) - Color.green(simpleColor2);
        int baseBlue = Color.blue(simpleColor1) - Color.blue(simpleColor2);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);

        double diff = 180;
        return value < diff;
    }
    
    /**
     * Builds an empty notification and inflates the system's standard content layout, whose title
     * color follows the current theme. On API 24 and later the layout comes from
     * createContentView, since build() there leaves contentView unset. If there is no android
     * title view, it falls back to scanning all the text views.
     */
    private int getDefaultTextColor(Context context) {

        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        } else {
            contentView = notification.contentView;
        }
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(contentView.getLayoutId(), null, false);

        if (localView.findViewById(android.R.id.title) != null) {
            return ((TextView) localView.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(localView);
        }
    }

    /**
     * 取消指定标签和 id 的通知
     * @param tag
     * @param id
     */
    public void cancelTagged(String tag,int id){
        // Guarded because the constructor's getSystemService call may have returned null.
        if(notificationManager!=null){
            notificationManager.cancel(tag,id);
        }
    }

    /**
     * 取消所有通知
     */
    public void cancelAll() {
        if (notificationManager!=null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Passes true for useDefaultLight and false for useDefaultVibrate, so configureChannel gives
     * the channel the default sound, lights and vibration.
     */
    public void ensureDefaultChannel(ChannelInfo2 cli) {
        ensureChannel(cli, true, false);
    }

    /**
     * Posts with a null tag, so the notification is identified by notifyId alone.
     */
    public void notifyDefault(int notifyId, ChannelInfo2 cli, Notification.Builder n, boolean useDefaultLight, boolean useDefaultVibrate) {
        notifyWithTag(null, notifyId, cli, n, useDefaultLight, useDefaultVibrate);
    }

    public void notifyWithTag(String tag, int notifyId, ChannelInfo2 cli, Notification.Builder n, boolean useDefaultLight, boolean useDefaultVibrate) {
        // On API 26 and later the channel is deleted and recreated on every call before the
        // builder is pointed at it. A later post with the same tag and id replaces the earlier
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(cli, useDefaultLight, useDefaultVibrate);
            n.setChannelId(cli.channelId);
        }

        Notification notification = n.build();
        notificationManager.notify(tag,notifyId,notification);

        PushAutoTrackHelper.onNotify(notificationManager,tag,notifyId,notification);
    }

    /** Loads the avatar of a custom notification into its view, then posts the notification (with or without it). */
    private static final class AvatarTask implements Runnable {
        private final NotificationHelper2 helper;
        private final Context context;
        private final String avatar;
        private final NotificationManager notifyManager;
        private final int notifyId;
        private final Notification notification;
        private final RemoteViews remoteViews;
        private final int avatarViewId;

        AvatarTask(NotificationHelper2 helper, Context context, String avatar, NotificationManager notifyManager,
                   int notifyId, Notification notification, RemoteViews remoteViews, int avatarViewId) {
            this.helper = helper;
            this.context = context;
            this.avatar = avatar;
            this.notifyManager = notifyManager;
            this.notifyId = notifyId;
            this.notification = notification;
            this.remoteViews = remoteViews;
            this.avatarViewId = avatarViewId;
        }

        @Override
        public void run() {
            // Glide's submit().get() blocks until the bitmap is ready, so it runs on a new thread.
            // A failed load hides the avatar view instead, and in both cases the notify step is
            // handed to MainThreadRunner.
            new Thread(() -> {
                try {
                    remoteViews.setImageViewBitmap(avatarViewId,
                            Glide.with(context).asBitmap().load(avatar).submit().get());
                } catch (Exception e) {
                    remoteViews.setViewVisibility(avatarViewId, View.GONE);
                }
                MainThreadRunner.run(() -> {
                    if (notifyManager != null) {
                        notifyManager.notify(notifyId, notification);
                        PushAutoTrackHelper.onNotify(notifyManager, notifyId, notification);
                    }
                });
            }).start();
        }
    }
}
