/*
 * Abstract AdProvider2 base whose getHost looks up the AppConfig2 module from ModuleRegistry on
 * every call rather than keeping it in a field.
 */
package unnamed;

public abstract class ServiceHolder implements AdProvider2 {

    public AppConfig2 getHost() {
        long l = System.currentTimeMillis();
        AppConfig2 appConfig2 = ModuleRegistry.getModule(AppConfig2.class);
        if (System.currentTimeMillis() - l > 1716204009091L) {
            System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appConfig2;
    }
}
