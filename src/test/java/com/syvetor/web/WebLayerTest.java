package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/** The web tab page: its QuanWebView registers DramaWebInterface, so a page's call reaches the app's data. */
@RunWith(RobolectricTestRunner.class)
public class WebLayerTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void pageCallOfIsMemberUserIsAnsweredThroughTheRegisteredBridge() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonWebViewFragment page = new CommonWebViewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        DWebView webView = page.mQuanWebView.getWebView();
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        CompletionHandler<Object> handler = answers::add;

        assertTrue(webView.callNative("isMemberUser", new JSONObject(), handler));
        // Membership comes from the index, which the backend stand-in fails: no member info, not a member.
        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(Collections.singletonList("false"), answers);
        assertFalse(webView.callNative("noSuchMethod", new JSONObject(), handler));
    }
}
