/*
 * Custom notification layout that fills itself with one drama's title, subtitle and cover.
 * bindDramaCover picks the drama: DataCenter's drama first, then the current drama, then the first
 * item of the fetched full list. bindDramaItem writes the text and reports true. It then loads the
 * cover with Glide and reports true again once the bitmap is set. The close button fires a
 * broadcast through a PendingIntent built in the constructor. title, subtitle and note are kept on
 * the instance for analytics reporting.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import kotlin.Unit;

import unnamed.ResultCallback;
import unnamed.DramaInfo;
import unnamed.StringDecoder;
import unnamed.PushEventReporter;
import unnamed.DramaListCallback;
import unnamed.DimenUtil;
import unnamed.AppHelper;
import unnamed.RoundedCornersTransformation;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {
    /**
     * Null means the ROM check has not run yet. After the first bind it caches the result.
     */
    private Boolean xiaomiFlag;
    private final int smallPadding;
    private final int coverWidth;
    private final int coverHeight;
    public static final String closeAction = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Context appContext;

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.appContext = context;
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int id = R.id.close;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(id, pi);
        // Pixel sizes: smallPadding becomes the cover's corner radius, and the other two set the
        // requested cover size.
        smallPadding = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_5);
        coverWidth = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_55);
        coverHeight = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_72);
    }

    @Override
    public void bindDramaCover(final ResultCallback<Boolean> callback) {
        DataCenter.Companion companion = DataCenter.Companion;

        // A drama found here is bound with isNewUser true, which selects the fixed subtitle.
        DramaInfo drama = companion.getInstance().getDrama();
        if (drama == null) {
            DramaInfo currentDrama = companion.getInstance().getCurrentDrama();
            if (currentDrama != null) {
                bindDramaItem(currentDrama, false, callback);
            } else {
                // Asynchronous: the result arrives later through the list callback.
                companion.getInstance().fetchAllDramaList(new DramaListCallback(this, callback));
            }
        } else {
            bindDramaItem(drama, true, callback);
        }
    }

    /**
     * An empty list, a null list or a null first item reports false, so no notification is posted.
     */
    private Unit handleItemsResult(ResultCallback callback, List items) {

        if (items != null && !items.isEmpty()) {
            DramaInfo newestItem = (DramaInfo) items.get(0);
            if (newestItem != null) {
                bindDramaItem(newestItem, false, callback);
                return null;
            }
        }
        callback.onResult(Boolean.FALSE);
        return null;
    }

    private void bindDramaItem(DramaInfo dramaInfo, boolean isNewUser, final ResultCallback<Boolean> callback) {
        // An empty title returns without calling back, so the caller never posts.
        if (TextUtils.isEmpty(dramaInfo.getTitle())) {
            return;
        }

        if (xiaomiFlag == null) {
            xiaomiFlag = RomUtils.isXiaomi();
        }


        // On the matched ROM, both padding views get the integer 8 through a named setter.
        if (xiaomiFlag) {
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }
        title = dramaInfo.getTitle();
        String displayTitle = title;
        // Titles longer than 8 characters are cut to 8 and a suffix is added. A 12-character title
        // shows its first 8 characters plus the suffix.
        if (title.length() > 8) {
            displayTitle = title.substring(0, 8);
            displayTitle = displayTitle + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        setTextViewText(R.id.title, displayTitle);
        if (isNewUser) {
            subtitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subtitle);
        } else {
            // For example, a last-viewed number of 3 gives the prefix, then "3", then the suffix.
            subtitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaInfo.getLastViewNo() + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subtitle);
        }
        this.note = dramaInfo.note;
        // Reported before the cover loads, so the notification can appear with text only.
        callback.onResult(Boolean.TRUE);
        String coverUrl = dramaInfo.getCoverUrl();
        try {
            // Clears the previous drama's cover, so a stale image is not shown while the new one
            // loads.
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception e) {
        }
        Glide.with(AppHelper.getApplication()).asBitmap().addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    setImageViewBitmap(R.id.drama_cover, bitmap);
                } catch (Exception e) {

                }
                // The second true result lets the caller post again, this time with the cover.
                callback.onResult(Boolean.TRUE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failed load never calls back, so the notification stays text only.
                return false;
            }
        }).optionalTransform(new RoundedCornersTransformation(smallPadding)).load(coverUrl).submit(coverWidth, coverHeight);
        PushEventReporter.trackPushClick(title, subtitle, note);
    }

    /**
     * Forwards a fetched list to handleItemsResult and returns null as the Unit result.
     */
    public Unit onItemsResult(ResultCallback callback, List p2) {
        handleItemsResult(callback, p2);
        return null;
    }
}
