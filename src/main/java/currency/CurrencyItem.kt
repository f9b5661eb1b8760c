/*
 * One currency of a multi-currency account as the currency selector shows it: its code, the
 * country whose flag goes beside it, the text under it, whether it can be selected (else it
 * offers activation) and whether it is locked.
 */
package currency

data class CurrencyItem(
    val currencyCode: String,
    val countryCode: String?,
    val text: String,
    val isSelectable: Boolean,
    val isLocked: Boolean
)
