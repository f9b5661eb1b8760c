/*
 * Builds a translated text with one value put into it: the text of the key, with the value under
 * the placeholder name.
 */
package text

import app.localization.StringResolver

object TranslatedText {
    fun build(placeholder: String, value: String, translations: StringResolver, key: String): String =
        translations.translate(key, mapOf(placeholder to value))
}
