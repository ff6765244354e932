package unnamed;

/** A logger bound to one tag, as {@link LogHelper#createTag} hands it out. */
public class TagLogger {
    public TagLogger(String tag) {
    }
}
