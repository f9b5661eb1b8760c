/*
 * The translation of a key, as the screens ask for it in place.
 */
package translation

import app.i18n.Translations

fun String.toTranslation(): String = Translations.translate(this)
