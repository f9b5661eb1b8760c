/*
 * Invest power details as the repository asks for them: BriviLorRepositoryImpl over BriviLorApi,
 * which sends GetBriviLorDetailsQuery through BaseGraphQLApi to a MockWebServer on loopback. The
 * query's field names are hidden strings, so the answers use their tokens ("s<id>"); the shared
 * fragments' own field names are plain. Then the rule for an answer without details.
 */
package com.sc.feature_invest

import android.app.Application
import app.brivilor.repository.BriviLorRepositoryImpl
import app.network.response.ApiResult
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import com.sc.core_network.graphQLApi
import com.sc.feature_invest.data.csl.BriviLorApi
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvestPowerDetailsTest {
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun details(accountId: String, json: String): BriviLorDetailsResponseEntity {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
        val result = runBlocking { BriviLorRepositoryImpl(BriviLorApi(server.graphQLApi())).getBriviLorDetails(accountId) }
        assertTrue(result.toString(), result is ApiResult.SuccessResult<*>)
        return (result as ApiResult.SuccessResult<BriviLorDetailsResponseEntity>).data
    }

    @Test
    fun investPowerReadsTheLoanAmountCurrenciesOverdraftsAndOverview() {
        val entity = details(
            "ACC-1",
            """{"data":{"s10003":{"s10042":"BriviLorDetails","s10043":"OD-7",
              "s10044":{"s10021":"Money","s7629":"Money","s17096":"m-1","s17097":"1200.50","s17098":"HKD"},
              "s10045":[{"s10012":"Account","s18221":"CurrencyDetails","__typename":"CurrencyDetails",
                "currencyCode":"USD","outstandingLoanAmt":"500.00","availableLineLimit":"2000.00"}],
              "s10046":[{"s10062":"Holding","s25837":"OverDraftAccount","__typename":"OverDraftAccount",
                "accountNumber":"ACC-1","overdraftNumber":"OD-7","currencyCode":"HKD"}],
              "s10047":[{"s10057":"Transaction","s36849":"Overview","s31446":"Overview","s31447":"Interest","s31448":null}]}}}"""
        )
        assertTrue(server.takeRequest().body.readUtf8().contains("\"s6355\":\"ACC-1\""))
        assertEquals("OD-7", entity.currentOverdraftAccount)
        assertEquals("HKD", entity.outstandingLoanAmount.currencyCode)
        assertEquals(0, entity.outstandingLoanAmount.decimalAmount.compareTo(BigDecimal("1200.50")))
        val currency = entity.currencyDetails!!.single()
        assertEquals("USD", currency.currencyCode)
        assertEquals(0, currency.outstandingLoanAmt.decimalAmount.compareTo(BigDecimal("500.00")))
        assertEquals(0, currency.availableLineLimit.decimalAmount.compareTo(BigDecimal("2000.00")))
        val overdraft = entity.overdraftAccounts!!.single()
        assertEquals("ACC-1", overdraft.accountNumber)
        assertEquals("OD-7", overdraft.overdraftNumber)
        assertEquals("Interest", entity.overview!!.single().key)
    }

    @Test
    fun noDetailsGiveAZeroLoanAmountAndNoLists() {
        val entity = details("ACC-2", """{"data":{"s10003":null}}""")
        assertNull(entity.currentOverdraftAccount)
        assertEquals("", entity.outstandingLoanAmount.currencyCode)
        assertEquals(0, entity.outstandingLoanAmount.decimalAmount.compareTo(BigDecimal.ZERO))
        assertNull(entity.currencyDetails)
        assertNull(entity.overdraftAccounts)
        assertNull(entity.overview)
    }
}
