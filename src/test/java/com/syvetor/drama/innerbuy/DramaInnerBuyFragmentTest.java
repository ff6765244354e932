package com.syvetor.drama.innerbuy;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendStandIn;
import unnamed.DramaInfo;
import unnamed.DramaInnerBuyView;
import unnamed.UserProfile;

/**
 * The membership purchase page (variant A) reached through its route: its goods come from the index request, which
 * the backend stand-in fails, so the page has nothing to sell; with goods, confirming orders through the purchase
 * module the app registers, which answers an error (unpaid), the page stays open, and leaving goes through the
 * retention dialog (its offer, pay again) to the host's callback, unpaid. The activity's route resolves too; the
 * activity itself looks its page up under a hidden (empty) route, which ARouter refuses on this host.
 */
@RunWith(RobolectricTestRunner.class)
public class DramaInnerBuyFragmentTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void unpaidPurchaseKeepsPageOpenAndLeavingReportsNoOrder() throws Exception {
        BackendStandIn.start();
        // The request's device part asks for the window service by its hidden (empty) name.
        AppTestHost.answerHiddenWindowService();
        int before = BackendStandIn.received().size();

        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/Drama/DramaInnerBuyActivity").navigation(app);
        assertEquals(DramaInnerBuyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        DramaInnerBuyFragment page = openPage(heard);
        assertTrue("the goods are asked of the backend", BackendStandIn.received().size() > before);
        assertFalse("nothing to buy after the failed answer", page.requireView().findViewById(R.id.confirm_tv).isEnabled());

        UserProfile.MemberInfo.MemberGoods goods = new UserProfile.MemberInfo.MemberGoods();
        goods.commodityId = "vip-month";
        goods.showCommodityName = "Month";
        goods.unitPrice = "19.9";
        page.goodsListCallback(Collections.singletonList(goods));
        assertEquals("19.9", ((TextView) page.requireView().findViewById(R.id.goods_price_tv)).getText().toString());

        // What the presenter tells the page about the order, heard on the way.
        List<String> orders = Collections.synchronizedList(new ArrayList<>());
        DramaInnerBuyView pageView = page.getPresenter().getView();
        page.getPresenter().setView(new DramaInnerBuyView() {
            @Override
            public void carouselDramasCallback(List<DramaInfo> dramaList, int centerPosition) {
                pageView.carouselDramasCallback(dramaList, centerPosition);
            }

            @Override
            public void goodsListCallback(List<UserProfile.MemberInfo.MemberGoods> goodsList) {
                pageView.goodsListCallback(goodsList);
            }

            @Override
            public void orderWithCommodityCallback(boolean success, String message) {
                orders.add("paid:" + success);
                pageView.orderWithCommodityCallback(success, message);
            }
        });
        page.requireView().findViewById(R.id.confirm_tv).performClick();
        AppTestHost.idleUntil(() -> !orders.isEmpty(), 10_000);
        ShadowLooper.idleMainLooper();
        // The purchase module the app registered answers an error (the order can't be made here): unpaid.
        assertEquals(Collections.singletonList("paid:false"), orders);
        assertTrue("an unpaid order leaves the page open", heard.isEmpty());

        assertTrue(page.onBackPressed());
        ShadowLooper.idleMainLooper();
        DramaInnerBuyStayDialog stay = page.getStayDialog();
        assertNotNull(stay);
        assertTrue(stay.isShowing());
        // The dialog offers the goods' price and pays again through the page (unpaid again); then the user leaves.
        assertEquals("19.9", ((TextView) stay.findViewById(R.id.open_now_price_tv)).getText().toString());
        stay.findViewById(R.id.sure_tv).performClick();
        AppTestHost.idleUntil(() -> orders.size() == 2, 10_000);
        assertEquals(Collections.nCopies(2, "paid:false"), orders);
        stay.findViewById(R.id.cancel_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("result:false"), heard);
    }

    @Test
    public void anOrderPaidFromTheRetentionDialogClosesItWithThePage() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        List<String> heard = Collections.synchronizedList(new ArrayList<>());
        DramaInnerBuyFragment page = openPage(heard);
        UserProfile.MemberInfo.MemberGoods goods = new UserProfile.MemberInfo.MemberGoods();
        goods.commodityId = "vip-month";
        page.goodsListCallback(Collections.singletonList(goods));
        assertTrue(page.onBackPressed());
        ShadowLooper.idleMainLooper();
        DramaInnerBuyStayDialog stay = page.getStayDialog();
        assertTrue(stay.isShowing());

        // The membership is granted while the dialog shows (its pay button ordered): what the presenter then tells the page.
        page.orderWithCommodityCallback(true, "order-1");
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("result:true"), heard);
        assertFalse("the retention dialog goes with the page", stay.isShowing());
    }

    @Test
    public void thePaySuccessDialogHandsTheCloseBackOnceOnTheBackKey() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaPaySuccessDialog paid = new DramaPaySuccessDialog(host);
        List<String> closes = new ArrayList<>();
        // The purchase page B closes itself (its host's callback) from here.
        paid.setCloseRunnable(() -> closes.add("close"));
        paid.show();
        ShadowLooper.idleMainLooper();
        paid.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(paid.isShowing());
        assertEquals(Collections.singletonList("close"), closes);
    }

    /** The page as a host opens it, its callback telling [heard], once the backend's (failed) goods answer is handled. */
    private static DramaInnerBuyFragment openPage(List<String> heard) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DramaInnerBuyFragment page = (DramaInnerBuyFragment) ARouter.getInstance().build("/Drama/DramaInnerBuyFragment").navigation();
        // A host that listens for the order's outcome (as the main page does); the page reports its closing.
        page.setMInnerBuyCallback(new AbDramaInnerBuyFragment.Callback() {
            @Override
            public void onClose(@NonNull Fragment fragment, boolean isAnimated) {
                AbDramaInnerBuyFragment.Callback.DefaultImpls.onClose(this, fragment, isAnimated);
            }

            @Override
            public void onResult(@NonNull Fragment fragment, boolean orderCreateSuccess) {
                heard.add("result:" + orderCreateSuccess);
            }
        });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The page empties the goods name when the backend's answer has been handled.
        TextView name = page.requireView().findViewById(R.id.goods_name_tv);
        name.setText("?");
        AppTestHost.idleUntil(() -> name.getText().length() == 0, 10_000);
        ShadowLooper.idleMainLooper();
        return page;
    }
}
