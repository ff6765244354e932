/*
 * Maps interface types to implementation classes by handing each interface's canonical name and
 * its implementation to ModuleRegistry.register. registerAll makes five such calls in a fixed
 * order.
 */
package unnamed;

public class ClassRegistry2 {
    private static void register(Class<?> aliasInterface, Class<?> impl) {
        long startTime = System.currentTimeMillis();
        String canonicalName = aliasInterface.getCanonicalName();
        // The implementation's canonical name is computed here but not passed on; registration
        // uses only the interface's name together with the Class object.
        impl.getCanonicalName();
        ModuleRegistry.register(
                canonicalName, impl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void registerAll() {
        long startTime = System.currentTimeMillis();
        // AliasTargetOne is passed twice, here under AppConfig2 and below under AdPlugin, so two
        // interface names are handed the same implementation class.
        register(AppConfig2.class, AliasTargetOne.class);
        register(AdSdkService.class, AliasTargetTwo.class);
        register(AdCallback2.class, AdServiceProxy.class);
        register(UserService2.class, UserService.class);
        register(AdPlugin.class, AliasTargetOne.class);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
