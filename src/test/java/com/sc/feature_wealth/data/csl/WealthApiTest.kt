/*
 * Holdings by currency: the wealth data source baseWealthModule binds (WealthApi behind
 * InvestmentRepositoryImpl) runs GetInvestmentCurrencyDetailsQuery through BaseGraphQLApi to a
 * MockWebServer on loopback. The answer's branches are inline fragments on its type name; an error
 * answer becomes a Failure with the error's name and title, a details answer the currency's details. Field names are the hidden strings'
 * tokens, as the app sends them.
 */
package com.sc.feature_wealth.data.csl

import android.app.Application
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.InvestmentCurrencyDetailsEntity
import com.sc.core_model.entities.NGError
import com.sc.core_network.graphQLApi
import investment.data.InvestmentRepositoryImpl
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WealthApiTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun currencyDetails(record: String): Outcome<*> = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"data":{"s589":{"s578":"USD","s9885":"InvestmentCurrencyDetails",$record}}}""")
        )
        val repository = InvestmentRepositoryImpl(WealthApi(server.graphQLApi()))
        (repository.getInvestmentCurrencyDetails("p1", "USD") as ApiResult.SuccessResult).data
    }

    @Test
    fun theHoldingsOfACurrencyBecomeItsDetails() {
        val outcome = currencyDetails(
            """"s42822":"CurrencyDetails","__typename":"s42823","s10345":"CurrencyDetails","s10346":"USD",
               "s10347":"US Dollar","s10348":null,
               "s10349":{"s10478":"Amount","s29782":"Amount","s13728":"Amount","s13729":"1200.50","s13730":"USD","s13731":"CREDIT"},
               "s10350":{"s10470":"Amount","s43094":"Amount","s13728":"Amount","s13729":"9360.00","s13730":"HKD","s13731":"CREDIT"},
               "s10351":["Main"],"s10352":[]"""
        )

        val details = (outcome as Outcome.Success<*>).data as InvestmentCurrencyDetailsEntity
        assertEquals("USD", details.currencyCode)
        assertEquals("US Dollar", details.currencyCodeName)
        assertEquals(BigDecimal("1200.50"), details.totalCurrencyValue?.decimalAmount)
        assertEquals("HKD", details.totalBaseValue?.currencyCode)
        assertEquals(listOf("Main"), details.portfolioNames)
    }

    @Test
    fun anErrorAnswerForACurrencyBecomesAFailureWithTheErrorsNameAndTitle() {
        val outcome = currencyDetails(
            """"s42822":"NgWealthError","__typename":"s42824","s10447":"NgWealthError","s9981":"NgWealthErrorFields",
               "s21899":"W-404","s21900":"NO_HOLDINGS","s21901":"No holdings""""
        )

        assertEquals(NGError("NO_HOLDINGS", "No holdings"), (outcome as Outcome.Failure).error)
    }
}
