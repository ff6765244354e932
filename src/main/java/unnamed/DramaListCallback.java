/*
 * Adapts a Kotlin one-argument function for Java callers. When the dramas arrive, invoke passes
 * them with the stored result callback to the remote views' onItemsResult and returns that call's
 * Unit.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationRemoteViews;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The watched dramas for the notification when no drama is current (DramaNotificationRemoteViews.bindDramaCover). */
public final class DramaListCallback implements Function1<List<? extends DramaInfo>, Unit> {
    private final DramaNotificationRemoteViews remoteViews;
    private final ResultCallback<Boolean> callback;

    public DramaListCallback(DramaNotificationRemoteViews remoteViews, ResultCallback<Boolean> callback) {
        this.remoteViews = remoteViews;
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<? extends DramaInfo> items) {
        return remoteViews.onItemsResult(callback, items);
    }
}
