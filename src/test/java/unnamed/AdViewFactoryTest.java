/*
 * Builds stub native ads that differ only in their picture list, asks AdViewFactory for the feed
 * template (createStyleAdView) or the interstitial template (createAdView) of a style number, and
 * checks the class of the view it returns. A fresh activity and parent layout are made before each
 * test. A third test drives BannerContainerHolder through two global-layout passes of a media view
 * to check how it sizes its parent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The template view the factory picks for a style number, and the fallbacks for ads without pictures. */
@RunWith(RobolectricTestRunner.class)
public class AdViewFactoryTest {
    private Activity activity;
    private FrameLayout parent;

    /** An ad of the given picture URLs and no video. */
    private static NativeAdBase<Object> ad(List<String> imageUrls) {
        // Every getter except getImageUrls returns a fixed title, null or zero, and getMediaView
        // is null, so the picture list passed in is the only input the tests vary between
        // templates.
        return new NativeAdBase<Object>(new Object(), null) {
            @Override
            public String getHeadline() {
                return "title";
            }

            @Override
            public List<String> getImageUrls() {
                return imageUrls;
            }

            @Override
            public String getBrandName() {
                return null;
            }

            @Override
            public View getMediaView() {
                return null;
            }

            @Override
            public void release() {
            }

            @Override
            public String getLandingUrl() {
                return null;
            }

            @Override
            public int getDefaultImageRes() {
                return 0;
            }
        };
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    @Test
    public void feedStylesPickTheirTemplates() {
        NativeAdBase<?> onePicture = ad(Collections.singletonList("a"));
        NativeAdBase<?> threePictures = ad(Arrays.asList("a", "b", "c"));
        assertEquals(NewsAdView.class, AdViewFactory.createStyleAdView(4, activity, parent, onePicture, true).getClass());
        // Style 4 picks its template by picture count: one URL gives NewsAdView, three give
        // NewsNativeAdView3.
        assertEquals(NewsNativeAdView3.class, AdViewFactory.createStyleAdView(4, activity, parent, threePictures, true).getClass());
        assertEquals(NativeAdStyle29.class, AdViewFactory.createStyleAdView(57, activity, parent, onePicture, true).getClass());
        // A style number the factory doesn't map, 999 here, falls back to NativeAdStyleOne.
        assertEquals(NativeAdStyleOne.class, AdViewFactory.createStyleAdView(999, activity, parent, onePicture, true).getClass());
        // an ad with neither pictures nor video gets the template without a picture area
        assertEquals(NoBannerNativeAdView.class, AdViewFactory.createStyleAdView(4, activity, parent, ad(null), true).getClass());
    }

    @Test
    public void interstitialStylesPickTheirTemplates() {
        NativeAdBase<?> onePicture = ad(Collections.singletonList("a"));
        assertEquals(BannerAdView.class, AdViewFactory.createAdView(25, activity, parent, onePicture, true).getClass());
        assertEquals(NaiveInteractionView.class, AdViewFactory.createAdView(999, activity, parent, onePicture, true).getClass());
        // An empty picture list, not only a null one, moves style 25 from BannerAdView to
        // IconNativeAdView.
        assertEquals(IconNativeAdView.class, AdViewFactory.createAdView(25, activity, parent, ad(Collections.emptyList()), true).getClass());
    }

    @Test
    public void aBannerWaitsForItsMediaViewsHeightBeforeSizing() {
        parent.setLayoutParams(new FrameLayout.LayoutParams(100, 50));
        parent.layout(0, 0, 100, 50);
        View media = new View(activity);
        new BannerContainerHolder(parent).fitToWidth(media);
        // A zero height on the first layout pass leaves the parent's height at 50, so the holder
        // waits for a measured media height before sizing.
        media.layout(0, 0, 100, 0);
        media.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(50, parent.getLayoutParams().height);
        media.layout(0, 0, 200, 50);
        media.getViewTreeObserver().dispatchOnGlobalLayout();
        // Once the media view is 200 by 50, the parent keeps that aspect ratio at its own width:
        // 100 * 50 / 200 = 25.
        assertEquals(25, parent.getLayoutParams().height);
    }
}
