package unnamed;

/** Hears whether the device id (Shuzilm) was had, and the id. */
public interface IdCallback {
    void onResult(boolean valid, String id);
}
