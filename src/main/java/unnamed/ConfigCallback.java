package unnamed;

/** Hears the account's bind info ([AppConfig3]) or why it could not be had. */
public interface ConfigCallback {
    void onSuccess(AppConfig3 config);

    void onError(String message);
}
