/*
 * The budgets of a month as the module joins them: GetBudgetCategoriesUseCase over the data source
 * InsightsRepositoryImpl over InsightsApi, whose GetBudgetCategoriesQuery and GetSpendAnalysisQuery
 * are answered by a MockWebServer on loopback (response names are the app's hidden-string tokens).
 * Rules: the month's budget gives the total and the disable flag, a month without a budget has
 * none and counts as disabled; the spend analysis is asked for again only for another account
 * filter or a forced refresh. The spend history is empty: a month of it would be read with
 * LocaleConfig, which hidden string 32038 stops (README).
 */
package com.sc.feature_insights.domain

import android.app.Application
import app.budget.BudgetsState
import com.sc.core_network.graphQLApi
import com.sc.feature_insights.data.csl.InsightsApi
import com.sc.feature_insights.data.repositories.InsightsRepositoryImpl
import com.sc.feature_insights.domain.use_cases.GetBudgetCategoriesUseCase
import crypto.StringDecryptor
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BudgetsOfAMonthTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun amount(value: String) = """"s13728":"Amount","s13729":"$value","s13730":"HKD","s13731":"DEBIT""""

    private fun answer(body: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data":$body}"""))
    }

    private fun answerCategories() = answer(
        """{"categories":[{"__typename":"BudgetCategory","categoryId":"Dining","categoryName":"Dining out",""" +
            """"budget":{"__typename":"Budget",${amount("300")}}}]}"""
    )

    // One month (2024-05) of budgets in the spend analysis: Dining 300 of a 1200 total, not disabled.
    private fun answerAnalysis() = answer(
        """{"s37741":[],"s37742":[{"s685":"SpendAnalysis","s686":"2024-05",""" +
            """"s687":[{"s619":"Breakdown","s620":"Dining","s621":"Dining out","s622":{"s783":"Amount","s37785":"Amount",${amount("300")}}}],""" +
            """"s688":{"s522":"Detail","s523":"Total","s524":"Total","s525":{"s656":"Amount","s22237":"Amount",${amount("1200")}}},""" +
            """"s689":false}]}"""
    )

    private fun source() = InsightsRepositoryImpl(InsightsApi(server.graphQLApi()))

    private fun budgetsOf(month: String) = runBlocking {
        answerCategories()
        answerAnalysis()
        GetBudgetCategoriesUseCase(source())(month).toList()
    }

    @Test
    fun theMonthsBudgetGivesTheTotalAndTheCategories() {
        val states = budgetsOf("2024-05")

        assertEquals(BudgetsState.Loading, states.first())
        val loaded = (states.last() as BudgetsState.Loaded).budgetsState
        assertEquals("1200", loaded.totalBudget)
        assertFalse(loaded.budgetDisableState)
        assertEquals(listOf("Dining"), loaded.budgetCategories.map { it.category })
        assertEquals("Dining out", loaded.budgetCategories.single().categoryLabel)
        assertEquals(BigDecimal("300"), loaded.budgetCategories.single().amount.decimalAmount)
        assertEquals(2, server.requestCount)
    }

    @Test
    fun aMonthWithoutABudgetHasNoTotalAndCountsAsDisabled() {
        val loaded = (budgetsOf("2024-06").last() as BudgetsState.Loaded).budgetsState

        assertEquals(StringDecryptor.decrypt(35530), loaded.totalBudget)
        assertTrue(loaded.budgetDisableState)
    }

    @Test
    fun theSpendAnalysisIsAskedAgainOnlyForAnotherFilterOrARefresh() = runBlocking {
        val source = source()
        repeat(3) { answerAnalysis() }

        source.updateSettings("acc-1", false)
        source.updateSettings("acc-1", false)
        assertEquals(1, server.requestCount)

        source.updateSettings("acc-2", false)
        source.updateSettings("acc-2", true)
        assertEquals(3, server.requestCount)
    }
}
