/*
 * Stand-in for the Kuaishou tube (short drama) API of com.kwad.sdk: the player page of one tube. It plays
 * the episodes in order and reports page and video events with the episode (ContentItem) they concern.
 */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;
import com.kwad.sdk.api.tube.KSTubeChannelData;

public interface KsContentPage {

    /** One episode of a tube. */
    class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public TubeData tubeData;
    }

    /** The tube facts of an episode. */
    class TubeData extends KSTubeChannelData {
        private int episodeNumber;
        private boolean locked;

        public static TubeData of(KSTubeChannelData tube, int episodeNumber, boolean locked) {
            TubeData data = new TubeData();
            tube.copyTo(data);
            data.episodeNumber = episodeNumber;
            data.locked = locked;
            return data;
        }

        public int getEpisodeNumber() {
            return episodeNumber;
        }

        public boolean isLocked() {
            return locked;
        }
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    Fragment getFragment();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);
}
