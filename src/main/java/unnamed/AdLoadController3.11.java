package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdLoadController3 {
    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int DEFAULT_DELAY = 64;
    private static final int FLAG_ACTIVE = 1;
    private static final int FLAG_CACHED = 4;
    private static final int FLAG_BIDDING = 16;
    private static final int FLAG_EXPIRED = 32;
    private static final int CACHE_LIMIT = 128;
    private static final int FLAG_REPORTED = 2048;
    private static final int FLAG_VALUE_256 = 256;
    private long startUptimeMillis;
    private String positionTypeName;
    private Context context;
    private String adUnitId;
    public String adPositionLabel;
    private AdLoaderChain adConfig3;

    public static class AdFailureListener implements AdLoadCallback {
        private final String adTag;
        private final AdLoadController3 owner;

        public AdFailureListener(AdLoadController3 onLoadFailureController, String currentLabel) {
            this.owner = onLoadFailureController;
            adTag = currentLabel;
        }

        @Override
        public void onReport(int errorCode, String errorMessage) {
            long before = System.currentTimeMillis();
            // 0、释放检测
            if (owner == null || owner.isDestroyed()) {
                long duration = System.currentTimeMillis() - before;
                if (duration > 1716204009369L) System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // 若设置了外部回调则转发
            if (getLoadCallback(owner) != null) {
                getLoadCallback(owner).onReport(errorCode, errorMessage);
            }
            // 1、捕获开始加载时间
            long uptime = owner.getLoadRecord(adTag).getStartUptime();
            if (errorCode == -2) {
                Logger.error(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                Logger.error(null,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdUnitId(owner)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + errorMessage
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.error(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                Logger.error(null, getAdUnitId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + " " + errorMessage);
            }
            long duration = SystemClock.uptimeMillis() - uptime;
            Logger.info(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getAdUnitId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            BidRecorder bidRecorder = new BidRecorder();
            bidRecorder.setPosition(owner.hashCode());
            bidRecorder.setTag(adTag);
            bidRecorder.setAdUnitId(getAdUnitId(owner));
            bidRecorder.setDeadline(uptime);
            if (owner.isSplashAd()) {
                bidRecorder.setInterval(getStartUptimeMillis(owner));
            } else {
                bidRecorder.setInterval(SystemClock.uptimeMillis());
            }
            if (owner.isRewardedAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isSplashAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isInterstitialAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isBannerAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isNativeAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else if (owner.isFeedAd()) {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                bidRecorder.setGroup(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            bidRecorder.setLevel2(errorCode);
            bidRecorder.setTitle2(errorMessage);
            bidRecorder.setTraceId(owner.getTraceId());
            if (getRequestInfo(owner) != null) {
                bidRecorder.setPayload(getRequestInfo(owner).getPayload());
            }
            AdReport.submit(bidRecorder);
            AdReporter.getInstance(getContext(owner)).report(3, getAdUnitId(owner), "", "", errorMessage);
            TaskRunner.post(() ->
                    owner.handleFailureMessage(errorMessage)

            );
            long duration1 = System.currentTimeMillis() - before;
            if (duration1 > 1716204009369L) System.out.println(duration1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
