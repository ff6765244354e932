package unnamed;

/** Hands one value to its receiver: the request parameters to fill, or the parsed answer of a request. */
public interface ResponseCallback<T> {
    void accept(T value);
}
