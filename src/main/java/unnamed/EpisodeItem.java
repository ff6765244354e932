/*
 * The status field is final, so its cached flag is changed in place and the object is never
 * replaced.
 */
package unnamed;

/**
 * 内置剧的一集：封面、播放地址、集号与剧集信息
 */
public class EpisodeItem {

    public String coverUrl;

    public String playUrl;

    public int episodeNo;

    public DramaInfo.Episode episode;

    // 播放地址的预加载状态
    public final Status status = new Status();

    public static class Status {
        public boolean cached;
    }
}
