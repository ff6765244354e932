package unnamed;

/** A Kuaishou tube (short drama) episode as the drama lists hold it: the content item and its tube's data. */
public class GzKsDrama {

    public String id;
    public int position;
    public long videoDuration;
    public DramaEpisode episode;
    /** The content SDK's item this was made from (KsContentPage.ContentItem). */
    public Object contentItem;

    public static class DramaEpisode {
        public Long authorId;
        public String authorName;
        public Long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public String recommendation;
        public boolean finished;
        public boolean locked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }
}
