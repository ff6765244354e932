/*
 * AdConfig holds the load settings for one ad slot: the preload, silent and sandbox flags, a
 * source name, a slot id, a tag and an AdLoader. Its constructor is private, so instances come
 * from AdConfigBuilder. create seeds the builder's source name with a key, the with-methods
 * overwrite single builder fields, and build copies every field into a new AdConfig through the
 * static setters. After build, any field can still be changed through the public static setters,
 * and appendSourceName can put a prefix in front of the source name.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * AdConfig 广告位配置，包含广告位加载参数：预加载、广告位id等
 */
public class AdConfig {
    /**
     * Copied from the builder by build; false unless withPreload(true) was called.
     */
    private boolean preload;
    /**
     * Begins as the key given to AdConfigBuilder.create. withSourceName replaces it before build,
     * and appendSourceName prefixes it afterward.
     */
    private String sourceName;
    /**
     * Null unless withSlotId or setSlotId stored a value.
     */
    private String slotId;
    /**
     * Null unless withTag or setTag stored a value; getTag returns it unchanged.
     */
    private String tag;
    /**
     * False unless withSilent(true) or setSilent stored true.
     */
    private boolean silent;
    /**
     * Read by both isSandbox and shouldCheckCooldown, so the two methods always report the same
     * value.
     */
    private boolean sandbox;
    /**
     * The reference passed to withLoader or setLoader, stored as is, so configs built from one
     * builder share the same loader object.
     */
    private AdLoader loader;

    /**
     * Returns the same field as shouldCheckCooldown.
     */
    public boolean isSandbox() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = sandbox;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public String getTag() {
        long startTime = System.currentTimeMillis();
        String returnValue = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader returnValue = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Reports the flag set by withPreload or setPreload.
     */
    public boolean isPreload() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = preload;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /** Whether a cached ad of a platform in its cooldown is passed over: the lookup's own flag, set by withSandbox. */
    public boolean shouldCheckCooldown() {
        // Reads the sandbox field, with no timing around the read, unlike the other getters.
        return sandbox;
    }

    public boolean isSilent() {
        long startTime = System.currentTimeMillis();
        boolean returnValue = silent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        String returnValue = slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns the builder key, any withSourceName value, or the name after appendSourceName
     * prefixes.
     */
    public String getSourceName() {
        long startTime = System.currentTimeMillis();
        String returnValue = sourceName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Private, so outside code gets instances only through AdConfigBuilder.build; until build's
     * setters run, every field holds its Java default.
     */
    private AdConfig() {
    }

    /**
     * Puts the argument in front of the current name, so "test_" on "banner" gives "test_banner".
     * Java string concatenation turns a null on either side into the text "null".
     */
    public void appendSourceName(String prefix) {
        long startTime = System.currentTimeMillis();
        // Calls stack: prefixing "a" and then "b" onto "x" gives "bax", because each call puts its
        // prefix before the result of the previous one.
        this.sourceName = prefix + this.sourceName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each static setter takes the target config first and returns the value it stored. A null
     * config throws NullPointerException on the field write.
     */
    public static boolean setPreload(AdConfig config, boolean preload) {
        long startTime = System.currentTimeMillis();
        config.preload = preload;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preload;
    }

    /**
     * Stores the slot id and returns it; null is accepted and stored.
     */
    public static String setSlotId(AdConfig config, String slotId) {
        long startTime = System.currentTimeMillis();
        config.slotId = slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    /**
     * Stores the silent flag and returns it.
     */
    public static boolean setSilent(AdConfig config, boolean silent) {
        long startTime = System.currentTimeMillis();
        config.silent = silent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return silent;
    }

    /**
     * Stores the loader reference and returns the same reference.
     */
    public static AdLoader setLoader(AdConfig config, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        config.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Stores the tag and returns it.
     */
    public static String setTag(AdConfig config, String tag) {
        long startTime = System.currentTimeMillis();
        config.tag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Overwrites the whole source name, unlike appendSourceName, which keeps the old name after
     * the prefix.
     */
    public static String setSourceName(AdConfig config, String sourceName) {
        long startTime = System.currentTimeMillis();
        config.sourceName = sourceName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    /**
     * Writes the field read by both isSandbox and shouldCheckCooldown.
     */
    public static boolean setSandbox(AdConfig config, boolean sandbox) {
        long startTime = System.currentTimeMillis();
        config.sandbox = sandbox;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sandbox;
    }

    /**
     * Mutable staging area that mirrors AdConfig's fields. Each with-method changes one field and
     * returns this builder so calls can chain. The builder stays usable after build, and later
     * builds take its current values.
     */
    public static final class AdConfigBuilder {
        private boolean preload;
        private String sourceName;
        private String slotId;
        private String tag;
        private boolean silent;
        private boolean sandbox;
        private AdLoader loader;

        /**
         * Reached only through create; the key becomes the starting source name.
         */
        private AdConfigBuilder(String key) {
            this.sourceName = key;
        }

        /**
         * Entry point for building; create("k").build() yields a config with source name "k", null
         * slot id and tag, null loader and all flags false.
         */
        public static AdConfig.AdConfigBuilder create(String key) {
            long startTime = System.currentTimeMillis();
            AdConfig.AdConfigBuilder returnValue = new AdConfig.AdConfigBuilder(key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        public AdConfig.AdConfigBuilder withPreload(boolean preload) {
            long startTime = System.currentTimeMillis();
            this.preload = preload;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Replaces the key given to create; if it is called twice, the last value wins.
         */
        public AdConfig.AdConfigBuilder withSourceName(String sourceName) {
            long startTime = System.currentTimeMillis();
            this.sourceName = sourceName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the value that both isSandbox and shouldCheckCooldown will return on the built
         * config.
         */
        public AdConfig.AdConfigBuilder withSandbox(boolean sandbox) {
            long startTime = System.currentTimeMillis();
            this.sandbox = sandbox;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfig.AdConfigBuilder withSlotId(String slotId) {
            long startTime = System.currentTimeMillis();
            this.slotId = slotId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AdConfig.AdConfigBuilder withSilent(boolean silent) {
            long startTime = System.currentTimeMillis();
            this.silent = silent;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * No copy is made: the built config holds this exact loader reference.
         */
        public AdConfig.AdConfigBuilder withLoader(AdLoader loader) {
            long startTime = System.currentTimeMillis();
            this.loader = loader;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored as given; null leaves the tag null on the built config.
         */
        public AdConfig.AdConfigBuilder withTag(String tag) {
            long startTime = System.currentTimeMillis();
            this.tag = tag;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a fresh AdConfig on each call, so two builds give two separate objects that
         * share only the loader reference.
         */
        public AdConfig build() {
            long startTime = System.currentTimeMillis();
            AdConfig adConfig = new AdConfig();
            // Each setter writes a different field, so the order of these calls has no effect on
            // the result; the values they return are not used.
            AdConfig.setSourceName(adConfig, this.sourceName);
            AdConfig.setSlotId(adConfig, this.slotId);
            AdConfig.setTag(adConfig, this.tag);
            AdConfig.setLoader(adConfig, this.loader);
            AdConfig.setPreload(adConfig, this.preload);
            AdConfig.setSilent(adConfig, this.silent);
            AdConfig.setSandbox(adConfig, this.sandbox);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adConfig;
        }
    }
}
