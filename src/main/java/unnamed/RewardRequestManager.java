/*
 * Runs a one-shot reward flow: startReward checks eligibility, then takes a draw id from
 * setRewardValue, loads an ad with it, reports the ad's data in a JSON request, and publishes the
 * outcome through a sticky EventBus event and the reward service. The id may arrive before
 * startReward, in which case it is kept in pendingValue, or afterwards, in which case the waiting
 * flag and a 5-second timer hold the flow open. NO_VALUE, a timeout or any failure ends the flow
 * early. The singleton's fields are shared between caller threads and the io-scheduler timer
 * callback.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardRequestManager {
    /**
     * Sentinel meaning no id will come; this is distinct from 0, which means none has arrived yet.
     */
    public static final long NO_VALUE = -1;
    private static volatile RewardRequestManager instance;
    /**
     * 0 means nothing has been delivered, NO_VALUE means none is available, and any other value is
     * the draw id given to fetchReward.
     */
    private final AtomicLong pendingValue = new AtomicLong(0);
    /**
     * True only while startReward is waiting for setRewardValue after finding pendingValue at 0.
     */
    private AtomicBoolean waiting = new AtomicBoolean(false);
    private Disposable timerDisposable;
    /**
     * Stays null until the first canShowReward call; the decision is then kept for this instance,
     * and later preference changes are not read.
     */
    private Boolean cachedAvailable;
    /**
     * The ad being loaded; releasePendingTask destroys it before each new load.
     */
    public AdComponent pendingTask;

    private RewardRequestManager() {
    }

    /**
     * The status service is refreshed first, and the event is sticky, so a subscriber that
     * registers later still receives the last closed flag.
     */
    private void postStatusEvent(boolean closed) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + closed;
        ComponentManager.Companion.getInstance().getStatusService().refreshStatus();
        EventBus.getDefault().postSticky(new EventHandlerFive(closed));
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static RewardRequestManager getInstance() {
        if (instance == null) {
            synchronized (RewardRequestManager.class) {
                if (instance == null) {
                    instance = new RewardRequestManager();
                }
            }
        }
        return instance;
    }

    public boolean canShowReward() {
        // The checks run in order: disabled gives false, forced gives true and skips the user and
        // reported checks, an existing user value or an earlier report gives false, and anything
        // else gives true.
        if (cachedAvailable == null) {
            if (!AppPrefs.getInstance().isRewardEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return (cachedAvailable = Boolean.FALSE);
            }
            if (AppPrefs.getInstance().isRewardForced()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return (cachedAvailable = Boolean.TRUE);
            }
            if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getUserService().getUserValue()) || AppPrefs.getInstance().isRewardReported()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return (cachedAvailable = Boolean.FALSE);
            }
            return (cachedAvailable = Boolean.TRUE);
        }
        return cachedAvailable;
    }

    public void setRewardValue(long value) {
        // If startReward is waiting, this delivery ends the wait and is used at once without
        // touching pendingValue; otherwise the value is stored for a later startReward.
        if (waiting.get()) {
            waiting.set(false);
            cancelTimer();
            // Example: 123 leads to fetchReward(123), while NO_VALUE ends the flow with (false,
            // false).
            if (value != NO_VALUE) {
                fetchReward(value);
            } else {
                notifyResult(false, false);
            }
        } else {
            pendingValue.set(value);
        }
    }

    public void startReward() {
        if (canShowReward()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingValue.get();
            long value = pendingValue.get();
            if (value == 0) {
                // No value yet: wait for setRewardValue or the timeout
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Setting waiting makes a later setRewardValue fetch directly instead of only
                // storing the value.
                waiting.set(true);
                startWaitTimer();
            } else if (value == NO_VALUE) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                waiting.set(false);
                notifyResult(false, false);
            } else {
                waiting.set(false);
                fetchReward(value);
            }
        } else {
            // An ineligible user ends the flow at once as not shown and not closed.
            waiting.set(false);
            notifyResult(false, false);
        }
    }

    /**
     * timerDisposable is not cleared, so a repeat call disposes the same subscription again.
     */
    public void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    private void startWaitTimer() {
        // Runs once after 5 seconds on the io scheduler, so onWaitTimeout runs off the caller's
        // thread.
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onWaitTimeout);
    }

    private void onWaitTimeout(Long tick) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Once waiting is cleared, a late setRewardValue only stores its value and starts nothing.
        waiting.set(false);
        onWaitFinished();
    }

    private void onWaitFinished() {
        // A timeout posts closed=false and calls onRewardTimeout rather than onRewardResult.
        postStatusEvent(false);
        ComponentManager.Companion.getInstance().getRewardService().onRewardTimeout();
    }

    private void fetchReward(long drawId) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // In debug builds a usable stored value is reported directly and no ad is loaded.
        if (tryReportStoredValue()) {
            return;
        }
        // Only one ad is held: the previous one is destroyed before the replacement is created.
        releasePendingTask();
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(AppHelper.getApplication());
        builder.setDrawId(String.valueOf(drawId));
        (pendingTask = ComponentManager.Companion.getInstance().getAdService().createAd(builder)).setListener(new AdListener2() {
            @Override
            public void onAdSuccess() {
                super.onAdSuccess();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AdComponent task = pendingTask;
                if (task == null) {
                    // A missing task or missing ad data ends the flow as shown but not closed.
                    notifyResult(true, false);
                    return;
                }
                AdData2 adData2 = task.getAdData();
                if (adData2 == null) {
                    notifyResult(true, false);
                    return;
                }
                reportReward(adData2);
            }

            @Override
            public void onAdError(String error) {
                super.onAdError(error);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                notifyResult(true, false);
            }
        });
        // load runs after setListener so the callbacks are in place before loading starts.
        pendingTask.load();
    }

    private void releasePendingTask() {
        if (pendingTask != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            pendingTask.destroy();
            pendingTask = null;
        }
    }

    // In debug builds a value entered on the debug screen is reported instead of loading an ad
    private boolean tryReportStoredValue() {
        if (DebugConfig.isDebug()) {
            String lastRewardValue = InformationEdit.getDebugEcpm();
            // An empty entry, or one equal to the decoded marker string, falls through to a normal
            // ad load.
            if (!TextUtils.isEmpty(lastRewardValue) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastRewardValue)) {
                AdData2 adData2 = new AdData2();
                adData2.setAdId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adData2.setAdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adData2.setSourceType(AInfoAdSourceType.REWARD_VIDEO);
                adData2.setAdPosition(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    adData2.setEcpm(Double.parseDouble(lastRewardValue));
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                reportReward(adData2);
                return true;
            }
        }
        return false;
    }

    private void reportReward(AdData2 adData2) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData2.getAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData2.getEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData2.getAdSource());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData2.getAdPosition());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString();
            // Both callbacks finish with notifyResult, so the flow's outcome depends on this
            // request.
            RequestManager2.getInstance().postRequestWithTimeout(jsonObject, response -> onReportSuccess(adData2, response), error -> onRequestError(error));
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    private void onReportSuccess(AdData2 adData2, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // After this flag is saved, canShowReward returns false whenever it is evaluated without a
        // cached value.
        AppPrefs.getInstance().setRewardReported(true);
        AppPrefs.getInstance().setReportedEcpm(String.valueOf(adData2.getEcpm()));
        notifyResult(true, true);
    }

    private void onRequestError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        notifyResult(true, false);
    }

    /**
     * The argument pairs used are (false, false) for ineligible or no value, (true, false) for a
     * failed ad load or report, and (true, true) for a successful report.
     */
    private void notifyResult(boolean showResult, boolean isClosed) {
        postStatusEvent(isClosed);
        ComponentManager.Companion.getInstance().getRewardService().onRewardResult(showResult, isClosed);
    }
}
