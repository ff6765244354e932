package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The purchase page's retention dialog, as the page sets it up when the user tries to leave. */
@RunWith(RobolectricTestRunner.class)
public class InnerBuyStayDialogTest {

    @Test
    public void retentionDialogShowsOfferAndLeaveOrPayAgain() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        DramaInnerBuyStayDialog dialog = new DramaInnerBuyStayDialog(page);
        dialog.setOnShowCallback(() -> heard.add("shown"));
        dialog.setOnPayCallback(() -> heard.add("pay"));
        dialog.setOnLeaveCallback(() -> heard.add("leave"));
        dialog.setOpenNowPrice("19.9");
        dialog.setExpireTime("23:59:59");
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
        assertEquals("19.9", ((TextView) dialog.findViewById(R.id.open_now_price_tv)).getText().toString());
        assertEquals("23:59:59", ((TextView) dialog.findViewById(R.id.expire_time_tv)).getText().toString());

        dialog.findViewById(R.id.sure_tv).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_tv).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("shown", "pay", "leave"), heard);
    }
}
