package unnamed;

/**
 * What the privacy flow tells its caller ({@code PrivacyPolicyManager.showPrivacyPolicy}, kept by
 * {@code SessionManager} while a notice is up): the dialog's state (0 shown, 1 agreed, 2 refused) and when
 * the app may go on.
 */
public interface DialogCallback {

    void onPolicyState(int state);

    void onContinue();
}
