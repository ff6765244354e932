package unnamed;

/** An entry of the information feed list (ContentBaiduInfoFragment): a feed item (TimedContentWrapper) or an ad slot (StringValue). */
public interface ContentMeta {
}
