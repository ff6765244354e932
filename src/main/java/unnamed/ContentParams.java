package unnamed;

/**
 * What a content jump payload carries (ContentJumpHandler parses it with fastjson): the content page's id and type,
 * its extra and where it was opened from, handed to ContentActivity.
 */
public class ContentParams {
    public String contentId;
    public String contentType;
    public String extra;
    public String source;
}
