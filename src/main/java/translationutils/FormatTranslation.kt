/*
 * The translation of key with value put in for the parameter named name.
 */
package translationutils

import app.localization.StringResolver

fun formatTranslation(key: String, value: String, translations: StringResolver, name: String): String =
    translations.resolve(key, mapOf(name to value))
