/*
 * The text an analytics field reports for a translation key (the wealth investment tabs report
 * their names this way): the key's translation.
 */
package translation

import app.i18n.Translations

fun translateForAnalytics(key: String): String = Translations.translate(key)
