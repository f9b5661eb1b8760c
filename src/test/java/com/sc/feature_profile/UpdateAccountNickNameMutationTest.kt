/*
 * Account nicknames: UpdateAccountNickNameMutation sent through BaseGraphQLApi over the ApolloClient
 * that buildApolloClient makes, to a MockWebServer on loopback. The input's own marshaller writes
 * the account and the new name into the request (its keys are hidden strings, so the values are
 * checked), and the answer is read where ProfileApi reads it (account.nickNameFields).
 */
package com.sc.feature_profile

import android.app.Application
import app.network.response.ApiResult
import com.sc.core_network.apollo.type.UpdateNickNameInput
import com.sc.core_network.graphQLApi
import com.sc.feature_profile.apollo.UpdateAccountNickNameMutation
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
class UpdateAccountNickNameMutationTest {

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
    fun theNewNicknameIsSentAndTheAccountsNicknameIsRead() = runBlocking {
        val api = server.graphQLApi()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"personalizeAccountNickName":{"__typename":"PersonalizationResponse","account":{"__typename":"Account","accountNumber":"0123456789","name":"Holiday fund"}}}}"""))

        val result = api.mutate(UpdateAccountNickNameMutation(UpdateNickNameInput(accountNumber = "0123456789", name = "Holiday fund"))) {
            it.personalizeAccountNickName.account.nickNameFields
        }

        val fields = (result as ApiResult.SuccessResult).data
        assertEquals("0123456789", fields.accountNumber)
        assertEquals("Holiday fund", fields.name)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("0123456789") && body.contains("Holiday fund"))
    }
}
