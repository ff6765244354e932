/*
 * Robolectric tests for the unlock dialog of a locked episode. setUp builds a fragment activity
 * and a named drama with locked episode 3, and show() wires open and close runnables that record
 * into the shared ran list before showing the dialog. Each dialog test clicks one button, then
 * checks that the dialog is gone and that only that button's runnable ran. The last test checks
 * getMaxUnlockedIndex on an episode list that ends in a locked one.
 */
package com.syvetor.drama.play;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DramaInfo;
import unnamed.UserProfile;

/** The unlock dialog of a locked episode: names the drama and episode; open asks for the unlock, close keeps it locked. */
@RunWith(RobolectricTestRunner.class)
public class UnlockDramaDialogTest {

    private Activity activity;
    /**
     * Records the runnables in the order they run; comparing it to a one-item list proves each
     * button runs only its own runnable.
     */
    private final List<String> ran = new ArrayList<>();
    private DramaInfo drama;
    private DramaInfo.Episode locked;

    @Before
    public void setUp() {
        // The play data's requests ask for the window service by its hidden (here empty) name: answer it.
        AppTestHost.answerHiddenWindowService();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        drama = new DramaInfo();
        drama.gzZpDrama = new UserProfile.AppConfig.TopDrama();
        drama.gzZpDrama.dramaName = "Drama";
        // Episode 3, flagged locked (the unlocked ones below pass false), is the one the dialog
        // offers; closeKeepsTheEpisodeLocked checks the flag is still set after the close.
        locked = DramaInfo.Episode.create(3, true);
    }

    private UnlockDramaDialog show() {
        UnlockDramaDialog dialog = new UnlockDramaDialog(activity);
        dialog.setOpenRunnable(() -> ran.add("open"));
        dialog.setCloseRunnable(() -> ran.add("close"));
        dialog.show(drama, locked, 1);
        // Runs the main looper's pending work so that the dialog's setup is done before the test
        // reads its views.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void openAsksForTheUnlock() {
        UnlockDramaDialog dialog = show();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_title_content);
        // The title is the drama's name, a space, then the episode's display text.
        assertEquals("Drama " + locked.displayText, title.getText().toString());

        dialog.findViewById(R.id.iv_open).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("open"), ran);
    }

    @Test
    public void closeKeepsTheEpisodeLocked() {
        UnlockDramaDialog dialog = show();
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("close"), ran);
        assertTrue(locked.locked);
    }

    @Test
    public void theHighestUnlockedEpisodeIsNotALockedOne() {
        // Episodes 1 and 2 unlocked and 3 locked give 2: the locked last one does not count.
        drama.episodes = new ArrayList<>(List.of(DramaInfo.Episode.create(1, false), DramaInfo.Episode.create(2, false), locked));
        assertEquals(2, drama.getMaxUnlockedIndex());
    }
}
