/*
 * Builds a new ResourceLoader from the given string on each call, wrapping construction in the
 * same elapsed-time check used elsewhere.
 */
package unnamed;

public final class ModuleFactory {

    public static ResourceLoader create(String paramString) {
        long startTime = System.currentTimeMillis();
        ResourceLoader resourceLoader = new ResourceLoader(paramString);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015332L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resourceLoader;
    }
}
