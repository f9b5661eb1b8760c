/*
 * Turns the text of chat messages and rich content into Spannables. The string is parsed as HTML,
 * then passed through TextEmoticonDecorator to render emoticons. Null or empty input yields an
 * empty SpannableString, so callers always receive a non-null Spannable.
 */
package com.zennotor.vcc.android.view.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.TextEmoticonDecorator
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.rest.ButtonsRichContent
import com.zennotor.vcc.android.rest.CarouselRichContent
import com.zennotor.vcc.android.rest.QuickReplyRichContent

@Suppress("DEPRECATION")
fun ChatMessage.messageSpanned(context: Context): Spannable {
    return text.wrapString(context)
}

private fun String?.wrapString(context: Context): Spannable {
    if (this.isNullOrEmpty()) {
        return SpannableString("")
    }
    val messageHtml: Spanned = HtmlHelper.fromHtml(this)
    return TextEmoticonDecorator.getSmiledText(context, messageHtml)
}

/**
 * A null text short-circuits to an empty SpannableString here. A non-null empty text reaches the
 * same result through wrapString.
 */
fun QuickReplyRichContent.messageSpanned(context: Context): Spannable =
    text?.wrapString(context) ?: SpannableString("")

fun ButtonsRichContent.messageSpanned(context: Context): Spannable =
    text?.wrapString(context) ?: SpannableString("")

/**
 * title is passed straight to wrapString because wrapString is declared on a nullable String and
 * handles null itself.
 */
fun CarouselRichContent.messageSpanned(context: Context): Spannable =
    title.wrapString(context)
