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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;


    /**
     * Checks whether the uri's authority matches the downloads document provider.
     *
     * @param uri the uri to check
     * @return true if the authority matches
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Resolves a file path for the uri.
     * First tries to load the bitmap via
     * MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri)
     * and save it to the app's pictures directory; if that works, the saved file's path is returned.
     *
     * @param context the context
     * @param uri     the uri to resolve
     * @return the file path, or null
     */
    public static String getPath(Context context, Uri uri) {
        String picPath = null;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                    context.getContentResolver(), uri);
            picPath = saveBitmap(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis(),
                    bitmap);
        } catch (Exception ex) {
        }

        if (picPath != null) {
            return picPath;
        }

        boolean needToCheckUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // deal with different Uris.
        if (needToCheckUri) {
            return getDocumentPath(context, uri);
        }

        if (uri != null) {
            String uriPath = uri.toString();
            if (uriPath.substring(10, uriPath.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
        }
        String[] projection = {};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            picPath = cursor.getString(column_index);
            cursor.close();
        }
        return picPath;
    }

    /**
     * Draws the bitmap stretched to fill the given box.
     */
    public static void drawStretched(Canvas c, Bitmap srcBitmap, int left, int top, int right, int bottom, Paint p) {
        float scaleX = (float) (right - left) / srcBitmap.getWidth();
        float scaleY = (float) (bottom - top) / srcBitmap.getHeight();
        c.save();
        c.translate(left, top);
        c.scale(scaleX, scaleY);
        c.drawBitmap(srcBitmap, 0, 0, p);
        c.restore();
    }

    /**
     * @param rotation angle of rotation
     * @param bIn      Source bitmap
     * @return new bitmap
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bIn) {
        Matrix mat = new Matrix();
        mat.postRotate(rotation);
        Bitmap bOut = Bitmap.createBitmap(bIn, 0, 0, bIn.getWidth(),
                bIn.getHeight(), mat, true);
        return bOut;
    }

    /**
     * Decodes the image file scaled down towards the desired width and height and rotates it
     * according to its exif orientation.
     *
     * @param pathName  path of the image file
     * @param reqWidth  desired width
     * @param reqHeight desired height
     * @return the bitmap, or null on failure
     */
    public static Bitmap decodeRotatedBitmap(String pathName, int reqWidth, int reqHeight) {
        Bitmap scaledBitmap;
        try {
            int exifRotation = getExifRotation(pathName);
            scaledBitmap = decodeSampledBitmap(pathName, reqWidth, reqHeight);
            int rotationAngle = 0;
            if (exifRotation != ExifInterface.ORIENTATION_NORMAL) {
                rotationAngle = exifRotation;
            }
            if (rotationAngle != 0) {
                return rotateBitmap(rotationAngle, scaledBitmap);
            }
            return scaledBitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Saves the bitmap as JPEG into the app's external pictures directory.
     *
     * @param context the context
     * @param fName   file name
     * @param bitmap  the bitmap to save
     * @return the absolute path of the saved file, or null
     */
    public static String saveBitmap(Context context, String fName, Bitmap bitmap) {
        FileOutputStream fout = null;
        String name = null;
        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            if (dir != null && (dir.exists() || dir.mkdir())) {
                File file = new File(dir, fName);
                fout = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                name = file.getAbsolutePath();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                }
            }
        }
        return name;
    }


    /**
     * Draws the watermark near the top right corner of the drawable and returns the result
     * as a new drawable.
     *
     * @param context   the context
     * @param drawable  the base drawable
     * @param watermark the watermark drawable
     * @return the combined drawable
     */
    public static Drawable overlayWatermark(Context context, Drawable drawable,
                                            Drawable watermark) {
        int h = drawable.getIntrinsicHeight();
        int w = drawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int ih = watermark.getIntrinsicHeight();
        int iw = watermark.getIntrinsicWidth();

        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        canvas.save();
        canvas.translate(w - iw - DensityUtils3.dpToPx(5.0F), DensityUtils3.dpToPx(5.0F));
        watermark.setBounds(0, 0, iw, ih);
        watermark.draw(canvas);
        canvas.restore();
        BitmapDrawable newDrawable = new BitmapDrawable(bitmap);
        newDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return newDrawable;
    }


    /**
     * Checks whether the uri's authority matches the external storage document provider.
     *
     * @param uri the uri to check
     * @return true if the authority matches
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Checks whether the uri's authority matches the media document provider.
     *
     * @param uri the uri to check
     * @return true if the authority matches
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Resolves a file path for a document uri or a plain content / file uri.
     *
     * @param context the context
     * @param uri     the uri to resolve
     * @return the file path, or null
     */
    @TargetApi(19)
    public static String getDocumentPath(Context context, Uri uri) {
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        Uri contentUri = null;
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri)
                        .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + split[1];
                }
            } else {
                if (isDownloadsDocument(uri)) {
                    String id = DocumentsContract.getDocumentId(uri);
                    return getDataColumn(context,
                            ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                                    Long.valueOf(id)), null, null);
                }
                if (isMediaDocument(uri)) {
                    String[] split = DocumentsContract.getDocumentId(uri)
                            .split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String type = split[0];
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String[] selectionArgs = {split[1]};
                    return getDataColumn(context, contentUri,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
                }
            }
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }
                return getDataColumn(context, uri, null, null);
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Scales the bitmap so that it covers the given size and crops the centered part.
     *
     * @param source the source bitmap
     * @param width  target width
     * @param height target height
     * @return the scaled and cropped bitmap
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int width, int height) {
        if (source == null) {
            return source;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        if (sourceWidth != width || sourceHeight != height) {
            Matrix m = new Matrix();
            float scale = (float) height / (float) sourceHeight;
            if ((float) sourceWidth * scale < width) {
                scale = (float) width / (float) sourceWidth;
            }
            m.postScale(scale, scale);
            // Compute the centered position.
            float deltaH = (float) sourceWidth * scale - (float) width;
            float deltaV = (float) sourceHeight * scale - (float) height;

            if (deltaH > 0.0f || deltaV > 0.0f) {
                // Scale by scale factor, and create new Bitmap object for cropping.
                Bitmap scaledBitmap = Bitmap
                        .createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);
                int dh = deltaH > 0.0f ? (int) deltaH / 2 : 0;
                int dv = deltaV > 0.0f ? (int) deltaV / 2 : 0;
                // Return the final cropped bitmap.
                return Bitmap.createBitmap(scaledBitmap, dh, dv, width, height);
            } else {
                return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);
            }
        } else {
            return source;
        }
    }

    /**
     * Draws the bitmap centered in the given box, scaled down if it doesn't fit.
     */
    public static void drawCenterInside(Canvas c, Bitmap srcBitmap, int left, int top, int right, int bottom, Paint p) {
        int w = srcBitmap.getWidth(), h = srcBitmap.getHeight();
        int boxWidth = right - left, boxHeight = bottom - top;
        c.save();
        if (w <= boxWidth && h <= boxHeight) {
            // draw the bitmap in the center
            c.translate(left + (boxWidth - w) / 2, top + (boxHeight - h) / 2);
        } else if (boxWidth * h > boxHeight * w) {
            // the bitmap is relatively taller than the box => scale to the box height (ratio: boxHeight/h)
            float ratio = (float) boxHeight / h;
            c.translate(left + (boxWidth - (int) (w * ratio)) / 2, top + (boxHeight - (int) (h * ratio)) / 2);
            c.scale(ratio, ratio);
        } else {
            // the bitmap is relatively wider than the box => scale to the box width (ratio: boxWidth/w)
            float ratio = (float) boxWidth / w;
            c.translate(left + (boxWidth - (int) (w * ratio)) / 2, top + (boxHeight - (int) (h * ratio)) / 2);
            c.scale(ratio, ratio);
        }
        c.drawBitmap(srcBitmap, 0, 0, p);
        c.restore();
    }

    /**
     * gets the exif rotation
     *
     * @param path path of the image file
     * @return rotation in degrees (0, 90, 180 or 270)
     */
    public static int getExifRotation(String path) {

        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);
        return rotate;
    }


    /**
     * Sets the matrix to translate to (x, y) and scale the width x height area to reach
     * (imageWidth, imageHeight).
     */
    public static void setScaleMatrix(Matrix matrix, int width, int height, int x, int y, int imageWidth, int imageHeight) {
        matrix.setTranslate(x, y);
        matrix.preScale((float) (((imageWidth) - x) * 1.01 / width), (float) (((imageHeight) - y) * 1.01 / height));
    }


    /**
     * Decodes the image file, sampled down towards the desired width and height.
     *
     * @param pathName  path of the image file
     * @param reqWidth  desired width
     * @param reqHeight desired height
     * @return the bitmap, or null if the file doesn't exist
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        try {
            File imageFile = new File(pathName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(imageFile)
                    , null, options);
            int sampleSize = 1;
            while (options.outWidth / sampleSize / 2 >= reqWidth && options.outHeight / sampleSize / 2 >= reqHeight)
                sampleSize = sampleSize * 2;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = sampleSize;
            return BitmapFactory.decodeStream(new FileInputStream(imageFile), null, o);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Queries the uri and returns the value of a column of the first row.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The column's value, which is typically a file path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Checks whether the uri's authority matches the photos provider.
     *
     * @param uri the uri to check
     * @return true if the authority matches
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    /**
     * Draws the overlay on top of the drawable and returns the result as a new drawable.
     *
     * @param context  the context
     * @param drawable the base drawable
     * @param overlay  the drawable drawn on top
     * @return the combined drawable
     */
    public static Drawable combineDrawables(Context context, Drawable drawable,
                                            Drawable overlay) {//The result has the size of the base drawable
        int h = drawable.getIntrinsicHeight();
        int w = drawable.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int ih = overlay.getIntrinsicHeight();
        int iw = overlay.getIntrinsicWidth();

        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        overlay.setBounds(0, 0, iw, ih);
        overlay.draw(canvas);

        BitmapDrawable newDrawable = new BitmapDrawable(bitmap);
        newDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return newDrawable;
    }

    /**
     * Draws the bitmap scaled to cover the given box, centered and clipped to the box.
     */
    public static void drawCenterCrop(Canvas c, Bitmap srcBitmap, int left, int top, int right, int bottom, Paint p) {
        if (srcBitmap == null) {
            return;
        }
        int w = srcBitmap.getWidth(), h = srcBitmap.getHeight();
        int boxWidth = right - left, boxHeight = bottom - top;
        c.save();
        c.clipRect(left, top, right, bottom);
        if (boxWidth * h < boxHeight * w) {
            // the bitmap is relatively wider than the box => scale to the box height (ratio: boxHeight/h)
            float ratio = (float) boxHeight / h;
            c.translate(left + (boxWidth - (int) (w * ratio)) / 2, top + (boxHeight - (int) (h * ratio)) / 2);
            c.scale(ratio, ratio);
        } else {
            // the bitmap is relatively taller than the box => scale to the box width (ratio: boxWidth/w)
            float ratio = (float) boxWidth / w;
            c.translate(left + (boxWidth - (int) (w * ratio)) / 2, top + (boxHeight - (int) (h * ratio)) / 2);
            c.scale(ratio, ratio);
        }
        c.drawBitmap(srcBitmap, 0, 0, p);
        c.restore();
    }

    /**
     * Returns a copy of the bitmap with rounded corners.
     *
     * @param bitmap      the source bitmap
     * @param roundCorner corner radius
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, float roundCorner) {

        if (bitmap == null)
            return null;

        Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(roundCornerBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundCorner, roundCorner, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundCornerBitmap;
    }

    /**
     * takes a bitmap, center-crops it to the provided width and height and rounds the corners.
     *
     * @param bitmap      the source bitmap
     * @param roundCorner corner radius
     * @param dstWidth    target width
     * @param dstHeight   target height
     * @return the new bitmap
     */
    public static Bitmap cropRoundedBitmap(Bitmap bitmap, float roundCorner, int dstWidth, int dstHeight) {

        if (bitmap == null)
            return bitmap;

        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int sourceWidth = src.width();
        int sourceHeight = src.height();
        if ((sourceWidth != dstWidth)
                || (sourceHeight != dstHeight)) {
            float scale = (float) dstHeight / (float) sourceHeight;
            if ((float) sourceWidth * scale < dstWidth) {
                scale = (float) dstWidth / (float) sourceWidth;
            }

            // Compute the centered position.
            float deltaH = (float) sourceWidth * scale - (float) dstWidth;
            float deltaV = (float) sourceHeight * scale - (float) dstHeight;

            if (deltaH > 0 || deltaV > 0) {
                // recompute the position in source coordinates
                float cropH = (float) sourceWidth - (float) dstWidth / scale;
                int dw = (cropH > 0.0f ? ((int) cropH) / 2 : 0);
                float cropV = (float) sourceHeight - (float) dstHeight / scale;
                int dh = (cropV > 0.0f ? ((int) cropV) / 2 : 0);
                src.set(dw, dh, sourceWidth - dw, sourceHeight - dh);
            }
        }

        Bitmap roundCornerBitmap = Bitmap.createBitmap(dstWidth,
                dstHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(roundCornerBitmap);
        Paint paint = new Paint();

        Rect dst = new Rect(0, 0, roundCornerBitmap.getWidth(),
                roundCornerBitmap.getHeight());

        RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundCorner, roundCorner, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, src, dst, paint);
        return roundCornerBitmap;
    }

    public static void drawTiled(Canvas canvas, Bitmap bm, int left, int top, int right, int bottom, Paint paint) {
        int bmWidth = bm.getWidth(), bmHeight = bm.getHeight();
        int w = right - left, h = bottom - top;
        if (bmWidth > w || bmHeight > h) {
            drawStretched(canvas, bm, left, top, right, bottom, paint);
        } else {
            Rect drawRect = new Rect(0, 0, w, h);
            BitmapShader shader = new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Shader s = paint.getShader();
            paint.setShader(shader);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(drawRect, paint);
            paint.setShader(s);
            canvas.restore();
        }
    }

    public static void drawWithMode(Canvas c, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint p) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawTiled(c, bitmap, left, top, right, bottom, p);
                        break;
                    case MODE_STRETCH:
                        drawStretched(c, bitmap, left, top, right, bottom, p);
                        break;
                    case MODE_CENTER:
                        drawCenterInside(c, bitmap, left, top, right, bottom, p);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }

}
