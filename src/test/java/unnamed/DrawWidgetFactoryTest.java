/*
 * Makes a draw holder from DrawWidgetFactory with a callback that does nothing, attaches the
 * holder's fragment to an activity, and pages it through DrawHolderWrapper to check the page index
 * and the text the fragment shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hh.pangle.center.DrawHolderWrapper;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawWidgetFactoryTest {

    /**
     * Every callback is empty and createView returns null, so the test rests only on the holder's
     * own fragment.
     */
    private static final DrawCallback HOST = new DrawCallback() {
        @Override
        public View createView(ViewGroup parent) {
            return null;
        }

        @Override
        public void bindView(View containerView, List<String> materials, int position, int adShowCount,
                             DrawShowListener listener, Map<String, ?> extras) {
        }

        @Override
        public void onEvent(int id, Map<String, ?> extras) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onStart(Map<String, ?> extras) {
        }

        @Override
        public void onComplete(Map<String, ?> extras) {
        }

        @Override
        public void onUpdate(Map<String, ?> extras) {
        }
    };

    /** The draw-video fragment pages forward and back from the page the widget reports. */
    @Test
    public void drawWidgetPagesFromTheReportedPage() {
        DrawWidgetFactory.DrawHolder holder = new DrawWidgetFactory().createDrawHolder(true, 2, HOST);
        DrawHolderWrapper controller = new DrawHolderWrapper(holder);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when requireView is
        // called at the end.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, holder.getFragment()).commitNow();
        assertEquals(0, holder.getCurrentPage());

        controller.onNextPage();
        controller.onNextPage();
        controller.onPrevPage();
        // The pages go 0, 1, 2 and back to 1.
        assertEquals(1, holder.getCurrentPage());
        // Index 1 shows the text video 2, so the text is not the raw page index.
        assertEquals("video 2", ((TextView) holder.getFragment().requireView()).getText().toString());
    }
}
