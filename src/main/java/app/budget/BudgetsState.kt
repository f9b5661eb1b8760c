/*
 * Models the budget list as loading, empty, or loaded with its content.
 */
package app.budget

internal sealed interface BudgetsState {
    object Loading: BudgetsState
    object Empty: BudgetsState
    data class Loaded(
        val budgetsState: BudgetsContent
    ): BudgetsState
}
