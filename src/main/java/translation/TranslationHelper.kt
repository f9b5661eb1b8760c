/*
 * A translation with one named value filled in: the text of key, resolved by the given strings
 * with the value under the placeholder name.
 */
package translation

import app.localization.StringResolver

object TranslationHelper {
    fun resolveKeyName(key: String, value: Any, strings: StringResolver, name: String): String =
        strings.resolve(key, mapOf(name to value))
}
