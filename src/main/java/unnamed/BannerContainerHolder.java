/*
 * Places an ad's creative into a given container and sizes the container to fit it. onBindData
 * either moves the ad's own media view into the container or, when there is none, builds an
 * ImageView (rounded per the constructor's corner settings), adds it, and loads the first image
 * URL through Universal Image Loader. A loaded bitmap is handed to applyBitmap on the UI thread
 * via container.post; applyBitmap sets the container height from the bitmap's aspect ratio, or
 * defers to a layout-change callback while the container has no width. A failed load is retried
 * once through loadWithRetry. Media views are sized by global-layout listeners chosen by slotId,
 * so setSlotId must precede onBindData, and setImageStyle must precede the callbacks that read it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State such as loadAttempts, layoutListenerAdded and overrideSlotId is never reset in this class,
 * so it carries over if onBindData runs again on the same instance.
 */
public class BannerContainerHolder extends AbstractScaleHolder{
    public static final String TAG = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * Target the ad creative is added to and whose layout height is rewritten; its width drives
     * the size calculations, and it must already have layout params when a height is assigned.
     */
    public ViewGroup container;
    /**
     * 对于图片链接，图片的样式
     */
    public static final int DEFAULT_STYLE = 1;
    /**
     * Read in applyBitmap and in fitToWidth's callback; DEFAULT_STYLE turns on the 16:9 fallback
     * for tall images in applyBitmap and the 16:9 override for portrait or square views in
     * fitToWidth.
     */
    @ImageStyle
    private int imageStyle = DEFAULT_STYLE;

    /**
     * Chooses the media-view sizing in onBindData: 0 uses fitToWidth, 1 uses adjustMediaLayout,
     * and any other value leaves the media view at MATCH_PARENT with no listener.
     */
    @VideoMode
    private int slotId = 0;
    /**
     * Set once the deferred layout-change listener is attached, so repeated zero-width applyBitmap
     * calls add at most one.
     */
    private boolean layoutListenerAdded = false;
    /**
     * First URL from the ad, kept so loadWithRetry can request it again.
     */
    private String imageUrl;
    /**
     * Lets the deferred layout-change callback re-apply the bitmap only the first time, since
     * getAndIncrement returns 0 just once.
     */
    private final AtomicInteger overrideSlotId = new AtomicInteger(0);


    /**
     * Corner settings consumed by createImageView, in priority order autoCircle, a cornerRadius
     * above 0, then customCorners.
     */
    private boolean autoCircle;
    /**
     * The value -1 set by the shorter constructors means no uniform radius.
     */
    private int cornerRadius;
    private boolean customCorners;
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomRight;
    private int cornerBottomLeft;
    /**
     * Counts loadWithRetry calls only; the initial load in onBindData does not add to it.
     */
    private int loadAttempts;

    /**
     * Plain rectangular image view: no circle and a radius of -1.
     */
    public BannerContainerHolder(ViewGroup container) {
        this(container, false);
    }

    public BannerContainerHolder(ViewGroup container, boolean autoCircle) {
        this(container, autoCircle, -1);
    }

    public BannerContainerHolder(ViewGroup container, int cornerRadius) {
        this(container, false, cornerRadius);
    }

