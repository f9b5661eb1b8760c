/*
 * A key's text as the dialogs show it: the key translated in place (the root translator), and
 * the name the dialog code gives such a text.
 */
package translation

import app.i18n.Translations

typealias TranslatedText = String

fun String.translateInScope(): TranslatedText = Translations.translateInScope(this)
