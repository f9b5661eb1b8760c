/*
 * The budgets of a month as the module joins them: GetBudgetCategoriesUseCase over the data source
 * InsightsRepositoryImpl, whose API (InsightsRepository, which InsightsApi fills once it compiles)
 * answers here through a proxy with the categories and the spend analysis. Rules: the month's
 * budget gives the total and the disable flag, a month without a budget has none and counts as
 * disabled; the spend analysis is asked for again only for another account filter or a forced
 * refresh. The spend history is empty: a month of it would be read with LocaleConfig, which hidden
 * string 32038 stops (README).
 */
package com.sc.feature_insights.domain

import android.app.Application
import app.budget.BudgetsState
import app.insights.BudgetEntity
import app.insights.BudgetsResponseEntity
import app.insights.CategoryEntity
import app.insights.SpendAnalysisEntity
import app.network.response.ApiResult
import app.repository2.InsightsRepository
import com.sc.core_model.entities.MoneyEntity
import com.sc.feature_insights.data.repositories.InsightsRepositoryImpl
import com.sc.feature_insights.domain.use_cases.GetBudgetCategoriesUseCase
import com.sc.feature_melvavo.stub
import crypto.StringDecryptor
import java.math.BigDecimal
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BudgetsOfAMonthTest {

    private val dining = CategoryEntity("Dining", "Dining out", MoneyEntity("HKD", BigDecimal("300")))

    private val analysis = SpendAnalysisEntity(
        historicalSpendOrIncome = emptyList(),
        budgets = listOf(
            BudgetsResponseEntity(
                month = "2024-05",
                categoryBudgets = listOf(BudgetEntity("Dining", "Dining out", MoneyEntity("HKD", BigDecimal("300")))),
                totalBudget = BudgetEntity("Total", "Total", MoneyEntity("HKD", BigDecimal("1200"))),
                disable = false
            )
        )
    )

    private var analysisCalls = 0

    private val api = stub<InsightsRepository> { name, _ ->
        when (name) {
            "getInsightItems" -> ApiResult.SuccessResult(listOf(dining))
            "getDetails" -> {
                analysisCalls++
                ApiResult.SuccessResult(analysis)
            }
            else -> null
        }
    }

    private fun budgetsOf(month: String) = runBlocking {
        GetBudgetCategoriesUseCase(InsightsRepositoryImpl(api))(month).toList()
    }

    @Test
    fun theMonthsBudgetGivesTheTotalAndTheCategories() {
        val states = budgetsOf("2024-05")

        assertEquals(BudgetsState.Loading, states.first())
        val loaded = (states.last() as BudgetsState.Loaded).budgetsState
        assertEquals("1200", loaded.totalBudget)
        assertFalse(loaded.budgetDisableState)
        assertEquals(listOf("Dining"), loaded.budgetCategories.map { it.category })
        assertEquals(BigDecimal("300"), loaded.budgetCategories.single().amount.decimalAmount)
    }

    @Test
    fun aMonthWithoutABudgetHasNoTotalAndCountsAsDisabled() {
        val loaded = (budgetsOf("2024-06").last() as BudgetsState.Loaded).budgetsState

        assertEquals(StringDecryptor.decrypt(35530), loaded.totalBudget)
        assertTrue(loaded.budgetDisableState)
    }

    @Test
    fun theSpendAnalysisIsAskedAgainOnlyForAnotherFilterOrARefresh() = runBlocking {
        val source = InsightsRepositoryImpl(api)

        source.updateSettings("acc-1", false)
        source.updateSettings("acc-1", false)
        assertEquals(1, analysisCalls)

        source.updateSettings("acc-2", false)
        source.updateSettings("acc-2", true)
        assertEquals(3, analysisCalls)
    }
}
