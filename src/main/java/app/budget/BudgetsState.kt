/*
 * Models the budget list as loading, empty, or loaded with its content.
 */
package app.budget

sealed interface BudgetsState {
    object Loading: BudgetsState
    object Empty: BudgetsState
    object Error: BudgetsState
    data class Loaded(
        val budgetsState: BudgetsState2
    ): BudgetsState
}
