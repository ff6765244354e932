package unnamed;

/** Answer of an Alipay payment: cancelled by the user, or its result status and memo. */
public interface OperationCallback {
    void onCancel();

    void onResult(int code, String message);
}
