package unnamed;

/** A logger bound to one tag, as {@link LogHelper#createTag} hands it out. */
public class TagLogger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        LogHelper.info(tag, message);
    }
}
