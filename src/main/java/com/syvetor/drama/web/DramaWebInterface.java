/*
 * Bridges JavaScript calls from a DWebView page to native short-drama features. The host calls
 * onCreate first to hand over the web view and its container, and several bridge methods then read
 * those two fields. Data requests read a page size (default 10) and a cache flag (default true),
 * and ask DataCenter for data with a cache age. A static helper then trims the result to the page
 * size and returns it as JSON through the CompletionHandler. UI-affecting calls hop to the main
 * thread and either post EventBus events or recolor the top activity's navigation bar.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.util.DramaUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.DramaCategory;
import unnamed.DramaInfo;
import unnamed.BalanceRefreshEvent;
import unnamed.BalanceRefreshEvent2;
import unnamed.DramaFragmentEventHandler;
import unnamed.TabMaskEvent;
import unnamed.DisableTouchAreaReceiver;
import unnamed.InjectJSContainer;
import unnamed.StringDecoder;
import unnamed.WebInterface;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 短剧，JS与原生交互接口。
 */
@Keep
public class DramaWebInterface implements WebInterface {

    /**
     * Set in onCreate; controlMainTabMask returns early while it is null and reads its original
     * URL on the UI thread.
     */
    private DWebView dWebView;

    /**
     * Set in onCreate; videoDisableTouchArea forwards touch areas to it only when it also
     * implements DisableTouchAreaReceiver.
     */
    private InjectJSContainer injectJSContainer;

    /**
     * Copies at most pageSize items into a new list: 25 items with pageSize 10 keep indices 0 to
     * 9, while 4 items are copied whole. A negative pageSize makes subList throw. Returns null as
     * the Unit result that the Function1 callback signature requires.
     */
    private static Unit buildDramaHistoryResult(int pageSize, CompletionHandler handler, List<? extends DramaInfo> dramaInfoList) {
        List<DramaInfo> limitList = new ArrayList<>();
        if(dramaInfoList.size()>pageSize){
            limitList.addAll(dramaInfoList.subList(0,pageSize));
        }else{
            limitList.addAll(dramaInfoList);
        }

        List<DramaInfo> dramaInfoList1 = limitList;

        for(DramaInfo dramaInfo:dramaInfoList1){
            if(DramaUtil.INSTANCE.hasDpPrefix(dramaInfo.getIdText())){
                // addAll copies references only, so this fills gzdpDrama on the same DramaInfo
                // objects DataCenter handed over, not on copies.
                dramaInfo.gzdpDrama = dramaInfo.gzZpDrama.toDramaDetail();
            }
        }

        // fastjson serializes the trimmed list as a JSON array string for the page.
        handler.complete(JSON.toJSONString(dramaInfoList1));
        return null;
    }

