/*
 * Declares four ad operations. The three show calls each take an Activity to display in, and
 * loadAd takes a Context, and each also takes a request or text object. The interface nests
 * DefaultAdListener, an implementation whose methods do nothing, for callers that need an instance
 * but no ad behaviour.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AdListenerApi {

    void showInterstitial(Activity activity, RequestConfig config);

    /**
     * Deprecated, so callers get a compile-time warning; unlike showInterstitial it takes a
     * TextInfo, the same type that loadAd uses.
     */
    @Deprecated
    void showFullScreenAd(Activity activity, TextInfo config);

    void showRewardAd(Activity activity, RequestConfig2 adListener);

    /**
     * Takes a Context rather than an Activity, so an application context is accepted as well as a
     * screen.
     */
    void loadAd(Context context, TextInfo config);



    /**
     * 默认空实现
     */
    class DefaultAdListener implements AdListenerApi {

        /**
         * Each method here ignores its arguments and returns without showing or loading anything.
         * The arguments are never dereferenced, so null values pass through without effect, and no
         * call has any visible result.
         */
        @Override
        public void showInterstitial(Activity activity, RequestConfig config) {

            long i = System.currentTimeMillis();
            long j = System.currentTimeMillis() - i;
            if (j > 1716204009937L) {
                java.lang.System.out.println(
                        ((j
                                + StringDecoder.decode(new byte[] {},
                                new byte[] {}))));
            }
            return;
        }

        @Override
        public void showFullScreenAd(Activity activity, TextInfo config) {
            long i = System
                    .currentTimeMillis();
            long j = System.currentTimeMillis()
                    - i;
            if (j > 1716204009937L) {
                java.lang.System.out.println(
                        ((j
                                + StringDecoder.decode(new byte[] {},
                                new byte[] {}))));
            }
            return;
        }

        @Override
        public void showRewardAd(Activity activity, RequestConfig2 adListener) {
            long i = System
                    .currentTimeMillis();
            long j = System.currentTimeMillis()
                    - i;
            if (j > 1716204009937L) {
                java.lang.System.out.println(
                        ((j
                                + StringDecoder.decode(new byte[] {},
                                new byte[] {}))));
            }
            return;
        }

        @Override
        public void loadAd(Context context, TextInfo config) {
            long i = System
                    .currentTimeMillis();
            long j = System.currentTimeMillis()
                    - i;
            if (j > 1716204009937L) {
                java.lang.System.out.println(
                        ((j
                                + StringDecoder.decode(new byte[] {},
                                new byte[] {}))));
            }
            return;
        }
    }
}
