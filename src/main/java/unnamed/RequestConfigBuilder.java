package unnamed;

/**
 * The log output settings AppBootstrap builds at start (thread info shown or not, level, stack depth
 * skipped to reach the caller, tag); {@link Callback3} adapters carry one.
 */
public class RequestConfigBuilder {

    private final boolean debug;
    private final int level;
    private final int depth;
    private final String tag;

    private RequestConfigBuilder(Builder builder) {
        this.debug = builder.debug;
        this.level = builder.level;
        this.depth = builder.depth;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private boolean debug;
        private int level;
        private int depth;
        private String tag;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public RequestConfigBuilder build() {
            return new RequestConfigBuilder(this);
        }
    }
}
