/*
 * The accounts of the transactions filter as the module joins them: GetAccountsUseCase over
 * InsightsRepositoryImpl over InsightsApi, whose GetAccountsForFilterQuery is answered by a
 * MockWebServer on loopback. Rule: a closed account keeps its status, a status code the app does
 * not know counts as active; the status label is kept as the status date.
 */
package com.sc.feature_insights.domain

import android.app.Application
import app.insights.InsightAccountEntity
import app.network.response.ApiResult
import com.sc.core_network.graphQLApi
import com.sc.feature_insights.data.csl.InsightsApi
import com.sc.feature_insights.data.repositories.InsightsRepositoryImpl
import com.sc.feature_insights.domain.entities.AccountStatusCode
import com.sc.feature_insights.domain.use_cases.GetAccountsUseCase
import java.net.InetAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountsForFilterTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun account(key: String, code: String) =
        """{"s15802":"Account","s15803":"$key","s15804":"Bank","s15805":null,"s15806":null,"s15807":"123-4",""" +
            """"s15808":"SAVINGS","s15809":"HKD","s15810":{"s15951":"Status","s15952":"$code","s15953":"since May"},"s15811":"Savings $key"}"""

    @Test
    fun theAccountsComeWithTheirStatus() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s42100":[${account("a1", "CLOSED")},${account("a2", "FROZEN")}]}}"""))

        val results = GetAccountsUseCase(InsightsRepositoryImpl(InsightsApi(server.graphQLApi())))().toList()

        assertEquals(ApiResult.LoadingResult, results.first())
        @Suppress("UNCHECKED_CAST")
        val accounts = (results.last() as ApiResult.SuccessResult<List<InsightAccountEntity>>).data
        assertEquals(listOf("a1", "a2"), accounts.map { it.accountKey })
        assertEquals(listOf(AccountStatusCode.CLOSED, AccountStatusCode.ACTIVE), accounts.map { it.status.code })
        assertEquals("since May", accounts.first().status.date)
        assertEquals("Savings a1", accounts.first().accountLabel)
        assertNull(accounts.first().name)
    }
}
