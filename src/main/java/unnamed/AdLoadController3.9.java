package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController3 {

    private static final int FLAG_FAILED = 2;

    private static final int FLAG_CACHED = 4;

    private static final int FLAG_EXPIRED = 32;

    private static final int FLAG_VALUE_256 = 256;
    private static final int RETRY_LIMIT = 8;
    private static final int FLAG_ACTIVE = 1;
    @Deprecated
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public String adPositionLabel;
    private StringBuilder logBuffer;
    private AdLoadListener errorListener;
    private String stateText;
    private long lastLoadTime;
    private int stateFlags;
    private List<AdStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private final Handler mainHandler;
    private final String originalPositionId;
    private final String positionId;
    private AdLoaderCallback loaderCallback;
    private AdRequestConfig requestConfig;
    private String logTag;
    private final AtomicBoolean loading;
    private final AdCacheStore cacheStore;
    public volatile boolean active;

    public String getStateFlagsText() {
        long start = System.currentTimeMillis();
        String result = String.valueOf(stateFlags);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdPositionLabel() {
        long start = System.currentTimeMillis();
        String result = adPositionLabel;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoadController3(Context context, @NonNull AdRequestConfig requestConfig, AdLoaderCallback loaderCallback) {
        this(context, requestConfig, loaderCallback, null);
    }

    public AdLoadController3(Context context, @NonNull AdRequestConfig requestConfig, AdLoaderCallback loaderCallback,
            AdStatusListener statusListener) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // An aliased position id is loaded under the id it resolves to
        if (PositionAliasRegistry.getInstance().hasAlias(requestConfig.getPositionId())) {
            String id = originalPositionId = requestConfig.getPositionId();
            positionId = PositionAliasRegistry.getInstance().resolveAlias(id);
        } else {
            originalPositionId = null;
            positionId = requestConfig.getPositionId();
        }
        this.loaderCallback = loaderCallback;
        addStatusListener(statusListener);
        this.requestConfig = requestConfig;
        logTag = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId;
        loading = new AtomicBoolean(false);
        cacheStore = new AdCacheStore(positionId);
        active = false;
    }

    public static class AdFailureListener implements AdFailureCallback {
        private final AdLoadController3 owner;
        private final String adTag;

        public AdFailureListener(AdLoadController3 owner, String adTag) {
            this.adTag = adTag;
            this.owner = owner;
        }

        private void handleFailure(PositionConfigBean bean) {
            long start = System.currentTimeMillis();
            owner.appendLog(bean.getAdPosName());
            if (getErrorListener(owner) != null) {
                getErrorListener(owner).onAdFailed(bean.getAdPosName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009370L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void handleFailureMessage(String message) {
            long start = System.currentTimeMillis();
            owner.appendLog(message);
            if (getErrorListener(owner) != null) {
                getErrorListener(owner).onAdFailed(message);
            }
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void retryFailedLoad() {
            long start = System.currentTimeMillis();
            if (owner.isCacheValid()) {
                LogHelper.info(getLogTag(owner),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                owner.clearCache(adTag);
            }
            if (getErrorListener(owner) != null) {
                getErrorListener(owner)
                        .onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + getStateText(owner)
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPositionCode(owner) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009370L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean hasFailedFlag() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_FAILED);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String appendLog(String s) {
        long start = System.currentTimeMillis();
        if (!SdkCore.isDebugMode()) {
            String result = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009371L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (logBuffer == null) {
            logBuffer = new StringBuilder("");
        }
        logBuffer.append(s);
        logBuffer.append("\n");
        String result = logBuffer.toString();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean hasExpiredFlag() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(FLAG_EXPIRED);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1716204009371L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static final class BidEventRelay {
        private final AdLoadController3 owner;

        public BidEventRelay(AdLoadController3 owner) {
            this.owner = owner;
        }

        public void reportBid(double price, String positionKey, String pricingTag) {
            long start = System.currentTimeMillis();
            ChannelConfig2 record = owner.getSlot(pricingTag).getHandler();
            if (record != null) {
                record.setWeight2(price);
                record.setRatio(price);
                record.setBody(positionKey);
                record.setLabel3(positionKey);
            }
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void addAdEvent(AdEventModel.AdBidRecord adRecord) {
            long start = System.currentTimeMillis();
            getCacheStore(owner).addRecord(adRecord);
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void flushEvents() {
            long start = System.currentTimeMillis();
            getCacheStore(owner).setStatusFailed();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void notifyReady() {
            long start = System.currentTimeMillis();
            getCacheStore(owner).setStatusLoaded();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean checkReady() {
            long start = System.currentTimeMillis();
            boolean result = isAdReady(owner);
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009369L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
