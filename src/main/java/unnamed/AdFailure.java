package unnamed;

/** A failure the ad framework reports in debug builds: its code, message, source and detail. */
public class AdFailure {
    public int code;
    public String message;
    public String sourceId;
    public String detail;
}
