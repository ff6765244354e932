package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestHost;

/**
 * The play screen's @Autowired fields come from the extras it is started with (ARouter's injection, which the
 * app's base activity runs): here FROM and MODULE_NAME under the names the fields declare. The player's back arrow
 * (its closeOnClick, handed on to the screen's player callback) leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenExtrasTest {

    @Test
    public void theStartExtrasReachTheScreen() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class)
                .putExtra("FROM", 7)
                .putExtra("MODULE_NAME", "home");
        DramaPlayActivity screen = createScreen(start);
        assertEquals(7, screen.from);
        assertEquals("home", screen.moduleName);
    }

    @Test
    public void thePlayersBackArrowLeavesTheScreen() throws Exception {
        DramaPlayActivity screen = createScreen(null);
        Field callBack = DramaPlayActivity.class.getDeclaredField("dramaPlayCallBack");
        callBack.setAccessible(true);
        CSJDramaPlayFragment player = new CSJDramaPlayFragment();
        player.setDramaPlayCallBack((DramaPlayActivity.DramaPlayCallBack) callBack.get(screen));
        player.closeOnClick();
        assertTrue(screen.isFinishing());
    }

    /** Creates the play screen ({@code start}: its extras, or null); the player fragment's route is a hidden (here empty) path: ARouter refuses it. */
    static DramaPlayActivity createScreen(Intent start) {
        AppTestHost.answerHiddenWindowService();
        ActivityController<DramaPlayActivity> screen = Robolectric.buildActivity(DramaPlayActivity.class, start);
        try {
            screen.create();
        } catch (HandlerException hiddenRoute) {
            // the screen is created up to the player fragment
        }
        return screen.get();
    }
}
