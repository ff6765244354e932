/*
 * Supplies the layout and view lookups for a native-ad style with no banner area. Each getter
 * searches the inherited container view group by ID on every call, with no caching, so a missing
 * ID yields null. The button doubles as the clickable view, and the root container also serves as
 * the banner container. No ad-logo view is provided, and filling the views with ad data is left to
 * setNativeDate in the base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * <p>类名称：NoBannerNativeAdView</p>
 * <p>类描述：无banner的信息流广告视图</p>
 */
public class NoBannerNativeAdView extends BaseNativeAdView {

    /**
     * The context and store view group are passed unchanged to BaseNativeAdView.
     */
    public NoBannerNativeAdView(Context context, ViewGroup store) {
        super(context, store);
    }

    @Override
    public int getLayoutId() 
{
long startTime = System.currentTimeMillis();
// This layout must contain the icon, btn, sub_title, title, close_btn and ad_tag IDs looked up
// below, or those getters return null.
int result = R.layout.yg_sdk_native_ad_style_no_banner;
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @NonNull
    public View getClickableView() 
{
long startTime = System.currentTimeMillis();
// Only the action button is offered as the clickable view, so other parts of the layout are not
// returned as click targets here.
TextView result = getButtonView();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public void initLayout() 
{
// This style adds no setup of its own to the base layout handling.
long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

    @Override
    public ImageView getAdImage() 
{
long startTime = System.currentTimeMillis();
// The ad image is placed in the layout's icon view.
ImageView result = (ImageView) container.findViewById(R.id.icon);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public TextView getButtonView() 
{
long startTime = System.currentTimeMillis();
TextView result = (TextView) container.findViewById(R.id.btn);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    public TextView getSubtitleView() 
{
long startTime = System.currentTimeMillis();
TextView result = (TextView) container.findViewById(R.id.sub_title);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public TextView getTitleView() 
{
long startTime = System.currentTimeMillis();
TextView result = (TextView) container.findViewById(R.id.title);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public View getCloseButton() 
{
long startTime = System.currentTimeMillis();
View result = container.findViewById(R.id.close_btn);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    @Override
    public ViewGroup getBannerContainer() 
{
long startTime = System.currentTimeMillis();
// With no banner section, the whole root container is returned as the banner container.
ViewGroup result = this.container;
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    public ImageView getAdTagView() 
{
long startTime = System.currentTimeMillis();
ImageView result = (ImageView) container.findViewById(R.id.ad_tag);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return result;
}

    public ImageView getAdLogoView() 
{
long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
// Always null, as this layout has no ad-logo view.
return null;
}

    @Override
    public void setNativeDate(NativeAdBase<?> nat) 
{
long startTime = System.currentTimeMillis();
// Binding ad data is left entirely to the base class.
super.setNativeDate(nat);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1716204009511L){
System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
}
return;
}

}
