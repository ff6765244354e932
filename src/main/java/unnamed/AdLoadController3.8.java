package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

// Members used here but declared in other parts of this class:
//   private void dispatchLoad(PositionConfigBean bean)
//   private void startAdLoad()
//   private void addFlag(int i)
//   private void fillReportStatus(BidRecorder bidRecord, AdStrategyResult strategy)
//   private void clearFlags()
//   public boolean isFallbackMode()
//   public boolean useLoaderStore()
//   public boolean isAutoLoadEnabled()
//   public AdStrategyResult getAdStrategy()
//   public boolean isRetryAllowed()
//   public AdConfig3 getAdConfig()
//   public AdLoader getActiveLoader()
//   public boolean isCacheValid()
//   public ChannelConfig2 getSlot(String slotKey)
//   public boolean useEventReporter()
public class AdLoadController3 {
     private final String adPosKey;
     private final AdLoadDispatcher reporter;
     private AdLoaderChain adConfig3;
    private AdLoader cachedLoader = null;
      private static final int RETRY_LIMIT = 8;
     private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
     private long lastRequestTime2;
     private long lastLoadTime;
     private boolean loaded;
     public String adPositionLabel;
     private BottomAdPoolHolder adListener;
     private AdLoader currentLoader;
    private AdStateListener adConfig2;

