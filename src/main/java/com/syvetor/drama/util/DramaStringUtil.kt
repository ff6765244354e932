/*
 * Builds styled SpannableStrings in which chosen character ranges become clickable links that
 * route through DramaRouterPath. Each builder decodes its display text and puts three spans on
 * each link range: a link span, a NoUnderlineSpan and a ForegroundColorSpan. It then returns the
 * string, while the nested span classes supply the click and draw behavior. The builders share no
 * state, so they can be called in any order.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import unnamed.StringDecoder

/**
 * 字符串处理工具类
 */
object DramaStringUtil {

    /**
     * 两处可点击链接的文本，位置由解码后字符串的长度决定
     */
    fun createTwoLinkText(): SpannableString {
        val spannableString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Start and end are the lengths of two separately decoded strings, so the link covers the
        // characters after the first string up to the end of the second; for lengths 3 and 9 the
        // link spans indices 3 to 8. setSpan throws if end is less than start or goes past the
        // text length.
        val serviceStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val serviceEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(UserAgreementLinkSpan(), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), serviceStart, serviceEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException when the decoded string is not a color
        // it can parse.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The same length rule as the first range gives the second link its own bounds.
        val agreementStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val agreementEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(PrivacyLinkSpan(), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), agreementStart, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 一处可点击链接的文本
     */
    fun createSingleLinkText(): SpannableString {
        val spannableString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The offsets are fixed, so the decoded text must have at least 10 characters or setSpan
        // throws; characters 2 through 9 become the link.
        val serviceStart = 2
        val serviceEnd = 10
        spannableString.setSpan(TopicLinkSpan(), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), serviceStart, serviceEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * 两处可点击链接的文本，位置固定
     */
    fun createTwoLinkSpanText(): SpannableString {
        val spannableString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val serviceStart = 2
        val serviceEnd = 10
        spannableString.setSpan(ServiceLinkSpan(), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), serviceStart, serviceEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The second link covers characters 11 through 18, which leaves index 10 outside both
        // links; the text needs at least 19 characters.
        val agreementStart = 11
        val agreementEnd = 19
        spannableString.setSpan(ProtocolLinkSpan(), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), agreementStart, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Replaces the underline drawing so the range is painted in the paint's link color with
     * underlining turned off.
     */
    class NoUnderlineSpan: UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens the web page; UserAgreementLinkSpan and TopicLinkSpan do the same on click.
     */
    class ServiceLinkSpan: ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openWebPage()
        }
    }

    /**
     * Opens the withdraw page, as ProtocolLinkSpan also does.
     */
    class PrivacyLinkSpan: ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openWithdrawPage()
        }
    }

    class ProtocolLinkSpan: ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openWithdrawPage()
        }
    }

    class UserAgreementLinkSpan: ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openWebPage()
        }
    }

    class TopicLinkSpan: ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openWebPage()
        }
    }

}
