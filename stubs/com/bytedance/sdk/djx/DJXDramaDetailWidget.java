/*
 * Part of the stand-in for the drama content SDK (com.bytedance.sdk.djx): the drama player widget.
 * It "plays" the episodes of one catalogue drama in order (each lasts the catalogue's episode length on the
 * main looper's clock) and fires the config's listener: page change, play, duration, pause/continue,
 * completion, over. Episodes past the free count (the config's freeSet in MODE_SPECIFIC, the catalogue's in
 * MODE_COMMON) are locked until the unlock listener confirms an unlock and its reward ad is verified; then
 * lockSet episodes from the locked one on open; a switch to the episode whose unlock is under way keeps that unlock
 * (the app sets the index it unlocks before it hands over the reward). A listener that throws is logged, and play goes on.
 */
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DJXDramaDetailWidget implements IDJXWidget {

    private static final String TAG = "DJXDramaDetailWidget";

    private final DJXCatalogue.Entry entry;
    private final DJXDramaDetailConfig config;
    private final IDJXDramaListener listener;
    private final int freeCount;
    private final BitSet unlocked = new BitSet();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final DJXDramaDetailFragment fragment;

    private int index;
    private long position;
    private long playStartedAt;
    private boolean started;
    private boolean playing;
    private boolean unlocking;
    private boolean destroyed;

    DJXDramaDetailWidget(DJXWidgetDramaDetailParams params) {
        entry = DJXCatalogue.find(params.dramaId);
        config = params.detailConfig;
        listener = config == null ? null : config.listener;
        if (config != null && config.mode == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
            freeCount = config.freeSet;
        } else {
            freeCount = entry == null ? 0 : entry.free;
        }
        index = Math.max(1, params.index);
        position = Math.max(0, params.currentDuration);
        fragment = new DJXDramaDetailFragment();
        fragment.widget = this;
    }

    // ---- state the fragment shows ----

    String title() {
        return entry == null ? "" : entry.drama.title;
    }

    int total() {
        return entry == null ? 0 : entry.drama.total;
    }

    boolean isPlaying() {
        return playing;
    }

    boolean isUnlocking() {
        return unlocking;
    }

    boolean isBackHidden() {
        return config == null || config.hideBack;
    }

    void onBackClicked(android.view.View view) {
        if (config != null && config.backListener != null) {
            config.backListener.onClick(view);
        }
    }

    /** Whether an episode needs unlocking before it plays. */
    public boolean isLocked(int episode) {
        return episode > freeCount && !unlocked.get(episode);
    }

    // ---- lifecycle from the fragment ----

    void onShown() {
        if (destroyed) {
            return;
        }
        if (!started) {
            started = true;
            safe(() -> listener.onDJXRequestStart(Collections.<String, Object>emptyMap()));
            if (entry == null) {
                safe(() -> listener.onDJXRequestFail(-1, "drama not found", Collections.<String, Object>emptyMap()));
                return;
            }
            safe(() -> listener.onDJXRequestSuccess(Collections.singletonList(data(index))));
            open(index);
        } else if (!playing && !unlocking && !isLocked(index) && entry != null && position < entry.episodeMillis) {
            safe(() -> listener.onDJXVideoContinue(data(index)));
            schedule();
            fragment.render();
        }
    }

    void onHidden() {
        if (playing) {
            main.removeCallbacks(completion);
            position += now() - playStartedAt;
            playing = false;
            safe(() -> listener.onDJXVideoPause(data(index)));
            fragment.render();
        }
    }

    // ---- IDJXWidget ----

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        destroyed = true;
        playing = false;
        main.removeCallbacks(completion);
    }

    @Override
    public void seekTo(long millis) {
        if (entry == null) {
            return;
        }
        position = Math.max(0, Math.min(millis, entry.episodeMillis));
        safe(() -> listener.onDJXSeekTo(index, position));
        if (playing) {
            schedule();
        }
    }

    @Override
    public void refresh() {
        if (started && !destroyed && entry != null) {
            stop();
            position = 0;
            open(index);
        }
    }

    @Override
    public void backRefresh() {
        refresh();
    }

    @Override
    public void scrollToTop() {
        setCurrentDramaIndex(1);
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public int getCurrentDramaIndex() {
        return index;
    }

    @Override
    public void setCurrentDramaIndex(int episode) {
        if (entry == null || episode < 1 || episode > entry.drama.total || (episode == index && unlocking)) {
            return;
        }
        stop();
        index = episode;
        position = 0;
        if (started && !destroyed) {
            open(episode);
        }
    }

    // ---- playing ----

    private void open(int episode) {
        safe(() -> listener.onDJXPageChange(episode, data(episode)));
        if (isLocked(episode)) {
            unlock(episode);
        } else {
            play();
        }
        fragment.render();
    }

    private void play() {
        playing = true;
        safe(() -> listener.onDJXVideoPlay(data(index)));
        // The duration reported is the catalogue's episodeSeconds times 1000 (60000 when the field
        // is absent), not the length of any real video as the real widget would report.
        safe(() -> listener.onDurationChange(entry.episodeMillis));
        schedule();
        fragment.render();
    }

    private void schedule() {
        main.removeCallbacks(completion);
        playing = true;
        playStartedAt = now();
        main.postDelayed(completion, Math.max(0, entry.episodeMillis - position));
    }

    private void complete() {
        playing = false;
        position = 0;
        Map<String, Object> data = data(index);
        safe(() -> listener.onDJXVideoCompletion(data));
        safe(() -> listener.onDJXVideoOver(data));
        if (index < entry.drama.total && !destroyed) {
            index++;
            open(index);
        } else {
            position = entry.episodeMillis;
            fragment.render();
        }
    }

    private void stop() {
        main.removeCallbacks(completion);
        playing = false;
        unlocking = false;
    }

    // ---- unlocking ----

    private void unlock(int episode) {
        IDJXDramaUnlockListener unlockListener = config == null ? null : config.unlockListener;
        if (unlockListener == null) {
            return;
        }
        unlocking = true;
        DJXDrama drama = entry.drama.atIndex(episode);
        safe(() -> unlockListener.unlockFlowStart(drama, info -> onConfirm(unlockListener, drama, info), data(episode)));
    }

    private void onConfirm(IDJXDramaUnlockListener unlockListener, DJXDrama drama, DJXDramaUnlockInfo info) {
        if (!unlocking || drama.index != index) {
            return;
        }
        if (info == null || info.cancelUnlock) {
            endUnlock(unlockListener, drama, IDJXDramaUnlockListener.UnlockErrorStatus.END_CANCEL);
        } else if (info.dramaId != drama.id) {
            endUnlock(unlockListener, drama, IDJXDramaUnlockListener.UnlockErrorStatus.END_WRONG_DRAMA);
        } else {
            safe(() -> unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String adId) {
                    Log.i(TAG, "reward ad shown for " + drama);
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    if (!unlocking || drama.index != index) {
                        return;
                    }
                    if (result != null && result.isVerified()) {
                        int last = Math.min(entry.drama.total, drama.index + Math.max(1, info.lockSet) - 1);
                        unlocked.set(drama.index, last + 1);
                        endUnlock(unlockListener, drama, null);
                        play();
                    } else {
                        endUnlock(unlockListener, drama, IDJXDramaUnlockListener.UnlockErrorStatus.END_REWARD_NOT_VERIFIED);
                    }
                }
            }));
        }
    }

    private void endUnlock(IDJXDramaUnlockListener unlockListener, DJXDrama drama,
                           IDJXDramaUnlockListener.UnlockErrorStatus status) {
        unlocking = false;
        safe(() -> unlockListener.unlockFlowEnd(drama, status, data(drama.index)));
        fragment.render();
    }

    // ---- helpers ----

    private Map<String, Object> data(int episode) {
        Map<String, Object> data = new HashMap<>();
        if (entry != null) {
            data.put("drama_id", entry.drama.id);
            data.put("title", entry.drama.title);
            data.put("total", entry.drama.total);
        }
        data.put("index", episode);
        data.put("locked", isLocked(episode));
        return data;
    }

    private static long now() {
        return android.os.SystemClock.uptimeMillis();
    }

    private void safe(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            Log.w(TAG, "listener failed", e);
        }
    }
}
