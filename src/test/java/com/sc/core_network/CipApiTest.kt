/*
 * The investment profile: networkModule's CipRepository (CipApi) runs GetCipQuery through
 * BaseGraphQLApi to a MockWebServer on loopback. The record's two branches are inline fragments on
 * its type name: a profile answer becomes the CipEntity, an error answer a Failure with the
 * error's name and title. Field names are the hidden strings' tokens, as the app sends them.
 */
package com.sc.core_network

import android.app.Application
import app.network.response.ApiResult
import app.network.response.Outcome
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.RatingStatus
import com.sc.core_model.entities.RiskRating
import com.sc.core_network.csl.CipApi
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CipApiTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun fetch(record: String): Outcome<*> = runBlocking {
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"data":{"s31722":$record}}""")
        )
        ((CipApi(server.graphQLApi()).fetchCip() as ApiResult.SuccessResult).data as Outcome<*>)
    }

    @Test
    fun aProfileAnswerBecomesTheInvestmentProfile() {
        val outcome = fetch(
            """{"s31858":"CipProfile","__typename":"s31859","s31849":"CipProfile","s8003":"CipFields",
               "s17025":"ref-1","s17026":"R3","s17027":"MODERATE","s17028":"ACTIVE",
               "s17029":{"s17435":"out-1","s46461":"ProfileOutcome","s13770":"1 Main St","s13771":"Hong Kong",
                         "s13772":"HK","s13773":"000000","s13774":"HKG"},
               "s17030":null}"""
        )

        val profile = (outcome as Outcome.Success<*>).data as com.sc.core_model.entities.CipEntity
        assertEquals("R3", profile.riskRatingCode)
        assertEquals(RiskRating.MODERATE, profile.riskRatingDescription)
        assertEquals(RatingStatus.ACTIVE, profile.ratingStatusDescription)
    }

    @Test
    fun anErrorAnswerBecomesAFailureWithTheErrorsNameAndTitle() {
        val outcome = fetch(
            """{"s31858":"NgWealthError","__typename":"s31860","s31836":"NgWealthError","s48347":"NgWealthError",
               "s21899":"CIP-404","s21900":"CIP_NOT_FOUND","s21901":"No profile"}"""
        )

        assertEquals(NGError("CIP_NOT_FOUND", "No profile"), (outcome as Outcome.Failure).error)
    }
}
