/*
 * A Glide bitmap transformation that center-crops the image to the target size, then rounds its
 * corners with the radius given at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String TRANSFORMATION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Bytes of the decoded identifier in Glide's key charset, fed into the disk cache key.
     */
    private static final byte[] TRANSFORMATION_ID_BYTES = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(Key.CHARSET);
    private final int cornerRadius;

    public RoundedCornersTransformation(int roundingRadius) {
        cornerRadius = roundingRadius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the rounding apply to the final visible bounds: a 400x300 source
        // for a 200x200 target is scaled and cropped to 200x200 before the corners are cut.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, bitmap, cornerRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation;
    }

    @Override
    public int hashCode() {
        return TRANSFORMATION_ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(TRANSFORMATION_ID_BYTES);
    }
}
