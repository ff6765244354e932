/*
 * Holds one request's settings: a retry limit, handler, listener, filter, options, name and six
 * boolean switches. Instances are made only through the nested Builder, which collects values and
 * copies them in with the public static setters; those setters stay usable afterwards, so a built
 * config can still be changed. Each getter reads its field into a local, and each setter writes
 * its field. In both, that one step sits between two System.currentTimeMillis calls, and the
 * elapsed value is tested against the shared threshold before the result is returned.
 */
package unnamed;

/**
 * Every accessor and setter measures its own run time and prints it when it exceeds a fixed threshold.
 */
public final class RequestConfig {
    /**
     * Holds the int passed to Builder.withMaxRetries, or 0 if that was never called; nothing
     * checks the range, so negative values are stored as given.
     */
    private int maxRetries;

    /**
     * Stays null unless Builder.withOptions or setOptions supplies a value; the reference is
     * stored, so the config and the caller share the same Options object.
     */
    private Options options;

    /**
     * Null unless a handler is given; like the other reference fields, the object is shared with
     * whoever passed it in.
     */
    private Handler2 handler;

    private Listener2 listener;

    private Filter   filter;

    /**
     * Comes from the argument to builder(name) and is never checked, so a null name is carried
     * into the config.
     */
    private String   name;

    /**
     * The Builder constructor sets this to false; the verbose, debug, strict, retry and async
     * flags below all start as true.
     */
    private boolean  secure;

    private boolean  debug;

    private boolean  strict;

    private boolean  retry;

    private boolean  async;

    private boolean  verbose;

