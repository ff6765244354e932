package unnamed;

/**
 * Decides a slot's on/off flag and answers through {@link Callback2} (written from its users: NetworkInterceptor
 * implements it; the callbacks ToggleCallback and DeviceInfoCallback receive the answer).
 */
public interface FlagCallback {
    void intercept(AdSlotConfig config, Callback2 callback);

    interface Callback2 {
        void onResult(boolean enabled);
    }
}
