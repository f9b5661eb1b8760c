/*
 * Describes the budget screen as NoData, with only the month and the shared header values, or
 * HasData, which adds input state, the category sum as text, button states, dialog states and the
 * category list. Both expose loading, full month name and the entry-point flag, so these can be
 * read without checking which case is held.
 */
package app.budget

internal sealed interface BudgetScreenState {
    val isLoading: Boolean
    val fullNameOfMonth: String
    val otherActionEntryPointIsShown: Boolean

    data class NoData(
        override val isLoading: Boolean,
        val month: String,
        override val fullNameOfMonth: String,
        override val otherActionEntryPointIsShown: Boolean
    ): BudgetScreenState

    data class HasData(
        val budgetStringInputState: BudgetStringInputState,
        val sumBudgetOfCategories: String,
        val saveButtonState: ButtonState,
        val resetButtonState: ButtonState,
        val dialogState: DialogState,
        val budgetCategoriesState: BudgetsState,
        val shortNameOfMonth: String,
        val otherActionDialogState: OtherActionDialogState,
        val month:String,
        override val isLoading: Boolean,
        override val fullNameOfMonth: String,
        override val otherActionEntryPointIsShown: Boolean
    ): BudgetScreenState
}
