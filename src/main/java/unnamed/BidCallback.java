package unnamed;

/** Answer of an asynchronous config or bid request: the parsed result, or the error message. */
public interface BidCallback<T> {
    void onSuccess(T data);

    default void onError(String message) {
    }
}
