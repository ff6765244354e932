package unnamed;

import android.content.Context;

/**
 * A node of a chain of responsibility (written from {@link AdHandlerChain}, its only implementor): handles a
 * request itself or hands it on to the next node.
 */
public interface AdHandlerNode {
    void setNext(AdHandlerNode next);

    AdHandlerNode getNext();

    /** Whether this node or one after it handled the request. */
    boolean handle(Context context, String placementId);
}
