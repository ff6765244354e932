package unnamed;

/** EventBus event (sticky): the privacy agreement was answered (AppPrefs.setPrivacyAndNotify). */
public class EventHandlerSeven {
    public final boolean flag;

    public EventHandlerSeven(boolean flag) {
        this.flag = flag;
    }
}
