/*
 * Converts a message string to styled text, first turning every carriage return and line feed into
 * an HTML line break, so a \r\n pair yields two breaks.
 */
package com.zennotor.vcc.android.helpers

import android.text.Html
import android.text.Spanned

class HtmlHelper {
    companion object {

        @JvmStatic
        fun fromHtml(html: String): Spanned {
            var htmlString = html.replace("\r", "<br>")
            htmlString = htmlString.replace("\n", "<br>")
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        }
    }
}
