/*
 * Paints a TextView's text with a top-to-bottom gradient by setting a LinearGradient shader on its
 * paint. Both color strings are parsed first, and if either is null, empty or unparsable the view
 * is left untouched.
 */
package unnamed

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * 文字竖向渐变色：从 startColor 到 endColor（颜色字符串，如 "#FFE7B5"）。
 * 颜色解析不了时文字保持原色。
 */
object TextViewStyleUtil {
    @JvmStatic
    fun applyStyle(textView: TextView?, startColor: String?, endColor: String?) {
        textView ?: return
        val start = parse(startColor) ?: return
        val end = parse(endColor) ?: return
        // The gradient spans one line height, or the text size when that is 0. CLAMP gives lines
        // below the first the end color.
        val apply = {
            val height = textView.lineHeight.toFloat().takeIf { it > 0f } ?: textView.textSize
            textView.paint.shader =
                LinearGradient(0f, 0f, 0f, height, start, end, Shader.TileMode.CLAMP)
            textView.invalidate()
        }
        apply()
        // The same shader is set again once the view's queued work has run.
        textView.post { apply() }
    }

    private fun parse(color: String?): Int? =
        try {
            if (color.isNullOrEmpty()) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
}
