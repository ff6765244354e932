package com.syvetor.drama.play;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MovieTicketBalanceBean;

/**
 * The ticket success dialog of the 5/7/9/11-13 groups (SuccessMovieTicketDramaDialog5): like the other success
 * dialogs, its close runs the start callback (the play screen's withdraw handler) and its go button the end callback.
 */
@RunWith(RobolectricTestRunner.class)
public class SuccessTicketDialogCloseTest {

    @Test
    public void closeRunsTheStartCallback() {
        AppTestHost.answerHiddenWindowService();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        SuccessMovieTicketDramaDialog5 dialog = new SuccessMovieTicketDramaDialog5(activity);
        dialog.setConfig(new MovieTicketBalanceBean());
        dialog.setStartCallback((from, to) -> { ran.add("start"); return kotlin.Unit.INSTANCE; });
        dialog.setEndCallback((from, to) -> { ran.add("end"); return kotlin.Unit.INSTANCE; });
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("start"), ran);
    }
}
