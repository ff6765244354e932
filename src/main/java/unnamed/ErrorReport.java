package unnamed;

/** A failed config request of the ad pools, reported as one event: which request and its error message. */
public class ErrorReport {
    public String type;
    public String message;
}
