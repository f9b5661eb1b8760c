/*
 * Holds a percentage string together with its description text.
 */
package budget

data class TransactionPercentState(
    val percent: String,
    val percentDescription: String,
)
