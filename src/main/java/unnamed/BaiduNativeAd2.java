/*
 * Adapts a Baidu NativeResponse, held by NativeAdBase in the inherited container field, to the
 * common native-ad interface. Most getters copy title, description, icon, brand and logo straight
 * from the response, while getImageUrls builds a URL list once and caches it. Rendering code calls
 * onBindView or onRegisterClickViews with its views. onRegisterClickViews registers those views
 * with the response and turns the SDK's click and exposure callbacks into postAdClicked and
 * postAdShown on the base class.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类名称：BaiduNativeAd2</p>
 * <p>类描述：百度联盟信息流</p>
 */
public class BaiduNativeAd2 extends NativeAdBase<NativeResponse> {

    /**
     * The response becomes the base class's container field, which every getter below reads.
     */
    public BaiduNativeAd2(NativeResponse nativeResponse, AdListener4 adContentDataListener) {
        super(nativeResponse, adContentDataListener);
    }

    @Override
    public String getHeadline() 
{
long startTime = System.currentTimeMillis();
String result = container.getTitle();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public String getAdDescription() 
{
long startTime = System.currentTimeMillis();
String result = container.getDesc();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    public String getIconUrl() 
{
long startTime = System.currentTimeMillis();
String result = container.getIconUrl();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public List<String> getImageUrls() 
{
long startTime = System.currentTimeMillis();
// The list is built once and kept in the inherited keywords field, so later calls return the same
// list object even if the response changes. A single image URL is preferred over the multi-picture
// list, and if neither is present the cached list stays empty rather than null.
if (this.keywords == null) {
            this.keywords = new ArrayList<>();
            if (!TextUtils.isEmpty(container.getImageUrl())) {
                this.keywords.add(container.getImageUrl());
            } else if (container.getMultiPicUrls() != null && container.getMultiPicUrls().size() > 0) {
                this.keywords.addAll(container.getMultiPicUrls());
            }
        }

        List<String> result = this.keywords;
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public String getBrandName() 
{
long startTime = System.currentTimeMillis();
String result = container.getBrandName();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public String getLogoUrl() 
{
long startTime = System.currentTimeMillis();
String result = container.getBaiduLogoUrl();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public String getLandingUrl() 
{
long startTime = System.currentTimeMillis();
String result = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public View getMediaView() 
{
long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
// No media view is built for this source, so the result is always null.
return null;
}

    @Override
    public String getButtonText() 
{
long startTime = System.currentTimeMillis();
// This needs SdkCore's application context to be available. The label switches on isDownloadAd: a
// download-type ad gets the download label and every other action type gets the detail label.
String result = SdkCore.getAppContext().getResources().getString(isDownloadAd() ?
                R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public int getDefaultImageRes() 
{
long startTime = System.currentTimeMillis();
int result = R.mipmap.ygsdk_baidu_ad_logo;
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    public boolean isDownloadAd() 
{
long startTime = System.currentTimeMillis();
// Only action type 2 counts as a download ad; any other value from the response, including 0,
// gives false.
boolean result = container.getAdActionType() == 2;
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public void onBindView(@NonNull ViewGroup viewGroup, @NonNull View clickableView) 
{
long startTime = System.currentTimeMillis();
// hasMethod records whether NativeAdBase itself declares a method with the name returned by
// IIi1Ill.li1llI1ll and parameters (ViewGroup, List). getDeclaredMethod ignores inherited methods,
// so only a declaration on that exact class counts.
boolean hasMethod = false;
        try {
            NativeAdBase.class.getDeclaredMethod(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), ViewGroup.class
                    , List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // When that method is absent, the single clickable view is wrapped in a one-element list
        // and registered here directly. When it is present, this method registers nothing.
        if (!hasMethod) {
            LogHelper.warn(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            onRegisterClickViews(viewGroup, clickableViews);
        }
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

    @Override
    public void onRegisterClickViews(@NonNull ViewGroup container, @NonNull List<View> clickableViews) 
{
long startTime = System.currentTimeMillis();
// Here the parameter container shadows the field, so super.container is the NativeResponse and
// container is the view group. Nothing is registered if the response is missing or the list is
// null or empty.
if (super.container != null && clickableViews != null && clickableViews.size() > 0) {
            // With no container given, one is derived from the first clickable view: the view
            // itself if it is a ViewGroup, else its parent cast to ViewGroup, else null when it
            // has no parent.
            if (container == null) {
                View firstView = clickableViews.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                } else {
                    container = null;
                }
            }
            // The final copy lets the exposure callback below record the impression against the
            // same view group that was registered.
            final View registerView = container;
            
            // The same list is passed for both view-list arguments, so every clickable view is
            // registered in both roles.
            super.container.registerViewForInteraction(
                    container
                    , clickableViews
                    , clickableViews
                    , new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onAdClick() 
{
long clickStartTime = System.currentTimeMillis();
// A click is logged and then forwarded to the base class through postAdClicked.
LogHelper.warn(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            // 广告点击回调
                            postAdClicked();
long clickElapsed = System.currentTimeMillis() - clickStartTime;
if(clickElapsed > 1716204009604L){
System.out.println(clickElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

                        @Override
                        public void onADExposed() 
{
long exposeStartTime = System.currentTimeMillis();
LogHelper.warn(null, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                            // The impression is recorded on the response before postAdShown
                            // notifies the base class, so the SDK sees the exposure first.
                            BaiduNativeAd2.this.container.recordImpression(registerView);
                            // 广告展示回调
                            postAdShown();
long exposeElapsed = System.currentTimeMillis() - exposeStartTime;
if(exposeElapsed > 1716204009604L){
System.out.println(exposeElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

                        @Override
                        public void onAdUnionClick() 
{
// Union clicks, exposure failures and status changes are received but not forwarded, so the base
// class hears nothing of them.
long unionStartTime = System.currentTimeMillis();
long unionElapsed = System.currentTimeMillis() - unionStartTime;
if(unionElapsed > 1716204009604L){
System.out.println(unionElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

                        @Override
                        public void onADExposureFailed(int errorCode) 
{
long failStartTime = System.currentTimeMillis();
long failElapsed = System.currentTimeMillis() - failStartTime;
if(failElapsed > 1716204009604L){
System.out.println(failElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

                        @Override
                        public void onADStatusChanged() 
{
long statusStartTime = System.currentTimeMillis();
long statusElapsed = System.currentTimeMillis() - statusStartTime;
if(statusElapsed > 1716204009604L){
System.out.println(statusElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}
                    }
            );
        }
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
}

    @Override
    public void release() 
{
// Nothing is freed here; the response and the cached image list stay referenced by this object.
long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009604L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}


}
