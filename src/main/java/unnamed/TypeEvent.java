package unnamed;

/** EventBus event carrying one type code (written from its poster, {@link EventBusHelper#postEvent}). */
public class TypeEvent {
    public final int type;

    public TypeEvent(int type) {
        this.type = type;
    }
}
