package unnamed;

/**
 * The filter a content request carries (RequestConfig's filter; set through RequestConfig.Builder.withFilter).
 * Nothing calls a member of it yet.
 */
public interface Filter {
}
