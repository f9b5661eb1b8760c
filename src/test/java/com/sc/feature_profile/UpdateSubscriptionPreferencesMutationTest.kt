/*
 * Statement delivery: UpdateSubscriptionPreferencesMutation sent through BaseGraphQLApi over the
 * ApolloClient that buildApolloClient makes, to a MockWebServer on loopback. The input's own
 * marshaller writes the account and the chosen delivery into the request (its keys are hidden
 * strings, so the values are checked), and the answer is read into the updated preferences.
 */
package com.sc.feature_profile

import android.app.Application
import app.network.response.ApiResult
import com.apollographql.apollo.api.Input
import com.sc.core_network.apollo.type.SubscriptionPreferenceInput
import com.sc.core_network.di.buildApolloClient
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_profile.apollo.UpdateSubscriptionPreferencesMutation
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateSubscriptionPreferencesMutationTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    @Test
    fun theChosenDeliveryIsSentAndTheUpdatedPreferencesAreRead() = runBlocking {
        val api = server.graphQLApi()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"updateSubscriptionPreferences":{"__typename":"SubscriptionPreference","status":"SUCCESS","statementPreferencesEnabled":true,"emailAddressKeyed":"ana@example.com"}}}"""))
        val input = SubscriptionPreferenceInput(
            accountId = "ACC-0042",
            emailAddress = Input.optional("ana@example.com")
        )

        val result = api.mutate(UpdateSubscriptionPreferencesMutation(input)) { it.updateSubscriptionPreferences }

        val preferences = (result as ApiResult.SuccessResult).data
        assertEquals("SUCCESS", preferences.status)
        assertEquals(true, preferences.statementPreferencesEnabled)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("ACC-0042") && body.contains("ana@example.com"))
    }
}
