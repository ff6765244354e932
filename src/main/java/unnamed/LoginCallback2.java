package unnamed;

/** Hears the signed-in user ([UserInfo2]) once the account has it, or why it could not be had. */
public interface LoginCallback2 {
    void onSuccess(UserInfo2 userInfo);

    void onFailure(String message);
}
