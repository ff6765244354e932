/*
 * Binds five interface types to implementation classes in ModuleRegistry, using each interface's
 * canonical name as the key. Lookups by those keys can find these entries only after registerAll
 * has run.
 */
package unnamed;

public class ClassRegistry {

    /**
     * The key comes from the interface, and the implementation is passed as a Class object rather
     * than an instance.
     */
    private static void registerClass(Class<?> interfaceClass, Class<?> implClass) {

        long l0 = System.currentTimeMillis();

        String key = interfaceClass.getCanonicalName();

        implClass.getCanonicalName();

        ModuleRegistry.register(key, implClass);

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204009051L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call pairs one interface with one implementation; the pairs are registered in the order
     * listed.
     */
    public static void registerAll() {

        long l0 = System.currentTimeMillis();

        registerClass(PayChannelService.class, AlipayPayChannel.class);
        registerClass(ContentFunctions.class, InnerBuyFunctionImpl.class);
        registerClass(AdCallbacks.class, AppInitializer.class);
        registerClass(AdListener4.class, AdLauncher.class);
        registerClass(AltPayChannelService.class, WxAuthHandler.class);

        long l1 = System.currentTimeMillis() - l0;

        if (l1 > 1716204009051L) {

            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
