/*
 * Feeds a RecyclerView of full-page items from videoList, choosing a holder kind per entry and
 * passing the holder lifecycle on. Bean types 2 and 3 become an empty full-size placeholder page,
 * and every other type becomes a VideoViewHolder inflated from drama_item_video. Each holder is
 * cast to TikTokBaseViewHolder for bind, attach, detach and recycle, so both kinds created here
 * must extend it. Holders get the adapter itself in onBind, so they can read canAnswer and the
 * answer listener through its getters.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = StringDecoder.decode(new byte []{},
            new byte []{});

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder checks only for
     * VIEW_TYPE_INFO_AD and treats any other code as a video page.
     */
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_INFO_AD = 2;

    /**
     * Final, so setData refills this same list in place rather than swapping it; a caller that
     * edits it directly must send its own notify call, or RecyclerView's item count falls out of
     * step.
     */
    public final List<VideoShowBean> videoList = new ArrayList<>();
    /**
     * Starts true until setCanAnswer changes it; holders can read it through the adapter passed to
     * onBind.
     */
    private boolean canAnswer = true;//是否能够回答
    private int adDrawId1;
    private int adDrawId2;
    private int adDrawStart;
    private int adDrawInterval;

    /**
     * Zero means no override: onCreateViewHolder calls setAnswerLayoutBottom only when this is
     * non-zero.
     */
    private int answerBottom; //答题距离底部

    private AnswerClickListener onAnswerClickListener;

    /**
     * Copies the settings out of bean once; with a null bean every value stays 0, so no answer
     * offset is applied.
     */
    public ListVideoAdapter(Context context, VideoInitBean bean) {
        if(bean != null) {
            adDrawId1 = bean.getAdDrawId1();
            adDrawId2 = bean.getAdDrawId2();
            adDrawStart = bean.getAdDrawStart();
            adDrawInterval = bean.getAdDrawInterval();
            answerBottom = bean.getAnswerBottom();
        }
    }

    //信息流广告
    public boolean addInfoAdToList(int addPosition,
                                  int notifyPosStart, int itemCount) {
        int size = getItemCount();
        if(addPosition > size) {
            addPosition = getItemCount();
        }

        boolean result = false;

        return result;
    }

    public void onDestroy() {

    }

    // 答对了
    public void answerCorrect(int currPos) {
        checkAddAdDraw(currPos);
    }

    private void checkAddAdDraw(int currPos) {

    }

    public boolean checkAndAddInfoAd(int notifyPosStart, int itemCount) {
        boolean result = false;

        return result;
    }

    public AnswerClickListener getAnswerClickListener() {
        return onAnswerClickListener;
    }

    public boolean getCanAnswer() {
        return canAnswer;
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is outside videoList, so it relies on RecyclerView asking only for
        // positions below getItemCount. Example: a bean of type 3 gives VIEW_TYPE_INFO_AD, and
        // type 0 or 1 gives VIEW_TYPE_VIDEO.
        int type =  videoList.get(position).getType();
        //目前类型只有两种
        if(type == 2 || type == 3) {
            return VIEW_TYPE_INFO_AD;
        } else {
            return VIEW_TYPE_VIDEO;
        }
    }

    /**
     * Passes the adapter itself so the holder can reach shared state.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TikTokBaseViewHolder)holder).onBind(this, videoList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_INFO_AD) {
            //信息流广告位：这里没有广告视图，先占一页
            View adView = new FrameLayout(parent.getContext());
            // MATCH_PARENT both ways gives the placeholder the same full space as a video item.
            adView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Anonymous holder whose onBind does nothing, since the placeholder has no views to
            // fill from its bean.
            return new TikTokBaseViewHolder(adView) {
                @Override
                public void onBind(ListVideoAdapter adapter, VideoShowBean bean) {
                }
            };
        } else {
            // attachToRoot is false because RecyclerView adds the item view to parent itself; true
            // would make inflate return parent instead of the item view.
            VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.drama_item_video, parent, false));
            if(answerBottom != 0) {
                holder.setAnswerLayoutBottom(answerBottom);
            }
            return holder;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Attach, detach and recycle each run the default adapter handling first and then go to
        // the holder.
        super.onViewAttachedToWindow(holder);
        ((TikTokBaseViewHolder)holder).onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((TikTokBaseViewHolder)holder).onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((TikTokBaseViewHolder)holder).onRecycled();
    }

    public void setAnswerClickListener(AnswerClickListener onAnswerClickListener) {
        this.onAnswerClickListener = onAnswerClickListener;
    }

    public void setCanAnswer(boolean canAnswer) {
        this.canAnswer = canAnswer;
    }

    /**
     * Copies the given elements into videoList instead of keeping the caller's list. On the first
     * load there are no old rows, so only an insert is signalled, and then checkAndAddInfoAd(1, 1)
     * is called.
     */
    public void setData(@NonNull List<VideoShowBean> videoList) {
        int oldSize = this.videoList.size();
        this.videoList.clear();
        this.videoList.addAll(videoList);
        if (oldSize == 0) {
            notifyItemRangeInserted(0, videoList.size());
            //是否可以默认加载第一个广告位
            checkAndAddInfoAd(1, 1);
        } else {
            // Example: with 5 old and 8 new items this sends remove(0, 5) and then insert(0, 8),
            // which leaves the 8 rows that getItemCount reports.
            notifyItemRangeRemoved(0, oldSize);
            notifyItemRangeInserted(0, videoList.size());
        }
    }

    /**
     * Holders can fetch this through getAnswerClickListener, which returns null until
     * setAnswerClickListener is called.
     */
    public interface AnswerClickListener {
        void onAnswerClick(VideoShowBean bean, boolean correct, boolean needRewardAd, boolean sendIntent);
    }



}
