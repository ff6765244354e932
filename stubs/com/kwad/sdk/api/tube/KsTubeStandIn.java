/*
 * Stand-in for the Kuaishou tube (short drama) API of com.kwad.sdk, which can't be had here: the working
 * part behind KsLoadManager.loadTubePage and KsAdSDK.pause/resumeCurrentPlayer. It serves the dramas of
 * the catalogue that stubs/ ships (the same one as the com.bytedance.sdk.djx stand-in). One tube page per
 * scene. A player page plays the episodes in order (each lasts the catalogue's episode length on the main
 * looper's clock); episodes past the free count are locked until the interact listener's reward arrives,
 * which unlocks the param's unlock count (at least one).
 */
package com.kwad.sdk.api.tube;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.DJXCatalogue;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsTubePage;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KsTubeStandIn {

    private static final Map<Long, TubePage> PAGES = new HashMap<>();
    private static ContentPage current;

    private KsTubeStandIn() {
    }

    /** The tube page of a scene (made once per scene id; the first param counts). */
    public static synchronized KsTubePage loadTubePage(long posId, KSTubeParam param) {
        TubePage page = PAGES.get(posId);
        if (page == null) {
            page = new TubePage(param == null ? KSTubeParam.obtain() : param);
            PAGES.put(posId, page);
        }
        return page;
    }

    public static void pauseCurrentPlayer() {
        if (current != null) {
            current.pause();
        }
    }

    public static void resumeCurrentPlayer() {
        if (current != null) {
            current.resume();
        }
    }

    static KSTubeChannelData tube(DJXCatalogue.Entry entry, KSTubeParam param) {
        KSTubeChannelData tube = new KSTubeChannelData();
        tube.setTubeId(entry.drama.id);
        tube.setTubeName(entry.drama.title);
        tube.setAuthorId(entry.drama.scriptAuthor == null ? 0 : entry.drama.scriptAuthor.hashCode() & 0x7fffffffL);
        tube.setAuthorName(entry.drama.scriptAuthor);
        tube.setTotalEpisodeCount(entry.drama.total);
        tube.setPlayCount(entry.hot * 1000L);
        tube.setCoverUrl(entry.drama.coverImage);
        tube.setFinished(entry.drama.status == 1);
        tube.setFreeEpisodeCount(param.freeEpisodeCount > 0 ? param.freeEpisodeCount : entry.free);
        tube.setUnlockEpisodeCount(Math.max(1, param.unlockEpisodeCount));
        return tube;
    }

    static final class TubePage implements KsTubePage {
        private final KSTubeParam param;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ListFragment fragment = new ListFragment();
        PageInteractListener interactListener;

        TubePage(KSTubeParam param) {
            this.param = param;
            fragment.page = this;
        }

        List<KSTubeChannelData> all() {
            List<KSTubeChannelData> list = new ArrayList<>();
            for (DJXCatalogue.Entry entry : DJXCatalogue.get()) {
                list.add(tube(entry, param));
            }
            return list;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void requestTube(int page, int count, KSTubeLoadListener listener) {
            if (page < 1 || count < 1) {
                main.post(() -> listener.onError(-2, "page and count start at 1"));
                return;
            }
            // Tubes come from the bundled catalogue rather than a server, so in this stub a
            // request by page fails only when page or count is below 1.
            List<KSTubeChannelData> all = all();
            long from = (long) (page - 1) * count;
            List<KSTubeChannelData> slice = new ArrayList<>();
            for (long i = from; i < all.size() && i < from + count; i++) {
                slice.add(all.get((int) i));
            }
            boolean hasMore = from + count < all.size();
            main.post(() -> listener.onSuccess(new KSTubeResult(slice, hasMore)));
        }

        @Override
        public void requestTube(List<Long> tubeIds, KSTubeLoadListener listener) {
            List<KSTubeChannelData> found = new ArrayList<>();
            for (Long id : tubeIds) {
                DJXCatalogue.Entry entry = id == null ? null : DJXCatalogue.find(id);
                if (entry != null) {
                    found.add(tube(entry, param));
                }
            }
            main.post(() -> listener.onSuccess(new KSTubeResult(found, false)));
        }

        @Override
        public KsContentPage loadTubeContentPage(KSTubeChannelData tube) {
            DJXCatalogue.Entry entry = tube == null ? null : DJXCatalogue.find(tube.getTubeId());
            return entry == null ? null : new ContentPage(this, tube(entry, param), entry.episodeMillis);
        }

        @Override
        public void setPageInteractListener(PageInteractListener listener) {
            interactListener = listener;
        }
    }

    /** The tube list: one line a tube; a tap reports it. */
    public static final class ListFragment extends Fragment {
        TubePage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            if (page != null) {
                for (KSTubeChannelData tube : page.all()) {
                    TextView line = new TextView(inflater.getContext());
                    line.setText(tube.getTubeName() + "  (" + tube.getTotalEpisodeCount() + ")");
                    line.setOnClickListener(v -> {
                        if (page.interactListener != null) {
                            page.interactListener.onTubeClick(tube);
                        }
                    });
                    root.addView(line);
                }
            }
            return root;
        }
    }

    static final class ContentPage implements KsContentPage {
        private final TubePage tubePage;
        private final KSTubeChannelData tube;
        private final long episodeMillis;
        private final BitSet unlocked = new BitSet();
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Runnable completion = this::complete;
        private final PlayerFragment fragment = new PlayerFragment();
        private PageListener pageListener;
        private VideoListener videoListener;
        private int episode = 1;
        private long position;
        private long playStartedAt;
        private boolean started;
        private boolean playing;

        ContentPage(TubePage tubePage, KSTubeChannelData tube, long episodeMillis) {
            this.tubePage = tubePage;
            this.tube = tube;
            this.episodeMillis = episodeMillis;
            fragment.page = this;
        }

        boolean isLocked(int number) {
            return number > tube.getFreeEpisodeCount() && !unlocked.get(number);
        }

        ContentItem item(int number) {
            ContentItem item = new ContentItem();
            item.id = tube.getTubeId() + "_" + number;
            item.position = number - 1;
            item.videoDuration = episodeMillis;
            item.tubeData = TubeData.of(tube, number, isLocked(number));
            return item;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void setPageListener(PageListener listener) {
            pageListener = listener;
        }

        @Override
        public void setVideoListener(VideoListener listener) {
            videoListener = listener;
        }

        void show() {
            current = this;
            if (!started) {
                started = true;
                enter(episode);
            } else {
                resume();
            }
        }

        void hide() {
            pause();
        }

        void pause() {
            if (!playing) {
                return;
            }
            main.removeCallbacks(completion);
            // Playback in this stub decodes no video: the position advances on the uptime clock,
            // and the end of an episode is a delayed post of completion.
            position += android.os.SystemClock.uptimeMillis() - playStartedAt;
            playing = false;
            if (pageListener != null) {
                pageListener.onPagePause(item(episode));
            }
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(item(episode));
            }
            fragment.render();
        }

        void resume() {
            if (playing || !started || isLocked(episode) || position >= episodeMillis) {
                return;
            }
            if (pageListener != null) {
                pageListener.onPageResume(item(episode));
            }
            if (videoListener != null) {
                videoListener.onVideoPlayResume(item(episode));
            }
            run();
        }

        private void enter(int number) {
            episode = number;
            position = 0;
            ContentItem item = item(number);
            if (pageListener != null) {
                pageListener.onPageEnter(item);
            }
            if (!isLocked(number)) {
                start();
                return;
            }
            KsTubePage.PageInteractListener interact = tubePage.interactListener;
            if (interact != null && !interact.isNeedAd(item)) {
                start();
            } else if (interact != null) {
                Activity activity = fragment.getActivity();
                interact.showAdIfNeeded(activity, item, () -> {
                    if (episode == number && isLocked(number)) {
                        int last = Math.min(tube.getTotalEpisodeCount(), number + Math.max(1, tube.getUnlockEpisodeCount()) - 1);
                        unlocked.set(number, last + 1);
                        start();
                    }
                });
            }
            fragment.render();
        }

        private void start() {
            if (videoListener != null) {
                videoListener.onVideoPlayStart(item(episode));
            }
            run();
        }

        private void run() {
            playing = true;
            playStartedAt = android.os.SystemClock.uptimeMillis();
            main.removeCallbacks(completion);
            main.postDelayed(completion, Math.max(0, episodeMillis - position));
            fragment.render();
        }

        private void complete() {
            playing = false;
            ContentItem item = item(episode);
            if (videoListener != null) {
                videoListener.onVideoPlayCompleted(item);
            }
            if (episode < tube.getTotalEpisodeCount()) {
                if (pageListener != null) {
                    pageListener.onPageLeave(item);
                }
                enter(episode + 1);
            } else {
                position = episodeMillis;
                fragment.render();
            }
        }

        String state() {
            return tube.getTubeName() + "  " + episode + " / " + tube.getTotalEpisodeCount() + "  "
                    + (playing ? "playing" : isLocked(episode) ? "locked" : "paused");
        }
    }

    /** The player page: the tube, the episode and its state. */
    public static final class PlayerFragment extends Fragment {
        ContentPage page;
        private TextView view;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = new TextView(inflater.getContext());
            render();
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.show();
            }
        }

        @Override
        public void onPause() {
            if (page != null) {
                page.hide();
            }
            super.onPause();
        }

        void render() {
            if (view != null && page != null) {
                view.setText(page.state());
            }
        }
    }
}
