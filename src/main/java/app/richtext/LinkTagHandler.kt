/*
 * Handles custom tags for Html.fromHtml. A translation-key tag has its inner text replaced by the
 * translated string. A small tag has its inner text drawn at half size. Each tag keeps its own
 * start offset, which is recorded when the tag opens and used when it closes.
 */
package app.richtext

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.RelativeSizeSpan
import app.translation.Translations
import org.xml.sax.XMLReader

class LinkTagHandler(val translations: Translations) : Html.TagHandler {

    /**
     * Start offset of the translation-key tag; the small tag keeps its own in smallStart.
     */
    private var tagStart: Int = 0
    private var smallStart: Int = 0
    private var tagEnd: Int = 0

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        if ("translation-key" == tag.lowercase()) {
            if (opening) {
                tagStart = output.length
            } else {
                tagEnd = output.length
                // For output "Hi " followed by "<translation-key>greeting</translation-key>",
                // tagStart is 3, tagEnd is 11 and the key is "greeting".
                val translationKey = output.substring(tagStart, tagEnd)
                val translation = translations.translate(translationKey)
                // Replacement can change the output length, and text parsed later is appended
                // after the translation.
                output.replace(tagStart, tagEnd, translation)
            }
        }
        if ("small" == tag.lowercase()) {
            if (opening) {
                smallStart = output.length
            } else {
                tagEnd = output.length
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge outside the
                // half-size span.
                output.setSpan(RelativeSizeSpan(0.5f), smallStart, tagEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
