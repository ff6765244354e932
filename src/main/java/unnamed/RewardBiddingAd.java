/*
 * An abstract reward-video loader for a GDT ad source that competes in price-based bidding and, in
 * server-bid mode, fetches its own bid. loadAd either asks BidRequester for a bid or clears the
 * bid fields and finishes at once. When a bid comes back, it is switched onto the main thread: the
 * first bid of the first seat goes to initialize, and any other outcome moves on to the next
 * loader and sends a failure notice. After the auction, onHigherBidResult, onLowerBidResult,
 * prepareHigherBid and prepareLowerBid run. The two prepare methods fill the placeholders in the
 * notice URLs kept in sdkTag and sessionId and send them. Subclasses supply requestAd and
 * handleNoBid, and can call createRewardAd to build the SDK video object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardBiddingAd extends PriceBasedAdLoader {

   /**
    * Placeholder inside a notice URL template that fireRequest and prepareHigherBid replace with a
    * price in cents. A price of 0 replaces it with an empty string rather than "0".
    */
   private static final String PRICE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * Placeholder that fireRequest replaces with the hash argument: the MD5 hex of the winning
    * loader's ad key in prepareLowerBid, or an empty string after a bid failure.
    */
   private static final String HASH_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
   /**
    * Placeholder that fireRequest replaces with the reason code: 1 from prepareLowerBid, 4 from a
    * failed bid.
    */
   private static final String CODE_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

   /**
    * A weak reference, so the loader does not keep an activity from being collected. getActivity
    * fills it lazily and refills it once the referent is gone.
    */
   public WeakReference<Activity> activityRef;
   /** Video sound of the GDT players: 0 keeps the SDK default, 1 mutes, anything else plays sound; and the signed request data of a server bid. */
   public int muteMode;
   public String requestParams;
   /**
    * Read once from AdConfigManager when the object is built. Only the value 1 turns on the
    * server-bid path in loadAd, canShow, applyPrice, fireRequest and prepareHigherBid. As a field
    * initialiser it is assigned after the super constructor returns, so anything that constructor
    * triggers reads 0.
    */
   public final int biddingMode = AdConfigManager.getInstance().getBidType();

   /**
    * Called by onLowerBidResult, while bidding and when canShow is false, with a source string
    * chosen from the winner's ad key and with adPriceCents.
    */
   public abstract void requestAd(String source, int price);

   /**
    * Called by onHigherBidResult when the loader is bidding and canShow is false, so in every mode
    * except 1.
    */
   public abstract void handleNoBid();

   /**
    * Runs the parent setup first, so context is available when getActivity resolves and caches an
    * activity from it.
    */
   public RewardBiddingAd(Context context, AdProvider request, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 listener, AdCallback callback, String sourceTag) {
      super(context, request, positionConfigItem, listener, callback, sourceTag);
      // caches the host activity
      getActivity();
   }

   /**
    * Error callback of the result notice sent by fireRequest; it only logs, and a failed notice
    * leaves the loader state unchanged.
    */
   private void onResultNoticeError(VolleyError error) {
      long startTime = System.currentTimeMillis();
      LogHelper.info(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Static bridge that lets the anonymous bid callback pass the bid token, the price in currency
    * units, and the win and loss URLs into initialize.
    */
   public static void notifyBidPrice(RewardBiddingAd ad, String token, Double price, String winUrl, String lossUrl) {
      long startTime = System.currentTimeMillis();
      ad.initialize(token, price, winUrl, lossUrl);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Static bridge that records the failure text, made of the code and the message, through
    * setErrorMessage.
    */
   public static void notifyLoadFailure(RewardBiddingAd ad, String message) {
      long startTime = System.currentTimeMillis();
      ad.setErrorMessage(message);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Success callback of the result notice; the response body is ignored and only a log line is
    * written.
    */
   private void onResultNoticeSuccess(String response) {
      long startTime = System.currentTimeMillis();
      LogHelper.info(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Static bridge from the bid callback to loadNext, which hands the request on after a failed
    * bid.
    */
   public static void notifyLoadNext(RewardBiddingAd ad) {
      long startTime = System.currentTimeMillis();
      ad.loadNext();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Error callback of the price notice sent by prepareHigherBid; it logs only.
    */
   private void onPriceNoticeError(VolleyError error) {
      long startTime = System.currentTimeMillis();
      LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Success callback of the price notice; the response is not read.
    */
   private void onPriceNoticeSuccess(String response) {
      long startTime = System.currentTimeMillis();
      LogHelper.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Reports the auction result: the winner is identified by the MD5 hex of bottomLoader's ad key,
    * priced at adPriceCents, with code 1. bottomLoader must be set, and fireRequest sends nothing
    * outside server-bid mode or when sessionId is null.
    */
   @Override
   public void prepareLowerBid() {
      long startTime = System.currentTimeMillis();
      this.fireRequest(EncryptUtils.encryptMD5ToString(this.bottomLoader.getAdSource().getAdKey()), this.adPriceCents, 1);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * The GDT app id serves as the token in the bid request. The cast throws ClassCastException if
    * the ad source is not a GdtAdapter.
    */
   public String getToken() {
      long startTime = System.currentTimeMillis();
      String token = ((GdtAdapter) this.getAdSource()).getAppId();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return token;
   }

   /**
    * A null map is ignored. Only a String value under the one fixed key reaches adDebugger; a
    * value of any other type is dropped.
    */
   public void handleExtras(Map<String, Object> extras) {
      long startTime = System.currentTimeMillis();
      if (extras != null) {
         Object value = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (value instanceof String) {
            this.adDebugger.setExtraValue((String) value);
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Each call makes a new TextDisplayDecorator around the given view.
    */
   @Override
   public AdView2 wrapRequest(AdView2 adView) {
      long startTime = System.currentTimeMillis();
      TextDisplayDecorator decorator = new TextDisplayDecorator(adView);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return decorator;
   }

   /**
    * May trigger the context lookup and caching done in getActivity, so it is not a pure check.
    */
   public boolean hasActivity() {
      long startTime = System.currentTimeMillis();
      boolean result = this.getActivity() != null;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   /**
    * In server-bid mode canShow is true and nothing beyond the parent's handling happens. In every
    * other bidding mode losing to a higher bid calls handleNoBid.
    */
   @Override
   public void onHigherBidResult(AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      super.onHigherBidResult(adLoader);
      if (this.isBidding()) {
         if (!this.canShow()) {
            this.handleNoBid();
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * The type is worked out from this loader by AdSourceTypes rather than stored here.
    */
   @Override
   public AdSourceType getAdSourceType() {
      long startTime = System.currentTimeMillis();
      AdSourceType type = AdSourceTypes.resolveAdSourceType(this);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return type;
   }

   /**
    * Returns the cached activity while it is still alive. Otherwise it looks one up from context,
    * falling back to the top activity, and caches the result.
    */
   public Activity getActivity() {
      long startTime = System.currentTimeMillis();
      WeakReference<Activity> ref = this.activityRef;
      if (ref != null && ref.get() != null) {
         Activity activity = this.activityRef.get();
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1716204009703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return activity;
      } else {
         Activity found = ActivityUtils.getActivityByContext(this.context);
         if (found == null) {
            found = ActivityUtils.getTopActivity();
         }

         // The reference is stored even when no activity was found. Its get() then returns null,
         // so hasActivity reports false and the next call searches again.
         this.activityRef = new WeakReference<>(found);
         Activity activity = this.activityRef.get();
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1716204009703L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return activity;
      }
   }

   /**
    * sessionId holds the result-notice URL template and is overwritten with the filled URL.
    * Example: price 250, hash h, code 1 fills the placeholders with "250", h and "1". A second
    * call finds no placeholders left and sends the same filled URL again.
    */
   public void fireRequest(String hash, int price, int code) {
      long startTime = System.currentTimeMillis();
      String url = this.sessionId;
      // Sends only when a template exists, the loader is bidding and biddingMode is 1; otherwise
      // the call does nothing.
      if (url != null && this.isBidding() && this.biddingMode == 1) {
         this.sessionId = url.replace(PRICE_PLACEHOLDER, price == 0 ? "" : String.valueOf(price)).replace(HASH_PLACEHOLDER, hash).replace(CODE_PLACEHOLDER, String.valueOf(code));
         LogHelper.info(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sessionId);
         ((VolleyJsonRequest) VolleyJsonRequest.newBuilder(SdkCore.getAppContext()).setUrl(this.sessionId).setSuccessListener(response -> onResultNoticeSuccess(response)).setErrorListener(error -> onResultNoticeError(error)).build()).send();
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Reward ads from this loader are always reported as cacheable.
    */
   public boolean isCacheable() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   /**
    * Chooses where the ecpm comes from. In server-bid mode it is bidPrice, skipped if null. In
    * other bidding modes it is priceCents divided by 100, so 1234 gives 12.34 and -1 means no
    * price. When not bidding it is the parsed price string.
    */
   public void applyPrice(int priceCents, String price) {
      long startTime = System.currentTimeMillis();
      if (this.isBidding()) {
         if (this.biddingMode == 1) {
            Double bid = this.bidPrice;
            if (bid != null) {
               this.setEcpm(bid);
            }
         } else if (priceCents != -1) {
            this.setEcpm(priceCents / 100.0);
         }
      } else {
         try {
            // Double.valueOf throws for null or non-numeric text. The catch below swallows that,
            // so the earlier ecpm is kept.
            this.setEcpm(Double.valueOf(price));
         } catch (Exception e) {
            // not a number: the price stays unset
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Wraps each response in a new NativeAdWrapper2.
    */
   @Override
   public AdResult2 wrapAdView(AdResult2 adResponse) {
      long startTime = System.currentTimeMillis();
      NativeAdWrapper2 wrapper = new NativeAdWrapper2(adResponse);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return wrapper;
   }

   /**
    * Only server-bid mode (1) counts as showable after the auction. This decides whether
    * onHigherBidResult and onLowerBidResult take their extra steps.
    */
   @Override
   public boolean canShow() {
      long startTime = System.currentTimeMillis();
      boolean result;
      if (this.biddingMode == 1) {
         result = true;
      } else {
         result = false;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   /**
    * In server-bid mode it starts an asynchronous bid request and returns before any result. In
    * every other case it clears adUnitId and bidPrice and finishes loading at once.
    */
   @Override
   public void loadAd() {
      long startTime = System.currentTimeMillis();
      if (this.isBidding()) {
         if (this.biddingMode == 1) {
            // The buyer id comes from the GDT SDK with no extra parameters. If it is empty, the
            // loader records an error and moves to the next loader without asking for a bid.
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
            if (TextUtils.isEmpty(buyerId)) {
               this.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
               this.loadNext();
               long elapsed = System.currentTimeMillis() - startTime;
               if (elapsed > 1716204009703L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return;
            }

            // The token is the app id from getToken, and requestParams is passed through
            // unchanged. Both the success and the error callback switch to the main thread before
            // touching loader state.
            BidRequester.getInstance().requestBid(this.getToken(), this.codeId, buyerId, this.requestParams, new BidCallback() {
               // Only the first bid of the first seat is read, and its price is in cents: 1500
               // becomes 15.0. Empty lists, or an exception while applying the bid, fall through
               // to the failure report below.
               private void handleBidResponse(GDTS2SBiddingBean.Resp resp) {
                  long startTime = System.currentTimeMillis();
                  String token = resp.getToken();
                  List<GDTS2SBiddingBean.SeatBid> seatbidList = resp.getSeatbidList();
                  if (!seatbidList.isEmpty()) {
                     List<GDTS2SBiddingBean.Bid> bidList = seatbidList.get(0).getBidList();
                     if (!bidList.isEmpty()) {
                        GDTS2SBiddingBean.Bid bid = bidList.get(0);
                        if (String.valueOf(bid.getPrice()) != null) {
                           try {
                              Double price = bid.getPrice() / 100.0;
                              RewardBiddingAd.notifyBidPrice(RewardBiddingAd.this, token, price, bid.getNurl(), bid.getLurl());
                              long elapsed = System.currentTimeMillis() - startTime;
                              if (elapsed > 1716204009702L) {
                                 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                              }
                              return;
                           } catch (Exception e) {
                              // falls through to the no-bid report below
                           }
                        }
                     }
                  }

                  // Failure code used when the response gives no no-bid reason.
                  String code = String.valueOf(512);
                  String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                  // A non-empty no-bid reason replaces the default code. Recognised reasons add
                  // matching text to the message, and unknown reasons keep the base message.
                  if (!TextUtils.isEmpty(resp.getNbr())) {
                     code = resp.getNbr();
                     if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                        message = message + StringDecoder.decode(new byte[]{}, new byte[]{});
                     }
                  }

                  postBidFailure(code, message);
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1716204009702L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
               }

               // Moves failure handling onto the main thread, matching how successful responses
               // are handled.
               private void postBidFailure(String code, String message) {
                  long startTime = System.currentTimeMillis();
                  ThreadHelper.runOnMain(() -> handleBidFailure(code, message));
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1716204009702L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
               }

               // Hands the request on to the next loader and records the code and message. It then
               // sends the result notice with an empty hash, an emptied price placeholder (price
               // 0) and code 4.
               private void handleBidFailure(String code, String message) {
                  long startTime = System.currentTimeMillis();
                  RewardBiddingAd.notifyLoadNext(RewardBiddingAd.this);
                  RewardBiddingAd.notifyLoadFailure(RewardBiddingAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                  RewardBiddingAd.this.fireRequest("", 0, 4);
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1716204009702L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
               }

               // A transport or request error is reported with code 510, unlike a missing bid in a
               // valid response, which defaults to 512.
               @Override
               public void onError(String message) {
                  long startTime = System.currentTimeMillis();
                  postBidFailure(String.valueOf(510), message);
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1716204009702L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
               }

               // Switches a bid response onto the main thread before it is parsed.
               public void postBidResponse(GDTS2SBiddingBean.Resp resp) {
                  long startTime = System.currentTimeMillis();
                  ThreadHelper.runOnMain(() -> handleBidResponse(resp));
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1716204009702L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
               }

               // The result is cast to the GDT bid response type; any other type throws
               // ClassCastException here.
               @Override
               public void onSuccess(Object result) {
                  long startTime = System.currentTimeMillis();
                  postBidResponse((GDTS2SBiddingBean.Resp) result);
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1716204009702L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
               }
            });
         } else {
            // Non-server bidding: no bid is fetched here, so stale bid fields are cleared before
            // loading finishes.
            this.adUnitId = null;
            this.bidPrice = null;
            this.finishLoading();
         }
      } else {
         // Not bidding at all: the same clearing and finishing as above.
         this.adUnitId = null;
         this.bidPrice = null;
         this.finishLoading();
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Maps muteMode to a volume flag: 0 gives null, 1 gives false, and any other value gives true.
    * With no token, a null flag uses the constructor without volume. With a token, the token
    * constructors are used and a null flag becomes true. Server-side verification always receives
    * the user id and the media extra.
    */
   public RewardVideoAD createRewardAd(Context context, String posId, RewardVideoADListener listener, String token) {
      long startTime = System.currentTimeMillis();
      int mode = this.muteMode;
      Boolean volumeOn;
      if (mode != 0) {
         volumeOn = !(mode == 1);
      } else {
         volumeOn = null;
      }

      RewardVideoAD ad;
      if (TextUtils.isEmpty(token)) {
         if (volumeOn == null) {
            ad = new RewardVideoAD(context, posId, listener);
         } else {
            ad = new RewardVideoAD(context, posId, listener, volumeOn.booleanValue());
         }
      } else if (volumeOn != null) {
         ad = new RewardVideoAD(context, posId, listener, volumeOn.booleanValue(), token);
      } else {
         ad = new RewardVideoAD(context, posId, listener, true, token);
      }

      ad.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(this.getUserId()).setCustomData(this.getMediaExtra()).build());
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return ad;
   }

   /**
    * With a null listener the error is dropped. Otherwise the code and message reach the listener
    * as an AdPlatformInfo.
    */
   public void notifyError(int code, String message) {
      long startTime = System.currentTimeMillis();
      AdListener4 listener = this.adListener;
      if (listener != null) {
         if (listener instanceof AdListener4) {
            ((AdListener4) listener).notifyErrorInfo(new AdPlatformInfo(code, message));
         } else {
            listener.onAdFailed(message);
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Copies three top-level fields of the response JSON, plus two fields of a JSON object nested
    * as a string, into info. It logs that object in debug mode and passes its five values to
    * adDebugger.
    */
   @Override
   public void reportAdInfo() {
      long startTime = System.currentTimeMillis();
      JSONObject info = null;
      try {
         // A response that is not a JSONObject throws here and is caught below. A null response
         // leaves info null, so adDebugger is not touched.
         JSONObject config = (JSONObject) this.getResponseJson();
         if (config != null) {
            info = new JSONObject();
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            // The nested value is a JSON string parsed a second time. Malformed text throws
            // JSONException, and the fields put before that point still reach adDebugger in the
            // finally block.
            JSONObject nested = new JSONObject(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nested.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
         }

         if (SdkCore.isDebugMode()) {
            String tag = logTag;
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String text;
            if (info != null) {
               text = info.toString();
            } else {
               text = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            builder.append(text);
            LogHelper.info(tag, builder.toString());
         }
      } catch (Throwable e) {
         e.printStackTrace();
         LogHelper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } finally {
         // whatever was read before a failure is still applied
         if (info != null) {
            this.adDebugger.setFirstText(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            this.adDebugger.setSecondText(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            this.adDebugger.setThirdText(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            this.adDebugger.setFourthText(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            this.adDebugger.setFifthText(info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Outside server-bid mode, losing to a lower bidder makes this loader request its ad anyway. It
    * passes one of two fixed source strings, chosen by comparing the other loader's ad key with a
    * fixed key, together with adPriceCents.
    */
   @Override
   public void onLowerBidResult(AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      super.onLowerBidResult(adLoader);
      if (this.isBidding()) {
         if (!this.canShow()) {
            String source;
            if (adLoader.getAdSource().getAdKey().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               source = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
               source = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            this.requestAd(source, this.adPriceCents);
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Sends the price notice stored in sdkTag in server-bid mode only. It fills just the price
    * placeholder, with ecpmFloorCents or an empty string when that is 0, and overwrites sdkTag
    * with the filled URL.
    */
   @Override
   public void prepareHigherBid() {
      long startTime = System.currentTimeMillis();
      String url = this.sdkTag;
      if (url != null && this.isBidding() && this.biddingMode == 1) {
         int price = this.ecpmFloorCents;
         this.sdkTag = url.replace(PRICE_PLACEHOLDER, price == 0 ? "" : String.valueOf(price));
         ((VolleyJsonRequest) VolleyJsonRequest.newBuilder(SdkCore.getAppContext()).setUrl(this.sdkTag).setSuccessListener(response -> onPriceNoticeSuccess(response)).setErrorListener(error -> onPriceNoticeError(error)).build()).send();
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1716204009703L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Named integer bid-type constants; the code above compares biddingMode with the literal 1.
    */
   public interface BidType {
      int S2S = 5;
      int C2S = 2;
      int NONE = -1;
      int PRE_BID = 4;
      int MIXED = 3;
      int WATERFALL = 1;
   }
}
