/*
 * Adapts a TTNativeAd to the NativeAdBase accessors. Each getter reads one field of the ad held in
 * the inherited container, and image URLs are gathered once into the inherited keywords list.
 * onRegisterClickViews wires up interaction: it installs a download listener built from the
 * AdLoader and maps the SDK's click, creative-click and show callbacks onto postAdClicked and
 * postAdShown. When a reflective lookup on NativeAdBase fails, onBindView falls back to that
 * registration with a single click view. release destroys the wrapped ad.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.csjsource.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// 原生广告类
public class NativeAdWrapper extends NativeAdBase<TTNativeAd> {

    /**
     * Kept only to build the AdDownloadListener that each onRegisterClickViews call installs.
     */
    private AdLoader adLoader;

    /**
     * Passes the ad and the listener to NativeAdBase, which holds them for the accessors and the
     * post callbacks.
     */
    public NativeAdWrapper(TTNativeAd bean, AdListener4 listener, AdLoader adLoader) {
        super(bean, listener);
        this.adLoader = adLoader;
    }

    @Override
    public String getImageUrl() {
        long currentTimeMillis =System.currentTimeMillis();
        // Returns the ad's description text, not an image address. Image addresses come from
        // getImageUrls.
        String result = this.container.getDescription();
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}

    @Override
    public String getLogoUrl() {
        long currentTimeMillis =System.currentTimeMillis();
        // Returns a fixed string from StringDecoder. Nothing is read from the ad.
        String result = StringDecoder.decode(new byte[]{},new byte[]{});
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}

    @Override
    public void release() {
        long currentTimeMillis =System.currentTimeMillis();
        // Any exception from destroy is swallowed, so release never passes an SDK failure on to
        // its caller.
        try {
            container.destroy();
        } catch (Exception e) {
            //ignore
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public int getDefaultImageRes() {
        long currentTimeMillis =System.currentTimeMillis();
        // Returns a fixed drawable from this module's resources, the same for every ad.
        int result = R.drawable.ygsdk_csj_ad_tag;
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}

    @Override
    public void onRegisterClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long currentTimeMillis =System.currentTimeMillis();
        // Nothing is registered unless the wrapped ad exists and at least one click view is given,
        // so an empty list makes the whole call a no-op.
        if (this.container != null && clickViews != null && clickViews.size() > 0) {
            // The parameter shadows the field: container here is the host view, while
            // this.container is the ad. When the host is null, the first click view serves as host
            // if it is a ViewGroup, otherwise its parent is cast to one. If neither applies, null
            // is passed on.
            if (container == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    container = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    ViewParent parent = view.getParent();
                    container = (ViewGroup) parent;
                }
            }

            // The same views go in as both click views and creative views, so a tap may arrive
            // through either onAdClicked or onAdCreativeClick, and both lead to postAdClicked.
            ArrayList<View> clickView = new ArrayList<>(clickViews);
            ArrayList<View> creativeView = new ArrayList<>(clickViews);
            // Installed before registration, with a new AdDownloadListener on each call that
            // carries this wrapper's AdLoader.
            this.container.setDownloadListener(new AdDownloadListener(this.adLoader));
            this.container.registerViewForInteraction(container, clickView, creativeView, new TTNativeAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long currentTimeMillis =System.currentTimeMillis();
                    // Both click paths report through postAdClicked and ignore the view and ad
                    // arguments.
                    postAdClicked();
                    long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long currentTimeMillis =System.currentTimeMillis();
                    postAdClicked();
                    long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long currentTimeMillis =System.currentTimeMillis();
                    // The SDK's show callback is the only place this wrapper calls postAdShown.
                    postAdShown();
                    long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}
                }
            });
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis =System.currentTimeMillis();
        // Builds the list lazily on the first call from the ad's image list. Once keywords is
        // non-null, later calls return the same list without rereading the ad. A null image list
        // leaves the list empty rather than null.
        if (keywords == null) {
            keywords = new ArrayList<>();
            List<TTImage> imageList = container.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    keywords.add(image.getImageUrl());
                }
            }
        }
        List<String> result = keywords;
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}

    @Override
    public String getBrandName() {
        long currentTimeMillis =System.currentTimeMillis();
        // Returns the icon's image URL, or null when the ad has no icon.
        TTImage icon = container.getIcon();
        if (icon != null) {
            String imageUrl = icon.getImageUrl();
            long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}
            return imageUrl;
        }
        long currentTimeMillis3 =System.currentTimeMillis();long cost3 = currentTimeMillis3 -currentTimeMillis;if(cost3>1716204009623L){System.out.println(cost3 + StringDecoder.decode(new byte[]{},new byte[]{}));}return null;}

    @Override
    public String getLandingUrl() {
        long currentTimeMillis =System.currentTimeMillis();
        String buttonText = container.getButtonText();
        // Returns the ad's button text, or a fixed decoded fallback when TextUtils.isEmpty finds
        // that text null or empty.
        String result = TextUtils.isEmpty(buttonText) ? StringDecoder.decode(new byte[]{},new byte[]{}) : buttonText;
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}

    @Override
    public String getButtonText() {
        long currentTimeMillis =System.currentTimeMillis();
        // Returns the ad's source field.
        String result = container.getSource();
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}

    @Override
    public String getAdUnitId() {
        long currentTimeMillis =System.currentTimeMillis();
        // Reads a JSONObject from the media extra info under a fixed key, then one string field
        // from it. A null map gives an empty result. A missing entry (null pointer) or a value
        // that isn't a JSONObject (cast failure) is caught and also gives an empty result instead
        // of an exception.
        Map<String, Object> mediaExtraInfo = container.getMediaExtraInfo();
        String str = "";
        if (mediaExtraInfo != null) {
            try {
                JSONObject extraJson = (JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{},new byte[]{}));
                str = extraJson.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            } catch (Exception e) {
                str = "";
            }
        }
        long currentTimeMillis3 =System.currentTimeMillis();long cost3 = currentTimeMillis3 -currentTimeMillis;if(cost3>1716204009623L){System.out.println(cost3 + StringDecoder.decode(new byte[]{},new byte[]{}));}return str;}

    @Override
    public View getMediaView() {
        long currentTimeMillis =System.currentTimeMillis();
        View result = container.getAdView();
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}

    @Override
    public void onBindView(@NonNull ViewGroup dtContainer, @NonNull View clickView) {
        long currentTimeMillis =System.currentTimeMillis();
        boolean overrideBind = false;
        // Checks by reflection whether NativeAdBase itself declares a method with the decoded name
        // that takes a ViewGroup and a List. getDeclaredMethod ignores inherited methods. If the
        // method is found, onBindView does nothing more.
        try {
            // 判断父类中是否实现了指定方法
            NativeAdBase.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}),
                    ViewGroup.class, List.class);
            overrideBind = true;
        } catch (NoSuchMethodException e) {
            // The stack trace is printed and control falls through to the fallback registration
            // below.
            e.printStackTrace();
        }
        if (!overrideBind) {
            LogHelper.warn(null,
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            // Wraps the single click view in a one-item list and registers it through
            // onRegisterClickViews, with dtContainer as the host.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onRegisterClickViews(dtContainer, clickViews);
        }
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    // 标头
    @Override
    public String getHeadline() {
        long currentTimeMillis =System.currentTimeMillis();
        // Returns the ad's title.
        String result = container.getTitle();
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}

    @Override
    public boolean isVideoAd() {
        long currentTimeMillis =System.currentTimeMillis();
        // Returns true only when the SDK reports interaction type 4. Any other value counts as a
        // non-video ad.
        boolean result = container.getInteractionType() == 4;
        long currentTimeMillis2 =System.currentTimeMillis();long cost2 = currentTimeMillis2 -currentTimeMillis;if(cost2>1716204009623L){System.out.println(cost2 + StringDecoder.decode(new byte[]{},new byte[]{}));}return result;}
}
