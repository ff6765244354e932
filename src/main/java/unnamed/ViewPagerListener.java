package unnamed;

import android.view.MotionEvent;

/**
 * The commands the review-mode video list (VideoRecyclerView) takes from its page: touch, pause/resume, user label,
 * the answer state of the current video, and paging.
 */
public interface ViewPagerListener {
    void myDispatchTouchEvent(MotionEvent ev);

    void onPause();

    void onResume();

    void setUserLabel(String userAge, String userGender);

    void resetVideoAnswer();

    void setVideoShow(boolean isVideoShow);

    void videoCanAnswer(boolean canAnswer);

    void videoGuideAnswer(boolean show);

    void pageSelect(boolean isBottom, boolean isTop, int position);
}
