package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The notification's close button (RouterBroadcastReceiver): with the drama source type known, cancels the notification. */
public final class DefaultListener implements Function1<Integer, Unit> {
    public static final DefaultListener INSTANCE = new DefaultListener();

    private DefaultListener() {
    }

    @Override
    public Unit invoke(Integer sourceType) {
        return DramaNotificationManagement.onCancelGroupResult(sourceType);
    }
}
