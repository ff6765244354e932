package unnamed;

import android.content.Context;

/** A node of a handler chain (AdHandlerChain): handles the payload or passes it to the next node. */
public interface AdHandlerNode {
    void setNext(AdHandlerNode next);

    AdHandlerNode getNext();

    boolean handle(Context context, String payload);
}
