/*
 * Loads an image URL into an ImageView with Glide and, once the bitmap arrives, makes a downscaled
 * blurred copy that showCached can show later. loadBlurred passes each loaded bitmap to
 * scheduleBlur. scheduleBlur marks the URL as pending and hands the work to MainThreadRunner.run,
 * which scales, blurs and stores the copy, then clears the mark. Entries are keyed by the URL's
 * hashCode, so a URL is blurred once until clearCache empties the store.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.FloatRange

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlin.math.roundToInt

class BlurCache(
    @FloatRange(from = 0.0, fromInclusive = false, to = 25.0) radius: Float,
    @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) scale: Float
) {
    val logPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val radius = radius
    val scale = scale
    /**
     * Blurred copies keyed by URL hashCode; the scheduled work fills it and clearCache empties it.
     */
    private val bitmaps = mutableMapOf<Int, Bitmap>()
    /**
     * Hash codes of URLs whose blur has been scheduled but has not finished, so repeated loads
     * don't queue the same work twice.
     */
    private val pending = mutableSetOf<Int>()

    /**
     * Pending marks stay, so a blur that has not run yet still stores its result after this.
     */
    fun clearCache() {
        bitmaps.clear()
    }

    fun loadBlurred(ctx: Context, view: ImageView, imageUrl: String) {
        val loadListener = object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean = false

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false below lets Glide still put the bitmap into the view; the blur
                // only adds a cached copy.
                if (resource != null) {
                    scheduleBlur(resource, imageUrl)
                }
                return false
            }
        }
        Glide.with(ctx)
            .asBitmap()
            .load(imageUrl)
            .addListener(loadListener)
            .into(view)
    }

    fun scheduleBlur(bitmap: Bitmap, imageUrl: String) {
        if (pending.contains(imageUrl.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + imageUrl
        } else if (!bitmaps.containsKey(imageUrl.hashCode())) {
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + imageUrl
            pending.add(imageUrl.hashCode())
            val seed = bitmap
            val cache = this
            val key = imageUrl
            MainThreadRunner.run {
                var source = seed
                try {
                    // Downscale before blurring
                    val ratio = cache.scale
                    val sw = (source.width.toFloat() * ratio).roundToInt()
                    val sh = (source.height.toFloat() * ratio).roundToInt()
                    source = Bitmap.createScaledBitmap(source, sw, sh, false) ?: source
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val blurred = ImageUtils.renderScriptBlur(source, cache.radius)
                if (blurred != null) {
                    cache.bitmaps[key.hashCode()] = blurred
                }
                val doneMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
                // The mark is cleared even when the blur gives null, so a later load can try
                // again.
                cache.pending.remove(key.hashCode())
            }
        }
    }

    fun showCached(view: ImageView, imageUrl: String) {
        val bitmap = bitmaps[imageUrl.hashCode()]
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
        }
    }
}
