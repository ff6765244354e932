/*
 * A loader built on CsjBiddingAdLoader that leaves all construction to the parent. Its loading
 * step fetches no ad. It records an error message and hands off to the next loader. Its show step
 * does nothing beyond timing, and it supplies a bidding token from the ad SDK's manager, built
 * from the parent's ad slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class TtAdLoader extends CsjBiddingAdLoader {

    public TtAdLoader(Context ctx,
                        AdProvider req,
                        PositionConfigBean.PositionConfigItem pci,
                        AdListener4 listener,
                        AdCallback container,
                        String placeId) {
        super(ctx, req, pci, listener, container, placeId);
    }

    @Override
    public void finishLoading() {
        long st = System.currentTimeMillis();
        // The message is set before loadNext, so whatever loadNext triggers can already see why
        // this loader gave up.
        setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long et = System.currentTimeMillis();
        long diff = et - st;
        if (diff > 1716204009629L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Nothing is shown and the activity argument is ignored; only the timing check runs.
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis();
        long diff = et - st;
        if (diff > 1716204009629L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBiddingToken2() {
        long st = System.currentTimeMillis();
        // buildAdSlot comes from the parent class, and the boolean and 2 passed to the token call
        // are fixed. The token is returned as the SDK gives it.
        String row = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long et = System.currentTimeMillis();
        long diff = et - st;
        if (diff > 1716204009629L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return row;
    }

}
