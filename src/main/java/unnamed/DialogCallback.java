package unnamed;

/** Hears the privacy agreement dialog: its state (0 shown, 1 agreed, 2 refused) and when the app may go on. */
public interface DialogCallback {
    void onPolicyState(int state);

    void onContinue();
}
