package unnamed;

import com.kwad.sdk.api.KsContentPage;

/**
 * 快手短剧的一集（内容页回调中的剧集）
 */
public class GzKsDrama {

    public String id;

    public int position;

    public long videoDuration;

    public DramaEpisode episode;

    public KsContentPage.ContentItem contentItem;

    /**
     * 剧集所属短剧的信息
     */
    public static class DramaEpisode {
        public Long authorId;
        public String authorName;
        public Long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean finished;
        public boolean locked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }
}
