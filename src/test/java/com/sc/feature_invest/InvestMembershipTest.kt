/*
 * The Invest tab's FX membership and its personalized insight as the repository asks for them:
 * FxMembershipRepositoryImpl over InvestApi, which sends GetFxMembershipQuery and
 * PersonalizedInsightsQuery through BaseGraphQLApi to a MockWebServer on loopback. The field names
 * are hidden strings, so the answers use their tokens ("s<id>").
 */
package com.sc.feature_invest

import android.app.Application
import app.brivilor.repository.FxMembershipRepositoryImpl
import app.entity.PersonalizedInsightEntity
import app.network.response.ApiResult
import app.network.response.Outcome
import app.segment.CustomerTier
import com.sc.core_model.entities.FxMembershipDetailsEntity
import com.sc.core_network.graphQLApi
import com.sc.feature_invest.data.csl.InvestApi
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
class InvestMembershipTest {
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun repository(json: String): FxMembershipRepositoryImpl {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
        return FxMembershipRepositoryImpl(InvestApi(server.graphQLApi()))
    }

    // A MoneyAmount fragment under its object's typename key and fragment key.
    private fun money(typenameKey: String, fragmentKey: String, value: String) =
        """{"$typenameKey":"Money","$fragmentKey":"Money","s17096":"m","s17097":"$value","s17098":"HKD"}"""

    @Test
    fun fxMembershipGivesTheTiersAndAmounts() {
        val result = runBlocking {
            repository(
                """{"data":{"s48155":{"s48128":"FxMembership","s48129":"FX Gold","s48130":"GOLD","s48131":"PLATINUM",
                  "s48132":${money("s48110", "s34619", "80000.00")},"s48133":${money("s47742", "s27949", "100000.00")},
                  "s48134":null,"s48135":true}}}"""
            ).getFxMembership()
        }
        assertTrue(result.toString(), result is ApiResult.SuccessResult<*>)
        val membership = (result as ApiResult.SuccessResult<*>).data as FxMembershipDetailsEntity
        assertEquals("FX Gold", membership.membershipDescription)
        assertEquals(CustomerTier.GoldTier, membership.currentMembership)
        assertEquals(CustomerTier.PlatinumTier, membership.nextMembership)
        assertEquals(0, membership.accumulatedAmount!!.decimalAmount.compareTo(BigDecimal("80000.00")))
        assertEquals(0, membership.nextMembershipTierAmount!!.decimalAmount.compareTo(BigDecimal("100000.00")))
        assertNull(membership.retainMembershipTierAmount)
        assertTrue(membership.isMembershipUpgradable)
    }

    @Test
    fun personalizedInsightGivesItsThreeTexts() {
        val result = runBlocking {
            repository(
                """{"data":{"s32136":{"s32130":"PersonalizedInsight","s14653":"Details","s26858":"Details",
                  "__typename":"s26859","s37022":"Insight","s37023":"Save more","s37024":"on FX","s37025":"n-1"}}}"""
            ).getFxPlans()
        }
        assertTrue(result.toString(), result is ApiResult.SuccessResult<*>)
        val outcome = (result as ApiResult.SuccessResult<*>).data
        assertEquals(Outcome.Success(PersonalizedInsightEntity("Save more", "on FX", "n-1")), outcome)
    }
}
