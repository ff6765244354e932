/*
 * Helpers that turn drawables, resources and views into bitmaps and build simple colored
 * drawables: tinted, radial-gradient, rounded-rectangle and two-layer inset ones. View capture
 * goes through viewToBitmap, which captureView and cropViewBitmap build on. viewToBitmap draws
 * into one shared Canvas under a lock on that canvas. Bitmap allocation for view capture goes
 * through createBitmapSafe, which retries after an OutOfMemoryError and returns null instead of
 * throwing, so callers of the capture methods must handle a null result.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Bitmap 相关操作的工具类
 */

public class BitmapUtils
{
    /**
     * Passed as the first argument to ErrorLogger.log when getDrawableSafe fails to load a
     * resource.
     */
    private static final String empty = "";


    /**
     * Reused by viewToBitmap under a lock on itself; the target bitmap is detached after every
     * draw so the canvas never keeps a caller's bitmap.
     */
    private static final Canvas sharedCanvas = new Canvas();

    /**
     * get a color filter that filters in a tint color
     *
     * @param drawable the drawable to filter if not null
     * @param color    the tint color
     */
    public static ColorFilter tintDrawable(Drawable drawable, @ColorInt int color) {
        // A LightingColorFilter computes each RGB channel as source times multiply over 255 plus
        // add; with a black multiply, every RGB channel becomes the tint color and alpha is left
        // as it was, so the drawable keeps its shape and shows one flat color.
        LightingColorFilter filter = new LightingColorFilter(Color.argb(255, 0, 0, 0), color);
        if (drawable != null) {
            drawable.setColorFilter(filter);
        }
        return filter;
    }

