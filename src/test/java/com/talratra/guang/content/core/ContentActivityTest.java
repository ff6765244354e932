package com.talratra.guang.content.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.talratra.guang.content.R;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestHost;
import unnamed.LoadingController;
import unnamed.RequestQueues;

/**
 * The content page: ContentActivity opens on its loading view and is the loading controller of the feed page it
 * hosts (the Baidu feed calls changeError/changeLoading): a feed error shows the page's error view, a finished load
 * hides both; the error view's retry loads again. (Its config request needs the content host, a hidden string, and
 * the feed list's colours are hidden too, so the page is opened without a content id and driven through its
 * controller role.)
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
