package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A new episode is playing (the play fragments): with the drama source type known, refreshes the notification if it is up. */
public final class UnreadSubscriber implements Function1<Integer, Unit> {
    private final DramaNotificationManagement manager;

    public UnreadSubscriber(DramaNotificationManagement manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke(Integer sourceType) {
        return manager.onActiveGroupResult(sourceType);
    }
}
