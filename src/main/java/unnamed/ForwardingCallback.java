/*
 * Relays callback results to a replaceable delegate. setDelegate stores the target, and onResp and
 * onResult pass their argument on only when a delegate is set, otherwise doing nothing. onUserInfo
 * receives user info without passing it on.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public class ForwardingCallback implements ResultCallback4 {

    /**
     * Null until setDelegate is called. Each later callback goes to whichever delegate is stored
     * at that moment, and passing null stops forwarding.
     */
    private ResultCallback4 delegate;

    public void setDelegate(ResultCallback4 delegate) {
        final long startTime = System.currentTimeMillis();
        this.delegate = delegate;
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009057L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUserInfo(final UserInfo userInfo) {
        final long startTime = System.currentTimeMillis();

        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009057L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        final long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onResp(baseResp);
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009057L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(Ticket ticket) {
        final long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onResult(ticket);
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009057L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
