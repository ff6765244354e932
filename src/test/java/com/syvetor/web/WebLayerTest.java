package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.MainService;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DataCenterTest;
import com.syvetor.drama.web.DramaCommonWebView;
import com.syvetor.drama.web.DramaOverallWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;
import unnamed.WebViewHelper;
import unnamed.WebViewUtils;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * The web tab page: its QuanWebView registers DramaWebInterface, so a page's call reaches the app's data. The floating
 * web page: the app's page changes reach it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebLayerTest.CountingWebView.class)
public class WebLayerTest {

    /** Robolectric's web view, which also keeps every URL the app loads. */
    @Implements(WebView.class)
    public static class CountingWebView extends ShadowWebView {
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url, java.util.Map<String, String> headers) {
            loaded.add(url);
            super.loadUrl(url, headers);
        }
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void pageCallOfIsMemberUserIsAnsweredThroughTheRegisteredBridge() throws Exception {
        DWebView webView = openPage(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        CompletionHandler<Object> handler = answers::add;

        assertTrue(webView.callNative("isMemberUser", new JSONObject(), handler));
        // Membership comes from the index, which the backend stand-in fails: no member info, not a member.
        AppTestHost.idleUntil(() -> !answers.isEmpty(), 10_000);
        assertEquals(Collections.singletonList("false"), answers);
        assertFalse(webView.callNative("noSuchMethod", new JSONObject(), handler));
    }

    /**
     * The page's call of controlMainTabMask for a user not signed in (the sign-in's user request is refused here)
     * colours the top page's navigation bar as the mask would (a signed-in user's mask goes over the main tabs). Its
     * toggle's key and values are hidden (empty), so every call is the "show".
     */
    @Test
    public void pageCallOfControlMainTabMaskColoursTheTopPagesNavigationBarWhenNotSignedIn() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getWindow().setNavigationBarColor(Color.WHITE);
        assertTrue(openPage(host).callNative("controlMainTabMask", new JSONObject(), null));
        ShadowLooper.idleMainLooper();
        assertEquals(ContextCompat.getColor(host, R.color.color_000000), host.getWindow().getNavigationBarColor());
    }

    /** The app's web page (its QuanWebView registers the app's bridge) in {@code host}. */
    private static DWebView openPage(FragmentActivity host) throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        CommonWebViewFragment page = new CommonWebViewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.mQuanWebView.getWebView();
    }

    /**
     * The floating web page (DramaCommonWebView over FloatWindow2) is told of each page change (the main screen's tab
     * switches): FloatWindow2 asks the page's state (setPageStateListener) and, the page loaded, sends it the page's
     * name, also when the page had loaded before the change (a user mode that allows the page, set as a loaded index
     * leaves it; the main screen counted shown), once.
     */
    @Test
    public void floatingPageLoadedBeforeIsToldOfAPageChange() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        DataCenterTest.setIndexField(DataCenter.getInstance(), "currentTitle", "mode");
        ((MainService) ComponentManager.getInstance().getMainService()).setReady(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DramaCommonWebView.getInstance().init(host);
        DramaCommonWebView.getInstance().show(host);
        ViewGroup content = host.findViewById(android.R.id.content);
        AppTestHost.runClock(() -> content.getChildAt(content.getChildCount() - 1) instanceof DramaOverallWebView, 1_000);
        WebView page = ((DramaOverallWebView) content.getChildAt(content.getChildCount() - 1)).getWebView();
        CountingWebView shadow = Shadow.extract(page);
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());

        DramaCommonWebView.getInstance().openWebPage(host, "DramaHomeFragment");
        AppTestHost.runClock(() -> shadow.getLastLoadedUrl().contains("DramaHomeFragment"), 1_000);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("DramaHomeFragment"));
        assertEquals(1, shadow.loaded.stream().filter(url -> url.contains("DramaHomeFragment")).count());
    }

    /** A web view set up by WebViewUtils.configureWebView loads no plain-http content into a secure page. */
    @Test
    public void configureWebViewNeverAllowsMixedContent() {
        DWebView webView = new DWebView(Robolectric.buildActivity(FragmentActivity.class).setup().get(), null);
        WebViewUtils.configureWebView(webView, false, null);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    /** A web view set up by WebViewUtils.initWebView loads no plain-http content into a secure page. */
    @Test
    public void initWebViewNeverAllowsMixedContent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DWebView webView = new DWebView(host, null);
        WebViewUtils.initWebView(host, webView, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }

    /** A web view set up by WebViewHelper.setupWebView loads no plain-http content into a secure page. */
    @Test
    public void setupWebViewNeverAllowsMixedContent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView webView = new WebView(host);
        WebViewHelper.setupWebView(host, webView, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
    }
}
