/*
 * Reads the rich content of a chat message from its JSON text (RichContentParser): its type, then
 * the typed payload (image, buttons, quick replies, carousel; null when the text does not parse).
 * Written from that implementation and PelvitorChatMessageMapper.
 */
package com.zennotor.vcc.android.feature.richContent

import com.zennotor.vcc.android.rest.ButtonsRichContent
import com.zennotor.vcc.android.rest.CarouselRichContent
import com.zennotor.vcc.android.rest.ImageRichContent
import com.zennotor.vcc.android.rest.QuickReplyRichContent
import com.zennotor.vcc.android.rest.RichContentType

interface IRichContentParser {
    fun parseRichContentType(json: String): RichContentType

    fun parseImageRichContent(json: String): ImageRichContent?

    fun parseButtonsRichContent(json: String): ButtonsRichContent?

    fun parseQuickReplyRichContent(json: String): QuickReplyRichContent?

    fun parseCarouselRichContent(json: String): CarouselRichContent?
}
