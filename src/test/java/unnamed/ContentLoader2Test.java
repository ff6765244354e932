package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The content request's dispatch (ContentLoader2, behind ContentSdkInitializer's displayer): a config whose
 * platform no content module serves is answered through the request's own error path, so the feed page that
 * asked hears the failure (its onLoadedError) instead of waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentLoader2Test {

    @Test
    public void aPlatformNoModuleServesFailsThePagesRequest() {
        final String[] error = {null};
        final int[] loaded = {0};
        TextFont page = new TextFont() {
            @Override
            public void onLoaded(ContentFragmentProvider loader, List<String> channels) {
                loaded[0]++;
            }

            @Override
            public void onLoadedError(String errorMsg) {
                error[0] = String.valueOf(errorMsg);
            }
        };
        TextInfo request = TextInfo.builder("1090").font(page).build();
        ContentConfig config = new ContentConfig();
        config.platform = "no-such-platform";

        new ContentLoader2(RuntimeEnvironment.getApplication()).setInfoRequest(request).dispatchConfig(config);

        assertNotNull(error[0]);
        assertEquals(0, loaded[0]);
    }
}
