/*
 * Builds the shared behaviour for chat row delegates. A long press on a row opens a small popup
 * with one button, which copies the message text to the system clipboard and then closes the
 * popup. Text views get clickable links only when the URL pattern from HyperlinkHelper matches
 * their text. Three position checks look at the neighbouring items to tell where a message sits
 * within a run of messages from the same side, so delegates can group rows.
 */
package com.zennotor.vcc.android.view.chat.delegates

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource
import com.zennotor.vcc.android.helpers.HyperlinkHelper
import com.zennotor.vcc.android.view.adapter.AdapterDelegate

private const val CLIPBOARD_LABEL = "chat_message_copy"

fun getCopyMessagePopup(
    copyText: String,
    buttonText: String,
    context: Context
): PopupWindow {
    val button = Button(context)
    button.apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        text = buttonText
    }
    // The last argument makes the popup focusable, so a touch outside it dismisses it. The
    // button's click listener below refers to this instance, so the popup must exist before the
    // listener is set.
    val popupWindow = PopupWindow(
        button,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    )

    button.setOnClickListener {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(CLIPBOARD_LABEL, copyText)
        clipboard.setPrimaryClip(clip)
        popupWindow.dismiss()
    }
    return popupWindow
}

fun View.handleCopyMessagePopup(
    buttonText: String,
    text: String,
    anchorView: View,
    context: Context
) {
    // Returning true consumes the long press, so no ordinary click follows. Each long press builds
    // a new popup anchored below anchorView.
    setOnLongClickListener {
        getCopyMessagePopup(text, buttonText, context).showAsDropDown(anchorView)
        true
    }
}

/**
 * find() matches anywhere in the text, so any URL inside a sentence counts. Links and
 * LinkMovementMethod are applied only on a match, which leaves plain text untouched. The method
 * returns whether a match was found.
 */
fun TextView.handleLinks(): Boolean = HyperlinkHelper.run {
    val matcher = URL_PATTERN.matcher(text)
    val isLink = matcher.find()
    if (isLink) {
        movementMethod = LinkMovementMethod.getInstance()
        Linkify.addLinks(this@handleLinks, URL_PATTERN, "")
    }
    isLink
}

/**
 * Returns true at position 0, or when the previous item is not a Consultant item (or a
 * ConsultantAttachment when isCcEnabled) by the same author. For example, with Consultant messages
 * by the same author at positions 3 and 4, position 4 gives false.
 */
fun AdapterDelegate<List<ChatMessage>>.isFirstConsultantMessageInGroup(
    isCcEnabled: Boolean,
    items: List<ChatMessage>, position: Int
) = items.getOrNull(position - 1)?.let { previousElement ->
    (previousElement.source == ChatMessageSource.Consultant
            || isCcEnabled && previousElement.source == ChatMessageSource.ConsultantAttachment
            )
            && previousElement.author == items[position].author
} != true

/**
 * Returns true for the last item, or when the next item is not Client, ClientGhost or (with
 * isCcEnabled) ClientAttachment. Authors are not compared here.
 */
fun AdapterDelegate<List<ChatMessage>>.isLastClientMessageInGroup(
    isCcEnabled: Boolean,
    items: List<ChatMessage>, position: Int
) = items.getOrNull(position + 1)?.let { nextElement ->
    nextElement.source == ChatMessageSource.Client
            || nextElement.source == ChatMessageSource.ClientGhost
            || isCcEnabled && nextElement.source == ChatMessageSource.ClientAttachment
} != true

/**
 * Only a following Consultant text continues the group. A following attachment, or no following
 * item, gives true.
 */
fun AdapterDelegate<List<ChatMessage>>.isLastConsultantMessageInGroup(
    items: List<ChatMessage>,
    position: Int
) = items.getOrNull(position + 1)?.source != ChatMessageSource.Consultant
