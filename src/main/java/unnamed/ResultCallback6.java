package unnamed;

/** Success half of a success/error callback pair (the error half is {@link ErrorCallback}). */
public interface ResultCallback6<T> {
    void onSuccess(T value);
}
