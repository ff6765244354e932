package unnamed;

/** Hears the ad SDK's slot config once it is fetched. */
public interface FetchListener {
    void onFetched(AdSlotConfig config);
}
