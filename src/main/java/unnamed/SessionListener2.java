package unnamed;

/** Hears the session check: whether the app is blocked (its notice then shows), could not be checked, or was let go. */
public interface SessionListener2 {
    void onResult(boolean blocked);

    default void onFailure() {
    }

    default void onCancel() {
    }
}
