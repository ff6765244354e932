package unnamed;

/**
 * The bidding mode of the chain's bid nodes ({@link ConfigurableAdStrategy}): the platform config's bid type
 * (1 to 4, {@link AdConfigManager#getBidType}) picks how a node compares a bid to its limit, and the limit is
 * the config's share eCPM ({@link AdConfigManager#getBidPrice}).
 */
public final class AdSwitchConfig {
    private AdSwitchConfig() {
    }

    private static int bidType() {
        return AdConfigManager.getInstance().getBidType();
    }

    public static boolean isPhone() {
        return bidType() == 1;
    }

    public static boolean isTablet() {
        return bidType() == 2;
    }

    public static boolean isFoldable() {
        return bidType() == 3;
    }

    public static boolean isTv() {
        return bidType() == 4;
    }

    /** The price a bid must stay at or under in mode 2. */
    public static Double getThreshold() {
        return AdConfigManager.getBidPrice();
    }

    /** The price a bid must stay under in mode 4. */
    public static Double getMaxPrice() {
        return AdConfigManager.getBidPrice();
    }
}
