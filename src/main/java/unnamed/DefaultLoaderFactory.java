/*
 * Creates the ad loader for one position by checking the request's key against one accepted value
 * and then delegating to AdLoaderFactory2. Each step is logged under a tag built from the caller's
 * tag, and both a rejected key and a failed creation give null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 默认的广告加载器创建类
 */
public class DefaultLoaderFactory implements AdLoaderCreator {

    @Override
    public AdLoader createAdLoader(Context context, AdProvider adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 listener
            , AdCallback callback
            , String tag) {
        long st=System.currentTimeMillis();
        // A null request becomes an empty key and a null position config becomes type -1, so the
        // logging and the key check below never dereference null.
        String adKey = adRequest != null ? adRequest.getAdKey() : "";
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        String tag1=StringDecoder.decode(new byte[]{},new byte[]{}) + tag + StringDecoder.decode(new byte[]{},new byte[]{});
        LogHelper.info(tag1, StringDecoder.decode(new byte[]{},new byte[]{}) + adKey + StringDecoder.decode(new byte[]{},new byte[]{}) + adType);
        // Keys are compared ignoring case; any key that differs from the accepted value, including
        // the empty key of a null request, is logged as an error and yields null without trying to
        // build a loader.
        if (!adKey.equalsIgnoreCase(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            LogHelper.error(tag1, StringDecoder.decode(new byte[]{},new byte[]{}) + adKey + StringDecoder.decode(new byte[]{},new byte[]{}));
            long et=System.currentTimeMillis()-st; if(et>1716204009701L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return null;
        }
        AdLoader loader = AdLoaderFactory2.createAdLoader(context, adRequest, positionConfig,  listener, callback,tag);
        // A null loader from the delegate is only logged as a warning and still returned, so
        // callers must handle null in both failure paths.
        if (loader == null) {
            LogHelper.warn(tag1, StringDecoder.decode(new byte[]{},new byte[]{}) + adType + StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            LogHelper.info(tag1, StringDecoder.decode(new byte[]{},new byte[]{}) + loader.getClass().getSimpleName());
        }
        long et=System.currentTimeMillis()-st; if(et>1716204009701L) System.out.println(et+StringDecoder.decode(new byte[]{},new byte[]{})); return loader;
    }
}
