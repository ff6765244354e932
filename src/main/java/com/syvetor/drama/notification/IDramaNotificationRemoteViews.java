package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback;

/**
 * The "continue watching" notification's custom view: what it shows (title, subtitle, note) and the push it
 * stands for (id, title, content), which the tap and close reports read.
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    public String title;
    public String subtitle;
    public String note;
    public String pushId;
    public String pushTitle;
    public String pushContent;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /** Binds the drama to show; the callback hears whether one was bound. */
    public abstract void bindDramaCover(ResultCallback<Boolean> callback);
}
