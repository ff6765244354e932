package unnamed;

/** A named event of an ad chain that its observers receive. */
public class AdEvent {
    private final String name;
    /** The chain that sent the event, and the price it carries. */
    public AdLoaderBase policy;
    public double weight;

    public AdEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
