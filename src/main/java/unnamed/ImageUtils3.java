/*
 * Turns content and DocumentsContract URIs into file-system paths through ContentResolver queries,
 * decodes image files with power-of-two subsampling and EXIF rotation, and draws or composes
 * bitmaps onto canvases (tiled, stretched, fitted, center-cropped, rounded, overlaid).
 * getRealPathFromUri hands off to getPathFromUri on API 19 and above, which sorts a URI by scheme
 * or authority and usually ends in getDataColumn; decodeRotatedBitmap runs getExifRotation,
 * decodeSampledBitmap and rotateBitmap in that order; drawDrawable picks a drawing routine by the
 * MODE_ constants, and drawBitmapTiled falls back to drawBitmapStretched. The drawing methods read
 * x, y, width, height as left, top, right and bottom edges, so the area is width - x by height -
 * y. Each method times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold, and no mutable state is shared between methods.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils3 {
    /**
     * Log tag used only by scaleBitmap's Log.i calls; it is decoded once, when the class is
     * loaded.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Resolves a path in one of several ways. Non-document URIs are matched by scheme: the first
     * scheme is resolved through a resolver query or the last path segment, and the second scheme
     * returns uri.getPath(). Document URIs are matched by authority: external storage builds the
     * path from the document id, downloads queries by a numeric id, and media documents query the
     * Images, Video or Audio table by id. Any URI that matches none of these gives null.
     */
    @TargetApi(19)
    public static String getPathFromUri(final Context context, final Uri uri) {
        final long startTime = System.currentTimeMillis();
        String realPath = null;
        // The || short-circuits, so DocumentsContract.isDocumentUri, which only exists from API
        // 19, is never called on older devices; below 19 every URI takes this scheme-based branch.
        if (!(Build.VERSION.SDK_INT >= 19) || !DocumentsContract.isDocumentUri(context, uri)) {
            // equalsIgnoreCase(null) is false, so a URI with no scheme matches neither comparison
            // and the method returns null.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                // For this authority the path is taken from the URI itself rather than from a
                // resolver query.
                if (isGooglePhotosUri(uri)) {
                    realPath = uri.getLastPathSegment();
                } else {
                    // No selection is given, so the URI must point at one row; getDataColumn reads
                    // the projected column of the first row, or returns null if there are no rows.
                    realPath = getDataColumn(context, uri, null, null);
                }
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                // The second scheme needs no query: the URI path is returned as it is, decoded by
                // Uri.getPath.
                realPath = uri.getPath();
            }

            // Measure-and-print block, repeated at the exits throughout the class: it prints the
            // elapsed milliseconds with a decoded suffix, but only above the fixed threshold, so
            // normally it prints nothing.
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return realPath;
        }

        if (isExternalStorageDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // The document id is split on a decoded separator: split[0] is the type and split[1]
            // the rest. The id must contain the separator, or reading split[1] throws
            // ArrayIndexOutOfBoundsException.
            final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String type = split[0];

            // Only this one type, compared case-insensitively, yields a path; any other storage
            // type leaves realPath null.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                // Path = external storage root + decoded separator + the remainder of the document
                // id.
                realPath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
            }

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return realPath;
        } else if (isDownloadsDocument(uri)) {
            final String id = DocumentsContract.getDocumentId(uri);
            // The downloads id must be numeric, or Long.valueOf throws NumberFormatException;
            // withAppendedId adds it as the last path segment, so an id "42" gives the parsed base
            // URI followed by /42.
            final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
            realPath = getDataColumn(context, contentUri, null, null);

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return realPath;
        } else if (isMediaDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String type = split[0];

            // Stays null if the type matches none of the three decoded constants, and is then
            // passed to getDataColumn as it is.
            Uri contentUri = null;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            // Decoded selection clause for the media table; selectionArgs carries one value, the
            // part of the document id after the separator.
            final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
            final String[] selectionArgs = new String[]{
                    split[1]
            };

            realPath = getDataColumn(context, contentUri, selection, selectionArgs);
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return realPath;
        }

        // Reached for document URIs whose authority matches none of the three checks above.
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Dispatches on the drawable's runtime type. A BitmapDrawable is drawn by the routine that
     * mode selects. A NinePatchDrawable draws itself into the area. Any other drawable type, or a
     * mode other than the three MODE_ constants, draws nothing.
     */
    public static void drawDrawable(Canvas canvas, Drawable drawable, int mode, int x, int y, int width, int height, Paint paint) {
        final long startTime = System.currentTimeMillis();
        if (drawable instanceof BitmapDrawable) {
            Bitmap readyBitmap = ((BitmapDrawable) drawable).getBitmap();
            // A null or recycled bitmap is skipped, because Canvas throws when asked to draw a
            // recycled bitmap.
            if (readyBitmap != null && !readyBitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawBitmapTiled(canvas, readyBitmap, x, y, width, height, paint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretched(canvas, readyBitmap, x, y, width, height, paint);
                        break;
                    case MODE_FIT_CENTER:
                        drawBitmapFit(canvas, readyBitmap, x, y, width, height, paint);
                        break;
                }
            }

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        } else if (drawable instanceof NinePatchDrawable) {
            // setBounds takes left, top, right and bottom, which matches the edge convention of
            // the x, y, width and height parameters.
            drawable.setBounds(x, y, width, height);
            drawable.draw(canvas);

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the whole bitmap through a rotation matrix with filtering on. For 90 or 270 degrees
     * the width and height swap, so 400x300 rotated by 90 gives 300x400. The source is not
     * recycled here and stays with the caller.
     */
    public static Bitmap rotateBitmap(int rotationAngle, Bitmap bitmap) {
        final long startTime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle);
        Bitmap sourceBitmap = bitmap;
        Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rotatedBitmap;
    }

    /**
     * The EXIF angle is read before decoding because the decoder itself does not apply
     * orientation. Any Exception gives null. A missing file also gives null: the decode returns
     * null and either comes back directly or makes rotateBitmap throw, which the catch below
     * absorbs.
     */
    public static Bitmap decodeRotatedBitmap(String filePath, int reqWidth, int reqHeight) {
        final long startTime = System.currentTimeMillis();

        try {
            final int angle = getExifRotation(filePath);

            //get bitmap
            Bitmap bitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);

            // Angle 0 skips rotateBitmap, so an upright image is not copied a second time.
            if (angle != 0) {
                bitmap = rotateBitmap(angle, bitmap); //rotate bitmap
            }

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return null;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180
     * and ROTATE_270 gives 270. Every other value, including flipped or transposed orientations,
     * gives 0. An unreadable file makes ExifInterface throw IOException, which is printed, and the
     * method returns 0.
     */
    public static int getExifRotation(String asset) {
        final long startTime = System.currentTimeMillis();

        int rotationAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(asset);
            String attrName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A missing tag reads as ORIENTATION_NORMAL, which no case matches, so the angle stays
            // 0.
            int attr = exif.getAttributeInt(attrName, ExifInterface.ORIENTATION_NORMAL);
            switch (attr) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Logs the angle on every call, whether or not the read succeeded.
        LogHelper.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotationAngle);

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rotationAngle;
    }

    /**
     * Null in, null out. Otherwise it paints a rounded-rectangle mask and then draws the bitmap
     * through it, giving a new ARGB_8888 bitmap of the same size with its corners transparent;
     * radius is in pixels and used for both axes.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, float radius) {
        final long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        final Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(resultBitmap);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The canvas starts fully transparent, so pixels outside the rounded rectangle stay clear
        // in the result.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the mask's alpha matters: under SRC_IN the output takes the bitmap's colour
        // wherever the mask is opaque, so this RGB value never shows.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha. The mask must
        // therefore be drawn before this mode is set, and the bitmap after it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultBitmap;
    }

    /**
     * String.equals(null) is false, so a URI with no authority is never matched; the same holds
     * for the next two checks.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        final long startTime = System.currentTimeMillis();
        final boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * True when the authority equals a second decoded constant; getPathFromUri then looks the file
     * up by numeric id.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        final long startTime = System.currentTimeMillis();
        final boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * True when the authority equals a third decoded constant; getPathFromUri then picks the media
     * table from the id's type prefix.
     */
    public static boolean isMediaDocument(Uri uri) {
        final long startTime = System.currentTimeMillis();
        final boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Decodes in two passes. The first reads only the dimensions. Then scale doubles for as long
     * as halving it again keeps both sides at or above the request. For 4000x3000 with a request
     * of 1000x1000: at scale 1, 2000 and 1500 pass, so scale becomes 2; at scale 2, 1000 passes
     * but 750 fails, so it stops at 2 and decodes 2000x1500. A missing file gives null.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        final long startTime = System.currentTimeMillis();
        try {
            File f = new File(filePath);

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // In bounds-only mode decodeStream allocates no pixels and returns null; it only fills
            // outWidth and outHeight.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(new FileInputStream(f), null, options);

            // Calculate inSampleSize
            int scale = 1;
            // Integer division, so each test compares truncated halves; the result is the largest
            // power of two that keeps both sides at least the requested size.
            while (options.outWidth / scale / 2 >= reqWidth &&
                    options.outHeight / scale / 2 >= reqHeight) {
                scale *= 2;
            }

            // Decode with inSampleSize
            final BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
            scaledOptions.inSampleSize = scale;
            // A fresh stream is opened because the bounds pass already read the first one.
            final Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(f), null, scaledOptions);

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Cover scaling: the bitmap is scaled uniformly so that it fills the area, and the clip cuts
     * whatever overflows. The cross-multiplication compares aspect ratios without division. For an
     * area of 100x100 and a bitmap of 200x100, 10000 < 20000, so scale = 1, the drawing is
     * 200x100, and it is shifted 50 px left so that it stays centred.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, Paint paint) {
        final long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final int areaWidth = width - x;
        final int areaHeight = height - y;

        // save is paired with restore at the end, so the clip, translate and scale do not leak
        // into the caller's canvas.
        canvas.save();
        canvas.clipRect(x, y, width, height);

        float scale;

        if (areaWidth * bitmapHeight < areaHeight * bitmapWidth) {
            // The image is not high enough.
            scale = (float) areaHeight / (float) bitmapHeight;
        } else {
            // The image is not wide enough.
            scale = (float) areaWidth / (float) bitmapWidth;
        }

        final int drawingWidth = (int) (bitmapWidth * scale);
        final int drawingHeight = (int) (bitmapHeight * scale);

        // The overflowing dimension gets a negative offset, which centres the part that remains
        // visible inside the clip.
        canvas.translate(x + (areaWidth - drawingWidth) / 2, y + (areaHeight - drawingHeight) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.restore();

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Contain scaling without enlargement: a bitmap that already fits is only centred, and a
     * larger one is shrunk uniformly until both sides fit, so no clip is needed. bitmap must be
     * non-null; drawDrawable checks this before calling.
     */
    public static void drawBitmapFit(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, Paint paint) {
        final long startTime = System.currentTimeMillis();
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final int areaWidth = width - x;
        final int areaHeight = height - y;
        canvas.save();

        if (bitmapWidth <= areaWidth && bitmapHeight <= areaHeight) {
            // Just draw the bitmap in the center of the prescribed rectangle
            canvas.translate(x + (areaWidth - bitmapWidth) / 2, y + (areaHeight - bitmapHeight) / 2);
        } else {
            // Scale the bitmap to fit in the provided rectangle
            float scale;

            // A relatively wider area means height is the limit. For an area of 300x100 and a
            // bitmap of 400x200, 60000 > 40000, so scale = 0.5, the drawing is 200x100, and it is
            // offset 50 px to the right.
            if (areaWidth * bitmapHeight > areaHeight * bitmapWidth) {
                // The image is not wide enough.
                scale = (float) areaHeight / (float) bitmapHeight;
            } else {
                // The image is not high enough.
                scale = (float) areaWidth / (float) bitmapWidth;
            }

            canvas.translate(x + (areaWidth - (int) (bitmapWidth * scale)) / 2, y + (areaHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Crops the source to the destination's aspect ratio and paints it through a rounded mask into
     * a new desWidth x desHeight ARGB_8888 bitmap. For a source of 400x200 and a destination of
     * 100x100: scale = 0.5, the excess width in source pixels is 400 - 200 = 200, so the source
     * rect becomes (100, 0, 300, 200). Null in, null out.
     */
    public static Bitmap getRoundedCroppedBitmap(Bitmap bitmap, float radius, int desWidth, int desHeight) {
        final long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return bitmap;
        }

        final int sourceWidth = bitmap.getWidth();
        final int sourceHeight = bitmap.getHeight();

        // Source
        final Rect src = new Rect(0, 0, sourceWidth, sourceHeight);

        // Crop the source to the aspect ratio of the destination
        if (sourceWidth != desWidth || sourceHeight != desHeight) {
            // Same cover scale as centerCropBitmap: fit the height first, then switch to fitting
            // the width if the scaled width would fall short.
            float scale = (float) desHeight / sourceHeight;
            if (sourceWidth * scale < desWidth) {
                scale = (float) desWidth / sourceWidth;
            }

            // A source rect is trimmed only when the scaled source overflows; an exact aspect
            // match keeps the full source rect.
            if (sourceWidth * scale - desWidth > 0.0F || sourceHeight * scale - desHeight > 0.0F) {
                final float excessWidth = sourceWidth - desWidth / scale;
                // The cast applies before the division, so 201.6 becomes 201 and then 100; half
                // the excess is trimmed from each side.
                final int deltaWidth = excessWidth > 0.0F ? (int) excessWidth / 2 : 0;
                final float excessHeight = sourceHeight - desHeight / scale;
                final int deltaHeight = excessHeight > 0.0F ? (int) excessHeight / 2 : 0;

                src.set(deltaWidth, deltaHeight, sourceWidth - deltaWidth, sourceHeight - deltaHeight);
            }
        }

        final Bitmap resultBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(resultBitmap);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawing the src rect onto the full destination rect rescales the cropped region to
        // desWidth x desHeight while SRC_IN applies the mask.
        canvas.drawBitmap(bitmap, src, rect, paint);

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultBitmap;
    }

    /**
     * The result takes the bottom drawable's intrinsic size, and the top drawable is drawn at the
     * origin at its own intrinsic size, so anything beyond the bottom's edges is cut off. A
     * drawable with no intrinsic size reports -1, which makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Drawable overlayDrawables(Context context, Drawable bottomDrawable, Drawable topDrawable) {
        final long startTime = System.currentTimeMillis();
        final int height1 = bottomDrawable.getIntrinsicHeight();
        final int width1 = bottomDrawable.getIntrinsicWidth();
        final Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        final int height2 = topDrawable.getIntrinsicHeight();
        final int width2 = topDrawable.getIntrinsicWidth();

        bottomDrawable.setBounds(0, 0, width1, height1);
        bottomDrawable.draw(canvas);

        topDrawable.setBounds(0, 0, width2, height2);
        topDrawable.draw(canvas);

        // setTargetDensity makes the drawable report and draw its size scaled for the current
        // display density.
        final BitmapDrawable overlayDrawable = new BitmapDrawable(bitmap);
        overlayDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return overlayDrawable;
    }

    /**
     * Like overlayDrawables, but the badge sits in the top-right corner, inset by dpToPx(5.0F)
     * from the top and right edges. If that call returns 10, a 100 px base and a 20 px badge put
     * the badge at (70, 10).
     */
    public static Drawable overlayBadge(Context context, Drawable bottomDrawable, Drawable badgeDrawable) {
        final long startTime = System.currentTimeMillis();
        final int height1 = bottomDrawable.getIntrinsicHeight();
        final int width1 = bottomDrawable.getIntrinsicWidth();
        final Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        final int height2 = badgeDrawable.getIntrinsicHeight();
        final int width2 = badgeDrawable.getIntrinsicWidth();

        bottomDrawable.setBounds(0, 0, width1, height1);
        bottomDrawable.draw(canvas);

        // Put the badge in the top right corner
        canvas.save();
        // The translation sits between save and restore, so only the badge is shifted.
        canvas.translate(width1 - width2 - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        badgeDrawable.setBounds(0, 0, width2, height2);
        badgeDrawable.draw(canvas);
        canvas.restore();

        final BitmapDrawable overlayDrawable = new BitmapDrawable(bitmap);
        overlayDrawable.setTargetDensity(context.getResources().getDisplayMetrics());

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return overlayDrawable;
    }

    /**
     * Null input is logged and gives null. A bitmap already at the requested size is returned as
     * the same instance, so the caller must not recycle the source as if the result were separate.
     * Otherwise it returns a filtered copy; OutOfMemoryError and other exceptions are logged and
     * give null instead of crashing.
     */
    public static Bitmap scaleBitmap(Bitmap src, int desWidth, int desHeight) {
        final long startTime = System.currentTimeMillis();
        if (src == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else if (desWidth == src.getWidth() && desHeight == src.getHeight()) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return src;
        }

        try {
            final Bitmap result = Bitmap.createScaledBitmap(src, desWidth, desHeight, true);

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * The target size is truncated toward zero, so 101x51 at 0.5 becomes 50x25, and a factor of 1
     * returns the same instance. bitmap must be non-null because it is read before scaleBitmap's
     * null check. A factor small enough to give a side of 0 makes createScaledBitmap throw, which
     * scaleBitmap catches, returning null.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float factor) {
        final long startTime = System.currentTimeMillis();
        final int w = (int) (bitmap.getWidth() * factor);
        final int h = (int) (bitmap.getHeight() * factor);

        final Bitmap result = scaleBitmap(bitmap, w, h);

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Queries uri, projecting one decoded column, and returns that column from the first row. It
     * returns null when the resolver gives no cursor or the cursor is empty, and getString also
     * yields null for an SQL NULL. If the column is absent, getColumnIndexOrThrow throws
     * IllegalArgumentException, which reaches the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        final long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                final String result = cursor.getString(index);

                final long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1716204009419L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }
        } catch (RuntimeException | Error e) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Encodes the bitmap losslessly as PNG, where the quality argument is ignored. Exceptions,
     * such as a null bitmap, are printed and the method returns null, while Errors such as
     * OutOfMemoryError are rethrown.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        final long startTime = System.currentTimeMillis();
        byte[] byteArray = null;

        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byteArray = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw e;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return byteArray;
    }

    /**
     * Repeats the bitmap across the area with a REPEAT shader. A bitmap wider or taller than the
     * area cannot tile even once, so it is handed to drawBitmapStretched instead. paint must be
     * non-null because its shader is borrowed.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, Paint paint) {
        final long startTime = System.currentTimeMillis();

        if (bitmap.getWidth() > width - x) {
            drawBitmapStretched(canvas, bitmap, x, y, width, height, paint);

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        } else if (bitmap.getHeight() > height - y) {
            drawBitmapStretched(canvas, bitmap, x, y, width, height, paint);

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        final Rect srcR = new Rect(0, 0, width - x, height - y);
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);

        // The caller's shader is saved and put back after drawing, so the shared Paint leaves
        // unchanged.
        final Shader oldShader = paint.getShader();
        paint.setShader(shader);

        canvas.save();
        // A BitmapShader tiles from the canvas origin, so translating first lines up the first
        // tile with the area's top-left corner; the rect is then drawn from 0,0.
        canvas.translate(x, y);
        canvas.drawRect(srcR, paint);
        paint.setShader(oldShader);
        canvas.restore();

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales x and y independently, so the aspect ratio is not kept: for an area of 200x50 and a
     * bitmap of 100x100, scaleX = 2 and scaleY = 0.5. The float cast comes before the division to
     * avoid integer truncation.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, Paint paint) {
        final long startTime = System.currentTimeMillis();
        float scaleX = (float) (width - x) / bitmap.getWidth();
        float scaleY = (float) (height - y) / bitmap.getHeight();

        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null in, null out, and a bitmap already at the requested size comes back as the same
     * instance. Otherwise it scales the bitmap to cover the request, then cuts out a centred
     * desWidth x desHeight region. For a 300x200 source and a 100x100 request: scale = 0.5, the
     * scaled copy is 150x100, and the crop starts at x = 25, y = 0.
     */
    public static Bitmap centerCropBitmap(Bitmap src, int desWidth, int desHeight) {
        final long startTime = System.currentTimeMillis();
        if (src == null) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return src;
        }

        final int sourceWidth = src.getWidth();
        final int sourceHeight = src.getHeight();

        if (sourceWidth == desWidth && sourceHeight == desHeight) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return src;
        }

        // Calculate scale factor so that the bitmap covers the requested size
        float scale = (float) desHeight / sourceHeight;
        // Fitting the height first can leave the width short; in that case the scale is recomputed
        // from the width, so both sides reach at least the request.
        if (sourceWidth * scale < desWidth) {
            scale = (float) desWidth / sourceWidth;
        }

        // Get bitmap matrix
        final Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // Should crop?
        final float excessWidth = sourceWidth * scale - desWidth;
        boolean shouldCrop = false;
        if (excessWidth > 0) {
            shouldCrop = true;
        }

        if (sourceHeight * scale - desHeight > 0) {
            shouldCrop = true;
        }

        // With no overflow, for example 50x50 scaled by 2 to exactly 100x100, the scaled copy is
        // returned without a second crop.
        if (shouldCrop) {
            Bitmap unCroppedBitmap = Bitmap.createBitmap(src, 0, 0, sourceWidth, sourceHeight, matrix, true);
            // The cast applies before halving, so a fractional excess is truncated first, for
            // example 51.8 becomes 51 and then 25.
            int x = excessWidth > 0 ? (int) excessWidth / 2 : 0;
            final float excessHeight = sourceHeight * scale - desHeight;
            int y = excessHeight > 0 ? (int) excessHeight / 2 : 0;
            int width = desWidth;
            int height = desHeight;

            Bitmap result = Bitmap.createBitmap(unCroppedBitmap, x, y, width, height);

            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        Bitmap result = Bitmap.createBitmap(src, 0, 0, sourceWidth, sourceHeight, matrix, true);

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Sets the matrix to map a bitmap of the given size onto the given rectangle,
     * enlarged by one percent.
     */
    public static void setScaleMatrix(Matrix matrix, int bitmapWidth, int bitmapHeight, int x,
                                      int y, int width, int height) {
        // setTranslate replaces the matrix's previous contents, and preScale then applies the
        // scale before the translation, so points are scaled first and then shifted by (x, y). A
        // 100 px bitmap over an area from 0 to 200 gets 200 * 1.01 / 100 = 2.02, so it draws 202
        // px wide.
        final long startTime = System.currentTimeMillis();
        matrix.setTranslate(x, y);
        matrix.preScale((float) ((width - x) * 1.01 / bitmapWidth), (float) ((height - y) * 1.01 /
                bitmapHeight));

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * From API 19 it simply returns getPathFromUri's result. Below that, it returns null for URIs
     * whose string matches a decoded prefix from index 10 onward, which requires at least 10
     * characters or substring throws. Every other URI is resolved by querying one decoded column
     * and reading it from the first row.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        final long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            final String result = getPathFromUri(context, contentUri);
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1716204009419L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        if (contentUri != null) {
            final String str = contentUri.toString();
            if (str.substring(10, str.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                final long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1716204009419L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }
        }

        final String[] proj = {
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };

        String result = null;
        // Unlike getDataColumn, this query passes no selection and closes the cursor directly
        // rather than in a finally block.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex(proj[0]));
            cursor.close();
        }

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * True when the authority equals a decoded constant; getPathFromUri then uses the URI's last
     * path segment as the path without querying.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        final long startTime = System.currentTimeMillis();
        final boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1716204009419L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Values for drawDrawable's mode argument; any other int matches no case and draws nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_FIT_CENTER = 2;
}
