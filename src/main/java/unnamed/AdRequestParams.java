package unnamed;

/**
 * What the application hands the start-up ({@link AppBootstrap#attachPageConfig}): the page that push
 * messages open, and the ad SDK set-up's slot mode and provider class.
 */
public class AdRequestParams {
    public Class<?> targetActivity;
    public int slotMode;
    public Class<?> providerClass;
}
