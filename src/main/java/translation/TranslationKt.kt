/*
 * The translation of a key, as the screens ask for it in place.
 */
package translation

import app.i18n.Translations

fun String.toTranslation(): String = Translations.translate(this)

/** The same translation under the name the HK mobile key reset calls it by. */
fun String.localized(): String = toTranslation()
