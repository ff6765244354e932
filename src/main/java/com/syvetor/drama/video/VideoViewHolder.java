package com.syvetor.drama.video;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.drama.R;
import com.syvetor.drama.play.inner.videocontroller.component.VodControlView;

/**
 * A video of the review-mode list: the player goes into its container with its control view; under it the video's
 * answers (a tap chooses one and tells the list's answer listener); a finger guides to the answers when asked.
 */
public class VideoViewHolder extends TikTokBaseViewHolder {

    public final FrameLayout mPlayerContainer;
    public final VodControlView videoControlView;
    private final LinearLayout answerLayout;
    private final View fingerView;
    private ListVideoAdapter adapter;
    private VideoShowBean bean;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        mPlayerContainer = itemView.findViewById(R.id.fl_play_container);
        answerLayout = itemView.findViewById(R.id.bottom_container);
        fingerView = itemView.findViewById(R.id.finger_guide_view);
        videoControlView = new VodControlView(itemView.getContext());
    }

    @Override
    public void onBind(ListVideoAdapter adapter, VideoShowBean bean) {
        this.adapter = adapter;
        this.bean = bean;
        hideGuideAnswer();
        showAnswers();
    }

    private void showAnswers() {
        answerLayout.removeAllViews();
        if (bean == null || bean.getAnswerVos() == null) {
            return;
        }
        for (VideoShowBean.AnswerVo answer : bean.getAnswerVos()) {
            TextView view = new TextView(itemView.getContext());
            view.setText(answer.getContent());
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(answer.isSelected() ? (answer.isCorrect() ? 0xFF2E7D32 : 0xFFC62828) : 0x80000000);
            view.setPadding(24, 16, 24, 16);
            view.setOnClickListener(v -> onAnswerClick(answer));
            answerLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onAnswerClick(VideoShowBean.AnswerVo answer) {
        if (adapter == null || !adapter.getCanAnswer() || bean.isAlreadyAnswer()) {
            return;
        }
        answer.select();
        bean.setAlreadyAnswer(true);
        hideGuideAnswer();
        showAnswers();
        if (answer.isCorrect()) {
            adapter.answerCorrect(getBindingAdapterPosition());
        }
        ListVideoAdapter.AnswerClickListener listener = adapter.getAnswerClickListener();
        if (listener != null) {
            listener.onAnswerClick(bean, answer.isCorrect(), false, true);
        }
    }

    /** Puts the answers this far above the bottom. */
    public void setAnswerLayoutBottom(int bottom) {
        ((FrameLayout.LayoutParams) answerLayout.getLayoutParams()).bottomMargin = bottom;
    }

    public boolean isShowFinger() {
        return fingerView.getVisibility() == View.VISIBLE;
    }

    public void showGuideAnswer() {
        if (bean != null && !bean.isAlreadyAnswer()) {
            fingerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideGuideAnswer() {
        fingerView.setVisibility(View.GONE);
    }

    /** Clears the answer given to this video: it may be answered again. */
    public void resetAnswer() {
        if (bean == null) {
            return;
        }
        bean.setAlreadyAnswer(false);
        if (bean.getAnswerVos() != null) {
            for (VideoShowBean.AnswerVo answer : bean.getAnswerVos()) {
                answer.setSelected(false);
            }
        }
        showAnswers();
    }

    /** The list moved away from this video (to the next one when {@code isPlayNextVideo}). */
    public void onPause(boolean isPlayNextVideo) {
        if (isPlayNextVideo) {
            hideGuideAnswer();
        }
    }

    /** The list came to this video (it starts playing when {@code isPlayNextVideo}). */
    public void onResume(boolean isPlayNextVideo) {
        answerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecycled() {
        hideGuideAnswer();
        answerLayout.removeAllViews();
    }
}
