/*
 * Takes the play presenter's results: movie ticket checks and redemptions for an episode, award
 * claims, pausing for an ad position, and the red packet progress or radar config to show.
 * getActivity gives the presenter the hosting activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 播放界面：DramaPlayPresenter 的结果回到这里
 */
public interface DramaPlayView {

    Activity getActivity();

    void canUserMovieTicket(DramaInfo.Episode episode, MovieTicketBalanceBean bean);

    void canNotUserMovieTicket(DramaInfo.Episode episode);

    void addMovieTicketSuccess(MovieTicketBalanceBean bean, int type, DramaInfo.Episode episode);

    void addMovieTicketError(String msg, int code, DramaInfo.Episode episode);

    void addMovieTicketByOverSuccess(MovieTicketBalanceBean bean, int type);

    void receiveAward1Success(int position, ReceiveAwardBean bean);

    void receiveAwardNewUserSuccess(ReceiveAwardBean bean);

    void showAOnPause(String adPosition);

    void applyProgressRedpackBean(ProgressRedpackBean progressRedpackBean);

    void applyRadarRedpackBean(RadarConfig radarConfig);
}
