package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The file and bitmap helpers: storage writes, view crops, blur scaling and the cached download. */
@RunWith(RobolectricTestRunner.class)
public class FileToolsTest {

    /** A write that went through reports true. */
    @Test
    public void aStorageFileWriteReportsItsSuccess() {
        assertTrue(FileUtils4.overwriteStorageFile(RuntimeEnvironment.getApplication(), "written.txt", "text"));
    }

    /** An empty answer body (the content requests' OkHttp callback reads it) is empty text, not a crash. */
    @Test
    public void anEmptyBodyReadsAsEmptyText() {
        assertEquals("", FileUtils4.readTextFromBytes(new byte[0]));
    }

    /** Cropping an image view hands a new bitmap and leaves the one the view shows usable. */
    @Test
    public void croppingAnImageViewKeepsItsBitmap() {
        Bitmap shown = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(shown);
        view.layout(0, 0, 10, 10);
        assertNotNull(BitmapUtils.cropViewBitmap(view, 1, 1, 1, 1));
        assertFalse(shown.isRecycled());
    }

    /** The blur works on the image shrunk by the cache's own scale (purchase page B makes it with 0.8). */
    @Test
    public void theBlurIsDownscaledByTheCacheScale() {
        BlurCache cache = new BlurCache(8f, 0.5f);
        cache.scheduleBlur(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), "cover");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        cache.showCached(view, "cover");
        assertEquals(20, view.getDrawable().getIntrinsicWidth());
    }

    /** A second downloadCached of a file still downloading hears that download's end too. */
    @Test
    public void aCachedDownloadAskedAgainWhileRunningIsAnswered() throws Exception {
        FileDownloader downloader = new FileDownloader(AdStrategyCache.getInstance());
        CountDownLatch answers = new CountDownLatch(2);
        BidCallback<String> callback = new BidCallback<String>() {
            public void onSuccess(String path) {
                answers.countDown();
            }

            public void onError(String message) {
                answers.countDown();
            }
        };
        // the loopback socket takes the connection and never answers: the first download runs until it closes
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            downloader.downloadCached("strategy", url, callback);
            downloader.downloadCached("strategy", url, callback);
        }
        assertTrue(answers.await(10, TimeUnit.SECONDS));
    }
}
