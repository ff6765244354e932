package com.syvetor.drama.datacenter;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/**
 * The index request of DataCenter goes to the backend stand-in; its answer fails the response check, so every
 * caller waiting on the index hears the error path's answer, and they all ride on one request.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void failedIndexAnswersEveryWaitingCallerWithNoUserModeAfterOneRequest() throws Exception {
        BackendStandIn.start();
        // The request's device part asks for the window service by its name, which is hidden here (it comes out
        // empty): this device answers that name with its window manager.
        AppTestHost.answerHiddenWindowService();
        int before = BackendStandIn.received().size();
        List<String> modes = Collections.synchronizedList(new ArrayList<>());

        DataCenter center = DataCenter.getInstance();
        center.getUserMode(mode -> { modes.add(String.valueOf(mode)); return Unit.INSTANCE; });
        center.getUserMode(mode -> { modes.add(String.valueOf(mode)); return Unit.INSTANCE; });

        AppTestHost.idleUntil(() -> modes.size() >= 2, 10_000);
        assertEquals(Arrays.asList("null", "null"), modes);
        assertEquals(1, BackendStandIn.received().size() - before);
        assertEquals("POST", BackendStandIn.received().get(before).method);
    }
}
