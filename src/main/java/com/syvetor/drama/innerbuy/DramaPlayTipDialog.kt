/*
 * Shows a non-cancelable two-button prompt whose title, body and button labels come from decoded
 * text. The body is rebuilt as a SpannableString with two clickable, recolored ranges without
 * underlines, which open the web page and the withdraw page. A button click only stores
 * `agreeRunnable` or `cancelRunnable` and dismisses; the `callDismiss` override runs the stored
 * action afterwards. Callers must therefore assign those runnables before the user taps a button.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import unnamed.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {
    var agreeRunnable : Runnable? = null
    var cancelRunnable : Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    override fun init() {
        // With cancel disabled, back presses and outside taps do not close the dialog, so the
        // buttons are the shown way out that leads to an action.
        this.setCancelable(false)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvComfirm = findViewById<TextView>(R.id.tv_agree)
        val tvTitle = findViewById<TextView>(R.id.tv_title)

        tvTitle?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvContent?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvCancel?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvComfirm?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // `LinkMovementMethod` is what routes touches to the ClickableSpans. The transparent
        // highlight hides the colored background that a pressed link would otherwise show.
        if (tvContent != null) {
            tvContent.text = getVipAndSubscribeProtocolSpanB();
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.highlightColor = Color.TRANSPARENT
        }

        // The runnable is only recorded here rather than run, so the action fires after the dialog
        // has finished dismissing.
        tvCancel?.setOnClickListener {
            runnable = cancelRunnable
            this.dismiss()
        }
        tvComfirm?.setOnClickListener {
            runnable = agreeRunnable
            this.dismiss()
        }

    }

    // Action chosen by the clicked button, run once the dialog is dismissed
    private var runnable : Runnable? = null
    /**
     * The action runs after `super.callDismiss()`. If the dialog closed without a button tap,
     * `runnable` is still null and nothing runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    /**
     * Each range's start and end are the lengths of decoded prefixes. For example, prefix lengths
     * 5 and 11 cover characters 5 to 10. `setSpan` throws IndexOutOfBoundsException if end is
     * before start or past the string's length.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val spannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val clickStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val clickEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openWebPage()
            }
        }, clickStart, clickEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 取消下划线
        spannableString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            clickStart,
            clickEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            clickStart,
            clickEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // The second range uses the same three-span pattern, but its click opens the withdraw
        // page. `Color.parseColor` throws IllegalArgumentException if the decoded color text is
        // not a valid color.
        val clickStartPrivacy = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val clickEndPrivacy = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openWithdrawPage()
            }
        }, clickStartPrivacy, clickEndPrivacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 取消下划线
        spannableString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            clickStartPrivacy,
            clickEndPrivacy,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            clickStartPrivacy,
            clickEndPrivacy,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
