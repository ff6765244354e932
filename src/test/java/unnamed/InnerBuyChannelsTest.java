/*
 * Each test fetches a purchase or sign-in module from ModuleRegistry and drives it with the
 * activity built in setUp. Every callback is written into heard as a string such as "error:501",
 * so one assertEquals against a single-element list checks both which callback fired and that
 * nothing else fired. setUp starts BackendStandIn before every test, and stopServer stops it once
 * after the class. The two Alipay paths answer later, so their tests wait with
 * AppTestHost.idleUntil until heard is non-empty, up to a timeout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/**
 * The purchase and sign-in modules as the app registers them at start (ClassRegistry): the pay mode rule, the
 * Alipay and WeChat channels answering unpaid / refused on a host without those apps, and Alipay sign-in failing
 * when its sign-in info can't be had (the request can't be signed here: its digest and charset names are hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyChannelsTest {

    /**
     * Synchronized because a callback may add from another thread while the idleUntil condition
     * reads the list. JUnit makes a new instance per test, so the list starts empty in each test.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    private AppCompatActivity activity;

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        // setup() takes the activity through create, start and resume, so every channel is handed
        // a resumed activity.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void payModeOutsideTheTwoChannelsIsRefusedWithoutAnOrder() {
        ContentFunctions purchase = ModuleRegistry.getModule(ContentFunctions.class);
        assertNotNull("the purchase module is registered at start", purchase);
        // Taking the count before the call lets the check at the end show that no order request
        // reached the backend.
        int before = BackendStandIn.received().size();
        FunctionInnerBuy.PayParams params = new FunctionInnerBuy.PayParams();
        params.setProductId("vip-month");
        // Pay mode 3 is neither channel, so the error callback gets -1. The assertion follows with
        // no idling, so the refusal has to arrive synchronously.
        purchase.startPurchase(activity, 3, params, result -> heard.add("paid"), error -> heard.add("error:" + error.getErrorCode()));
        assertEquals(Collections.singletonList("error:-1"), heard);
        assertEquals(before, BackendStandIn.received().size());
    }

    @Test
    public void alipayPaymentAnswersUnpaid() throws Exception {
        PayChannelService alipay = ModuleRegistry.getModule(PayChannelService.class);
        alipay.pay(activity, "order-string", "order-1", new OperationCallback() {
            @Override
            public void onSuccess() {
                heard.add("paid");
            }

            @Override
            public void onError(int code, String message) {
                heard.add("error:" + code);
            }
        });
        AppTestHost.idleUntil(() -> !heard.isEmpty(), 5_000);
        // The SDK class is looked up under a hidden (empty) name: no SDK, so nothing is paid.
        assertEquals(Collections.singletonList("error:501"), heard);
    }

    @Test
    public void weChatSignInWithoutWeChatIsRefused() {
        AltPayChannelService weChat = ModuleRegistry.getModule(AltPayChannelService.class);
        // Sign-in type 2 is answered at once through onResult with a ticket whose revision is -1.
        // onResp and onUserInfo stay silent, which the single-element check proves.
        weChat.login(activity, 2, new ResultCallback4() {
            @Override
            public void onResp(BaseResp resp) {
                heard.add("resp");
            }

            @Override
            public void onResult(Ticket ticket) {
                heard.add("ticket:" + ticket.getRevision());
            }

            @Override
            public void onUserInfo(UserInfo userInfo) {
                heard.add("user");
            }
        });
        assertEquals(Collections.singletonList("ticket:-1"), heard);
    }

    @Test
    public void alipaySignInFailsWithoutItsSignInInfo() throws Exception {
        ModuleRegistry.getModule(PayChannelService.class).login(activity, false, new LoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                heard.add("user");
            }

            @Override
            public void onSuccess(AdKey key) {
                heard.add("signed-in");
            }

            @Override
            public void onFailure(String message) {
                heard.add("failed");
            }
        });
        // The sign-in answers later, so this waits up to ten seconds for the first callback.
        AppTestHost.idleUntil(() -> !heard.isEmpty(), 10_000);
        // Running anything still posted to the main looper means a second, later callback would
        // show up in heard before the singleton assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("failed"), heard);
    }
}
