/*
 * Holds three display strings: a date, its shown form and an amount.
 */
package budget

data class TransactionMonthState(
    val date: String,
    val showDate: String,
    val money: String,
) {

    companion object
}
