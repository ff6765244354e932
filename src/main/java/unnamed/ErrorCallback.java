package unnamed;

/** Error half of a success/error callback pair. */
public interface ErrorCallback {
    void onError(ErrorResult errorResult);
}
