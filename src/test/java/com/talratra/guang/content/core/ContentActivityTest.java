package com.talratra.guang.content.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.Arrays;

import testsupport.AppTestHost;
import unnamed.BaiduContentItem;
import unnamed.LoadingController;
import unnamed.RequestQueues;
import unnamed.TimedContentWrapper;

/**
 * The content page: ContentActivity opens on its loading view and is the loading controller of the feed page it
 * hosts (the Baidu feed calls changeError/changeLoading): a feed error shows the page's error view, a finished load
 * hides both; the error view's retry loads again. (Its config request needs the content host, a hidden string, and
 * the feed list's colours are hidden too, so the page is opened without a content id and driven through its
 * controller role.) The feed list's item view, reused for a news item after an ad, keeps none of the ad's links.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void theFeedsLoadStatesDriveThePagesViews() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        ContentActivity activity = controller.get();
        View error = activity.findViewById(R.id.content_sdk_content_layout_error);
        View loading = activity.findViewById(R.id.content_sdk_content_layout_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        LoadingController feedController = activity;
        feedController.changeError(0);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        // the error view's retry asks for the page's config again; its request is refused (the content host is hidden)
        ((ViewGroup) error).getChildAt(1).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        AppTestHost.idleUntil(() -> error.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.GONE, loading.getVisibility());

        feedController.changeLoading(4);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aNewsItemShownInAnAdsReusedViewOpensNoAdLink() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", app.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        ContentBaiduInfoAdapter adapter = new ContentBaiduInfoAdapter();
        adapter.setData(Arrays.asList(feedItem(""), feedItem("news")));
        ViewGroup list = new FrameLayout(app);

        View view = adapter.getView(1, adapter.getView(0, null, list), list);

        assertFalse(view.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2).performClick());
    }

    /** A Baidu feed item of the given type ("" is the ad type here: the type names are hidden). */
    private static TimedContentWrapper feedItem(String type) {
        return new TimedContentWrapper(new BaiduContentItem((IBasicCPUData) Proxy.newProxyInstance(
                ContentActivityTest.class.getClassLoader(), new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) ->
                        method.getName().equals("getType") ? type : method.getReturnType() == int.class ? 0 : method.getReturnType() == double.class ? 0d
                                : method.getReturnType() == boolean.class ? false : null)));
    }

    /** Closing the page (its config request's controller is destroyed with it) leaves other clients' requests on the shared queue. */
    @Test
    public void closingThePageLeavesOtherRequestsOnTheSharedQueue() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        ((ViewGroup) controller.get().findViewById(R.id.content_sdk_content_layout_error)).getChildAt(1).performClick();
        try (ServerSocket silent = new ServerSocket(0)) {
            Request<String> other = new StringRequest("http://127.0.0.1:" + silent.getLocalPort() + "/", r -> { }, e -> { });
            RequestQueues.getSharedQueue(controller.get()).add(other);
            controller.pause().stop().destroy();
            assertFalse(other.isCanceled());
        }
    }
}
