/*
 * Tracks a total budget and per-category budgets, and derives the reset and save button states
 * from their values. Updating a category can also raise the total so it is never below the sum of
 * the categories.
 */
package app.budget

import java.math.BigDecimal

class BudgetTracker(categories: List<String>) {
    var totalBudget: MutableBudgetInput = MutableBudgetInput()
    var categoryBudgets =
        categories.associateWith { MutableBudgetInput("0") }


    /**
     * Enabled only when the total and every category equal BigDecimal.ZERO; equality also compares
     * scale, so a value of 0.00 leaves the button disabled.
     */
    fun getResetButtonState(): ButtonState {
        return if (totalBudget.displayState.value != BigDecimal.ZERO) {
            ButtonState.Disabled
        } else if (categoryBudgets.values.any { it.displayState.value != BigDecimal.ZERO }) {
            ButtonState.Disabled
        } else ButtonState.Enabled
    }

    /**
     * Disabled when the total's text is empty or the categories sum to more than 9999999; otherwise
     * enabled.
     */
    fun getSaveButtonState(): ButtonState {
        return if (totalBudget.displayState.showInput == "") ButtonState.Disabled
        else if (getSumOfCategories() > BigDecimal(9999999)) ButtonState.Disabled
        else ButtonState.Enabled
    }

    /**
     * Starts from zero, so an empty category map sums to 0.
     */
    fun getSumOfCategories(): BigDecimal = categoryBudgets.values
        .fold(0.toBigDecimal()) { sum, budget ->
            sum + budget.displayState.value
        }

    fun updateCategoryBudget(category: String, budget: String) {
        // Empty text is stored as "0"; a name missing from the map changes nothing.
        categoryBudgets[category]?.updateBudget(if (budget == "") "0" else budget)

        // Example: categories 300 and 800 against a total of 1000 raise the total to 1100; any sum
        // above 9999999 sets the total to 9999999.
        if (getSumOfCategories() > totalBudget.displayState.value) {
            val budgetWithoutFraction =
                if (getSumOfCategories() > BigDecimal(9999999)) "9999999" else {
                    getSumOfCategories().toString()
                }

            totalBudget.updateBudget(budgetWithoutFraction)
        }
    }

    companion object
}
