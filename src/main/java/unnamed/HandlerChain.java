package unnamed;

import android.content.Context;

/**
 * The chain a launch payload goes through when no routing method took it (IntentHelper.dispatchPayload): each
 * {@link AdHandlerChain} node handles the payload if its action is the node's own, else hands it on; NoOpSkipPolicy,
 * which handles nothing, ends the chain. Written from its caller; the nodes are the handler classes of this build.
 */
public final class HandlerChain {
    private HandlerChain() {
    }

    public static boolean dispatch(Context context, String payload) {
        AdHandlerNode head = new JsonFlagMatcher();
        AdHandlerNode deepLink = new DeepLinkHandler();
        AdHandlerNode webScheme = new WebSchemeHandler();
        head.setNext(deepLink);
        deepLink.setNext(webScheme);
        AdHandlerNode contentJump = new ContentJumpHandler();
        webScheme.setNext(contentJump);
        contentJump.setNext(new NoOpSkipPolicy());
        return head.handle(context, payload);
    }
}
