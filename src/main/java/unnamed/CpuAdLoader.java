/*
 * Loads pages of native content through NativeCPUManager for one position and hands them to a
 * ContentLoadListener as ContentItem lists. The constructor reads ids, page size, timeout and
 * request parameters from a CpuAdRequestProvider and registers a callback. After that, each loadAd
 * requests the next page and schedules one retry on a main-looper handler. Whichever callback
 * answers first, success or error, clears the pending retry. An error also steps pageIndex back,
 * so the next loadAd asks for the same page again.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CpuAdLoader {

    /**
     * Taken from the provider's channel id. It is sent as the position for every page request and,
     * as a string, as the id handed to onLoadedContent.
     */
    private int positionId;

    private NativeCPUManager cpuManager;
    /**
     * 重试间隔
     */
    private int retryIntervalMillis;

    /**
     * Holds the last page requested. It starts at 0, so the first loadAd asks for page 1.
     */
    private int pageIndex = 0;

    private Handler mainHandler;

    /**
     * Stays true until the first non-empty result, which alone sends the first-load event report.
     */
    private boolean firstLoad;


    public CpuAdLoader(Context context,
                       CpuAdRequestProvider requestProvider,
                       ContentLoadListener contentLoadListener) {
        // With no provider, cpuManager and mainHandler stay null, as cpuManager also does for an
        // empty app id below. Any later loadAd then only logs.
        if (requestProvider == null) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            return;
        }
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.positionId = requestProvider.getChannelId();
        String appId = requestProvider.getSourceId();
        this.retryIntervalMillis = requestProvider.getCategory();

        if (TextUtils.isEmpty(appId)) {
            if (contentLoadListener != null) {
                contentLoadListener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            LogUtil.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        firstLoad = true;
        this.cpuManager = new NativeCPUManager(context, appId, new AbstractCpuAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                long startTime = System.currentTimeMillis();
                // Cancels the pending retryLoad because this request has answered. The handler
                // belongs to this loader alone, so only its own retries are removed.
                mainHandler.removeCallbacksAndMessages(null);
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // An empty page leaves pageIndex and firstLoad unchanged, so the next loadAd moves
                // on to the following page.
                if (list == null || list.isEmpty()) {
                    if (contentLoadListener != null) {
                        contentLoadListener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716204015346L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                List<ContentItem> itemList = new ArrayList<>();
                // Wraps each raw entry in a BaiduContentItem carrying the provider's config,
                // keeping the order the list arrived in.
                for (IBasicCPUData data : list) {
                    BaiduContentItem item = new BaiduContentItem(data);
                    item.setConfig(requestProvider.getConfig());
                    itemList.add(item);
                }
                if (firstLoad) {
                    EventReporter.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContentConfig(requestProvider.getConfig()).send();
                    firstLoad = false;
                }
                if (contentLoadListener != null) {
                    contentLoadListener.onLoadedContent(String.valueOf(positionId), itemList);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204015346L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdError(String s, int i) {
                long startTime = System.currentTimeMillis();
                mainHandler.removeCallbacksAndMessages(null);
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                LogUtil.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (contentLoadListener != null) {
                    // A message containing the decoded marker is replaced by a fixed decoded
                    // message. Any other message, even an empty or null one, is passed on as it
                    // is.
                    if (!TextUtils.isEmpty(s) && s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        contentLoadListener.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        contentLoadListener.onLoadedContentError(s);
                    }
                }
                // Steps back so the next loadAd re-requests the failed page. For example, if page
                // 3 fails, pageIndex goes from 3 to 2, and the next loadAd asks for page 3 again.
                --pageIndex;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204015347L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onExitLp() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204015347L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> map,
                                                NativeCPUManager.DataPostBackListener listener) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204015346L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        });
        // Page size comes from getSourceType and the timeout from getCategory. The request
        // parameters are built once, here in the constructor.
        cpuManager.setPageSize(requestProvider.getSourceType());
        cpuManager.setRequestTimeoutMillis(requestProvider.getCategory());
        cpuManager.setRequestParameter(requestProvider.createAdRequest());
        firstLoad = true;
    }


    /**
     * Requests the current pageIndex again but posts no further retry, so each loadAd gets at most
     * one automatic retry.
     */
    private void retryLoad() {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        // reload the same page again
        --pageIndex;
        cpuManager.loadAd(++pageIndex, positionId, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015347L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public void loadAd() {
        long startTime = System.currentTimeMillis();
        if (cpuManager == null) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204015347L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ++pageIndex;
        cpuManager.loadAd(pageIndex, positionId, true);
        // The retry interval is the same getCategory value used as the request timeout, plus one
        // second. For example, with getCategory returning 5000, the request times out after 5000
        // ms and retryLoad runs at 6000 ms unless a callback has removed it first.
        mainHandler.postDelayed(this::retryLoad, retryIntervalMillis + 1000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015347L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
