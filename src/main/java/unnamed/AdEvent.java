package unnamed;

/** A named event of an ad chain that its observers receive. */
public class AdEvent {
    private final String name;

    public AdEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
