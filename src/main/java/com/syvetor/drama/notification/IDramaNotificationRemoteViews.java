package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.ResultCallback;

/**
 * The "continue watching" notification's custom view: what it shows (title, subtitle) and the play session it
 * stands for (note), which the show, tap and close reports read.
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {
    public String title;
    public String subtitle;
    public String note;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /** Binds the drama to show; the callback hears whether one was bound. */
    public abstract void bindDramaCover(ResultCallback<Boolean> callback);
}
