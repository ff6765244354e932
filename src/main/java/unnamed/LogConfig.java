package unnamed;

public final class LogConfig {

    public static final boolean DEBUG = false;

    public static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MESSAGE_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
}
