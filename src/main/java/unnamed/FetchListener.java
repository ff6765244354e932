package unnamed;

/** Answer of {@code ConfigManager.requestAdConfig}: the privacy policy's slot config. */
public interface FetchListener {

    void onFetched(AdSlotConfig config);
}
