package unnamed;

/** Result of a WeChat authorisation. */
public interface AuthListener {
    void onSuccess(AuthBean authBean);

    void onError(String message);

    void onCancel();
}
