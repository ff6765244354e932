package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载控制器
 */
public class AdLoadController3 {

    // 当前加载器
    private AdLoader currentLoader;

    // 回调接口
    private AdCallback adConfig;

    // 广告监听器2
    private AdTask adListener2;
    // 广告配置4
    private AdCacheSource adConfig4;

    public volatile boolean active;
    // 加载状态标志
    private final AtomicBoolean loadingFlag = new AtomicBoolean();
    private boolean toastShown;
    // 处理器
    private final Handler handler;
    // 日志
    private StringBuilder logBuffer;
    // 日志标签
    private String logTag;
    // 当前广告监听器
    private BottomAdPoolHolder adListener;

    private final AdLoadController reporter;
    // 广告配置3
    private AdLoaderChain adConfig3;
    // 广告位标识
    private final String adPosKey;
    // 广告位ID
    private String adUnitId;
    // 功能标志位
    private int featureFlags = 0;
    // 广告位类型
    private int positionType;
    // 缓存加载器
    private AdLoader cachedLoader = null;
    // 各渠道配置
    private final Map<String, ChannelConfig2> loaderCache = new ConcurrentHashMap<>();
    // 请求ID
    private String requestId;

    /**
     * 获取广告监听器
     */
    public AdListener3 getAdListener2() {
      long threshold = 1716204009371L;
      long time = System.currentTimeMillis();
      AdTask tmp = this.adListener2;
      time = System.currentTimeMillis() - time;
      if(time > threshold) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tmp;
   }

    /**
     * 检查渠道是否正在运行
     */
    public boolean isSlotRunning(String channelKey) {
      long threshold = 1716204009372L;
      long time = System.currentTimeMillis();
      boolean tmp = this.getSlot(channelKey).isRunning();
      time = System.currentTimeMillis() - time;
      if(time > threshold) {
         System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return tmp;
   }

    /**
     * 获取加载唯一键：广告位ID为空时使用广告位标识
     */
    public String getAdUnitOrPosKey() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      if(TextUtils.isEmpty(this.adUnitId)) {
         String posKey = this.adPosKey;
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return posKey;
      } else {
         String unitId = this.adUnitId;
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return unitId;
      }
   }

