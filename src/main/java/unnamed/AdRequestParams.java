package unnamed;

/**
 * What the application hands the start-up ({@link AppBootstrap#attachPageConfig}): the page that push
 * messages open.
 */
public class AdRequestParams {
    public Class<?> targetActivity;
}
