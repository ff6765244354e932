/*
 * Runs a vertical feed of question videos, one page at a time, inside a SwipeRefreshLayout that
 * holds a RecyclerView and a single MyVideoView which is moved into whichever page is current. The
 * constructor calls initView, which reads settings from VideoInitBean, builds the adapter and
 * ViewPagerLayoutManager, sets up the player, and fills the list from a saved copy in shared
 * preferences or from requestData. Page events from the layout manager or from commands go through
 * pausePage and then resumePage, which starts playback and calls onPageChanged to move mCurPos.
 * Lifecycle and visibility calls pause or resume that same player. Recent exam ids and per-exam
 * order records are kept in two lists of at most 100 entries, each guarded by its own lock object.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ColorUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.model.DramaNetModel;
import com.syvetor.drama.play.inner.videocontroller.InnerVideoController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Callbacks;
import unnamed.DebugConfig;
import unnamed.MainThreadRunner;
import unnamed.PreloadManager;
import unnamed.ResultCallback;
import unnamed.AppHelper;
import unnamed.SharedPrefsHelper;
import unnamed.VideoCommandListener;
import unnamed.VideoPlayerUtils;
import unnamed.ViewPagerListener;
import unnamed.StringDecoder;
import unnamed.ToastUtils2;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.MyVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class VideoRecyclerView extends SwipeRefreshLayout implements ViewPagerListener, MyVideoView.OnStateChangeListener, MyVideoView.OnInfoListener, VideoCommandListener {

    //最近的100个视频id
    private final LinkedList<Integer> recentVideoIds = new LinkedList<>();

    private boolean isNewly;//是否是新建的

    private boolean isSaveList;//是否保存列表

    /**
     * Held by saveRecentVideoIds and getIdsJsonArray so appends and snapshots do not interleave.
     */
    private final Object recentVideoIdLock = new Object();//最近100个视频的锁

    /**
     * Order records that getVideoOrder matches by exam id string; trimmed from the head at 100
     * entries and from the tail by removeLastIntervalResumeIds.
     */
    private final LinkedList<AlreadyResumeVideoBean> alreadyResumeVideoBeanList = new LinkedList<>();

    private final Object alreadyResumeVideoIdLock = new Object();//已回复视频的锁


    /**
     * Set once the startup path in onInitComplete has resumed page 0; onResume does nothing until
     * then.
     */
    private boolean isLaunchStatus;

    /**
     * Read from VideoInitBean; used as a count of type 1 items in getReturnPos and as the number
     * of newest records dropped in removeLastIntervalResumeIds.
     */
    private int answerInterval;//引导点击答案的间隔

    /**
     * The only player; startPlayVideo releases it, detaches it and re-adds it to the holder of the
     * page being played.
     */
    private MyVideoView<AndroidMediaPlayer> mVideoView;
    private InnerVideoController mController;
    private RecyclerView mRecyclerView;
    private ListVideoAdapter listVideoAdapter;

    /**
     * Set while a request is in flight so requestData ignores further calls; cleared on the
     * success, error and exception paths.
     */
    private boolean isRequestData;

    /**
     * Adapter position of the current page, -1 until the first page is entered. Only onPageChanged
     * moves it, so pausePage and resumePage still see the old page while a switch is in progress.
     */
    private int mCurPos = -1;

    /**
     * Page that onInitComplete resumes when isScrollReturn is set.
     */
    private int returnPos = 0;
    /**
     * When false, resumeVideo leaves the player paused; setVideoShow updates it.
     */
    private boolean isVideoShow = true;

    private boolean waitPlayVideo = false;//等待播放新选中的视频

    private int waitPlayVideoPos = 0;//等待播放的视频

    private WebView webView;

    /**
     * Set by onPause and cleared by onResume after launch; while set, reaching play state 3 pauses
     * the player again.
     */
    private boolean isOnPause;

    /**
     * Chooses the branch onInitComplete takes; cleared there before that branch runs.
     */
    private boolean isScrollReturn;

    public VideoRecyclerView(@NonNull Context context, @NonNull VideoInitBean videoInitBean) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.transparent, null));
        initView(webView, videoInitBean);
    }

    /**
     * Fills the whole layout with a new RecyclerView, which becomes the scrolling child of this
     * SwipeRefreshLayout.
     */
    private void addRecyclerView() {
        mRecyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mRecyclerView, params);
    }

    /**
     * Returns early for a selectedPos outside the list. When there was a previous page
     * (mCurrentPos is not -1), it searches the order records for the selected exam id while
     * holding their lock.
     */
    private void addResumeBean(int mCurrentPos, int selectedPos) {
        if (selectedPos < 0 || selectedPos >= listVideoAdapter.videoList.size())
            return;
        if (mCurrentPos != -1) {
            int examId = listVideoAdapter.videoList.get(selectedPos).getExamId();
            synchronized (alreadyResumeVideoIdLock) {
                Iterator<AlreadyResumeVideoBean> it = alreadyResumeVideoBeanList.iterator();
                while (it.hasNext()) {
                    if (Objects.equals(it.next().getExamIdString(), String.valueOf(examId))) {
                        break;
                    }
                }
            }
        }
    }

    //点击答案后选中正确答案
    private void callBackVideoAnswerToWebView(VideoShowBean videoShowBean, boolean canAnswer, boolean isShowFinger, boolean isSkipReward) {
        // Assumes at least one answer, and a second one whenever the first is wrong: index 0 is
        // selected if it is correct, otherwise index 1. For example, a wrong first answer selects
        // the second.
        int answerPos = videoShowBean.getAnswerVos().get(0).isCorrect() ? 0 : 1;
        videoShowBean.getAnswerVos().get(answerPos).select();
        // Resolves an action bean for the page waiting to play, using the order lookup in
        // getVideoOrder.
        getVideoActionBean(waitPlayVideoPos, new ResultCallback<>() {
            @Override
            public void onResult(VideoActionBean value) {
            }
        });
    }

    /**
     * Once the order for pos is resolved, marks pos as the page waiting to play;
     * onPlayStateChanged clears the flag in states -1 and 3.
     */
    private void enterVideo(int pos) {
        getVideoActionBean(pos, new ResultCallback<VideoActionBean>() {
            @Override
            public void onResult(VideoActionBean value) {
                waitPlayVideo = true;
                waitPlayVideoPos = pos;
            }
        });
    }

    /**
     * With isSaveList on, the list written by setNonAnswerListSp is parsed back and inserted at
     * the front, then checkAndAddInfoAd runs on it. If nothing was restored (no saved string, an
     * empty one, or a null parse), a refresh request fills the list instead.
     */
    private void getData() {
        if (isSaveList) {
            String videoStr = SharedPrefsHelper.getInstance(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (!TextUtils.isEmpty(videoStr)) {
                List<VideoShowBean> lastVideoBeans = JSON.parseArray(videoStr, VideoShowBean.class);
                if (lastVideoBeans != null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    int i = lastVideoBeans.size();
                    listVideoAdapter.videoList.addAll(lastVideoBeans);
                    listVideoAdapter.notifyItemRangeInserted(0, lastVideoBeans.size());
                    listVideoAdapter.checkAndAddInfoAd(1, 1);

                }
            }
        }
        if (listVideoAdapter.videoList.isEmpty()) {
            requestData(true);
        }
    }

    //最近的视频ids
    private JSONArray getIdsJsonArray() {
        // Copies the ids while holding the lock, so the returned array is a snapshot that later
        // appends do not change.
        synchronized (recentVideoIdLock) {
            return new JSONArray(recentVideoIds);
        }
    }

    /**
     * Walks back from the item before selectedPos over type 1 items and stops at the first
     * answered one. Each unanswered type 1 item counts once; once the count reaches
     * answerInterval, the result becomes selectedPos minus the count. Example: answerInterval 2,
     * selectedPos 5, items 4 and 3 unanswered type 1, item 2 answered: the count reaches 2 at item
     * 3, giving 3, and the walk stops at item 2. The result is -1 when fewer than answerInterval
     * such items come first.
     */
    private int getReturnPos(int selectedPos) {
        int interval = 0;
        int lastUtterancePos = -1;
        for (int l = selectedPos - 1; l >= 0; l--) {
            VideoShowBean videoShowBean = listVideoAdapter.videoList.get(l);
            if (videoShowBean.getType() == 1) {
                if (videoShowBean.isAlreadyAnswer()) {
                    break;
                }
                interval++;
                if (interval >= answerInterval) {
                    lastUtterancePos = selectedPos - interval;
                }
            }
        }
        return lastUtterancePos;
    }

    private void getVideoActionBean(int position, ResultCallback<VideoActionBean> callback) {
        // The bean is built only after the order arrives, so the callback may run later than this
        // call returns.
        getVideoOrder(position, new ResultCallback<>() {
            @Override
            public void onResult(Long order) {
                // A negative position is clamped to 0; for example, the -1 held in mCurPos before
                // the first page reads item 0. A position past the end leaves videoId empty and
                // hasAd null.
                int pos = position < 0 ? 0 : position;
                String actionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String actionExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
                Boolean hasAd = null;
                String videoId = "";
                if (pos < listVideoAdapter.videoList.size()) {
                    VideoShowBean videoShowBean = listVideoAdapter.videoList.get(pos);
                    videoId = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoShowBean.getExamId();
                    hasAd = videoShowBean.getHasAd();
                }
                VideoActionBean videoActionBean = new VideoActionBean(actionKey, videoId, actionExtra, videoId, order, hasAd);
                callback.onResult(videoActionBean);
            }
        });
    }

    /**
     * A position outside the list answers 0 at once. Otherwise the record for the item's exam id
     * is looked up while holding the lock, and a stored order is delivered synchronously inside
     * that lock. Java monitors are reentrant, so the callback may call other methods on this lock
     * from the same thread.
     */
    private void getVideoOrder(int position, ResultCallback<Long> runnable) {
        if (position < 0 || position >= listVideoAdapter.videoList.size()) {
            runnable.onResult(0L);
            return;
        }

        synchronized (alreadyResumeVideoIdLock) {
            // Trims before searching, so at most 100 records are kept once a new one is added
            // elsewhere.
            if (alreadyResumeVideoBeanList.size() >= 100) {
                alreadyResumeVideoBeanList.removeFirst();
            }
            int examId = listVideoAdapter.videoList.get(position).getExamId();
            boolean isFind = false;
            AlreadyResumeVideoBean alreadyResumeVideoBean = null;
            for (AlreadyResumeVideoBean videoBean : alreadyResumeVideoBeanList) {
                if (Objects.equals(videoBean.getExamIdString(), String.valueOf(examId))) {
                    isFind = true;
                    alreadyResumeVideoBean = videoBean;
                    break;
                }
            }
            // When no record exists, the callback is queued by adapter position in
            // waitgetVideoOrder and is not invoked here.
            if (!isFind) {
                List<ResultCallback<Long>> waitRunnables;
                if (!waitgetVideoOrder.containsKey(position)) {
                    waitRunnables = new ArrayList<>();
                    waitgetVideoOrder.put(position, waitRunnables);
                } else {
                    waitRunnables = waitgetVideoOrder.get(position);
                    if (waitRunnables == null) {
                        waitRunnables = new ArrayList<>();
                        waitgetVideoOrder.put(position, waitRunnables);
                    }
                }
                waitRunnables.add(runnable);
            } else {
                runnable.onResult(alreadyResumeVideoBean.getOrder());
            }
        }
    }

    /**
     * Callbacks waiting for an order, keyed by adapter position; getVideoOrder touches it only
     * while holding alreadyResumeVideoIdLock.
     */
    private final Map<Integer, List<ResultCallback<Long>>> waitgetVideoOrder = new HashMap<>();

    private void initMyVideoView() {
        // Sets the global VideoViewManager config, with the Ijk player factory and logging tied to
        // the debug flag, before the view is created.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(DebugConfig.isDebug()).setPlayerFactory(IjkPlayerFactory.create())
                .build());
        mVideoView = new MyVideoView<>(getContext());
        mVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView.setScreenScaleType(6);
        // Looping is off, so each video runs to its end and reports that through
        // onPlayStateChanged.
        mVideoView.setLooping(false);
        mVideoView.addOnStateChangeListener(this);
        mVideoView.setOnInfoListener(this);
        mController = new InnerVideoController(getContext());
        mVideoView.setVideoController(mController);
    }

    /**
     * The adapter reports answer clicks to callBackVideoAnswerToWebView, and the
     * ViewPagerLayoutManager reports page events to this view through ViewPagerListener
     * (onInitComplete, onPageSelected).
     */
    private void initRecyclerView(@NonNull VideoInitBean videoInitBean) {
        addRecyclerView();
        listVideoAdapter = new ListVideoAdapter(getContext(), videoInitBean);
        //设置点击答案回调
        listVideoAdapter.setAnswerClickListener(this::callBackVideoAnswerToWebView);
        //创建布局管理
        ViewPagerLayoutManager mLayoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mLayoutManager.setOnViewPagerListener(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(listVideoAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    private void initRefreshLayout() {
        // A pull-to-refresh gesture replaces the list through requestData(true); initView disables
        // the gesture, so this only applies if setEnabled(true) is called later.
        setOnRefreshListener(() -> {
            requestData(true);
        });
        setColorSchemeColors(ColorUtils.getColor(R.color.swipe_color));
    }

    private void initView(@NonNull WebView webView, @NonNull VideoInitBean videoInitBean) {
        this.webView = webView;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String initLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + videoInitBean;
        // The settings are read before initRecyclerView and getData, because getData reads
        // isSaveList and needs the adapter to exist.
        answerInterval = videoInitBean.getAnswerInterval();
        isNewly = videoInitBean.isNewly();
        isSaveList = videoInitBean.isSaveList();
        //禁用下拉刷新
        setEnabled(false);
        initRecyclerView(videoInitBean);
        initMyVideoView();
        initRefreshLayout();
        getData();
    }

    //当前视频是否已回复
    private boolean isAlreadyResumeVideoId(int position) {
        // Returns false for positions outside the list; otherwise the check runs while holding the
        // records' lock.
        if (position < 0 || position >= listVideoAdapter.videoList.size())
            return false;
        int examId = listVideoAdapter.videoList.get(position).getExamId();
        synchronized (alreadyResumeVideoIdLock) {
            return alreadyResumeVideoBeanList.contains(examId);
        }
    }

    /**
     * Takes the old and new positions. The pair (0, 0) enters mCurPos directly and stops; an
     * unchanged position stops with nothing done. On first launch, resumePage(0) arrives here as
     * (-1, 0): the previous-page step is skipped, mCurPos becomes 0 and page 0 is entered.
     */
    private void onPageChanged(int mCurrentPos, int selectedPos, boolean lastVideoIsShowFinger) {
        addResumeBean(mCurrentPos, selectedPos);
        if (mCurrentPos == 0 && selectedPos == 0) {
            enterVideo(mCurPos);
            return;
        }
        if (mCurrentPos == selectedPos) {
            return;
        }
        if (mCurrentPos != -1) {
            // waitPlayVideoPos still holds the previous page here, because enterVideo updates it
            // only after its own order lookup.
            getVideoActionBean(waitPlayVideoPos, new ResultCallback<>() {
                @Override
                public void onResult(VideoActionBean value) {
                }
            });
        }
        mCurPos = selectedPos;
        enterVideo(selectedPos);
    }

    private void onRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * The finger flag of the outgoing page is read before that page is paused, then passed through
     * resumePage to onPageChanged.
     */
    private void pageSelect(boolean isBottom, int position) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String pageLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + mCurPos
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + position;
        boolean lastVideoIsShowFinger = false;
        if (mCurPos < listVideoAdapter.videoList.size()) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
            if (viewHolder instanceof VideoViewHolder)
                lastVideoIsShowFinger = ((VideoViewHolder) viewHolder).isShowFinger();
        }
        pausePage(mCurPos, true);
        resumePage(position, true, lastVideoIsShowFinger);
    }

    private void pausePage(int pausePos, boolean isPlayNextVideo) {
        // Positions past the end are ignored; the player is paused only when the page's holder is
        // currently bound.
        if (pausePos >= listVideoAdapter.videoList.size()) {
            return;
        }
        RecyclerView.ViewHolder oldViewHolder = mRecyclerView.findViewHolderForAdapterPosition(pausePos);
        if (oldViewHolder instanceof VideoViewHolder) {
            pauseVideo();
            ((VideoViewHolder) oldViewHolder).onPause(isPlayNextVideo);
        }
    }

    private void pauseVideo() {
        mVideoView.pause();
    }

    /**
     * 删除最近answerInterval个视频的回复记录
     */
    private void removeLastIntervalResumeIds() {
        synchronized (alreadyResumeVideoIdLock) {
            Iterator<AlreadyResumeVideoBean> it = alreadyResumeVideoBeanList.descendingIterator();
            int i = 0;
            while (i < answerInterval && it.hasNext()) {
                it.next();
                it.remove();
                i++;
            }
        }
    }

    /**
     * With isPlayNextVideo true, the target holder is told it resumes and its video is started
     * from scratch; with false, the current player is resumed. onPageChanged runs on the true path
     * even when no holder is found, so page tracking still moves.
     */
    private void resumePage(int resumePos, boolean isPlayNextVideo, boolean lastVideoIsShowFinger) {
        if (mCurPos >= listVideoAdapter.videoList.size()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(resumePos);
        if (viewHolder instanceof VideoViewHolder) {
            if (isPlayNextVideo) {
                ((VideoViewHolder) viewHolder).onResume(isPlayNextVideo);
                startPlayVideo(resumePos);
            } else
                resumeVideo();
        }
        //滑动到下一页
        if (isPlayNextVideo) {
            onPageChanged(mCurPos, resumePos, lastVideoIsShowFinger);
        }
    }

    private void resumeVideo() {
        // Keeps a hidden feed paused even when lifecycle or page calls ask it to resume.
        if (isVideoShow) {
            mVideoView.resume();
        }
    }

    private void saveRecentVideoIds(List<VideoShowBean> videoShowBeans) {
        synchronized (recentVideoIdLock) {
            for (VideoShowBean videoShowBean : videoShowBeans) {
                // The size is checked per id, so a group larger than the free room still ends at
                // 100. For example, 99 ids plus a group of 3 end at 100, with the 2 oldest
                // dropped.
                if (recentVideoIds.size() == 100) {
                    recentVideoIds.removeFirst();
                }
                recentVideoIds.add(videoShowBean.getExamId());
            }
        }
    }

    private void saveVideoMessage() {
        SharedPrefsHelper editor = SharedPrefsHelper.getInstance(AppHelper.getApplication());
        setNonAnswerListSp(editor);
        // commit2 writes out the value that setNonAnswerListSp staged.
        editor.commit2();
    }

    private void scrollToPosByCmd(int position, boolean smooth) {
        // Ignores the current page and positions outside the adapter, so a command at either end
        // of the list does nothing.
        if (mCurPos == position || position < 0 || position > listVideoAdapter.getItemCount() - 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String scrollLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + position;
            return;
        }
        boolean lastVideoIsShowFinger = false;
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (viewHolder instanceof VideoViewHolder) lastVideoIsShowFinger = ((VideoViewHolder) viewHolder).isShowFinger();
        pausePage(mCurPos, true);
        if (smooth) {
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        // Resumes right after asking for the scroll, without waiting for a smooth scroll to
        // settle.
        resumePage(position, true, lastVideoIsShowFinger);
        // Loads more when the target is within the last three items. For example, with 10 items,
        // positions 7 to 9 trigger an append.
        if (position >= listVideoAdapter.getItemCount() - 1 - 2) {
            requestData(false);
        }
    }

    /**
     * Walks from the end back to max(mCurPos, 0) and stops at the first answered item, collecting
     * unanswered type 1 items. addFirst keeps them in list order. Example: size 6, mCurPos 2,
     * items 5 and 4 unanswered type 1, item 3 answered: the saved list is [4, 5]. A null adapter
     * or an empty list writes nothing.
     */
    private void setNonAnswerListSp(SharedPrefsHelper defaultSharedPreference) {
        if (listVideoAdapter == null || listVideoAdapter.videoList.isEmpty()) return;
        int position = mCurPos > 0 ? mCurPos : 0;
        LinkedList<VideoShowBean> tmp = new LinkedList<>();

        if (isSaveList) {
            for (int i = listVideoAdapter.videoList.size() - 1; i >= position; i--) {
                if (listVideoAdapter.videoList.get(i).isAlreadyAnswer())
                    break;
                if (listVideoAdapter.videoList.get(i).getType() == 1) {
                    tmp.addFirst(listVideoAdapter.videoList.get(i));
                }
            }
            if (tmp.isEmpty()) {
                // An empty string makes getData skip restoring and request fresh data next time.
                defaultSharedPreference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            } else {
                String json = JSON.toJSONString(tmp);
                String jsonLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + json;
                defaultSharedPreference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            }
        }
    }

    /**
     * Acts only when the holder at pos is bound. The player is released and detached from its old
     * container before it gets its new URL.
     */
    private void startPlayVideo(int pos) {
        if (listVideoAdapter.videoList.isEmpty()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (viewHolder instanceof VideoViewHolder) {
            mVideoView.release();
            VideoPlayerUtils.removeFromParent(mVideoView);
            VideoShowBean videoShowBean = listVideoAdapter.videoList.get(pos);
            String playUrl = videoShowBean.getPlayUrl();

            PreloadManager preloadManager = PreloadManager.getInstance(getContext());
            // Plays the preload cache path for the URL, and keeps the network URL as the origin
            // URL.
            String playVideoUrl = preloadManager.getCachedPath(playUrl);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String playLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + pos
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + playVideoUrl;
            mVideoView.setUrl(playVideoUrl);
            mVideoView.setOriginUrl(playUrl);
            mController.addControlComponent(((VideoViewHolder) viewHolder).videoControlView, true);
            ((VideoViewHolder) viewHolder).mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
        }
    }

    @Override
    public void myDispatchTouchEvent(MotionEvent ev) {
        // Forwards the event straight to the SwipeRefreshLayout's dispatchTouchEvent.
        super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        mVideoView.release();
        listVideoAdapter.onDestroy();
        webView = null;
    }

    @Override
    public void onInfoRenderingStart() {
    }

    @Override
    public void onInitComplete() {
        // The return path drops the newest answerInterval order records, plays returnPos and shows
        // the answer guide. The other path waits for the startup component, then plays page 0 on
        // the main thread and sets isLaunchStatus.
        if (isScrollReturn) {
            isScrollReturn = false;
            // 清除记录起就引导点击答案的视频记录
            removeLastIntervalResumeIds();
            resumePage(returnPos, true, false);
            videoGuideAnswer(true);
        } else {
            ComponentManager.Companion.getInstance().getStartupComponent().runWhenReady(() -> MainThreadRunner.post(() -> {
                resumePage(0, true, false);
                isLaunchStatus = true;
            }));
        }
    }

    @Override
    public void onPageSelected(boolean bottom, int position, boolean needLoadMore) {
        // Repeats of the current page are ignored, and more data is loaded only when the layout
        // manager asks for it.
        if (mCurPos != position) {
            pageSelect(bottom, position);
            if(needLoadMore) requestData(false);
        }
    }

    @Override
    public void onPause() {
        // Pauses without switching pages, then stores the unanswered tail so getData can restore
        // it.
        isOnPause = true;
        pausePage(mCurPos, false);
        //保存未答题的视频列表
        saveVideoMessage();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // On states -1 and 3 the waiting flag is cleared once the order resolves. State 5 resumes
        // through resumeVideo, so the isVideoShow check still applies. State 3 also pauses again
        // if onPause has already run.
        switch (playState) {
            case -1:
                if (waitPlayVideo) {
                    getVideoActionBean(waitPlayVideoPos, new ResultCallback<>() {
                        @Override
                        public void onResult(VideoActionBean value) {
                            waitPlayVideo = false;
                        }
                    });
                }
                break;
            case 5:
                resumeVideo();
                break;
            case 3:
                if (isOnPause) {
                    pauseVideo();
                }
                if (waitPlayVideo) {
                    getVideoActionBean(waitPlayVideoPos, new ResultCallback<>() {
                        @Override
                        public void onResult(VideoActionBean value) {
                            waitPlayVideo = false;
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onResume() {
        // Ignored until launch completes; after that it resumes the current page in place.
        if (isLaunchStatus) {
            isOnPause = false;
            resumePage(mCurPos, false, false);
        }
    }

    /**
     * Moves one page down for isBottom or one page up for isTop, with bottom taking precedence if
     * both are set. The position argument only goes into the log string.
     */
    public void pageSelectByCmd(boolean isBottom, boolean isTop, int position) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String cmdLog = StringDecoder.decode(new byte[]{}, new byte[]{})
                + isBottom + StringDecoder.decode(new byte[]{}, new byte[]{}) + isTop
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + position;
        if (isBottom) {
            scrollToPosByCmd(mCurPos + 1, true);
        } else if (isTop) {
            scrollToPosByCmd(mCurPos - 1, true);
        }
    }

    public void requestData(boolean isRefresh) {
        // Only one request runs at a time; a call made while one is in flight is dropped rather
        // than queued.
        if (isRequestData) {
            return;
        }
        try {
            isRequestData = true;
            DramaNetModel.Companion.getDramaNetModel().sendDefaultRequest(new Callbacks.SuccessListener<>() {
                @Override
                public void onSuccess(JSONObject response) {
                    isNewly = false;
                    JSONObject mDataObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    NextGroupResp nextGroupResp = JSON.parseObject(String.valueOf(mDataObject), NextGroupResp.class);
                    if (nextGroupResp != null && nextGroupResp.getVideoExamVos() != null && !nextGroupResp.getVideoExamVos().isEmpty()) {
                        // A refresh cancels pending preloads and then replaces the list on the
                        // main thread through setData.
                        if (isRefresh) {
                            if (mCurPos != -1) {
                                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
                                boolean lastVideoIsShowFinger = false;
                                if (viewHolder instanceof VideoViewHolder)
                                    lastVideoIsShowFinger = ((VideoViewHolder) viewHolder).isShowFinger();
                                getVideoActionBean(waitPlayVideoPos, new ResultCallback<VideoActionBean>() {
                                    @Override
                                    public void onResult(VideoActionBean value) {
                                    }
                                });
                            }
                            PreloadManager.getInstance(getContext()).cancelAll();
                            MainThreadRunner.post(() -> handleData(nextGroupResp));
                        } else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // The current size is captured before posting and becomes the
                            // insertion start. For example, 8 items plus 5 new ones notify the
                            // range (8, 5).
                            int mCurrentPosition = listVideoAdapter.videoList.size();
                            MainThreadRunner.post(() -> appendData(nextGroupResp, mCurrentPosition));
                        }
                        // Recent ids are saved on the callback's thread, before the posted list
                        // update has run.
                        saveRecentVideoIds(nextGroupResp.getVideoExamVos());
                    } else {
                        // An empty or unparsable group changes no data; it only stops the refresh
                        // spinner when this was a refresh.
                        MainThreadRunner.post(() -> finishRefresh(isRefresh));
                    }
                    // Cleared here, before the posted list update runs, so another request can
                    // start in between.
                    isRequestData = false;
                }

                private void handleData(NextGroupResp nextGroupResp) {
                    listVideoAdapter.setData(nextGroupResp.getVideoExamVos());
                    onRefreshComplete();
                }

                private void finishRefresh(boolean isRefresh) {
                    if (isRefresh) onRefreshComplete();
                }

                private void appendData(NextGroupResp nextGroupResp, int mCurrentPosition) {
                    listVideoAdapter.videoList.addAll(nextGroupResp.getVideoExamVos());
                    listVideoAdapter.notifyItemRangeInserted(mCurrentPosition, nextGroupResp.getVideoExamVos().size());
                }
            }, new Callbacks.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    // The flag is cleared at once, and the spinner and toast are posted to the
                    // main thread.
                    isRequestData = false;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    error.getMessage();
                    MainThreadRunner.post(() -> handleError(isRefresh, error));
                }

                private void handleError(boolean isRefresh, VolleyError error) {
                    if (isRefresh) onRefreshComplete();
                    ToastUtils2.showText(getContext(), error.getMessage());
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown synchronously by sendDefaultRequest, so the flag and
            // spinner do not stay set.
            e.printStackTrace();
            isRequestData = false;
            MainThreadRunner.post(this::onRefreshComplete);
        }
    }

    @Override
    public void setUserLabel(String userAge, String userGender) {
    }

    @Override
    public void resetVideoAnswer() {
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (viewHolder instanceof VideoViewHolder) {
            ((VideoViewHolder) viewHolder).resetAnswer();
        }
    }

    @Override
    public void setVideoShow(boolean isVideoShow) {
        // Stored first, so resumeVideo sees the new value when resumePage reaches it.
        this.isVideoShow = isVideoShow;
        if (isVideoShow) {
            resumePage(mCurPos, false, false);
        } else pausePage(mCurPos, false);
    }

    @Override
    public void videoCanAnswer(boolean canAnswer) {
        // The rule goes to the adapter, so it applies to every page it binds.
        listVideoAdapter.setCanAnswer(canAnswer);
    }

    @Override
    public void videoGuideAnswer(boolean show) {
        // Only the current page's holder is touched, and only when it is bound.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mCurPos);
        if (viewHolder instanceof VideoViewHolder) {
            if (show) ((VideoViewHolder) viewHolder).showGuideAnswer();
            else ((VideoViewHolder) viewHolder).hideGuideAnswer();
        }
    }

    @Override
    public void pageSelect(boolean isBottom, boolean isTop, int position) {
        // Delegates to pageSelectByCmd, which decides the direction.
        pageSelectByCmd(isBottom, isTop, position);
    }
}
