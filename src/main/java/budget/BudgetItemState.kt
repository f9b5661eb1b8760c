/*
 * Holds ready-to-show strings, theme colors and a spent weight for one budget row.
 */
package budget

import app.theme.ThemeColor

data class BudgetItemState(
    val currency: String,
    val barColor: ThemeColor,
    val dividerColor: ThemeColor,
    val diffAmount: String,
    val spentState: String,
    val spentWeight: Float,
    val budget: String,
    val showDescription: Boolean,
) {

    /**
     * Empty, so it serves only as a target for companion extension functions.
     */
    companion object

}
