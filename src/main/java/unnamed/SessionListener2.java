package unnamed;

/**
 * Waiter on the session check of {@code SessionManager.waitForSession}: the result (true while a blocked or
 * logout notice is up) or the cancel when a kept waiter is dropped ({@code SessionManager.detach}).
 */
public interface SessionListener2 {

    void onResult(boolean show);

    void onCancel();
}
