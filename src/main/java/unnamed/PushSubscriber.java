package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The app went to the background (DramaMainBusinessService): with the drama source type known, shows the notification with sound. */
public final class PushSubscriber implements Function1<Integer, Unit> {
    private final DramaNotificationManagement manager;

    public PushSubscriber(DramaNotificationManagement manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke(Integer sourceType) {
        return manager.onShowGroupResult(sourceType);
    }
}
