/*
 * Maps each button kind to its RichContentType and back.
 */
package com.zennotor.vcc.android.feature.richContent.model

import com.zennotor.vcc.android.rest.RichContentType

enum class ButtonType(val type: RichContentType) {
    QUICK_REPLY(RichContentType.QuickReply),
    POSTBACK(RichContentType.Postback),
    URL(RichContentType.Url);

    companion object {
        /**
         * first throws NoSuchElementException when no entry matches, for example for
         * RichContentType.Unknown.
         */
        fun getType(contentType: RichContentType) = values().first {  it.type == contentType }
    }
}
