/*
 * Maps a JSON string to a RichContentType by comparing it, with underscores removed and case
 * ignored, against each constant's toString, and falls back to Unknown when nothing matches; also
 * renders a RichContentElement's title and payload as a small JSON object string.
 */
package com.zennotor.util.gsonadapters.extensions

import timber.log.Timber
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.RichContentType

fun findRichContentTypeEnum(jsonValue: String): RichContentType {
    try {
        for (type in RichContentType.values()) {
            // Underscores are stripped from the input only, so an input of "a_b" matches a
            // constant whose toString is "AB" or "ab".
            if (type.toString().equals(jsonValue.replace("_", ""), true)) {
                Timber.d("findRichContentTypeEnum DONE for:$jsonValue returns:$type")
                return type
            }
        }
    }
    catch (exception: Exception) {
        Timber.e(exception, "findRichContentTypeEnum ERROR")
    }

    val returnType = RichContentType.Unknown
    Timber.w("findRichContentTypeEnum FAILED for:${jsonValue} returns:$returnType")
    return returnType
}

fun RichContentElement.toJson(): String {
    return "{ \"title\": \"${title}\", \"payload\" : \"$payload\" }"
}
