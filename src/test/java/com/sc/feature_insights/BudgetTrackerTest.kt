/*
 * The budget settings' rules (BudgetTracker, which BudgetSettingViewModel keeps per month): the sum
 * of the category budgets, the reset button that only a budget-free form enables, and the save
 * button that an empty total disables. The inputs are set as the form's states; typing goes
 * through MutableBudgetInput.updateBudget, whose amount format reads LocaleConfig, which the
 * hidden time zone 32038 stops when it loads.
 */
package com.sc.feature_insights

import app.budget.BudgetStringInputState
import app.budget.BudgetTracker
import app.budget.ButtonState
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BudgetTrackerTest {

    private fun BudgetTracker.set(category: String, amount: Int) {
        categoryBudgets.getValue(category).displayState =
            BudgetStringInputState.BudgetInput2(amount.toString(), BigDecimal(amount))
    }

    @Test
    fun theCategoryBudgetsAddUpToTheirSum() {
        val tracker = BudgetTracker(listOf("dining", "shopping", "transport"))
        tracker.set("dining", 300)
        tracker.set("shopping", 800)

        assertEquals(0, BigDecimal(1100).compareTo(tracker.getSumOfCategories()))
    }

    @Test
    fun resetIsEnabledOnlyWhileNoBudgetIsSet() {
        val tracker = BudgetTracker(listOf("dining", "shopping"))
        assertSame(ButtonState.Enabled, tracker.getResetButtonState())

        tracker.set("shopping", 50)

        assertSame(ButtonState.Disabled, tracker.getResetButtonState())
    }

    @Test
    fun saveIsDisabledWhileTheTotalIsEmpty() {
        val tracker = BudgetTracker(listOf("dining", "shopping"))
        assertSame(ButtonState.Disabled, tracker.getSaveButtonState())

        tracker.totalBudget.displayState = BudgetStringInputState.BudgetInput2("1,000", BigDecimal(1000))

        assertSame(ButtonState.Enabled, tracker.getSaveButtonState())
    }
}
