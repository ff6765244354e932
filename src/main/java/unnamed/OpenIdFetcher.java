/*
 * Asks the Main SDK for one or two device identifiers and reports one outcome to an
 * OpenIdCallback: either the chosen identifier or a failure code. init starts a 3000 ms
 * main-thread timeout and configures the SDK. After INIT_DELAY_MILLIS it requests the open ID, and
 * also the HMS ID when DeviceInfo.isManufacturerMatchCopy() is true. Each listener stores its
 * value and calls dispatch, which waits until every expected value differs from PLACEHOLDER_ID,
 * prefers a valid HMS ID, cancels the timeout and notifies the callback. If the timeout fires
 * first, onTimeout reports TIMEOUT_CODE and drops the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class OpenIdFetcher {

    /**
     * Passed to onFailure when the chosen identifier fails isInvalidId; TIMEOUT_CODE is passed
     * instead when no result arrives within TIMEOUT_MILLIS.
     */
    public static final int FAILURE_CODE = -1;
    public static final int TIMEOUT_CODE = 500;
    public static final int INIT_DELAY_MILLIS = 200;

    /**
     * Counted from the start of init, not from the delayed SDK requests, so after the 200 ms start
     * delay the requests have roughly 2800 ms left.
     */
    private static final long TIMEOUT_MILLIS = 3000;
    /**
     * Sentinel compared against openId and pendingId in dispatch; a field equal to it counts as
     * not yet delivered.
     */
    private static final String PLACEHOLDER_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set in init and cleared by dispatch once a result is sent; a null handler means the timeout
     * was already cancelled or init never ran.
     */
    private Handler handler;
    private Runnable timeoutRunnable;
    /**
     * Nulled by onTimeout, so any dispatch after a timeout logs but notifies no one.
     */
    private OpenIdCallback callback;
    /**
     * Tells dispatch whether it must also wait for pendingId; written before either SDK request
     * starts.
     */
    private boolean hmsAvailable = false;
    private String openId = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Holds the HMS identifier, which dispatch prefers over openId when it is present and valid.
     */
    private String pendingId = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public OpenIdFetcher(OpenIdCallback callback) {
        this.callback = callback;
    }

    public void init(final Context context, String appKey) {
        long startTime = System.currentTimeMillis();

        // The timeout goes to the main looper, so onTimeout runs on the main thread whichever
        // thread init or the listeners use.
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                onTimeout();
            }
        };
        // Posted before the SDK calls so the limit covers SDK setup as well as the ID requests.
        handler.postDelayed(timeoutRunnable, TIMEOUT_MILLIS);

        Main.init(context, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));


        ThreadHelper.postBackgroundDelayed(new Runnable() {
            @Override
            public void run() {
                long sartTime = System.currentTimeMillis();

                // Both fields are reset before any request is issued, so neither keeps a value
                // from a previous init.
                setOpenId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                setPendingId(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // hmsAvailable is fixed here, before getOpenAnmsID, so even a fast open-ID reply
                // sees whether dispatch must hold out for the HMS ID.
                if (DeviceInfo.isManufacturerMatchCopy()){
                    setHmsAvailable(true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String s) {
                            long sartTime = System.currentTimeMillis();

                            // Either listener may finish first; dispatch returns early until the
                            // other expected value is stored, so reply order does not matter.
                            setPendingId(s);
                            dispatch();

                            long endTime = System.currentTimeMillis();
                            long costTime = endTime - sartTime;
                            if (costTime > 1716204009411L){
                                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }
                    });
                }else{
                    setHmsAvailable(false);
                }

                // Requested in every case because openId is the fallback whenever the HMS ID is
                // missing or invalid.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String openId) {
                        long sartTime = System.currentTimeMillis();

                        setOpenId(openId);
                        dispatch();

                        long endTime = System.currentTimeMillis();
                        long costTime = endTime - sartTime;
                        if (costTime > 1716204009412L){
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                long endTime = System.currentTimeMillis();
                long costTime = endTime - sartTime;
                if (costTime > 1716204009412L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, INIT_DELAY_MILLIS);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716204009413L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void setOpenId(String openId) {
        long sartTime = System.currentTimeMillis();

        this.openId = openId;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - sartTime;
        if (costTime > 1716204009413L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void setPendingId(String pendingId) {
        long sartTime = System.currentTimeMillis();

        this.pendingId = pendingId;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - sartTime;
        if (costTime > 1716204009413L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void setHmsAvailable(boolean hmsAvailable) {
        long sartTime = System.currentTimeMillis();

        this.hmsAvailable = hmsAvailable;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - sartTime;
        if (costTime > 1716204009413L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatch() {
        long sartTime = System.currentTimeMillis();

        // Wait until the open ID (and, with HMS, the HMS ID) has been delivered
        if (PLACEHOLDER_ID.equals(openId)) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - sartTime;
            if (costTime > 1716204009413L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (hmsAvailable && PLACEHOLDER_ID.equals(pendingId)) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - sartTime;
            if (costTime > 1716204009413L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Example: with hmsAvailable true, pendingId empty and openId valid,
        // isInvalidId(pendingId) is true, so idToUse is openId; with both valid, pendingId is
        // used.
        String idToUse = PLACEHOLDER_ID.equals(pendingId) || isInvalidId(pendingId) ? openId : pendingId;
        // Cancels the pending timeout and drops the handler so a later dispatch skips this block;
        // callback itself stays set here.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
            handler = null;
        }


        // The fallback openId is checked too, so a null, empty or listed sentinel value ends in
        // onFailure(FAILURE_CODE) rather than onSuccess.
        if (isInvalidId(idToUse)) {
            LogHelper.error(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + idToUse);
            if (callback != null) {
                callback.onFailure(FAILURE_CODE);
            }
        } else {
            LogHelper.error(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + idToUse);
            if (callback != null) {
                callback.onSuccess(idToUse);
            }
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - sartTime;
        if (costTime > 1716204009413L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True for null or empty text and for three fixed decoded values; PLACEHOLDER_ID is checked
     * separately in dispatch.
     */
    private boolean isInvalidId(String openId) {
        long sartTime = System.currentTimeMillis();

        boolean invalidId = TextUtils.isEmpty(openId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(openId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(openId)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(openId);

        long endTime = System.currentTimeMillis();
        long costTime = endTime - sartTime;
        if (costTime > 1716204009413L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return invalidId;
    }

    /**
     * Runs on the main looper after TIMEOUT_MILLIS unless dispatch removed it first.
     */
    private void onTimeout() {
        long sartTime = System.currentTimeMillis();

        if (callback == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - sartTime;
            if (costTime > 1716204009413L){
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        callback.onFailure(TIMEOUT_CODE);
        LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing the callback makes a late dispatch log its result without notifying anyone, and
        // makes a repeated timeout return early.
        callback = null;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - sartTime;
        if (costTime > 1716204009413L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Implemented by the caller; it receives onSuccess with an identifier that passed isInvalidId,
     * or onFailure with FAILURE_CODE or TIMEOUT_CODE.
     */
    public interface OpenIdCallback {
        void onSuccess(@NonNull String openId);

        void onFailure(int reason); // 失败的原因
    }
}
