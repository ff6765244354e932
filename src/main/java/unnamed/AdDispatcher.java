/*
 * Turns one ad placement request into a linked structure of request-management nodes that load ads
 * from the configured sources. dispatch reads the placement's PositionConfigBean and first gathers
 * bidding sources into a single bidding node, created on first use as ConfigurableAdStrategy or
 * SplashAdChain depending on AdRequest.bidding. It then walks the ordinary source list and groups
 * adjacent items with equal priority into nodes linked through setNext. Each ordinary source goes
 * through requestBid, which applies the debug block filter, a cached-price check, the ItemFilter
 * rules and a show-count cap, and only then builds a loader through loadAdLoader and
 * createAdLoader. When a bidding node exists, it is returned and the priority chain becomes its
 * successor; otherwise the first priority node is returned.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * 请求广告的分发器
 */
public class AdDispatcher {

    /**
     * 创建请求广告管理节点的策略包装类
     *
     * @param node 节点
     * @return 请求广告策略
     */
    private static AdLoadCallback createStrategy(AdLoadController4 node, boolean auto, boolean bid) {
        long methodLength = System.currentTimeMillis();
        // The auto flag wins over bid. So auto=true with any bid gives AdLoadFlow, auto=false with
        // bid=true gives AdRequestController, and both false give WaterfallOnlyStrategy. dispatch
        // passes its checked flag as bid, and hands the result back to the same node it wraps
        // through setStrategy.
        AdLoadCallback strategy;
        if(auto){
            strategy = new AdLoadFlow(node);
        }else{
            if(bid){
                strategy = new AdRequestController(node);
            }else {
                strategy = new WaterfallOnlyStrategy(node);
            }
        }
        long methodBigLength = System.currentTimeMillis()-methodLength;
        if (methodBigLength > 1716204009299L) {
            System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy;
    }

    /**
     * 每个广告位生成独立的请求广告管理节点，所有的请求广告管理节点组成一个链条
     *
     * @param publisher 每个广告位
     * @return 请求广告管理节点链的头结点
     */
    public static AdLoaderChain dispatch(AdRequest publisher) {
        long methodLength = System.currentTimeMillis();
        // Every request field is copied into a local up front. session must be non-null, because
        // the ad unit id, listeners and callback are read from it here and again in requestBid.
        String spaceId = publisher.adSpaceId;
        boolean bidding = publisher.bidding;
        Context context = publisher.context;
        PositionConfigBean positionConfig = publisher.positionConfig;
        AdLoadController3 adLayout = publisher.session;
        String adUnitId = adLayout.getAdUnitId();
        String extension = publisher.scene;
        // This listener goes only into node settings; loaders are built with getAdListener2
        // instead.
        AdListener3 adListener = adLayout.getAdListener();
        AdCallback adCallback = adLayout.getAdCallback();
        NamedValue callback = publisher.callback;
        long requestTime = publisher.requestTime;

        //配置信息
        int autoStrategyType = positionConfig.getAutoStrategyType();
        // auto and cached are read straight from the config. cached holds isBidStrategy and is
        // passed to every Settings2 through setEnabled.
        boolean auto = positionConfig.isAutoStrategy();
        boolean cached = positionConfig.isBidStrategy();
        // checked needs all three: a bid strategy, at least one bid config, and a config that was
        // not served from cache. For example, a bid strategy read from cache gives cached=true and
        // checked=false, which is one of the two cases warned about below.
        boolean checked = cached && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 0
                && !positionConfig.isConfigFromCache();
        if(LogHelper.isEnabled()) {
            // Only the mismatch is logged, meaning a bid strategy was asked for but cannot be
            // used. One warning covers a config from cache and the other covers a null or empty
            // bid list.
            if (cached && !checked) {
                if (positionConfig.isConfigFromCache()) {
                    LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogHelper.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        //广告位配置信息
        String planStrategyId = positionConfig.getAutoStrategyId();
        // Receives each waterfall loader in the second loop and, for non-auto configs, the bidding
        // node at the end.
        AdLoaderBinder strategyContext = new AdLoaderBinder(adUnitId);
        int adPositionType = positionConfig.getAdPositionType();
        // The AdConfig5 entry for the position type must exist, because its fields are read
        // without a null check. expireTime becomes each loader's expiry, and overTime becomes the
        // last-update time of every node.
        AdConfig5.PositionAdType adTypeItem = AdConfigManager.getInstance().getItemById(adPositionType);
        int expireTime = adTypeItem.expireTime;
        int lastUpdateTime = adTypeItem.overTime;
        ArrayList<PositionConfigBean.PositionConfigItem> bidItems = positionConfig.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> adItems = positionConfig.getAdConfig();
        // With a usable bid config, the waterfall list is replaced by one empty item. The second
        // loop therefore builds exactly one priority node, with its score forced to 1, and appends
        // no waterfall loaders to it.
        if(checked){
            adItems = new ArrayList<>();
            adItems.add(new PositionConfigBean.PositionConfigItem());
        }
        //DEBUG使用的黑名单过滤器
        AdFilter blockFilter;
        // Only in debug builds can PlatformBlockFilter drop sources. Any drop sets blocked, which
        // shows a toast after both loops.
        if(SdkCore.isDebugMode()){
            blockFilter = new PlatformBlockFilter();
        }else{
            blockFilter = null;
        }
        // One Tracker is shared by every Settings2 built in this call, so all nodes carry the same
        // callback owner and request timestamp.
        Settings2.Tracker tracker = new Settings2.Tracker();
        tracker.setOwner(callback);
        tracker.setStamp(requestTime);
        // At most one of these two is created, because the branch inside the loop depends on
        // bidding, which stays fixed for the whole call.
        SplashAdChain adSourceChain = null;
        ConfigurableAdStrategy adStrategy = null;
        // Either loop can set this when the debug filter drops a source. The loop below needs
        // getBidConfigs() to be non-null, because it iterates the list without a check even when
        // checked is false.
        boolean blocked = false;
        //竞价配置：把通过过滤的加载器挂到竞价节点上
        for(PositionConfigBean.PositionConfigItem item : bidItems) {
            //DEBUG模式下的黑名单设置
            if(blockFilter != null && blockFilter.shouldBlock(item)){
                blocked = true;
                continue;
            }
            //按照配置创建广告加载器
            AdLoader loader = loadAdLoader(spaceId, context, item, adLayout.getAdListener2(), adCallback, callback, requestTime, adUnitId, adLayout, expireTime);
            //广告加载器创建失败不影响流程
            if(loader == null) {
                // A null loader means the adapter is missing or no factory made a real loader.
                // loadAdLoader has already reported the status, so the item is only logged and
                // skipped here.
                String sourceName = item.getAdPlatform();
                LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName);
                //反馈广告加载器创建失败
                LogHelper.error(null, sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            loader.setPositionConfig(positionConfig);
            //广告过滤规则
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());
            // A fresh ItemFilter is made for each item. Exclusion, block and rejection are tested
            // in that order, and each reports its own event code (1, 2, 3) on the loader's report
            // before the item is skipped.
            ItemFilter filter = new ItemFilter();
            //排除、拦截和排斥的都不发起请求
            if(filter.isExcluded(item)){
                EventReporter6.reportEventWithCode(loader.getReport(), 1);
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            if(filter.isBlocked(item)){
                EventReporter6.reportEventWithCode(loader.getReport(), 2);
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            if(filter.isRejected(item)){
                EventReporter6.reportEventWithCode(loader.getReport(), 3);
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Loaders whose isBidding is false are left out of the bidding node; ordinary sources
            // come from getAdConfig in the second loop instead.
            if(!loader.isBidding()){
                continue;
            }
            // A Settings2 is built for every qualifying item, but only the first one reaches a
            // node, because the bidding node is created once and then reused. Count is 0 here,
            // whereas priority nodes use their priority score.
            Settings2 settings = new Settings2();
            settings.setLayout(adLayout);
            settings.setCount(0);
            settings.setTitle(adUnitId);
            settings.setNote(extension);
            settings.setPlacement(adListener);
            settings.setContext(context);
            settings.setTheme(adCallback);
            settings.setDescription(positionConfig.getStgId());
            settings.setWeight(adPositionType);
            settings.setLabel(spaceId);
            settings.setLevel(positionConfig.getFillAdTargetNum());
            settings.setTracker(tracker);
            settings.setLocked(auto);
            settings.setRank(autoStrategyType);
            settings.setKey(planStrategyId);
            settings.setEnabled(cached);
            //竞价接口执行策略
            if(bidding){
                // In bidding mode, a loader that cannot bid has bid requests turned off, is
                // reported with status 508, and is not attached.
                if(!loader.isBiddingEnabled()){
                    loader.setBidRequestEnabled(false);
                    EventReporter6.reportStatus(loader.getReport(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                    continue;
                }
                // Created on the first loader that passes every check. If no bidding loader
                // survives, adStrategy stays null and dispatch returns the priority chain alone.
                if(adStrategy == null){
                    adStrategy = new ConfigurableAdStrategy(settings);
                    adStrategy.setLastUpdateTime(lastUpdateTime);
                    adStrategy.setStrategy(createStrategy(adStrategy, auto, checked));
                }
                adStrategy.appendLoader(loader);
                // Each attached loader's report is given the node's getSequence value.
                loader.getReport().setClickListener(adStrategy.getSequence());
            }else{
                // Non-bidding counterpart of the branch above, with the same creation on first use
                // and strategy choice, but using SplashAdChain.
                if(adSourceChain == null){
                    adSourceChain = new SplashAdChain(settings);
                    adSourceChain.setLastUpdateTime(lastUpdateTime);
                    adSourceChain.setStrategy(createStrategy(adSourceChain, auto, checked));
                }
                adSourceChain.appendLoader(loader);
                loader.getReport().setClickListener(adSourceChain.getSequence());
            }
        }
        // head is the first priority node and prev the last one linked. lastPriority holds the
        // score of the previous accepted item; starting it at -1 makes the first accepted item
        // open a node.
        AdLoaderChain head = null;
        //单个广告位请求广告管理节点
        AdLoaderChain node = null;
        AdLoaderChain prev = null;
        int lastPriority = -1;
        //按优先级生成广告节点并串成链条
        for(PositionConfigBean.PositionConfigItem item : adItems){
            // Example: waterfall priorities 1, 1, 2, 1 give three nodes holding [1, 1], [2] and
            // [1]. Only a change from the previous accepted item opens a new node, so equal
            // priorities that are not adjacent are never merged.
            int adScore = item.getPriorityS();
            AdLoader inetLoader = null;
            // For auto or checked configs no per-item loader is built here, so the nodes created
            // below get no loaders from this loop.
            boolean bidFlag = auto || checked;
            if(!bidFlag){
                // An item rejected by requestBid is skipped without updating lastPriority. The
                // next accepted item is then compared with the last accepted one, not with the
                // rejected one.
                LoaderResult result = requestBid(publisher, item, adTypeItem, blockFilter);
                blocked = blocked || result.skipped;
                inetLoader = result.loader;
                if(inetLoader == null){
                    continue;
                }
                strategyContext.bindLoader(inetLoader);
            }
            if(bidFlag){
                // A constant score makes every item fall into one shared node in auto or checked
                // mode.
                adScore = 1;
            }
            // Each new node gets its own Settings2 with count set to its score; the other fields
            // mirror those given to the bidding node.
            if(lastPriority != adScore){
                Settings2 settings = new Settings2();
                settings.setLayout(adLayout);
                settings.setCount(adScore);
                settings.setTitle(adUnitId);
                settings.setNote(extension);
                settings.setPlacement(adListener);
                settings.setContext(context);
                settings.setTheme(adCallback);
                settings.setDescription(positionConfig.getStgId());
                settings.setLabel(spaceId);
                settings.setTracker(tracker);
                settings.setWeight(adPositionType);
                settings.setLevel(positionConfig.getFillAdTargetNum());
                settings.setTracker(tracker);
                settings.setLocked(auto);
                settings.setRank(autoStrategyType);
                settings.setKey(planStrategyId);
                settings.setEnabled(cached);
                // The node class comes from a fixed table. auto picks PositionAdLoader or
                // AdFallbackLoader, checked picks SplashAdSource or AdLoaderPresenter, and the
                // plain waterfall picks AdLoaderAdapter or WaterfallAdController; the first of
                // each pair is used when bidding is true.
                if(auto){
                    if(bidding){
                        node = new PositionAdLoader(settings, positionConfig);
                    }else{
                        node = new AdFallbackLoader(settings, positionConfig);
                    }
                }else{
                    if(checked) {
                        if (bidding) {
                            node = new SplashAdSource(settings, positionConfig);
                        } else {
                            node = new AdLoaderPresenter(settings, positionConfig);
                        }
                    }else{
                        if(bidding){
                            node = new AdLoaderAdapter(settings);
                        }else{
                            node = new WaterfallAdController(settings);
                        }
                    }
                }
                // Every priority node observes the bidding node when one exists. The node is
                // picked by the same bidding flag that decided which of the two was created.
                AdLoadController4 src = bidding ? adStrategy : adSourceChain;
                //竞价节点不为空时，关联到本节点
                if(src != null){
                    node.addObserver(src);   // 注册观察者
                }

                node.setLastUpdateTime(lastUpdateTime);
                // Builds a singly linked list through setNext, keeping the config's order.
                if(head == null){
                    head = node;
                    prev = node;
                }else{
                    prev.setNext(node);
                    prev = node;
                }
            }
            // The loader goes to the node just opened or, when the score repeats, to the node
            // opened by an earlier item.
            if(!bidFlag && inetLoader != null){
                node.appendLoader(inetLoader);
            }
            lastPriority = adScore;
        }
        // The toast is shown once even if several sources were dropped, whether by the first loop
        // or by requestBid.
        if(blocked){
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Same choice as for the observers; this is null when no bidding loader survived.
        AdLoadController4 child = bidding ? adStrategy : adSourceChain;
        // For non-auto configs the binder also receives the bidding node, which may be null here.
        if(!auto){
            //非自动策略时，把竞价节点绑定到广告位
            strategyContext.bindLoaderChain(child, adUnitId);
        }
        //存在竞价节点时，由它作为头结点，后接广告位节点链
        if(child != null){
            // The result takes one of four shapes: the bidding node with the priority chain as its
            // successor, the bidding node alone, the priority chain alone, or null when neither
            // loop produced a node.
            if(head != null) {
                child.setSuccessor(head);
            }
            long stamp = System.currentTimeMillis();
            long strategyLength = stamp-methodLength;
            if (strategyLength > 1716204009299L) {
                System.out.println(strategyLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return child;
        }
        long stamp = System.currentTimeMillis();
        long strategyLength = stamp-methodLength;
        if (strategyLength > 1716204009299L) {
            System.out.println(strategyLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return head;
    }

    /**
     * 根据广告位及广告源配置加载广告加载器，具体创建细节参照AdLoaderFactory类
     *
     * @param spaceId 广告位
     * @param context 上下文
     * @param autoConfig 广告源配置
     * @param adListener 广告监听器
     * @param adCallback UI回调
     * @param callback 埋点回调
     * @param requestTime 发起时间
     * @param adUnitId 广告ID
     * @param adLayout 广告布局
     * @param duration 过期时间
     * @return 广告加载器，无法使用时为null
     */
    private static AdLoader loadAdLoader(String spaceId,
                                         Context context,
                                         PositionConfigBean.PositionConfigItem autoConfig,
                                         AdListener4 adListener,
                                         AdCallback adCallback,
                                         NamedValue callback,
                                         long requestTime,
                                         String adUnitId,
                                         AdLoadController3 adLayout,
                                         int duration) {
        long methodLength = System.currentTimeMillis();
        String sourceName = autoConfig.getAdPlatform();

        // Returns a usable loader or null. When the manager has no adapter for the platform name,
        // a NamedAdStrategy of that name is used only to build an AdLoader2. That AdLoader2's
        // report records status 501, and null is returned.
        AdSourceManager manager = AdSourceManager.requireInstance();
        AdProvider adSource = manager.getAdapter(sourceName);
        if(adSource == null) {
            LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName);
            //找不到广告源时，用同名的默认广告源上报失败
            adSource = new NamedAdStrategy(sourceName);
            AdLoader adNode = new AdLoader2(context, adSource, autoConfig, adListener, adCallback, adUnitId);
            EventReporter6.reportStatus(adNode.getReport(), 501, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 生成 AdLoader 对象
        AdLoader loader = createAdLoader(context, adSource, autoConfig, adListener, adCallback, adUnitId);

        // 初始化广告加载器属性
        loader.setCallback(callback);
        // These setters run before the AdLoader2 check, so the status 502 report below already
        // carries the space id.
        loader.setRequestTime(requestTime);
        loader.setSession(adLayout, spaceId);
        loader.setSpaceId(spaceId);
        loader.setExpireTime(duration);
        loader.getReport().setSpaceId(spaceId);
        // AdLoader2 is what createAdLoader falls back to when neither factory gives a loader. Any
        // AdLoader2 is therefore treated as unusable: status 502 is reported and null returned.
        if(loader instanceof AdLoader2) {
            EventReporter6.reportStatus(loader.getReport(), 502, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long methodBigLength = System.currentTimeMillis()-methodLength;
        if (methodBigLength > 1716204009299L) {
            System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * The outcome of requestBid. loader is non-null only on success; otherwise reason holds a log
     * message. skipped is true only when the debug block filter dropped the item, which dispatch
     * turns into the toast. A price-based skip leaves loader null and skipped false.
     */
    public static final class LoaderResult {
        public AdLoader loader;
        public String reason;
        public boolean skipped;
    }

    /**
     * 按过滤和频次控制规则为单个广告配置创建广告加载器
     *
     * @param adReqInfo 分发请求
     * @param autoConfig 广告源配置
     * @return 广告加载器及未创建的原因
     */
    public static LoaderResult requestBid(
            AdRequest adReqInfo,
            PositionConfigBean.PositionConfigItem autoConfig,
            AdConfig5.PositionAdType adTypeItem,
            @Nullable AdFilter filter) {
        long methodLength = System.currentTimeMillis();
        // The checks run in a fixed order and the first failure returns: block filter, cached
        // price, loader creation, bidding capability, ItemFilter rules, then show-count cap. The
        // first two run before any loader exists, so they report no event.
        LoaderResult result = new LoaderResult();
        String adSpace = adReqInfo.adSpaceId;
        boolean isStationOutBidRequest = adReqInfo.bidding;
        Context context = adReqInfo.context;
        PositionConfigBean positionConfig = adReqInfo.positionConfig;
        AdLoadController3 adLayout = adReqInfo.session;
        String adUnitId = adLayout.getAdUnitId();
        AdListener3 adListener = adLayout.getAdListener();
        AdCallback adCallback = adLayout.getAdCallback();
        NamedValue callback = adReqInfo.callback;
        long requestTime = adReqInfo.requestTime;
        // expireTime becomes the loader's expiry, and overTime is set on the loader's report just
        // before success.
        int expireTime = adTypeItem.expireTime;
        int overTime = adTypeItem.overTime;

        if(filter != null && filter.shouldBlock(autoConfig)){
            result.skipped = true;
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Double sourcePrice = autoConfig.getThirdEcpm();
        // When the session holds a valid cached ad, a source priced no higher than the cached ad
        // is not requested. With a cached price of 5.0, a source at 3.0 or 5.0 is skipped and one
        // at 6.0 proceeds. A null price on either side disables this check.
        if(adLayout.isCacheValid()) {
            Double layoutPrice = adLayout.getPriceValue();
            if (layoutPrice != null && sourcePrice != null && layoutPrice >= sourcePrice) {
                result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + autoConfig.getAdId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourcePrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLayout.getPriceValue()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                long methodBigLength = System.currentTimeMillis()-methodLength;
                if (methodBigLength > 1716204009299L) {
                    System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        //创建广告加载器
        AdLoader baseLoader = loadAdLoader(adSpace, context, autoConfig, adLayout.getAdListener2(), adCallback, callback, requestTime, adUnitId, adLayout, expireTime);
        // loadAdLoader has already reported 501 or 502 on its failure paths, so only the reason is
        // recorded here.
        if(baseLoader == null){
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + autoConfig.getAdPlatform();
            LogHelper.error(null, result.reason);
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        baseLoader.setPositionConfig(positionConfig);

        // Same bidding-capability rule as the first loop in dispatch: status 508, bid requests
        // turned off, and no loader returned.
        if(isStationOutBidRequest && !baseLoader.isBiddingEnabled()){
            baseLoader.setBidRequestEnabled(false);
            EventReporter6.reportStatus(baseLoader.getReport(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{}) + autoConfig.getAdPlatform();
            LogHelper.error(null, result.reason);
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        //广告过滤规则
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), autoConfig.getAdId());
        // The three rules are tested in the same order and with the same event codes (1, 2, 3) as
        // in dispatch; each sets a reason and returns no loader.
        ItemFilter checker = new ItemFilter();
        //排除、拦截和排斥的都不发起请求
        if(checker.isExcluded(autoConfig)){
            EventReporter6.reportEventWithCode(baseLoader.getReport(), 1);
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if(checker.isBlocked(autoConfig)){
            EventReporter6.reportEventWithCode(baseLoader.getReport(), 2);
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if(checker.isRejected(autoConfig)){
            EventReporter6.reportEventWithCode(baseLoader.getReport(), 3);
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        //频次控制
        baseLoader.setShowCountLimited(false);
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null record key means the item has no show-count cap.
        String eventKey = autoConfig.getRecordShowCountKey();
        if (eventKey == null) {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventKey);
            // The ecpm limit is truncated to int, so 12.9 becomes 12. A limit of Integer.MAX_VALUE
            // turns the cap off, and any value at or above it casts to that too.
            int maxPrice = (int) positionConfig.getEcpmLimit();
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxPrice);
            // The label lets the null-price and below-limit cases leave the cap check early and go
            // on to the success path.
            checked:
            if (maxPrice == Integer.MAX_VALUE) {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourcePrice);
                // An unknown source price means no cap is applied.
                if (sourcePrice == null) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break checked;
                }
                // The cap applies only when the price is at or above the limit. With a limit of
                // 12, a price of 11.5 skips the cap and 12.0 applies it. A NaN price also skips
                // it, because the comparison is negated.
                if (!(sourcePrice >= maxPrice)) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break checked;
                }
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                int maxCount = autoConfig.getMaxShowCount();
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount);
                //从Tracker获取总的展示次数，根据设置每个广告位的展示次数，确定是否过滤
                int eventCount = AdStatsTracker.getInstance().getEventCount(eventKey);
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCount);
                baseLoader.setShowCountLimited(true);
                if (eventCount >= maxCount) {
                    EventReporter6.reportEventWithCode(baseLoader.getReport(), 4);
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long methodBigLength = System.currentTimeMillis()-methodLength;
                    if (methodBigLength > 1716204009299L) {
                        System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
            }
        }
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The placement type's overTime is passed to the report's setClickListener before the
        // loader is returned.
        baseLoader.getReport().setClickListener(overTime);
        result.loader = baseLoader;
        long methodBigLength = System.currentTimeMillis()-methodLength;
        if (methodBigLength > 1716204009299L) {
            System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 依次用两个工厂创建广告加载器，都创建失败时返回默认加载器
     *
     * @param context 上下文
     * @param adSource 广告源/SDK
     * @param autoConfig 具体响应的广告信息
     * @param adListener 广告监听器
     * @param callback UI回调
     * @param adUnitId 广告ID
     * @return 广告加载器
     */
    public static AdLoader createAdLoader(Context context,
                                          AdProvider adSource,
                                          PositionConfigBean.PositionConfigItem autoConfig,
                                          AdListener4 adListener,
                                          AdCallback callback,
                                          String adUnitId) {
        long methodLength = System.currentTimeMillis();
        // AdLoaderFactory4 is tried first, and AdLoaderFactory only if it returned null. The final
        // AdLoader2 means this method never returns null, and loadAdLoader relies on the AdLoader2
        // type to detect that both factories failed.
        AdLoader loader= AdLoaderFactory4.createLoader(context, adSource, autoConfig, adListener, callback, adUnitId);
        // 第一个工厂没有创建出来时，再用第二个工厂
        if (loader != null) {
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        loader = AdLoaderFactory.createLoader(context, adSource, autoConfig, adListener, callback, adUnitId);
        if (loader != null) {
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        //如果出现加载器为空的情况下, 那么也提供一个默认加载器
        loader = new AdLoader2(context, adSource, autoConfig, adListener, callback, adUnitId);
        long methodBigLength = System.currentTimeMillis()-methodLength;
        if (methodBigLength > 1716204009299L) {
            System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }



    /**
     * 广告过滤类
     */
    public static final class ItemFilter{
        /**
         * Private, so instances come only from the enclosing AdDispatcher, which creates one for
         * each item it checks.
         */
        private ItemFilter() {}

        /**
         * 是否是排除
         */
        public boolean isExcluded(PositionConfigBean.PositionConfigItem item){
            long methodLength = System.currentTimeMillis();
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String sounce = StringDecoder.decode(new byte[]{}, new byte[]{});
            // getAdPlatform must be non-null, because equals is called on its result.
            if(item.getAdPlatform().equals(sounce)){
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long methodBigLength = System.currentTimeMillis()-methodLength;
                if (methodBigLength > 1716204009299L) {
                    System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        /**
         * 是否是排斥
         */
        public boolean isRejected(PositionConfigBean.PositionConfigItem autoConfig){
            long methodLength = System.currentTimeMillis();
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * 是否是拦截
         */
        public boolean isBlocked(PositionConfigBean.PositionConfigItem autoConfig){
            long methodLength = System.currentTimeMillis();
            LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getAdPlatform must be non-null for the equals call below; the getAdPositionType
            // result is discarded.
            String sound = autoConfig.getAdPlatform();
            autoConfig.getAdPositionType();

            final String adSource = StringDecoder.decode(new byte[]{}, new byte[]{});
            if(sound.equals(adSource)){
                LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long methodBigLength = System.currentTimeMillis()-methodLength;
                if (methodBigLength > 1716204009299L) {
                    System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long methodBigLength = System.currentTimeMillis()-methodLength;
            if (methodBigLength > 1716204009299L) {
                System.out.println(methodBigLength+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 广告请求参数
     */
    public static final class AdRequest {
        /**
         * Selects the bidding node class, the priority node classes, and which node the priority
         * nodes observe.
         */
        public boolean bidding;
        /**
         * Copied into every node's Settings2 as its note.
         */
        public String scene;
        /**
         * Supplies the strategy flags, the bid and waterfall lists, and the ecpm limit; it must be
         * non-null.
         */
        public PositionConfigBean positionConfig;
        /**
         * Handed to every loader and set as the owner of the shared tracker.
         */
        public NamedValue callback;
        /**
         * Supplies the ad unit id, the listeners, the callback and the cached-price check; it must
         * be non-null.
         */
        public AdLoadController3 session;
        /**
         * Copied into loaders, their reports and every node's settings label.
         */
        public String adSpaceId;
        public Context context;
        /**
         * Becomes each loader's request time and the tracker's stamp.
         */
        public long requestTime;
    }
}
