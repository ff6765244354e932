package unnamed;

/** Answer of a WeChat payment: paid, or failed with a status (1 cancelled, 2 not possible, 3 refused) and message. */
public interface OperationCallbackAlt {
    void onSuccess();

    void onFail(int code, String message);
}