    /**
     * Must run before the bridge methods that use dWebView or injectJSContainer; until then those
     * methods see null fields.
     */
    @Override
    public void onCreate(DWebView dWebView, InjectJSContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    /**
     * 控制主 Tab 蒙层。
     *
     * @param jsonObject 入参
     */
    @JavascriptInterface
    public void controlMainTabMask(JSONObject jsonObject) {
        // A null payload is ignored without any callback or event.
        if (jsonObject == null) {
            return;
        }

        if (dWebView == null) {
            return;
        }
        String funcName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());

        // WebView methods such as getOriginalUrl must be called on the UI thread, so the URL and
        // options are read there.
        ThreadUtils.runOnUiThread(() -> {
            // 当前 H5 地址
            final String currentUrl = dWebView.getOriginalUrl();

            final String toggle = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String showToggle = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long time = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
            // The first delay defaults to 0, so the action is scheduled at once. The second
            // defaults to 250 and is only passed along inside TabMaskEvent.
            final long timeShowToggle = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250L);

            // Logged-in users get a TabMaskEvent for subscribers to handle. Logged-out users get
            // the top activity's navigation bar recolored directly.
            if (ComponentManager.Companion.getInstance().getUserService().isLogin()) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // The toggle is compared with two fixed values; any other value, including an
                    // empty one from a missing key, posts nothing.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(toggle)) {
                        EventBus.getDefault().post(new TabMaskEvent(true, showToggle, timeShowToggle, currentUrl));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(toggle)) {
                        EventBus.getDefault().post(new TabMaskEvent(false, showToggle, timeShowToggle, currentUrl));
                    }
                }, time);
            } else {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // 未登录时，直接修改顶层页面的导航栏颜色。
                    Activity activity = ActivityUtils.getTopActivity();
                    // With no activity in front, there is nothing to recolor.
                    if (activity == null) {
                        return;
                    }
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(toggle)) {
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(toggle)) {
                        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff));
                    }
                }, time);
            }
        });

    }

    /**
     * 获取历史观看短剧，最多返回指定数量。
     *
     * @param jsonObject 入参
     * @param handler    返回值
     */
    @JavascriptInterface
    public void dramaHistory(JSONObject jsonObject, final CompletionHandler handler) {
        // No null check here, unlike the void bridge methods; the defaults apply only when a key
        // is absent.
        final int pageSize = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean canUseCache = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        // With caching allowed, Long.MAX_VALUE is passed as the cache age so any cached list
        // qualifies; otherwise the limit is 30000. The callback runs buildDramaHistoryResult.
        DataCenter.Companion.getInstance().requestDramaListHistory(canUseCache ? Long.MAX_VALUE : 30000L, list -> buildDramaHistoryResult(pageSize, handler, list));
    }

    /**
     * 设置视频禁止触摸的区域。
     */
    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String funcName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        // Parsing runs on the calling bridge thread; only the hand-off to the container runs on
        // the UI thread.
        List<DisableTouchAreaBean> disableTouchAreaBeans = JSON.parseArray(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            // Containers that do not implement the receiver silently drop the areas.
            if (injectJSContainer instanceof DisableTouchAreaReceiver) {
                ((DisableTouchAreaReceiver) injectJSContainer).setDisableTouchAreas(disableTouchAreaBeans);
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String funcName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());

        final String toggle = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty toggle does nothing. Otherwise the shared web view state is updated first, then
        // events are posted for each matching branch, and one value can match more than one
        // branch.
        if(!TextUtils.isEmpty(toggle)){
            DramaCommonWebView.Companion.getInstance().updateState(toggle);

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(toggle) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(toggle)) {
                EventBus.getDefault().post(new BalanceRefreshEvent2());
            }
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(toggle)){
                EventBus.getDefault().post(new DramaFragmentEventHandler());
            }
            // 关闭短剧播放页面
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(toggle)){
                // The balance refresh is posted before the play activity is removed from the
                // shared web view's tracking.
                EventBus.getDefault().post(new BalanceRefreshEvent());
                DramaCommonWebView.Companion.getInstance().removeActivity(DramaPlayActivity.class.getSimpleName());
            }
        }

    }

    /**
     * 请求按一级热度类型分组的短剧列表，每组最多保留指定数量。
     */
    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(JSONObject jsonObject, final CompletionHandler handler) {
        // Same defaults and cache-age rule as dramaHistory, but results are grouped by category.
        final int pageSize = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean canUseCache = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        DataCenter.Companion.getInstance().requestAllDramaListByFirstHeatType(canUseCache ? Long.MAX_VALUE : 30000L, list -> processFirstHeatTypeResult(pageSize, handler, list));

    }

    @JavascriptInterface
    public void requestAllDramaListByHeatType(JSONObject jsonObject, final CompletionHandler handler) {
        final int pageSize = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean canUseCache = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        // Differs from the first-heat-type request only in the DataCenter call; trimming is the
        // same.
        DataCenter.Companion.getInstance().fetchDramaListByHeatType(canUseCache ? Long.MAX_VALUE : 30000L, list -> processHeatTypeResult(pageSize, handler, list));
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject jsonObject, final CompletionHandler handler) {
        // The callback's Boolean is sent back as JSON, so true becomes "true" and null becomes
        // "null".
        DataCenter.Companion.getInstance().invalidateCache(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                handler.complete(JSON.toJSONString(aBoolean));
                return null;
            }
        });

    }

    @JavascriptInterface
    public void isMemberUser(JSONObject jsonObject, final CompletionHandler handler) {
        // Answers with the DataCenter membership result serialized the same way.
        DataCenter.Companion.getInstance().isMemberUser(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                handler.complete(JSON.toJSONString(aBoolean));
                return null;
            }
        });
    }

    /**
     * Nothing is released here; the fields keep their references after destroy.
     */
    @Override
    public void onDestroy(DWebView dWebView) {

    }


    /**
     * Trims each category in place. For pageSize 10, a category with 12 dramas is cut to a subList
     * view of its first 10 and those get gzdpDrama filled. A category with 8 dramas is left
     * untouched, so its items get no detail conversion. The categories themselves are not limited
     * in number.
     */
    private static Unit processFirstHeatTypeResult(int pageSize, CompletionHandler handler, List<? extends DramaCategory> dramaCategoryList) {
        for(DramaCategory dramaCategory :dramaCategoryList){
            if(dramaCategory.dramas.size()>pageSize){
                List<DramaInfo> finalList = dramaCategory.dramas.subList(0,pageSize);
                for(DramaInfo dramaInfo:finalList){
                    if(DramaUtil.INSTANCE.hasDpPrefix(dramaInfo.getIdText())){
                        dramaInfo.gzdpDrama = dramaInfo.gzZpDrama.toDramaDetail();
                    }
                }
                dramaCategory.dramas = finalList;
            }
        }

        handler.complete(JSON.toJSONString(dramaCategoryList));
        return null;
    }

    /**
     * Same trimming and conversion as processFirstHeatTypeResult, applied to the heat-type
     * grouping.
     */
    private static Unit processHeatTypeResult(int pageSize, CompletionHandler handler, List<? extends DramaCategory> dramaCategoryList) {
        for(DramaCategory dramaCategory :dramaCategoryList){
            if(dramaCategory.dramas.size()>pageSize){
                List<DramaInfo> finalList = dramaCategory.dramas.subList(0,pageSize);

                for(DramaInfo dramaInfo:finalList){
                    if(DramaUtil.INSTANCE.hasDpPrefix(dramaInfo.getIdText())){
                        dramaInfo.gzdpDrama = dramaInfo.gzZpDrama.toDramaDetail();
                    }
                }
                dramaCategory.dramas = finalList;
            }
        }
        handler.complete(JSON.toJSONString(dramaCategoryList));
        return null;
    }

}
