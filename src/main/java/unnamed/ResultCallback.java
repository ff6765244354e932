package unnamed;

/** One result handed back to the caller. */
public interface ResultCallback<T> {
    void onResult(T value);
}