    /**
     * 关闭广告
     */
    public void closeAd() {
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      AdTask listener = this.adListener2;
      if(listener != null) {
         listener.onAdClosed();
      }

      AdLoader loader = this.getActiveLoader();
      if(loader != null && loader.shouldRelease()) {
         this.releaseLoader(loader);
      }

      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 增加渠道计数
     */
    public void incrementCount(String channelKey) {
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      ChannelConfig2 slot = this.getSlot(channelKey);
      slot.setCount(slot.getCount() + 1);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 判断标志位8
     */
    public boolean checkFlag8() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      boolean result = this.hasFlag(8);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

    /**
     * 获取功能标志位二进制表示
     */
    public String getFeatureFlagsBinary() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      String binary = Integer.toBinaryString(this.featureFlags);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return binary;
   }

    /**
     * 获取渠道标签
     */
    public String getLabelFor(String channelKey) {
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      String label = this.getSlot(channelKey).getLabel();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return label;
   }

    /**
     * 设置日志标签
     */
    public void setLogTag(String tag) {
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.logTag = tag;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取记录时间戳
     */
    public long getRecordStamp(String channelKey) {
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      long stamp = this.reporter.recordStamp(channelKey);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return stamp;
   }

    /**
     * 判断标志位4
     */
    public boolean checkFlag4() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      boolean result = this.hasFlag(4);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

    /**
     * 启动加载无回调
     */
    public void startLoadNoCallback(Activity activity, int position) {
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      this.startLoad(activity, position, null);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取或创建渠道配置
     */
    public ChannelConfig2 getSlot(String channelKey) {
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      ChannelConfig2 slot = null;
      if (this.loaderCache.containsKey(channelKey)) {
        slot = this.loaderCache.get(channelKey);
      } else {
        slot = new ChannelConfig2();
        slot.setActive(AdDisplayPolicy.getInstance().shouldShowAd(this.adPosKey));
        this.loaderCache.put(channelKey, slot);
      }
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return slot;
   }

    /**
     * 增加渠道最大尺寸
     */
    public void incrementMaxSize(String channelKey) {
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      ChannelConfig2 slot = this.getSlot(channelKey);
      slot.setMaxSize(slot.getMaxSize() + 1);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 以2048模式启动
     */
    public void startWith2048() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(2048);
      this.addFlag(2);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取广告配置3
     */
    public AdLoaderChain getAdConfig3() {
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      AdLoaderChain config = this.adConfig3;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return config;
   }

    /**
     * 获取回调接口
     */
    public AdCallback getAdCallback() {
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      AdCallback callback = this.adConfig;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return callback;
   }

    /**
     * 通过 ThreadHelper 执行销毁
     */
    public void postDestroy() {
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      ThreadHelper.runTask(() -> {
      this.destroy();

      }, false);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 以32模式启动
     */
    public void startWith32() {
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(32);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 判断是否低于ECPM限制
     */
    public boolean isBelowEcpmLimit(PositionConfigBean config, AdLoader loader) {
      long threshold = 1716204009373L;
      long startMs = System.currentTimeMillis();
      boolean below = false;
      if(loader != null && loader.isBidding()) {
         if(config == null) {
            config = AdCacheStore.getPositionConfig(this.adPosKey);
         }

         double ecpmLimit = -1.0D;
         if(config != null) {
            ecpmLimit = config.getBidEcpmLimit();
         }

         LogHelper.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPosKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
         if(loader.getEcpm() < ecpmLimit) {
            below = true;
         }

         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return below;
      } else {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return false;
      }
   }

    /**
     * 获取加载状态标志
     */
    public boolean isReleased() {
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      boolean flag = this.loadingFlag.get();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return flag;
   }

    /**
     * 同步位置配置
     */
    public void syncPositionConfig(String channelKey, AdLoader loader) {
      long threshold = 1716204009372L;
      long startMs = System.currentTimeMillis();
      ChannelConfig2 slot = this.getSlot(channelKey);
      AdPositionConfig channel = loader.getAdPositionConfig();
      AdPositionConfig handler = slot.getHandler();
      if(handler != null) {
         handler.setLegacyValue(channel.getLegacyId());
         handler.setStrategyName(channel.getStrategyName());
         handler.setAlias(channel.getSourceUrl());
         handler.setSourceId(channel.getSourceId());
         handler.setWeight(channel.getWeight());
         handler.setAmount(channel.getRatio3());
         handler.setActive(channel.isEnabled2());
      }

      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取位置类型
     */
    public int getPositionType() {
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      int type = this.positionType;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return type;
   }

    /**
     * 判断标志位1024
     */
    public boolean checkFlag1024() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      boolean result = this.hasFlag(1024);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

    /**
     * 查找加载器
     */
    public AdLoader findLoader(String position, String channelType, int index) {
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      AdLoader loader = this.getAdConfig().findLoader(position, channelType, index);
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return loader;
   }

    /**
     * 以512模式启动
     */
    public void startWith512() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(512);
      this.addFlag(2);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 获取缓存加载器
     */
    public AdLoader getCachedLoader() {
      long perfStart = 1716204009373L;
      long startMs = System.currentTimeMillis();
      AdLoader cached = this.cachedLoader;
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return cached;
   }

    /**
     * 获取加载状态
     */
    public int getLoadState() {
      long threshold = 1716204009373L;
      long startMs = System.currentTimeMillis();
      if(this.checkFlag4()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 2;
      } else if(this.isCacheValid()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 3;
      } else if(this.isLoadState4()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 4;
      } else if(this.isAutoLoadEnabled()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 5;
      } else if(this.checkFlag1024()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 6;
      } else if(this.isRetryAllowed()) {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return 7;
      } else {
         startMs = System.currentTimeMillis() - startMs;
         if(startMs > threshold) {
            System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return -1;
      }
   }

    /**
     * 以128模式启动
     */
    public void startWith128() {
      long perfStart = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(2);
      this.addFlag(128);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 以256模式启动
     */
    public void startWith256() {
      long threshold = 1716204009371L;
      long startMs = System.currentTimeMillis();
      this.clearFlags();
      this.addFlag(256);
      this.addFlag(2);
      this.startAdLoad();
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > threshold) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

    /**
     * 应用出价记录
     */
    public void applyBidRecord(String channelKey, AdBidStore.AdBidRecord record) {
      long perfStart = 1716204009372L;
      long startMs = System.currentTimeMillis();
      if (record == null) {
        startMs = System.currentTimeMillis() - startMs;
        if(startMs > perfStart) {
           System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
      }
      ChannelConfig2 slot = this.getSlot(channelKey);
      AdPositionConfig handler = slot.getHandler();
      if (handler != null) {
        handler.setLabel3(record.label);
        handler.setBody(record.body);
        handler.setRatio(record.ratio);
        handler.setWeight2(record.weight);
        handler.setRegion(record.region);
        handler.setCount2(2);
        if (handler.getOffset() > 0) {
          handler.setCount2(handler.getOffset());
        } else {
          handler.setCount2(2);
        }
        Catalog.Section section = record.section;
        if (section != null) {
          handler.setSize(section.getLimit());
          handler.setKeyParts(record.section.getOrder(), record.section.getPriority());
        }
      }
      startMs = System.currentTimeMillis() - startMs;
      if(startMs > perfStart) {
         System.out.println(startMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }
}
