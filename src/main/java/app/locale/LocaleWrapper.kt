/*
 * Adapts a Java Locale to LanguageTagProvider, computing the tag again on every read with
 * Locale.toLanguageTag.
 */
package app.locale

import java.util.Locale

/**
 * Implementation of [LanguageTagProvider] using [java.util.Locale].
 */
class LocaleWrapper(
    val javaLocale: Locale
) : LanguageTagProvider {
    override val languageTag: String
        get() = javaLocale.toLanguageTag()
}
