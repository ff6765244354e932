package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The current drama changed (the play fragments): with the drama source type known, shows the notification silently. */
public final class ChangeSubscriber implements Function1<Integer, Unit> {
    private final DramaNotificationManagement manager;

    public ChangeSubscriber(DramaNotificationManagement manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke(Integer sourceType) {
        return manager.onHideGroupResult(sourceType);
    }
}
