/*
 * Holds a display snapshot of budget input: the total, each category keyed by name, and
 * left-or-exceeded summaries, with a currency symbol.
 */
package app.budget

import java.math.BigDecimal

internal class BudgetStringInputState(
    val currencySymbol: String,
    val totalBudgetState: BudgetInput,
    val totalCompareCategoriesState: LeftOrExceededState,
    val categoryStates: Map<String, BudgetInput>,
    val sumOfCategoriesWarningState: LeftOrExceededState
) {
    /**
     * Pairs the text shown in a field with its numeric value, which defaults to zero, and its
     * visibility, which defaults to shown.
     */
    internal class BudgetInput(
        val showInput: String,
        val value: BigDecimal = BigDecimal.ZERO,
        val showState: ShowState = ShowState.Shown
    )

    internal class LeftOrExceededState(
        val showValue: String = "",
        leftOrExceededValue: BigDecimal = BigDecimal.ZERO,
        val exceeded: Boolean = false
    )

    /**
     * Whether an input is hidden, shown normally or shown as an error.
     */
    internal sealed interface ShowState {
        object Hidden: ShowState
        object Shown: ShowState
        object Error: ShowState
    }
}
