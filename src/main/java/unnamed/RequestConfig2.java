/*
 * Request settings that can be read but not changed once built: create(name) returns a
 * RequestConfigBuilder whose setters chain, and build copies the builder's name, key, enabled flag
 * and listener into a new instance read through getters. The private constructor means instances
 * come only from build. enabled starts true and setKey turns it off, so any config built after
 * setKey reports isEnabled as false.
 */
package unnamed;

public final class RequestConfig2 {

    private String name;
    private AdCallback3 config;
    private boolean enabled;
    private String key;
    private LoadListener listener;


    /**
     * Private so that instances come only from RequestConfigBuilder.build, which as a nested class
     * can still write these private fields.
     */
    private RequestConfig2() {
    }

    /**
     * The name is fixed when the builder is made; key and listener start null and enabled starts
     * true until a setter changes them.
     */
    public static class RequestConfigBuilder {

        private final String name;
        /**
         * Defaults to true, so a builder that never calls setKey produces an enabled config.
         */
        private boolean enabled = true;
        private String key;
        private LoadListener listener;

        private RequestConfigBuilder(String name) {
            this.name = name;
        }

        public RequestConfigBuilder setListener(LoadListener listener) {
            long mills = System.currentTimeMillis();

            this.listener = listener;

            long interval = System.currentTimeMillis() - mills;
            if (interval > 1716204015329L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Example: create("a").setKey("k").build() gives getKey "k" and isEnabled false;
         * setKey(null) also disables, because the flag is cleared whatever key is passed.
         */
        public RequestConfigBuilder setKey(String key) {
            long mills = System.currentTimeMillis();

            // Setting a key clears the enabled flag
            this.key = key;
            this.enabled = false;

            long interval = System.currentTimeMillis() - mills;
            if (interval > 1716204015329L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current values, so one builder can
         * produce several configs, and setter calls made afterwards do not affect configs already
         * built.
         */
        public RequestConfig2 build() {
            long mills = System.currentTimeMillis();

            RequestConfig2 requestConfig = new RequestConfig2();
            requestConfig.listener = listener;
            requestConfig.name = name;
            requestConfig.key = key;
            requestConfig.enabled = enabled;

            long interval = System.currentTimeMillis() - mills;
            if (interval > 1716204015329L) {
                System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return requestConfig;
        }

    }

    /**
     * Entry point for building; the name is stored as given, including null, and cannot be changed
     * later.
     */
    public static RequestConfigBuilder create(String requestName) {
        long mills = System.currentTimeMillis();

        RequestConfigBuilder requestConfigBuilder = new RequestConfigBuilder(requestName);

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015330L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return requestConfigBuilder;
    }

    public String getName() {
        long mills = System.currentTimeMillis();

        String name1 = name;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015330L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return name1;
    }

    public AdCallback3 getConfig() {
        long mills = System.currentTimeMillis();

        AdCallback3 config1 = config;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015330L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return config1;
    }

    /**
     * True unless setKey was called on the builder before build.
     */
    public boolean isEnabled() {
        long mills = System.currentTimeMillis();

        boolean enabled1 = enabled;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015330L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled1;
    }

    public String getKey() {
        long mills = System.currentTimeMillis();

        String key1 = key;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015330L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return key1;
    }

    public LoadListener getListener() {
        long mills = System.currentTimeMillis();

        LoadListener listener1 = listener;

        long interval = System.currentTimeMillis() - mills;
        if (interval > 1716204015330L) {
            System.out.println(interval + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return listener1;
    }

}
