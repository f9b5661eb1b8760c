/*
 * Holds a display snapshot of budget input: the total, each category keyed by name, and
 * left-or-exceeded summaries, with a currency symbol.
 */
package app.budget

import java.math.BigDecimal

class BudgetStringInputState(
    val currencySymbol: String,
    val totalBudgetState: BudgetInput2,
    val totalCompareCategoriesState: LeftOrExceededState,
    val categoryStates: Map<String, BudgetInput2>,
    val sumOfCategoriesWarningState: LeftOrExceededState
) {
    /**
     * Pairs the text shown in a field with its numeric value, which defaults to zero, and its
     * visibility, which defaults to shown.
     */
    class BudgetInput2(
        val showInput: String,
        val value: BigDecimal = BigDecimal.ZERO,
        val showState: ShowState = ShowState.Shown
    )

    class LeftOrExceededState(
        val showValue: String = "",
        leftOrExceededValue: BigDecimal = BigDecimal.ZERO,
        val exceeded: Boolean = false
    )

    /**
     * Whether an input is hidden, shown normally or shown as an error.
     */
    sealed interface ShowState {
        object Hidden: ShowState
        object Shown: ShowState
        object Error: ShowState
        object Full: ShowState
        object Truncated: ShowState
    }
}
