package unnamed;

/** One failure the ad SDK reports (AdEventReporter2.reportFailure): its code, message, ad source and details. */
public class AdFailure {
    public int code;
    public String message;
    public String sourceId;
    public String detail;
}
