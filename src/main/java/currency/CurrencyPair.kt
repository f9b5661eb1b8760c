/*
 * A two-letter region code paired with its currency code, as app.analytics2.CurrencyPairs lists them.
 */
package currency

data class CurrencyPair(val regionCode: String, val currencyCode: String)
