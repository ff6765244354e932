package unnamed;

/** The listener a {@link WebViewHolder} keeps (weakly) for its web view; this source calls none of its members. */
public interface WebViewListener {
}
