package unnamed;

/** The ad config a content displayer holds (AdDisplayerImpl's field; nothing reads a member of it). */
public interface AdConfig6 {
}
