package com.syvetor.drama.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.drama.R;
import com.syvetor.drama.video.ListVideoAdapter;
import com.syvetor.drama.video.VideoInitBean;
import com.syvetor.drama.video.VideoRecyclerView;
import com.syvetor.drama.video.VideoShowBean;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.AppTestHost;

/** Review mode's video feed page (routed as /Drama/MyVideoFragment). */
@RunWith(RobolectricTestRunner.class)
public class MyVideoFragmentTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /** The page asks the server for its videos; an answer that fails the response check leaves the feed empty. */
    @Test
    public void videoFeedAsksTheServerAndStaysEmptyWhenTheAnswerFails() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        int before = BackendStandIn.received().size();
        RecyclerView list = openFeedList();

        AppTestHost.idleUntil(() -> BackendStandIn.received().size() > before, 10_000);
        assertTrue(BackendStandIn.received().size() > before); // once, or twice where a slow answer is asked again
        AppTestHost.idleUntil(() -> false, 1_000); // the failed answer's error path
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** A feed whose answer holds an info-ad item (type 2 or 3) before a video lays out: the ad item gets a page of its own. */
    @Test
    public void infoAdItemGetsAPageInTheFeed() throws Exception {
        RecyclerView list = openFeedList();
        VideoShowBean video = new VideoShowBean();
        video.setType(1);
        VideoShowBean infoAd = new VideoShowBean();
        infoAd.setType(2);
        ((ListVideoAdapter) list.getAdapter()).setData(java.util.Arrays.asList(infoAd, video));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertNotNull(list.findViewHolderForAdapterPosition(0));
        assertEquals(800, list.findViewHolderForAdapterPosition(0).itemView.getHeight());
    }

    /** The feed's settings keep "reward may be skipped" when passed through a parcel. */
    @Test
    public void videoInitBeanKeepsCanSkipRewardThroughAParcel() {
        VideoInitBean bean = new VideoInitBean();
        bean.setCanSkipReward(true);
        bean.setAdBoxInterval(3);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoInitBean copy = VideoInitBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(copy.isCanSkipReward());
        assertEquals(3, copy.getAdBoxInterval());
    }

    /** The feed page's list, the page opened as the route gives it. */
    private static RecyclerView openFeedList() throws Exception {
        BackendStandIn.start();
        AppTestHost.answerHiddenWindowService();
        Fragment page = (Fragment) ARouter.getInstance().build("/Drama/MyVideoFragment").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        VideoRecyclerView feed = (VideoRecyclerView) ((ViewGroup) page.requireView().findViewById(R.id.container)).getChildAt(0);
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) feed.getChildAt(i);
            }
        }
        return null;
    }
}
