/*
 * Holds one source's registration as public, mutable fields with no checks, filled in directly by
 * whoever registers it.
 */
package unnamed;

/**
 * 一个广告源（SDK）的登记信息：源的键、适配器类、加载器工厂类与目标版本。
 * 各广告源在启动时登记（见 AdSourceManager.registerSourceInfo）。
 */
public class AdSourceInfo {
    public String sourceKey;
    public Class<? extends AdProvider> providerClass;
    public Class<? extends AdLoaderCreator> loaderCreatorClass;
    public int targetCode;
    public String targetName;
}
