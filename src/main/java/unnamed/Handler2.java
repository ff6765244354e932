package unnamed;

/**
 * The handler a content request carries (RequestConfig's handler; set through RequestConfig.Builder.withHandler).
 * Nothing calls a member of it yet.
 */
public interface Handler2 {
}