    /**
     * The resource must report a positive intrinsic width and height, since Bitmap.createBitmap
     * rejects a zero or negative size; unlike drawableToBitmap, no size check is made here.
     * Returns null only when getDrawableSafe could not load the resource.
     */
    public static Bitmap drawableResToBitmap(Context context, @DrawableRes int resId) {
        Drawable drawable = getDrawableSafe(context, resId);
        if (drawable != null) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createGradientDrawable(
            @ColorInt int centerColor, @ColorInt int edgeColor, int gradientRadius,
            @FloatRange(from = 0, to = 1) float centerX, @FloatRange(from = 0, to = 1) float centerY
    ) {
        // Colors run from centerColor at the center to edgeColor at gradientRadius pixels out;
        // centerX and centerY are fractions of the bounds, so 0.5 and 0.5 put the center in the
        // middle.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{centerColor, edgeColor});
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setGradientRadius(gradientRadius);
        drawable.setGradientCenter(centerX, centerY);
        return drawable;
    }

    public static Bitmap viewToBitmap(View view, float scale) {
        // An ImageView showing a BitmapDrawable gives back that drawable's own bitmap at its own
        // size, so scale is ignored on this path.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        // The size is scaled and truncated, for example a 200 by 100 view at scale 0.5 gives a 100
        // by 50 bitmap; the view must be laid out, because a zero width or height makes
        // createBitmap throw instead of returning null.
        Bitmap bitmap = createBitmapSafe((int) (view.getWidth() * scale), (int) (view.getHeight() * scale), Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            synchronized (sharedCanvas) {
                Canvas canvas = sharedCanvas;
                canvas.setBitmap(bitmap);
                canvas.save();
                // Fills with opaque white first so transparent parts of the view come out white;
                // the scale then shrinks or enlarges the drawing so the whole view fits the scaled
                // bitmap, and save and restore undo that scale before the canvas is reused.
                canvas.drawColor(0xFFFFFFFF);
                canvas.scale(scale, scale);
                view.draw(canvas);
                canvas.restore();
                canvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    public static BitmapDrawable createRoundedBitmapDrawable(Resources res, int width, int height, int radius, @ColorInt int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Transparent is itself the value 0, so zero stays fully transparent.
        if (color == 0) color = Color.TRANSPARENT;
        // The new bitmap starts transparent, so with a positive radius the corners outside the
        // anti-aliased rounded rectangle stay see-through; otherwise the whole bitmap is filled.
        if (radius > 0) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            final RectF rect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            canvas.drawColor(color);
        }
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * retryCount is the number of extra attempts after an OutOfMemoryError, each preceded by a
     * System.gc request; a count of 1 means up to two attempts in all, and null once they run out.
     * Errors other than OutOfMemoryError are not caught.
     */
    public static Bitmap createBitmapSafe(int width, int height, Bitmap.Config config, int retryCount) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafe(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    @Nullable
    public static Drawable getDrawableSafe(Context context, @DrawableRes int resId) {
        // Any exception from loading is logged with the resource id, its resource name and the
        // message, and turned into a null result.
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (Exception e) {
            ErrorLogger.log(empty, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + resId + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + context.getResources().getResourceName(resId) + e.getMessage());
            return null;
        }
    }

    /**
     * left, top, right and bottom are margins trimmed from each edge, not coordinates: a 100 by 80
     * view with margins 10, 5, 20 and 15 gives a 70 by 60 result copied from the source rectangle
     * 10,5 to 80,65.
     */
    public static Bitmap cropViewBitmap(View view, int left, int top, int right, int bottom) {
        Bitmap bitmap = BitmapUtils.captureView(view);
        if (bitmap == null) {
            return null;
        }
        Bitmap result = BitmapUtils.createBitmapSafe(
                view.getWidth() - left - right,
                view.getHeight() - top - bottom,
                Bitmap.Config.ARGB_8888, 1);
        if (result == null) {
            return null;
        }
        Canvas resultCanvas = new Canvas(result);
        Rect srcRect = new Rect(left, top, view.getWidth() - right, view.getHeight() - bottom);
        Rect dstRect = new Rect(0, 0, view.getWidth() - left - right, view.getHeight() - top - bottom);
        // White fill matches viewToBitmap, so any transparent pixels of the source stay white in
        // the crop.
        resultCanvas.drawColor(0xFFFFFFFF);
        resultCanvas.drawBitmap(bitmap, srcRect, dstRect, null);
        // an image view's bitmap is the one it shows (viewToBitmap): only a drawn copy is ours to recycle
        if (!(view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            bitmap.recycle();
        }
        return result;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable gives back its own bitmap; any other drawable is drawn at its intrinsic
        // size, and one without a positive intrinsic width and height, such as a plain color
        // drawable, yields null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            if (w > 0 && h > 0) {
                try {
                    // An opaque drawable needs no alpha, so it gets RGB_565 at two bytes per pixel
                    // instead of four for ARGB_8888.
                    Bitmap bitmap = Bitmap.createBitmap(w, h,
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 :
                                    Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    return bitmap;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * A full-size capture at scale 1, with the same ImageView shortcut and null result on
     * allocation failure as viewToBitmap.
     */
    public static Bitmap captureView(View view) {
        return viewToBitmap(view, 1);
    }

    public static LayerDrawable createInsetLayerDrawable(
            @ColorInt int backColor,
            @ColorInt int frontColor,
            int frontLength,
            boolean top) {
        // A ShapeDrawable without a shape fills its whole bounds with its paint color.
        ShapeDrawable background = new ShapeDrawable();
        background.getPaint().setStyle(Paint.Style.FILL);
        background.getPaint().setColor(backColor);

        ShapeDrawable front = new ShapeDrawable();
        front.getPaint().setStyle(Paint.Style.FILL);
        front.getPaint().setColor(frontColor);

        Drawable[] drawables = new Drawable[]{background, front};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Only the front layer is inset, by frontLength pixels at the top when top is true and at
        // the bottom otherwise, so the back color shows as a band that many pixels tall on that
        // side.
        layerDrawable.setLayerInset(1,
                0,
                top ? frontLength : 0,
                0,
                top ? 0 : frontLength
        );
        return layerDrawable;
    }
}
