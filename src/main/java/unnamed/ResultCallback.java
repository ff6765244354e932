package unnamed;

/** Receives one result of an asynchronous step. */
public interface ResultCallback<T> {
    void onResult(T data);
}
