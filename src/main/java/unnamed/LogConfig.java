package unnamed;

public final class LogConfig {

    public static final boolean DEBUG = false;

    public static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MESSAGE_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Log settings read at run time: the file that file logging appends to (none unless set). */
    public static final class Values {
        public static String logFilePath;
    }
}
