/*
 * Holds a percentage string together with its description text.
 */
package budget

internal data class TransactionPercentState(
    val percent: String,
    val percentDescription: String,
)
