package unnamed;

/** What a chain reports about its last load (its subclasses add the loader it selected). */
public class AdStats {
}
