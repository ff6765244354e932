package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.android.arouter.exception.HandlerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestHost;

/**
 * The play screen's @Autowired fields come from the extras it is started with (ARouter's injection, which the
 * app's base activity runs): here FROM and MODULE_NAME under the names the fields declare.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenExtrasTest {

    @Test
    public void theStartExtrasReachTheScreen() {
        AppTestHost.answerHiddenWindowService();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DramaPlayActivity.class)
                .putExtra("FROM", 7)
                .putExtra("MODULE_NAME", "home");
        ActivityController<DramaPlayActivity> screen = Robolectric.buildActivity(DramaPlayActivity.class, start);
        try {
            screen.create();
        } catch (HandlerException hiddenRoute) {
            // the player fragment's route is a hidden (here empty) path: ARouter refuses it
        }
        assertEquals(7, screen.get().from);
        assertEquals("home", screen.get().moduleName);
    }
}
