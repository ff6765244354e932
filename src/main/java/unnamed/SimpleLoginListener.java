package unnamed;

/** An [AuthListener] that does nothing itself: callers override what they need. */
public class SimpleLoginListener implements AuthListener {
    @Override
    public void onSuccess(AuthBean authBean) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onCancel() {
    }
}
