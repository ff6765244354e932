/*
 * Counts time in whole seconds with SystemClock.elapsedRealtime and reports the running total
 * through ServerApi.reportRewardState. The first updateElapsed call only stamps a start time and
 * arms a 60-second Handler tick. Each later tick, pause or finish adds the seconds since that
 * stamp, then rearms the timer, or stops it on finish. A report is sent only once
 * AppPrefs.isKeySet is true, and only when 59 seconds have built up or the call is from finish. A
 * successful report subtracts just the seconds it sent.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

public class OnlineTimeTracker {

	/**
	 * Serves as both the tick period and the reporting threshold, since reportUsage waits for 59
	 * seconds.
	 */
	private static final int REPORT_DELAY_SECONDS = 60;

	/**
	 * Zero means no interval is running, so the next update starts a new one instead of counting.
	 */
	private long startElapsedTime = 0;
	/**
	 * Seconds counted but not yet confirmed by a successful report.
	 */
	private long totalSeconds = 0;

	private final Runnable reportRunnable = this::onTimerFired;
	/**
	 * Created without a Looper, so it binds to the looper of the thread that first calls
	 * getInstance, because Holder builds the instance then.
	 */
	private final Handler handler = new Handler();

	private static final String LABEL =
			StringDecoder.decode(new byte[]{}, new byte[]{});


	private OnlineTimeTracker() {
	}

	public static OnlineTimeTracker getInstance() {
		return Holder.getInstance();
	}

	/**
	 * Holder idiom: class loading creates INSTANCE once and lazily, on the first getInstance call.
	 */
	public static class Holder {
		private static final OnlineTimeTracker INSTANCE = new OnlineTimeTracker();

		private Holder() {
		}

		public static OnlineTimeTracker getInstance() {
			return INSTANCE;
		}
	}

	private void updateElapsed(boolean forceFire) {
		if (startElapsedTime == 0) {
			StringDecoder.decode(new byte[]{}, new byte[]{});
			startElapsedTime = SystemClock.elapsedRealtime();
			scheduleTimer();
			return;
		}

		// The long difference is cast to int before dividing, and the division truncates, so
		// 61,500 ms counts as 61 seconds.
		int elapsed = (int) (SystemClock.elapsedRealtime() - startElapsedTime) / 1000;
		// Intervals outside 0..300 seconds are not counted; timing restarts from now
		if (elapsed < 0 || elapsed > 300) {
			// No timer is armed on this path, so the next update comes from an outside pause or
			// finish call.
			startElapsedTime = SystemClock.elapsedRealtime();
			StringDecoder.decode(new byte[]{}, new byte[]{});
			return;
		}

		totalSeconds += elapsed;
		String log =
				StringDecoder.decode(new byte[]{}, new byte[]{}) +
						totalSeconds;
		// On finish, the start is cleared so the next call begins a fresh interval rather than
		// counting the gap.
		if (forceFire) {
			startElapsedTime = 0;
		} else {
			startElapsedTime = SystemClock.elapsedRealtime();
			scheduleTimer();
		}

		// Time keeps building up while the key is unset and is sent once it is set.
		AppPrefs sp = AppPrefs.getInstance();
		if (!sp.isKeySet()) {
			return;
		}

		reportUsage(forceFire);
	}

	private void onTimerFired() {
		updateElapsed(false);
	}

	private void reportUsage(boolean forceFire) {
		// Example: a 60-second tick leaves totalSeconds at 60, which is at least 59, so a report
		// goes out, while a 30-second total waits unless forceFire is set.
		if (!forceFire && totalSeconds < REPORT_DELAY_SECONDS - 1) {
			return;
		}

		// If the call throws, the total is left as it is, so those seconds are sent with a later
		// report.
		try {
			// The sent amount is captured so that success subtracts only what this request
			// carried.
			int reportedDuration = (int) totalSeconds;
			ServerApi.getInstance().reportRewardState(
					isUserToday(),
					reportedDuration,
					response -> onReportSuccess(reportedDuration, response),
					error -> onReportError(reportedDuration, error)
			);
		} catch (Exception ignored) {
		}
	}

	private void scheduleTimer() {
		// Clearing first leaves at most one tick pending.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(reportRunnable, REPORT_DELAY_SECONDS * 1000L);
	}


	private void onReportSuccess(int reportedSeconds, JSONObject response) {
		// Example: 60 seconds are sent and 5 more are added while the request runs, so 65 − 60
		// leaves 5.
		totalSeconds -= reportedSeconds;
		String log =
				StringDecoder.decode(new byte[]{}, new byte[]{}) +
						reportedSeconds +
						StringDecoder.decode(new byte[]{}, new byte[]{}) +
						totalSeconds;
	}

	/**
	 * True only when a user exists and its loginTime falls on the current day by
	 * DateUtils.isToday; the result is sent as the isFirstReward flag.
	 */
	private boolean isUserToday() {
		UserInfo2 user = ComponentManager
				.Companion.getInstance().getUserService().getUserInfo();
		boolean isToday = false;
		if (user != null) {
			isToday = DateUtils.isToday(user.loginTime);
		}
		return isToday;
	}

	/**
	 * The total is left untouched, so the failed seconds are sent again next time.
	 */
	private void onReportError(int reportedSeconds, VolleyError error) {
		String log =
				StringDecoder.decode(new byte[]{}, new byte[]{}) +
						reportedSeconds +
						StringDecoder.decode(new byte[]{}, new byte[]{}) +
						totalSeconds;
	}

	/**
	 * Counts the time so far and, through updateElapsed(false), arms the timer again.
	 */
	public void pause() {
		handler.removeCallbacksAndMessages(null);
		updateElapsed(false);
	}

	/**
	 * Forces a report whatever the threshold and leaves the timer stopped with the start cleared.
	 * If the gap exceeds 300 seconds, nothing is counted or sent.
	 */
	public void finish() {
		handler.removeCallbacksAndMessages(null);
		updateElapsed(true);
	}
}
