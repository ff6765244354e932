/*
 * Plays a list of episodes in a ViewPager2 by moving one shared InnerVideoView into the container
 * of the selected page. Swipes, setVideoList, playEpisode and the automatic advance after an
 * episode finishes all end in bindVideo, after a 100 ms post. bindVideo sets the cached URL and
 * either starts playback or lets ControlCallback scroll first. Player state changes return through
 * the play-state listener as 1-based episode numbers derived from currentIndex. The paused,
 * pausingForSwitch and switching flags let that listener tell user pauses apart from internal
 * switches, and PreloadManager is told to cancel or resume out-of-range work as pager scrolling
 * starts and stops.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.drama.R;
import com.syvetor.drama.play.inner.videocontroller.InnerVideoController;

import java.util.ArrayList;
import java.util.List;

import unnamed.EpisodeItem;
import unnamed.PreloadManager;
import unnamed.StorageFactory;
import unnamed.StringDecoder;
import unnamed.ViewDetacher;

public class InnerDramaPlayView extends FrameLayout {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + InnerDramaPlayView.class.getSimpleName();
    private ViewPager2 viewPager;
    private RecyclerView recyclerView;
    /**
     * Zero-based page index of the episode bound to videoView, set only after a successful bind.
     * It starts at 0, so onPageSelected ignores page 0 at first and selectPage binds that page
     * directly.
     */
    private int currentIndex;
    private InnerVideoVPAdapter videoAdapter;
    /**
     * The adapter holds this same list, so setVideoList replaces its contents in place instead of
     * assigning a new list.
     */
    private final List<EpisodeItem> videoList = new ArrayList<>();
    private InnerVideoView videoView;
    private InnerVideoController videoController;
    /**
     * Set by pause2; if the player then reports state 3 while this is set, the listener pauses it
     * and clears the flag.
     */
    private boolean paused = false;
    private PreloadManager helper;
    private EpisodeItem currentVideo;
    private ControlCallback controlCallback;
    /**
     * True only while playEpisode calls pause, so state 4 reports delivered during that call do
     * not fire onEpisodeResumed.
     */
    private boolean pausingForSwitch;
    /**
     * True while restartPlayer resets playback, so a state 3 report in that window skips
     * onEpisodePrepared and onEpisodeShown.
     */
    private boolean switching;

    public InnerDramaPlayView(@NonNull Context context) {
        this(context, null);
    }

    public InnerDramaPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public InnerDramaPlayView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated before initViewPager, because findViewById looks up the
        // pager in it.
        inflate(context, R.layout.gz_inner_drama_play_view, this);
        helper = PreloadManager.getInstance(context);
        initViewPager();
        initVideoView();
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.video_vp);
        // Keeps one neighbouring page on each side laid out, so bindVideo can find those pages
        // among the RecyclerView's attached children.
        viewPager.setOffscreenPageLimit(1);
        videoAdapter = new InnerVideoVPAdapter(videoList);
        viewPager.setAdapter(videoAdapter);
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // The page that was current when dragging began; scrolling direction is measured
            // against it.
            private int lastPosition;
            private boolean scrollingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    lastPosition = viewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Preloading outside the range around currentIndex resumes once the pager
                    // settles and is cancelled in every other scroll state.
                    helper.resumeOutOfRange(currentIndex, scrollingBackward);
                } else {
                    helper.cancelOutOfRange(currentIndex, scrollingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffSetPx) {
                super.onPageScrolled(position, positionOffset, positionOffSetPx);
                // If position equals lastPosition, the flag is left unchanged. Example: dragging
                // from page 3 back toward page 2 reports position 2, which is below 3, so
                // scrollingBackward becomes true.
                if (position == lastPosition) {
                    return;
                }
                scrollingBackward = position < lastPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A selection of the page that is already bound is ignored.
                if (position == currentIndex) {
                    return;
                }
                // The delay gives the pager time to lay out the newly selected page, so bindVideo
                // can find its view holder.
                postDelayedToPager(new Runnable() {
                    @Override
                    public void run() {
                        if (controlCallback != null) {
                            controlCallback.onEpisodeSelected(position + 1);
                        }
                        InnerDramaPlayView.this.bindVideo(position);
                    }
                });
            }
        });
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and bindVideo
        // scans that view's children.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
    }

    private void initVideoView() {
        videoController = new InnerVideoController(getContext());
        videoController.setup();
        videoView = new InnerVideoView(getContext());
        videoView.setLooping(false);
        videoView.setScreenScaleType(5);
        videoView.setVideoController(videoController);
        videoView.setPlayStateListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Episode numbers are 1-based: currentIndex 0 is reported as episode 1.
                int episodeIdx = currentIndex + 1;
                switch (playState) {
                    case -1:
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // On state -1, cached data for the current playUrl is deleted before the
                        // error is reported.
                        if (currentVideo != null) {
                            StorageFactory.deleteCache(getContext(),
                                    currentVideo.playUrl);
                        }
                        if (controlCallback != null) {
                            controlCallback.onPlayError(episodeIdx);
                        }
                        break;
                    case 0:
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1:
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 2:
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // a pause requested while not yet playing is applied once playback starts
                        if (paused) {
                            videoView.pause();
                            paused = false;
                            break;
                        }
                        // A normal start reports both onEpisodePrepared and onEpisodeShown; a
                        // restart from restartPlayer reports neither.
                        if (!switching) {
                            if (controlCallback != null) {
                                controlCallback.onEpisodePrepared(episodeIdx);
                            }
                            if (controlCallback != null) {
                                controlCallback.onEpisodeShown(episodeIdx);
                            }
                        }
                        break;
                    case 4:
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (paused) {
                            paused = false;
                        }
                        // onEpisodeResumed is reported unless the pause comes from playEpisode.
                        if (!pausingForSwitch && controlCallback != null) {
                            controlCallback.onEpisodeResumed(episodeIdx);
                        }
                        break;
                    case 5:
                        StringDecoder.decode(new byte[]{}, new byte[]{});

                        int videoSize = videoList.size();
                        final int nextPage = currentIndex + 1;
                        // Advances only if another page exists. Example: with 10 episodes and
                        // currentIndex 9, nextPage is 10, 10 > 10 is false, so the pager stays put
                        // but completion is still reported.
                        if (videoSize > nextPage) {
                            postDelayedToPager(() -> viewPager.setCurrentItem(nextPage, true));
                        }
                        if (controlCallback != null) {
                            controlCallback.onEpisodeCompleted(episodeIdx);
                        }

                        break;
                    case 6:
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 7:
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }


    /**
     * Looks for the attached page whose tagged ViewHolder position equals index. If no such page
     * is attached, nothing is bound and currentIndex keeps its old value.
     */
    private void bindVideo(final int index) {
        String indexLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        int childCount = recyclerView.getChildCount();
        for (int x = 0; x < childCount; x++) {
            View itemView = recyclerView.getChildAt(x);
            InnerVideoVPAdapter.ViewHolder viewHolder =
                    (InnerVideoVPAdapter.ViewHolder) itemView.getTag();
            String vhAdapterPosition =
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + viewHolder.position;
            if (viewHolder.position != index) {
                continue;
            }

            // The player must leave its previous page container before addView, since Android
            // rejects adding a view that already has a parent.
            videoView.clearState();
            ViewDetacher.detach(videoView);
            currentVideo = videoList.get(index);

            // Plays from the path PreloadManager returns for this URL, not from playUrl directly.
            String bindPlayUrl = helper.getCachedPath(currentVideo.playUrl);
            String sourceUrlLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentVideo.playUrl;
            String playUrlLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + bindPlayUrl;
            videoView.setUrl(bindPlayUrl);
            viewHolder.playerContainer.addView(videoView, 0);
            // When the callback confirms this episode exists, playback waits until scrollToEpisode
            // runs restartPlayer; otherwise it starts at once.
            if (controlCallback != null && controlCallback.hasNextEpisode(index + 1)) {
                controlCallback.scrollToEpisode(index + 1, () -> restartPlayer());
            } else {
                switching = false;
                videoView.start();
            }
            currentIndex = index;
            break;
        }
    }

    public void setControlCallBack(ControlCallback controlCallBack) {
        this.controlCallback = controlCallBack;
    }

    public ControlCallback getControlCallBack() {
        return controlCallback;
    }

    /**
     * Posts to the inner RecyclerView when one was found, otherwise to the pager itself, with the
     * same 100 ms delay in both cases.
     */
    private void postDelayedToPager(Runnable runnable) {
        long delayMillis = 100;
        if (recyclerView != null) {
            recyclerView.postDelayed(runnable, delayMillis);
        } else {
            viewPager.postDelayed(runnable, delayMillis);
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only preloading is cancelled here; freeing the player is done through releasePlayer.
        helper.cancelAll();
    }

    public void releasePlayer() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        videoView.release();
        videoView.clearState();
    }

    public void setOnVideoClickListener(OnClickListener listener) {
        videoView.setOnClickListener(listener);
    }

    /**
     * Clears any pending pause and resets playback, then calls resumePlayback only if the player
     * is not in a playback state.
     */
    public void resume() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        paused = false;
        videoView.resetPlayback();
        if (!videoView.isInPlaybackState()) {
            videoView.resumePlayback();
        }
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public void seekTo(long pos) {
        videoView.seekTo(pos);
    }

    public void pause2() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Setting paused first means a pause requested before playback starts is applied once the
        // listener sees state 3.
        paused = true;
        videoView.pause();
    }

    /**
     * selectPosition is a 1-based episode number; it is applied after the 100 ms post so the
     * adapter can lay out the new items.
     */
    public void setVideoList(List<EpisodeItem> videoList, int selectPosition) {
        this.videoList.clear();
        this.videoList.addAll(videoList);
        int totalCount = this.videoList.size();
        videoAdapter.notifyItemRangeChanged(0, totalCount);
        postDelayedToPager(() -> selectPage(selectPosition));
    }

    private void selectPage(int selectPosition) {
        // Example: selectPosition 3 selects page 2, and 0 or any negative value selects page 0.
        int finalPosition = selectPosition - 1;
        if (finalPosition < 0) {
            finalPosition = 0;
        }
        // Page 0 is bound directly, because setCurrentItem(0) would not pass the currentIndex
        // check in onPageSelected.
        if (finalPosition == 0) {
            bindVideo(0);
        } else {
            viewPager.setCurrentItem(finalPosition, false);
        }
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     *
     * @return 当前剧集
     */
    public int getEpisodeNumber() {
        return currentIndex + 1;
    }

    /**
     * All episode numbers given to these methods are 1-based. hasNextEpisode and scrollToEpisode
     * receive the number of the page being bound.
     */
    public interface ControlCallback {
        /**
         * 判断位置是否存在
         *
         * @param position position
         * @return 是否存在
         */
        boolean hasNextEpisode(int position);

        /**
         * 滚动位置
         *
         * @param position position
         * @param runnable runnable
         */
        void scrollToEpisode(int position, Runnable runnable);

        /**
         * 加载失败回调
         *
         * @param episodeNumber
         */
        void onPlayError(int episodeNumber);

        /**
         * 加载完成回调
         *
         * @param episodeNumber
         */
        void onEpisodePrepared(int episodeNumber);

        /**
         * 移动到某个剧集回调
         *
         * @param episodeNumber
         */
        void onEpisodeSelected(int episodeNumber);

        /**
         * 加载完成外部调用回调
         *
         * @param episodeNumber
         */
        void onEpisodeShown(int episodeNumber);

        /**
         * onPlayEnd
         *
         * @param episodeNumber
         */
        void onEpisodeCompleted(int episodeNumber);

        /**
         * 播放暂停,想要播放
         *
         * @param episodeNumber
         */
        void onEpisodeResumed(int episodeNumber);
    }

    /**
     * episode is 1-based. A playing video is paused, with pausingForSwitch set for the duration of
     * the call, and the switch itself is posted.
     */
    public void playEpisode(int episode) {
        String episodeLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + episode;
        if (videoView.isPlaying()) {
            pausingForSwitch = true;
            videoView.pause();
            pausingForSwitch = false;
        }
        postDelayedToPager(() -> switchEpisode(episode));
    }

    private void switchEpisode(int episode) {
        int finalEpisode = episode - 1;
        // Example: episode 4 while currentIndex is 3 means the same page, so playback is reset or
        // resumed in place without changing pages.
        if (currentIndex == finalEpisode) {
            paused = false;
            if (videoView.isInPlaybackState()) {
                videoView.resetPlayback();
            } else {
                videoView.resumePlayback();
            }
            return;
        }
        if (finalEpisode < 0) {
            finalEpisode = 0;
        }
        if (videoView.isInPlaybackState()) {
            videoView.resetPlayback();
        }
        // Jumps without animation; the resulting onPageSelected posts bindVideo for the new page.
        viewPager.setCurrentItem(finalEpisode, false);
    }

    /**
     * Passed to scrollToEpisode by bindVideo; switching covers only the reset, so the following
     * start is reported normally.
     */
    private void restartPlayer() {
        paused = false;
        switching = true;
        videoView.resetPlayback();
        switching = false;
        videoView.start();
    }

}
