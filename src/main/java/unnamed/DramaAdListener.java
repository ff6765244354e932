/*
 * By default every episode plays freely: no episode reports a lock, and an unlock request succeeds
 * at once. Several player callbacks forward to another method under a different name. Continue
 * goes to resume, over to finish, seek to seek, and page change to episode change. A subclass
 * therefore overrides only the target method and hears both calls.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 短剧播放组件的回调：剧集播放进度、锁定剧集的检查与解锁（广告）流程；
 * 组件问“是否需要广告”(needShowAd) 即检查剧集是否锁定 (checkEpisodeLock)，
 * “展示广告”(showAd) 即请求该集的解锁 (onRequestEpisode)，完成后回调 AdCallback；
 * 翻到新的一集 (onPageChange) 即剧集切换 (onVideoEpisodeChanged)。
 */
public class DramaAdListener {

    public interface AdCallback {
        void onAdSuccess();

        void onAdFail();
    }

    public boolean needShowAd(DramaInfo2 dramaDetail, int episodeIndex) {
        return checkEpisodeLock(dramaDetail, episodeIndex);
    }

    public void showAd(DramaInfo2 dramaDetail, int episodeIndex, AdCallback callback) {
        onRequestEpisode(dramaDetail, episodeIndex, callback);
    }

    public boolean checkEpisodeLock(DramaInfo2 dramaDetail, int episodeIndex) {
        // When an override returns true, needShowAd is true, and the player goes on to showAd for
        // that episode.
        return false;
    }

    public void onRequestEpisode(DramaInfo2 dramaDetail, int episodeIndex, AdCallback callback) {
        // A null callback is skipped. Otherwise the unlock succeeds at once, and nothing in this
        // class ever calls onAdFail.
        if (callback != null) {
            callback.onAdSuccess();
        }
    }

    public void onVideoPlay(Map<String, Object> map) {
    }

    public void onVideoPause(Map<String, Object> map) {
    }

    public void onVideoContinue(Map<String, Object> map) {
        onVideoResume(map);
    }

    public void onVideoResume(Map<String, Object> map) {
    }

    public void onVideoOver(Map<String, Object> map) {
        onVideoFinish(map);
    }

    public void onVideoFinish(Map<String, Object> map) {
    }

    public void onVideoCompletion(Map<String, Object> map) {
    }

    public void onVideoEpisodeChanged(int preEpisodeIndex, Map<String, Object> map) {
    }

    public void onSeekTo(int position, long time) {
        onVideoSeek(position, time);
    }

    public void onVideoSeek(int episodeIndex, long currentTimeMs) {
    }

    public void onVideoProgress(long timeMs) {
    }

    public void onDurationChange(long duration) {
    }

    public void onPageChange(int index, Map<String, Object> map) {
        // The new page index is passed as preEpisodeIndex. An override reached this way gets the
        // page it moved to, not the one it left.
        onVideoEpisodeChanged(index, map);
    }

    public void onRequestStart(Map<String, Object> map) {
    }

    public void onRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onClose() {
    }
}
