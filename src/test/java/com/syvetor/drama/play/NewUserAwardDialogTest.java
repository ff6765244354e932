/*
 * Shows the new user's award dialog in a plain Robolectric activity with an award of 5 diamonds,
 * then checks that the balance text inside its success view reads exactly "5".
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.AppTestHost;
import unnamed.ReceiveAwardBean;

/** The new user's award on the play screen (receiveAwardNewUserSuccess): its dialog shows the award's amount. */
@RunWith(RobolectricTestRunner.class)
public class NewUserAwardDialogTest {

    @Test
    public void theDialogShowsTheAward() {
        AppTestHost.answerHiddenWindowService();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReceiveAwardBean award = new ReceiveAwardBean();
        award.diamond_num = 5;
        NewUserRedPocketSuccessDialogV3 dialog = new NewUserRedPocketSuccessDialogV3(activity);
        dialog.setReceiveAwardBean(award);
        dialog.show();
        // Runs the work queued on the main looper, so the show and anything it posted have
        // finished before the assertions read the dialog.
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
        // The amount is looked up inside success_View, so a tv_balance_num elsewhere in the dialog
        // is not read.
        TextView amount = dialog.findViewById(R.id.success_View).findViewById(R.id.tv_balance_num);
        assertEquals("5", amount.getText().toString());
    }
}
