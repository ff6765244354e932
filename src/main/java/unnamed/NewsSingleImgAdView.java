/*
 * Supplies a native ad view for the single-image news layout, built on BaseNativeAdView. Each view
 * getter looks up a fixed id inside the inherited container view. Getters for views this style
 * lacks (description, icon, advertiser, media) return null. initLayout wraps the banner container
 * found here in a BannerContainerHolder and passes it to setListener, so getBannerContainer must
 * resolve within container before initLayout runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsSingleImgAdView extends BaseNativeAdView {

    public NewsSingleImgAdView(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public TextView getTitleView() {
        long time=System.currentTimeMillis();
// findViewById returns null when the id is absent from the inflated layout, and the cast passes
// that null through unchanged.
TextView titleView=(TextView) container.findViewById(R.id.news_title);
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return titleView;
    }

    /**
     * Always returns null: this style has no description view.
     */
    public TextView getDescriptionView() {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    @Override
    public ImageView getIconView() {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    public TextView getAdvertiserView() {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long time=System.currentTimeMillis();
// If the id is missing this returns null, and initLayout then wraps a null container.
ViewGroup bannerContainer=(ViewGroup) container.findViewById(R.id.news_single_img);
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return bannerContainer;
    }

    @Override
    public void initLayout() {
        long time=System.currentTimeMillis();
// Passes the banner container to setListener wrapped in a BannerContainerHolder, which depends on
// getBannerContainer finding its view.
setListener(new BannerContainerHolder(getBannerContainer()));
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @NonNull
    public View getRootView() {
        long time=System.currentTimeMillis();
// Returns the inherited container itself, not a child view, so callers get the whole inflated ad
// layout.
View rootView=container;
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return rootView;
    }

    /**
     * Always returns null: this style exposes no separate media view.
     */
    public View getMediaView() {
        long time=System.currentTimeMillis();
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return null;
    }

    public ImageView getAdTagView() {
        long time=System.currentTimeMillis();
// Returns null if the layout lacks this id.
ImageView adTagView=(ImageView) container.findViewById(R.id.ad_tag);
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return adTagView;
    }

    @Override
    public int getLayoutId() {
        long time=System.currentTimeMillis();
// The layout inflated for this style; every id looked up above must exist in it for the getters to
// return views.
int layoutId=R.layout.yg_sdk_native_ad_style_27;
long cost=System.currentTimeMillis()-time;if(cost>1716204009506L){
System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
return layoutId;
    }

}
