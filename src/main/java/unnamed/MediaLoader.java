/*
 * Loads remote media into Android views, sending each URL to Lottie or to Glide by how its
 * lowercased text ends compared with three suffix constants. Most public entry points do nothing
 * when the URL is empty or the view is null. Thin wrappers funnel into fuller methods:
 * loadDefaultImage into loadSizedImage, loadLottieUrl into loadLottieWithListeners, and
 * loadAnimationWithFallback into loadAnimationWithCallback. loadLottieWithListeners and
 * loadRemoteAnimation set an infinite repeat count, while loadAnimation and loadCachedAnimation
 * leave the view's repeat count as it is.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class MediaLoader {
    /**
     * dataCacheSuffix picks Glide's DATA disk-cache strategy, while lottieSuffix and
     * secondLottieSuffix route a URL to Lottie. All three are compared with endsWith against the
     * lowercased URL, so the URL's own letter case does not matter.
     */
    private static final String dataCacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lottieSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondLottieSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Probes the URL with its own HttpURLConnection and uses the response's content type to decide
     * how Lottie reads it. One type is parsed directly from the open response as a zip stream. The
     * other is handed to setAnimationFromUrl, which fetches the URL again. A failed connect, a
     * non-200 status or a type matching neither check leaves the view untouched.
     */
    private static void loadRemoteAnimation(LottieAnimationView lottieView, String url) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    connection.connect();

                    if (connection.getErrorStream() != null || connection.getResponseCode() != 200) {
                        return;
                    }

                    String contentType = connection.getContentType();

                    if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        InputStream inputStream = connection.getInputStream();
                        ZipInputStream zipStream = new ZipInputStream(inputStream);

                        LottieCompositionFactory.fromZipStream(zipStream, null).addListener(new LottieListener<LottieComposition>() {
                            @Override
                            public void onResult(LottieComposition animationComposition) {
                                lottieView.setComposition(animationComposition);
                                lottieView.setRepeatCount(-1);
                                lottieView.playAnimation();

                                // The streams are closed only after Lottie has delivered the
                                // composition, because the parser reads from them until then.
                                try {
                                    zipStream.close();
                                    inputStream.close();
                                    connection.disconnect();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        // This connection only served to read the content type; Lottie downloads
                        // the URL itself, so the connection is dropped after handing it over.
                        lottieView.setAnimationFromUrl(url);
                        lottieView.setRepeatCount(-1);
                        lottieView.playAnimation();
                        connection.disconnect();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both Lottie suffixes take the same path, and no repeat count is set. Any other URL is drawn
     * as a still image by Glide, which accepts the view because LottieAnimationView is an
     * ImageView.
     */
    public static void loadAnimation(Context ctx, LottieAnimationView targetView, String resourceUrl) {

        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }

        if (targetView == null) {
            return;
        }

        if (resourceUrl.toLowerCase().endsWith(lottieSuffix)) {
            targetView.setAnimationFromUrl(resourceUrl);
            targetView.playAnimation();
        } else if (resourceUrl.toLowerCase().endsWith(secondLottieSuffix)) {
            targetView.setAnimationFromUrl(resourceUrl);
            targetView.playAnimation();
        } else {
            loadDefaultImage(ctx, targetView, resourceUrl);
        }
    }

    /**
     * Glide caches URLs ending in dataCacheSuffix as the original downloaded data, and these get
     * no placeholder. Every other URL shows placeholderRes when the load fails, set as both error
     * and fallback.
     */
    public static void loadImage(Context ctx, ImageView targetView, String resourceUrl, int placeholderRes) {

        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }
        if (targetView == null) {
            return;
        }

        if (resourceUrl.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(ctx)
                    .load(resourceUrl)
                    .apply(options)
                    .into(targetView);
        } else {
            RequestOptions options = new RequestOptions()
                    .error(placeholderRes)
                    .fallback(placeholderRes);
            Glide.with(ctx)
                    .load(resourceUrl)
                    .apply(options)
                    .into(targetView);
        }
    }

    /**
     * fromUrlSync blocks the calling thread until the composition is read from Lottie's cache or
     * downloaded, with cacheKeyValue as the URL. Any exception from loading or applying it is
     * printed and swallowed.
     */
    public static void loadCachedAnimation(LottieAnimationView lottieView, String cacheKeyValue) {

        try {
            LottieComposition composition = LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), cacheKeyValue).getValue();
            lottieView.setComposition(composition);
            lottieView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether lottieUrl is empty decides the branch. If it is not, Lottie plays it and reports
     * through loadCallback. Otherwise Glide loads fallbackUrl into the same view at IMMEDIATE
     * priority. loadCallback may be null. If the Lottie path returns early because lottieView is
     * null, neither success nor error is reported.
     */
    public static void loadAnimationWithCallback(final LottieAnimationView lottieView, String lottieUrl, String fallbackUrl, LoadCallback loadCallback) {
        if (!TextUtils.isEmpty(lottieUrl)) {
            loadLottieWithListeners(lottieView, lottieUrl, animationComposition -> {
                if (loadCallback != null) {
                    loadCallback.success();
                }
            }, throwable -> {
                if (loadCallback != null) {
                    loadCallback.error();
                }
            });
        } else {

            Glide.with(lottieView.getContext())
                    .load(fallbackUrl)
                    .priority(Priority.IMMEDIATE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target1, DataSource dataSource, boolean isFirstResource) {
                            if (loadCallback != null) {
                                loadCallback.success();
                            }
                            // Returning false lets Glide still apply the result to the target as
                            // usual, so the listener only observes.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target1, boolean isFirstResource) {
                            if (loadCallback != null) {
                                loadCallback.error();
                            }
                            return false;
                        }
                    })
                    .into(lottieView);
        }
    }

    public static void loadLottieUrl(LottieAnimationView lottieView, String remoteUrl) {
        loadLottieWithListeners(lottieView, remoteUrl, null, null);
    }

    /**
     * Starts an asynchronous Lottie fetch and discards the returned task, so its only effect is to
     * warm Lottie's composition cache for this URL.
     */
    public static void preloadAnimation(String animationUrl) {
        LottieCompositionFactory.fromUrl(AppHelper.getApplication(), animationUrl);
    }

    /**
     * Warms a cache without changing the view. Only lottieSuffix is checked here, so a URL ending
     * in secondLottieSuffix is preloaded through Glide. targetView must still be non-null for
     * anything to happen.
     */
    public static void preloadMedia(Context ctx, LottieAnimationView targetView, String resourceUrl) {


        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }
        if (targetView == null) {
            return;
        }
        if (resourceUrl.toLowerCase().endsWith(lottieSuffix)) {
            LottieCompositionFactory.fromUrl(AppHelper.getApplication(), resourceUrl);
        } else {
            Glide.with(ctx).load(resourceUrl).preload();
        }
    }

    /**
     * A size override applies only when both dimensions are positive, so (200, 0), or the (0, 0)
     * passed by loadDefaultImage, leaves Glide to size from the view. The suffix check only adds
     * the DATA disk-cache strategy.
     */
    public static void loadSizedImage(Context ctx, ImageView targetView, String resourceUrl, int width, int height) {

        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }

        if (targetView == null) {
            return;
        }

        if (resourceUrl.toLowerCase().endsWith(dataCacheSuffix)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.DATA);
            if (width > 0 && height > 0) {
                options.override(width, height);
            }
            Glide.with(ctx).load(resourceUrl).apply(options).into(targetView);
        } else {
            RequestOptions options = new RequestOptions();
            if (width > 0 && height > 0) {
                options.override(width, height);
            }
            Glide.with(ctx).load(resourceUrl).apply(options).into(targetView);
        }
    }

    public static void loadDefaultImage(Context ctx, ImageView targetView, String resourceUrl) {
        loadSizedImage(ctx, targetView, resourceUrl, 0, 0);
    }

    public static void loadAnimationWithFallback(LottieAnimationView lottieTarget, String mainLottieUrl, String fallbackLottieUrl) {
        loadAnimationWithCallback(lottieTarget, mainLottieUrl, fallbackLottieUrl, null);
    }

    /**
     * The URL is assigned first, then listeners are attached and looping playback starts. The
     * failure listener is set, replacing any earlier one on the view. Composition listeners are
     * added, so repeated calls on one view accumulate them.
     */
    public static void loadLottieWithListeners(LottieAnimationView lottieTarget, String lottieUrl, LottieOnCompositionLoadedListener compositionListener, LottieListener<Throwable> errorListener) {

        if (TextUtils.isEmpty(lottieUrl)) {
            return;
        }
        if (lottieTarget == null) {
            return;
        }


        lottieTarget.setAnimationFromUrl(lottieUrl);

        if (errorListener != null) {
            lottieTarget.setFailureListener(errorListener);
        }
        if (compositionListener != null) {
            lottieTarget.addLottieOnCompositionLoadedListener(compositionListener);
        }

        lottieTarget.setRepeatCount(-1);
        lottieTarget.playAnimation();
    }
}
