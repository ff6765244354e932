package unnamed;

/** A stored on/off setting (written from {@link ToggleSettings}, its only implementor). */
public interface ToggleSetting {
    boolean isEnabled();

    /** Stores the value; whether it was written. */
    boolean setEnabled(boolean enabled);
}