    /**
     * Reads the field once into a local between two clock readings, so the timed span covers only
     * that read and the value returned is the one captured.
     */
    public Handler2 getHandler() {
        long startTime = System.currentTimeMillis();
        Handler2 current = this.handler;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        // Because both readings are wall-clock milliseconds, the difference is usually 0, for
        // example 1003 - 1003. It can be negative if the system clock steps back, and a negative
        // value never passes this test.
        if (executionTime > 1716204015334L) {
            // The line printed is the elapsed count followed by the result of StringDecoder.decode
            // for two empty arrays; it goes to standard output.
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        // Returns the local captured before the timing check, so the print step has no effect on
        // the value returned.
        return current;
    }

    public Listener2 getListener() {
        long startTime = System.currentTimeMillis();
        Listener2 current = this.listener;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    public Filter getFilter() {
        long startTime = System.currentTimeMillis();
        Filter current = this.filter;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    /**
     * Same timed read as getHandler, for the int retry limit; an unset limit reads as 0.
     */
    public int getMaxRetries() {
        long startTime = System.currentTimeMillis();
        int current = this.maxRetries;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    /**
     * Returns the secure flag, false unless Builder.withSecure(true) or setSecure changed it.
     */
    public boolean getSecure() {
        long startTime = System.currentTimeMillis();
        boolean current = this.secure;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    /**
     * Returns the debug flag, which starts as true in the Builder.
     */
    public boolean getDebug() {
        long startTime = System.currentTimeMillis();
        boolean current = this.debug;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    public Options getOptions() {
        long startTime = System.currentTimeMillis();
        Options current = this.options;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    /**
     * Can return null when builder was called with null, because the name is never checked.
     */
    public String getName() {
        long startTime = System.currentTimeMillis();
        String current = this.name;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    public boolean getStrict() {
        long startTime = System.currentTimeMillis();
        boolean current = this.strict;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    public boolean getAsync() {
        long startTime = System.currentTimeMillis();
        boolean current = this.async;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    public boolean getVerbose() {
        long startTime = System.currentTimeMillis();
        boolean current = this.verbose;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    public boolean getRetry() {
        long startTime = System.currentTimeMillis();
        boolean current = this.retry;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return current;
    }

    /**
     * The only way for outside code to get a Builder, since the Builder constructor is private.
     * The name given here is fixed for that builder's lifetime and for every config it builds.
     */
    public static RequestConfig.Builder builder(String name) {
        long startTime = System.currentTimeMillis();
        // Only the construction is timed; the Builder constructor's default assignments fall
        // inside the measured span.
        RequestConfig.Builder returner = new RequestConfig.Builder(name);
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return returner;
    }

    /**
     * Static and takes the target instance, so the setter can change a config after build. It
     * returns the argument, not the config, so calls cannot be chained.
     */
    public static boolean setRetry(RequestConfig config, boolean retry) {
        long startTime = System.currentTimeMillis();
        // With a null config this field write throws NullPointerException; startTime has already
        // been read, but nothing is printed.
        config.retry = retry;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return retry;
    }

    public static boolean setAsync(RequestConfig config, boolean async) {
        long startTime = System.currentTimeMillis();
        config.async = async;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return async;
    }

    /**
     * Replaces the handler reference, null included, and returns the same reference that was
     * passed in.
     */
    public static Handler2 setHandler(RequestConfig config, Handler2 handler) {
        long startTime = System.currentTimeMillis();
        config.handler = handler;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return handler;
    }

    /**
     * Unlike the builder's final name field, this can rename an existing config at any time.
     */
    public static String setName(RequestConfig config, String name) {
        long startTime = System.currentTimeMillis();
        config.name = name;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return name;
    }

    public static Filter setFilter(RequestConfig config, Filter filter) {
        long startTime = System.currentTimeMillis();
        config.filter = filter;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return filter;
    }

    public static Listener2 setListener(RequestConfig config, Listener2 listener) {
        long startTime = System.currentTimeMillis();
        config.listener = listener;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return listener;
    }

    /**
     * Stores the count unchanged, with no lower or upper bound, and returns it.
     */
    public static int setMaxRetries(RequestConfig config, int maxRetries) {
        long startTime = System.currentTimeMillis();
        config.maxRetries = maxRetries;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return maxRetries;
    }

    public static boolean setStrict(RequestConfig config, boolean strict) {
        long startTime = System.currentTimeMillis();
        config.strict = strict;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return strict;
    }

    /**
     * Stores the caller's Options reference as is, so later changes to that object show through
     * getOptions.
     */
    public static Options setOptions(RequestConfig config, Options options) {
        long startTime = System.currentTimeMillis();
        config.options = options;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return options;
    }

    public static boolean setDebug(RequestConfig config, boolean debug) {
        long startTime = System.currentTimeMillis();
        config.debug = debug;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return debug;
    }

    /**
     * Called by build with the builder's value; calling it again later overwrites that value.
     */
    public static boolean setSecure(RequestConfig config, boolean secure) {
        long startTime = System.currentTimeMillis();
        config.secure = secure;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return secure;
    }

    public static boolean setVerbose(RequestConfig config, boolean verbose) {
        long startTime = System.currentTimeMillis();
        config.verbose = verbose;
        long endTime = System.currentTimeMillis();
        
        long executionTime = endTime - startTime;
        if (executionTime > 1716204015334L) {
            System.out
                    .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        
        return verbose;
    }

    /**
     * Private, so only the nested Builder can create instances. Until build runs its setters, the
     * fields hold Java defaults: false, 0 and null.
     */
    private RequestConfig() {
        super();
    }

    /**
     * Collects values through chained with-calls and copies them into a new RequestConfig in
     * build. The builder keeps its state after build, so one builder can produce several configs.
     */
    public static class Builder {
        /**
         * Final and set only by the constructor, so no with-method exists for it and every config
         * from this builder gets the same name.
         */
        private final String   name;

        private Handler2 handler;

        private Listener2 listener;

        private Filter   filter;

        private boolean  secure;

        private boolean  debug;

        private boolean  strict;

        private boolean  retry;

        private boolean  async;

        private boolean  verbose;

        private Options  options;

        /**
         * No initializer and no assignment in the constructor, so it stays 0 unless withMaxRetries
         * is called.
         */
        private int      maxRetries;

        /**
         * Returns Builder.this, the same instance, so chained calls all change one builder rather
         * than copies.
         */
        public Builder withSecure(boolean secure) {
            long startTime = System.currentTimeMillis();
            this.secure = secure;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        public Builder withRetry(boolean retry) {
            long startTime = System.currentTimeMillis();
            this.retry = retry;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        public Builder withDebug(boolean debug) {
            long startTime = System.currentTimeMillis();
            this.debug = debug;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        public Builder withStrict(boolean strict) {
            long startTime = System.currentTimeMillis();
            this.strict = strict;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        public Builder withVerbose(boolean verbose) {
            long startTime = System.currentTimeMillis();
            this.verbose = verbose;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        public Builder withAsync(boolean async) {
            long startTime = System.currentTimeMillis();
            this.async = async;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        /**
         * Accepts null, which build then copies into the config as a null filter.
         */
        public Builder withFilter(Filter filter) {
            long startTime = System.currentTimeMillis();
            this.filter = filter;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        public Builder withListener(Listener2 listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        /**
         * The parameter is named amount but goes into maxRetries unchanged; no validation is done,
         * so 0 or a negative count passes through.
         */
        public Builder withMaxRetries(int amount) {
            long startTime = System.currentTimeMillis();
            this.maxRetries = amount;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        /**
         * Keeps the reference, so one Options object built from this builder is shared by every
         * config built afterwards.
         */
        public Builder withOptions(Options options) {
            long startTime = System.currentTimeMillis();
            this.options = options;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        public Builder withHandler(Handler2 handler) {
            long startTime = System.currentTimeMillis();
            this.handler = handler;
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return Builder.this;
        }

        /**
         * Creates a fresh RequestConfig on every call and copies all twelve builder fields into
         * it. Configs built earlier keep their primitive values when the builder changes, but they
         * share any referenced objects.
         */
        public RequestConfig build() {
            long startTime = System.currentTimeMillis();
            RequestConfig config = new RequestConfig();
            // Each static setter writes a different field, so the order of these twelve calls does
            // not change the result; each call also runs its own timing check.
            RequestConfig.setHandler(config, this.handler);
            RequestConfig.setFilter(config, this.filter);
            RequestConfig.setVerbose(config, this.verbose);
            RequestConfig.setDebug(config, this.debug);
            RequestConfig.setStrict(config, this.strict);
            RequestConfig.setRetry(config, this.retry);
            RequestConfig.setAsync(config, this.async);
            RequestConfig.setMaxRetries(config, this.maxRetries);
            RequestConfig.setSecure(config, this.secure);
            // The name is copied through setName like the rest, so a null name given to builder is
            // stored as null.
            RequestConfig.setName(config, this.name);
            RequestConfig.setOptions(config, this.options);
            RequestConfig.setListener(config, this.listener);
            // Taken after all twelve setters, so build's measured span includes their own clock
            // reads and any lines they print.
            long endTime = System.currentTimeMillis();
            
            long executionTime = endTime - startTime;
            if (executionTime > 1716204015334L) {
                System.out
                        .println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            
            return config;
        }

        /**
         * Private, so only builder(name) can call it. Five flags default to true and secure to
         * false, while maxRetries and the reference fields keep the Java defaults 0 and null.
         */
        private Builder(String name) {
            super();
            this.verbose = true;
            this.debug = true;
            this.strict = true;
            this.async = true;
            this.retry = true;
            // Writes the same false that Java would give a boolean field anyway, which makes this
            // default explicit.
            this.secure = false;
            // The only assignment to the final name field.
            this.name = name;
        }
    }
}