    public BannerContainerHolder(ViewGroup container, boolean autoCircle, int cornerRadius) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cornerRadius;
        this.loadAttempts = 0;
    }

    /**
     * Argument order is top-left, bottom-right, bottom-left, top-right, which differs from the
     * top-left, top-right, bottom-right, bottom-left order later passed to setCusCorner.
     */
    public BannerContainerHolder(ViewGroup container, int cornerTopLeft, int cornerBottomRight, int cornerBottomLeft, int cornerTopRight) {
        this.container = container;
        this.autoCircle = false;
        this.customCorners = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.loadAttempts = 0;
    }

    /**
     * Called from onLoadingFailed with the same listener, so a failed retry re-enters here. The
     * first call raises loadAttempts to 1 and requests imageUrl again; the next raises it to 2 and
     * stops, giving one retry in total for the holder.
     */
    private void loadWithRetry(ImageLoadingListener listener) {
        long startTime = System.currentTimeMillis();
        loadAttempts++;
        LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + loadAttempts);
        if (loadAttempts > 1) {
            LogHelper.error(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009482L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        loadImage(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when imageUrl is null or empty, in which case the listener is never called and
     * the container keeps an empty image view. AdImageLoader supplies the display options.
     */
    private void loadImage(ImageLoadingListener listener) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, AdImageLoader.getOptions(), listener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the bitmap on imageView at once and, when the container has a width, rewrites the
     * container height to suit the bitmap. It touches views, so it must run on the UI thread;
     * onBindData reaches it through container.post.
     */
    public void applyBitmap(Bitmap bitmap, ImageView imageView) {
        long startTime = System.currentTimeMillis();
        LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();
        int screenWidth = container.getWidth();

        // A zero width means the container has not been laid out yet, so sizing waits for the
        // image view's next layout change.
        if (screenWidth != 0) {
            // Example: width 1080 gives 1080 / 1.7777778f, about 607.5, truncated to 607.
            int defaultHeight = (int) (screenWidth / (16.0f / 9.0f));
            double screenAspect = (actualWidth * 1.0 / actualHeight);
            int imageHeight;
            // Height follows the bitmap's own ratio unless the style is DEFAULT_STYLE and the
            // image is at most 0.8 wide per unit of height. Example at width 1080: a 1000x500
            // bitmap has ratio 2.0 and gets height 540 with FIT_XY; a 400x600 bitmap under
            // DEFAULT_STYLE has ratio 0.67, so height falls back to 607 and the CENTER_CROP from
            // createImageView stays.
            if (imageStyle != DEFAULT_STYLE || !(screenAspect <= 0.8)) {
                imageHeight = (int) (screenWidth / screenAspect);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + imageHeight);
            } else {
                LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + defaultHeight);
                imageHeight = defaultHeight;
            }

            LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + actualWidth
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + actualHeight
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + screenWidth
                    + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + imageHeight);
            // The height is assigned on every pass, but requestLayout is only called when it
            // differs from the 16:9 height.
            container.getLayoutParams().height = imageHeight;
            if (defaultHeight != imageHeight) {
                LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + defaultHeight
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + imageHeight);
                container.requestLayout();
            }
        } else {
            if (!layoutListenerAdded) {
                LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                layoutListenerAdded = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        long callbackStart = System.currentTimeMillis();
                        LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + left
                                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + top
                                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + right
                                + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + bottom);
                        // The listener removes itself before re-entering applyBitmap; since
                        // layoutListenerAdded stays true, a container that still has zero width
                        // then gets no further listener.
                        imageView.removeOnLayoutChangeListener(this);
                        if (overrideSlotId.getAndIncrement() == 0) {
                            applyBitmap(bitmap, imageView);
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1716204009482L) {
                            System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        // Runs on every path, so the image shows even while the sizing is still deferred.
        imageView.setImageBitmap(bitmap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBindData(NativeAdBase<?> nad) {
        long startTime = System.currentTimeMillis();
        // Nothing is added when either the container or the ad is missing.
        if (null == container || null == nad) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009482L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        View mediaView = nad.getMediaView();
        // Without a media view the ad falls back to its images; with no image URLs nothing is
        // added to the container.
        if (null == mediaView) {
            List<String> imagePathes = nad.getImageUrls();
            if (imagePathes != null && imagePathes.size() != 0) {
                // The view is created and added to the container before the image arrives, so the
                // container holds an empty image view until the bitmap is posted.
                ImageView imageView = createImageView();
                imageUrl = imagePathes.get(0);
                LogHelper.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + imageUrl);
                // This listener is the one retried, since onLoadingFailed passes itself to
                // loadWithRetry.
                loadImage(new SimpleImageLoadingListener() {
                    private void setBitmap(Bitmap bitmap, ImageView imageView) {
                        long callbackStart = System.currentTimeMillis();
                        applyBitmap(bitmap, imageView);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1716204009481L) {
                            System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        long callbackStart = System.currentTimeMillis();
                        LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                                IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        // View.post queues the apply on the UI thread's message queue, so
                        // applyBitmap touches views only from that thread.
                        container.post(() -> setBitmap(bitmap, imageView));
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1716204009481L) {
                            System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        long callbackStart = System.currentTimeMillis();
                        // Retries at most once across the holder; a second failure ends loading.
                        loadWithRetry(this);
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1716204009481L) {
                            System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009482L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            // The media view may still belong to another parent, and a view cannot be added to a
            // second parent, so it is detached first.
            ViewHelper.removeFromParent(mediaView);
            container.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (slotId == 0) {
                fitToWidth(mediaView);
            } else if (slotId == 1) {
                this.adjustMediaLayout(mediaView);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sizes the inner video of the media view once a layout pass gives it a size. The listener
     * removes itself only after changing a size; the zero-size and already-matching cases return
     * with it still registered, so the check repeats on later layout passes.
     */
    public void adjustMediaLayout(View mediaView) {
        long startTime = System.currentTimeMillis();
        mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long callbackStart = System.currentTimeMillis();
                View video = mediaView;
                // For a MediaViewLayout the inner video view is resized instead of the wrapper.
                if (mediaView instanceof MediaViewLayout) {
                    MediaViewLayout mediaViewLayout = (MediaViewLayout) mediaView;
                    video = mediaViewLayout.getVideoView();
                }
                int actualWidth = ((View) video).getWidth();
                int actualHeight = ((View) video).getHeight();
                if (actualWidth == 0 || actualHeight == 0) {
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1716204009481L) {
                        System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                double aspectRatio = (actualWidth * 1.0 / actualHeight);
                // This is the double form of the float 16/9 and is kept when height is at least
                // width; otherwise the video's own ratio is used, so a landscape video spans the
                // container width.
                double parentAspectRatio = 1.7777777910232544;
                boolean horizontal = true;
                if (actualHeight < actualWidth) {
                    parentAspectRatio = aspectRatio;
                    horizontal = false;
                }

                int parentWidth = container.getWidth();
                int parentHeight = container.getHeight();
                // Example at container width 1080: a 720x1280 video has ratio 0.5625, giving
                // height 1080 / 1.7778 = 607 and width 607 × 0.5625 = 341; a 1280x720 video gives
                // height 607 and width 1079.
                int videoHeight = (int) ((float) parentWidth / parentAspectRatio);
                int videoWidth = (int) ((float) videoHeight * aspectRatio);

                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + actualWidth
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + actualHeight);
                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + parentWidth
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + parentHeight);
                // Sizes that already match the container need no change.
                if (videoHeight == parentHeight && videoWidth == parentWidth) {
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1716204009481L) {
                        System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + parentHeight
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + videoHeight);
                video.getLayoutParams().height = videoHeight;
                // A zero width, as when the container has no width yet, leaves the existing width
                // parameter in place while the height is still set.
                if (videoWidth != 0) {
                    video.getLayoutParams().width = videoWidth;
                }
                // horizontal stays true for portrait or square videos, which get a background
                // colour behind the narrower box.
                if (horizontal) {
                    mediaView.setBackgroundColor(Color.parseColor(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})));
                }

                // The container relayouts so the new parameters on the child video view take
                // effect.
                container.requestLayout();
                mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716204009481L) {
                    System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the container height so the media view spans the container width at a chosen ratio,
     * waiting for a layout pass in which that ratio is usable.
     */
    public void fitToWidth(View mediaView) {
        long startTime = System.currentTimeMillis();
        mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long callbackStart = System.currentTimeMillis();
                int videoWidth = mediaView.getWidth();
                int videoHeight = mediaView.getHeight();
                double mWidth = (videoWidth * 1.0 / videoHeight);
                // With DEFAULT_STYLE a landscape view keeps its own ratio and a portrait or square
                // one is treated as 16:9; with any other style a landscape view is treated as
                // 0.5625 and a portrait one keeps its own. The forced values are assigned before
                // the check below, so those cases pass it even when the view has not been
                // measured.
                boolean isAs = imageStyle == DEFAULT_STYLE;
                if (videoHeight < videoWidth) {
                    if (!isAs) {
                        mWidth = 0.5625;
                    }
                } else if (isAs) {
                    mWidth = 1.7777777910232544;
                }
                // the media view's own ratio before it has both sides: wait for a later layout
                if (Double.isNaN(mWidth) || Double.isInfinite(mWidth) || mWidth == 0) {
                    return;
                }
                // Removed as soon as a ratio is usable, so the container is resized from at most
                // one layout pass.
                mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int parentWidth = container.getWidth();
                int parentHeight = container.getHeight();
                // Example at width 1080: a 1920x1080 view under DEFAULT_STYLE gives 1080 / 1.7778
                // = 607; the same view under another style gives 1080 / 0.5625 = 1920.
                int videoHeight2 = (int) ((float) parentWidth / mWidth);

                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + videoWidth
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + videoHeight);
                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + parentWidth
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + parentHeight);
                // When the container already has that height no layout request is made.
                if (videoHeight2 == parentHeight) {
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1716204009481L) {
                        System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                LogHelper.info(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}),
                        IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + parentHeight
                        + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + videoHeight2);
                // Unlike adjustMediaLayout, this resizes the container itself rather than the
                // media view.
                container.getLayoutParams().height = videoHeight2;
                container.requestLayout();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1716204009481L) {
                    System.out.println(callbackElapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read only in onBindData, so changing it afterwards does not resize a media view that is
     * already bound.
     */
    public void setSlotId(@VideoMode int slotId) {
        long startTime = System.currentTimeMillis();
        this.slotId = slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read when applyBitmap and the fitToWidth callback run, not when they are scheduled.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        long startTime = System.currentTimeMillis();
        this.imageStyle = imageStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the view that shows the ad image: a RoundImageView for circle or corner settings,
     * otherwise a plain ImageView.
     */
    public ImageView createImageView() {
        long startTime = System.currentTimeMillis();
        ImageView imageView;
        // Only the first matching option applies: autoCircle wins over a positive cornerRadius,
        // which wins over per-corner values.
        if (this.autoCircle) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);
        } else if (this.cornerRadius > 0) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setCusCorner(this.cornerRadius);
        } else if (this.customCorners) {
            imageView = new RoundImageView(container.getContext());
            ((RoundImageView) imageView).setCusCorner(this.cornerTopLeft, this.cornerTopRight, this.cornerBottomRight, this.cornerBottomLeft);
        } else {
            imageView = new ImageView(container.getContext());
        }
        // CENTER_CROP is the starting scale; applyBitmap may switch it to FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009482L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }
}
