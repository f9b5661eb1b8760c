/*
 * Holds a fixed list pairing two-letter region codes with currency codes, built afresh for each
 * instance.
 */
package app.analytics2

import currency.CurrencyPair

class CurrencyPairs {

    /**
     * Order follows the declaration order, and no lookup or duplicate check is done here.
     */
    val currencyPairs: List<CurrencyPair> = listOf(
        CurrencyPair("HK", "HKD"),
        CurrencyPair("US", "USD"),
        CurrencyPair("CN", "CNY"),
        CurrencyPair("AU", "AUD"),
        CurrencyPair("CA", "CAD"),
        CurrencyPair("CH", "CHF"),
        CurrencyPair("EU", "EUR"),
        CurrencyPair("GB", "GBP"),
        CurrencyPair("JP", "JPY"),
        CurrencyPair("NZ", "NZD"),
        CurrencyPair("SG", "SGD"),
    )
}
