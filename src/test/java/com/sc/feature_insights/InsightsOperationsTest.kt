/*
 * The insights part's GraphQL operations as the data source sends them: each through BaseGraphQLApi
 * over the ApolloClient that buildApolloClient makes, answered by a MockWebServer on loopback. The
 * operations' field names are hidden strings, so the answers use their tokens ("s<id>").
 * Jobs: budgets set (SetBudgetsMutation) and reset (DisableBudgetsMutation), spend analysis (GetSpendAnalysisQuery), a month's
 * transactions of a category (TransactionInsightsQuery), the insights inbox status (InsightsStatusQuery), promotions (PromotionsAndOffersStatsQuery); then the
 * rules they rest on: the spend analysis' optional id, a required and an optional result object.
 */
package com.sc.feature_insights

import android.app.Application
import app.network.response.ApiResult
import com.apollographql.apollo.api.Input
import com.sc.core_network.apollo.type.BudgetInput
import com.sc.core_network.apollo.type.InsightTransactionInput
import com.sc.core_network.di.buildApolloClient
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_insights.apollo.DisableBudgetsMutation
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.sc.feature_insights.apollo.InsightsStatusQuery
import com.sc.feature_insights.apollo.PromotionsAndOffersStatsQuery
import com.sc.feature_insights.apollo.SetBudgetsMutation
import com.sc.feature_insights.apollo.TransactionInsightsQuery
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsightsOperationsTest {
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun api(): BaseGraphQLApi {
        return server.graphQLApi()
    }

    private fun answer(json: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }

    // The Amount fragment's fields (type name, Decimal amount, currency, indicator), spread into an
    // object whose fragment key is given.
    private fun amount(fragmentKey: String, value: String) =
        """"$fragmentKey":"Amount","s13728":"Amount","s13729":"$value","s13730":"HKD","s13731":"DEBIT""""

    // A Budget fragment (id, name, currency and its amount object) spread under the given key.
    private fun budget(fragmentKey: String, id: String, name: String, value: String) =
        """"$fragmentKey":"Budget","s20022":"$id","s20023":"$name","s20024":"HKD",
          "s20025":{"s48006":"Amount",${amount("s47171", value)}}"""

    @Test
    fun budgetsSetSendsEachCategoryAmountAndReadsTheSavedBudgets() = runBlocking {
        answer(
            """{"data":{"s14718":{"s14725":"Budgets","s41371":"Budgets",
              "s18583":"Budgets","s18584":"b-1",
              "s18585":[{"s21945":"CategoryBudget",${budget("s40498", "DINING", "Dining", "300.00")}}],
              "s18586":{"s21937":"TotalBudget",${budget("s30913", "total", "All categories", "300.00")}},
              "s18587":true}}}"""
        )
        val mutation = SetBudgetsMutation(arrayListOf(BudgetInput("DINING", BigDecimal("300"), false)))
        val result = api().mutate(mutation) { it.setBudgets.fragments.budgets }
        val budgets = (result as ApiResult.SuccessResult).data
        assertTrue(budgets.enabled)
        assertEquals("Dining", budgets.categoryBudgets.single().budget.budget.name)
        assertEquals(BigDecimal("300.00"), budgets.totalBudget.fragments.budget.amount.fragments.displayBalanceFields.amount)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("""{"s14275":"DINING","s14276":"300","s14277":false}"""))
    }

    @Test
    fun budgetsResetAnswersTheDisabledBudgetsWithTheirTotal() = runBlocking {
        answer(
            """{"data":{"s29517":{"s29523":"Budgets","s17104":"Budgets",
              "s18583":"Budgets","s18584":"b-1","s18585":[],
              "s18586":{"s21937":"TotalBudget","s30913":"Budget",
                "s20022":"total","s20023":"All categories","s20024":"HKD",
                "s20025":{"s48006":"Amount",${amount("s47171", "1500.00")}}},
              "s18587":false}}}"""
        )
        val result = api().mutate(DisableBudgetsMutation()) { it.disableBudgets.fragments.budgets }
        val budgets = (result as ApiResult.SuccessResult).data
        assertFalse(budgets.enabled)
        assertTrue(budgets.categoryBudgets.isEmpty())
        val total = budgets.totalBudget.fragments.budget
        assertEquals("All categories", total.name)
        assertEquals(BigDecimal("1500.00"), total.amount.fragments.displayBalanceFields.amount)
    }

    @Test
    fun spendAnalysisOfAMonthReadsItsSummaryAndItsBudgetBreakdown() = runBlocking {
        answer(
            """{"data":{
              "s37741":[{"s740":"Money out","s741":"November",
                "s742":{"s728":"Total",${amount("s40439", "820.00")}},
                "s743":{"s539":"Average",${amount("s25649", "700.00")}},
                "s744":[],"s745":[],"s746":true}],
              "s37742":[{"s685":"Budgets","s686":"2026-11",
                "s687":[{"s619":"DINING","s620":"Dining","s621":"300",
                  "s622":{"s783":"Item",${amount("s37785", "250.00")}}}],
                "s688":{"s522":"TOTAL","s523":"Total budget","s524":"1000",
                  "s525":{"s656":"Item",${amount("s22237", "820.00")}}},
                "s689":false}]}}"""
        )
        val result = api().execute(GetSpendAnalysisQuery(Input.fromNullable("2026-11"))) { it }
        val data = (result as ApiResult.SuccessResult).data
        val summary = data.summaries.single()!!
        assertEquals("Money out", summary.title)
        assertEquals(BigDecimal("820.00"), summary.total.fragments.fragment.amount)
        val analysis = data.analyses.single()!!
        assertEquals("2026-11", analysis.description)
        val breakdown = analysis.breakdowns.single()!!
        assertEquals("Dining", breakdown.label)
        assertEquals(BigDecimal("250.00"), breakdown.item.fragments.fragment.amount)
        assertEquals("Total budget", analysis.detail.label)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"s583\":\"2026-11\""))
    }

    @Test
    fun spendAnalysisWithoutAnIdSendsNoIdVariable() = runBlocking {
        answer("""{"data":{"s37741":[],"s37742":[]}}""")
        val result = api().execute(GetSpendAnalysisQuery()) { it.analyses }
        assertTrue((result as ApiResult.SuccessResult).data.isEmpty())
        val body = server.takeRequest().body.readUtf8()
        assertFalse(body, body.contains("s583"))
    }

    @Test
    fun transactionsOfACategoryReadEachTransactionWithItsAmounts() = runBlocking {
        answer(
            """{"data":{"s40035":{"s46779":"TransactionsByCategory",
              "s46780":[{"s40114":"cursor-1","s40115":{"s40281":"t-1","s40282":"acc-1",
                "s40283":"2026-11-03","s40284":"Lunch","s40285":"Noodle House",
                "s40286":{"s40061":"Money",${amount("s33794", "-85.50")}},
                "s40287":{"s40109":"Money",${amount("s38499", "85.50")}},
                "s40288":"POSTED"}}],
              "s46781":{"s40090":"DINING","s40091":true,"s40092":"Dining"}}}}"""
        )
        val query = TransactionInsightsQuery(
            InsightTransactionInput(month = "2026-11", category = "DINING"),
            Input.fromNullable("c-1")
        )
        val result = api().execute(query) { it.transactionsByCategory }
        val transactions = (result as ApiResult.SuccessResult).data
        val node = transactions.edges.single().node
        assertEquals("Noodle House", node.merchantName)
        assertEquals(BigDecimal("-85.50"), node.category.fragments.fragment.amount)
        assertEquals(BigDecimal("85.50"), node.merchant!!.fragments.fragment.amount)
        assertNull(node.memo)
        assertEquals("Dining", transactions.category.name)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"s21830\":\"2026-11\""))
        assertTrue(body, body.contains("\"s3966\":\"c-1\""))
    }

    @Test
    fun insightsInboxStatusGivesTheCountAndWhetherInsightsAreOn() = runBlocking {
        answer("""{"data":{"s44423":{"s44435":"InsightsStatus","s44436":3,"s44437":true}}}""")
        val result = api().execute(InsightsStatusQuery()) { it.insightsStatus }
        val status = (result as ApiResult.SuccessResult).data
        assertEquals(3, status.count)
        assertTrue(status.enabled)
    }

    @Test
    fun anInsightsStatusAnswerWithoutItsRequiredObjectIsAnError() = runBlocking {
        answer("""{"data":{"s44423":null}}""")
        val result = api().execute(InsightsStatusQuery()) { it.insightsStatus }
        assertTrue(result.toString(), result is ApiResult.ErrorResult)
    }

    @Test
    fun promotionsStatsGiveTheNumberOfOffers() = runBlocking {
        answer("""{"data":{"s7389":{"s7279":"PromotionsAndOffersStats","s7280":2}}}""")
        val result = api().execute(PromotionsAndOffersStatsQuery()) { it.promotionsAndOffersStats?.count }
        assertEquals(2, (result as ApiResult.SuccessResult).data)
    }

    @Test
    fun promotionsStatsMayBeAbsent() = runBlocking {
        answer("""{"data":{"s7389":null}}""")
        val result = api().execute(PromotionsAndOffersStatsQuery()) { it.promotionsAndOffersStats }
        assertNull((result as ApiResult.SuccessResult).data)
    }
}