    /**
     * 刷新状态,进行广告填充
     */
    public void refreshState() {
        long k = System.currentTimeMillis();
        clearFlags();
        addFlag(256);
        addFlag(32);
        startAdLoad();
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 功能描述: <br> 告知position广告信息
     *
     * @Param: [reportPosition]
     * @Return: void
     */
    public void notifyPosition(String reportPosition) {
        long k = System.currentTimeMillis();
        AdConfig3 adConfig = getAdConfig();
        if (useLoaderStore()) {
            AdCacheManager.getLoaderStore().update(reportPosition, adConfig);
        } else if (useEventReporter()) {
            AdCacheManager.getEventReporter().update(reportPosition, adConfig);
        } else {
            AdCacheManager.getSpecFactory().update(reportPosition, adConfig);
        }
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009372L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    public Double getBidLimitEcpm() {
        long k = System.currentTimeMillis();
        if(highEcpmItem==null){
            long m = System.currentTimeMillis() - k;
            if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        Double result = highEcpmItem.bidLimitEcpm;
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * 设置底部广告池监听器
     *
     * @param mAdListener
     */
    public void setAdListener(BottomAdPoolHolder mAdListener) {
        long k = System.currentTimeMillis();
        clearFlags();
        this.adListener = mAdListener;
        addFlag(1024);
        startAdLoad();
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    //tips 设置配置化信息，开始流程
    /**
     * 功能描述: <br> 设置广告信息
     *
     * @Param: [cfg, requestTime, loadTime]
     * @Return: void
     */
    public void configure(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem cfg, long requestTime, long loadTime) {
        long k = System.currentTimeMillis();
        clearFlags();
        addFlag(64);
        this.highEcpmItem = cfg;
        this.lastRequestTime2 = requestTime;
        this.lastLoadTime = loadTime;
        startAdLoad();
        long m = System.currentTimeMillis() - k;
        if (m > 1716204009371L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Reports the result of the slot for the given position once and then schedules the next load.
     */
    public synchronized void clearCache(String adPosKey) {
        long k = System.currentTimeMillis();
        boolean reportPosition = false;
        ChannelConfig2 channelConfig = this.getSlot(adPosKey);
        boolean running = channelConfig.isRunning();
        int count = channelConfig.getCount();
        int retryCount = channelConfig.getRetryCount();
        int maxSize = channelConfig.getMaxSize();
        String label = channelConfig.getLabel();
        BidRecorder handler = channelConfig.getHandler();
        int retryCount3 = handler.getRetryCount3();
        boolean visible = handler.isVisible2();
        String name = handler.getName();
        // 设置上报ID
        handler.setRequestId(this.reporter.getRecordId());
        if (!running) {
            AdLoader loader = this.getActiveLoader();
            long elapsedRealtime = handler.getElapsedTime2();
            long uptimeMillis = SystemClock.uptimeMillis();
            if (this.cachedLoader != null && this.cachedLoader.getPositionId().equals(adPosKey)) {
                if (loader == null || loader.getEcpm() < this.cachedLoader.getEcpm()) {
                    loader = this.cachedLoader;
                    Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey, StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getSourceId());
                }
            }
            if (loader != null) {
                BidRecorder result;
                if (loader.isShowing() && !loader.getPositionId().equals(adPosKey)) {
                    // The loader is showing for another position: report with this slot's own record
                    StringDecoder.decode(new byte[]{},new byte[]{});
                    Logger.info(StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey, StringDecoder.decode(new byte[]{},new byte[]{}));
                    result = handler;
                    if(isCacheValid()){
                        result.setSubtitle(handler.getSourceId());
                        result.setUrl(handler.getSourceUrl());
                        result.setScale(handler.getProgress());
                        result.setSummary(handler.getSourceName());
                        result.setDeadline2(SystemClock.elapsedRealtime()  - adConfig2.getTimestamp());
                    }
                } else {
                    result = loader.getBidRecorder();
                    result.setSourceId(loader.getSourceId());
                    if(isCacheValid()){
                        result.setSubtitle(loader.getSourceId());
                        result.setUrl(loader.getAdSource().getUrl());
                        result.setScale(loader.getEcpm());
                        result.setSummary(loader.getBidRecorder().getSourceName());
                        result.setDeadline2(loader.getLoadedTime() - adConfig2.getTimestamp());
                    }
                }

                Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey, StringDecoder.decode(new byte[]{},new byte[]{}) + result.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}) + result.getAdType() + StringDecoder.decode(new byte[]{},new byte[]{}) + result.getProgress());
                fillReportStatus(result, getAdStrategy());
                if(isCacheValid()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                    result.setPrefix(adConfig2.getCategory());
                    result.setCategory4(adConfig2.getTitle());
                    result.setMaxRatio(adConfig2.getScore());
                    result.setUserAgent(adConfig2.getAuthor());
                }else if(useLoaderStore()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(useEventReporter()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isFallbackMode()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isAutoLoadEnabled()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isRetryAllowed()){
                    result.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                if (loader.getAdData() != null) {
                    result.setPosition(loader.getAdData().hashCode());
                }
                result.setAutoRetry(handler.getEnabled());
                result.setLevel3(count);
                result.setLevel(retryCount);
                result.setIndex2(maxSize);
                result.setMimeType2(label);
                result.setPriority2(retryCount3);
                result.setVisible2(visible);
                result.setName(name);
                long start = channelConfig.getTimestamp();
                long loadTime = uptimeMillis - start;
                if (loadTime <= 0) {
                    loadTime = SystemClock.uptimeMillis() - start;
                }
                this.reporter.setLoadTime(loadTime);

                Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + result.getSourceId() + StringDecoder.decode(new byte[]{},new byte[]{}) + loadTime);
                Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                AdReport.reportFullEvent(result, start, uptimeMillis, loadTime);

                channelConfig.setRunning(true);
                if (channelConfig.isEnabled()) {
                    channelConfig.setEnabled(false);
                    this.reporter.handleFailure(this.adConfig3);
                }
                BidRecorder handler1 = loader.getBidRecorder();
                BidRecordCache.getInstance().saveBid(true, handler1.getPositionId(), loader.getSourceType(), handler1.getAdType(),
                                loader.getSourceId(),loader.getRequestId(), handler1.getSceneId(), handler1.getSourceUrl(), reportPosition, System.currentTimeMillis());

            } else {
                fillReportStatus(handler, getAdStrategy());
                if(isCacheValid()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(useLoaderStore()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(useEventReporter()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isFallbackMode()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isAutoLoadEnabled()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }else if(isRetryAllowed()){
                    handler.setGroup(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                handler.setPosition(this.hashCode());
                handler.setLevel3(count);
                handler.setLevel(retryCount);
                handler.setIndex2(maxSize);
                handler.setMimeType2(label);
                handler.setInterval(SystemClock.uptimeMillis());
                AdReport.reportFullEvent(handler, elapsedRealtime, uptimeMillis, handler.getRemaining2());
                Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey + StringDecoder.decode(new byte[]{},new byte[]{}) + handler.getRemaining2());
                Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                this.reporter.setLoadTime(handler.getRemaining2());
                channelConfig.setRunning(true);
                if (channelConfig.isEnabled()) {
                    channelConfig.setEnabled(false);
                    this.reporter.handleFailure(this.adConfig3);
                }
            }
            reportPosition = true;

        } else {
            Logger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}) + this.adPosKey, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        this.notifyPosition(this.adPositionLabel);

        if (reportPosition) {
             this.dispatchLoad(null);
        }

        long m = System.currentTimeMillis() - k;
        if (m > 1716204009372L) System.out.println(m + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

}
