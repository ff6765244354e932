package unnamed;

import testsupport.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/**
 * The account service of the started app: its session asks the backend for the user, whose answer can't pass the
 * response check, so the session reports it is not ready and no user is stored; asking for the account's bind info
 * (its request can't be signed: the digest name is hidden) reports an error.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void refusedUserRequestLeavesNoSessionAndNoUser() throws Exception {
        BackendStandIn.start();
        // The request's device part asks for the window service by its hidden (empty) name.
        AppTestHost.answerHiddenWindowService();
        int before = BackendStandIn.received().size();

        List<String> heard = new CopyOnWriteArrayList<>();
        ComponentManager.getInstance().getAccountService().requestReady(ready -> heard.add("ready:" + ready));
        ComponentManager.getInstance().getAccountService().requestUserInfo(new ConfigCallback() {
            @Override
            public void onSuccess(AppConfig3 config) {
                heard.add("config:" + config);
            }

            @Override
            public void onError(String message) {
                heard.add("config:error");
            }
        }, false);

        AppTestHost.idleUntil(() -> heard.size() >= 2, 10_000);
        assertTrue("the user is asked of the backend", BackendStandIn.received().size() > before);
        for (BackendStandIn.Received r : BackendStandIn.received().subList(before, BackendStandIn.received().size())) {
            assertFalse("the user request's URL is the client's path, not an unset token: " + r.path, r.path.contains("null"));
        }
        assertTrue(heard.toString(), heard.contains("ready:false"));
        assertTrue(heard.toString(), heard.contains("config:error"));
        assertEquals(2, heard.size());
        assertNull("no signed-in user", ComponentManager.getInstance().getAccountService().getUserInfo());
        assertNull(AccountStore.getInstance().getUserId());
    }
}
