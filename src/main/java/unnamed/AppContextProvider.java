package unnamed;

/**
 * The base content module (ProviderFactory registers it first; ContentBaseModule is its implementation).
 */
public interface AppContextProvider extends SdkAdapter {
}
