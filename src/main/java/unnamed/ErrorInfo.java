package unnamed;

/** A caught error of the ad framework's stores (what failed to parse, where), reported by {@link EventReporter6}. */
public class ErrorInfo {
    public String category;
    public String key;
    public String message;
    public String content;
}
