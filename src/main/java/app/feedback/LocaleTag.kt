/*
 * Sealed locale constants, each turned into a language tag of the form language or
 * language-country.
 */
package app.feedback

sealed class LocaleTag(val language: String, val country: String) {
    object HongKongChineseLocale : LocaleTag("zh", "HK")
    object EnglishLocale : LocaleTag("en", "")
    fun toLanguageTag(): String {
        /**
         * The country part is added only when it is not empty, so HongKongChineseLocale gives
         * "zh-HK" and EnglishLocale gives "en".
         */
        return "$language${if (country.isNullOrEmpty()) "" else "-$country"}"
    }
}
