package strings

import app.localization.StringResolver

/** The translation under [key] with the currency symbol filled in for its [placeholder]. */
fun formatWithCurrency(key: String, currencySymbol: String, translations: StringResolver, placeholder: String): String =
    translations.resolve(key, mapOf(placeholder to currencySymbol))
