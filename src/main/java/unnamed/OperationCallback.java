package unnamed;

/**
 * Answer of an Alipay payment ({@link AlipayPayChannel}): paid (the SDK's success status), or failed with the
 * SDK's status and memo (500: no status, 501: no Alipay SDK, 502: no result). {@link ChannelPayCallback} hears it.
 */
public interface OperationCallback {
    void onSuccess();

    void onError(int code, String message);
}
