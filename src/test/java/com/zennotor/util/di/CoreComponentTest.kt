/*
 * Customer video's core component as the launcher builds it (InjectionContext.constructDependencies
 * on the launch configuration): the chat component reads the consultant's history from the chat
 * service, and a server error leaves the history call failing; a login step pushed by the
 * server prompts the screen and the customer's answer goes to the client operation service.
 */
package com.zennotor.util.di

import android.os.Looper
import com.di.startPelvitorCore
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.rest.AuthenticationCredentialType
import com.zennotor.vcc.android.rest.IntegrationRequestStatus
import com.zennotor.vcc.android.rest.ProvideAuthenticationDataDTO
import com.zennotor.vcc.business.authentication.OnAuthenticationStepListener
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreComponentTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        startPelvitorCore(server)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun chatHistoryComesFromTheChatService() {
        server.enqueue(MockResponse().setBody(
            """{"ChatHistoryItems":[{"Id":7,"DisplayName":"Anna","Message":"Hello","Role":2,"ItemType":0,"SentTime":"2024-01-01T10:00:00+0000"}]}"""))

        val history = InjectionCoreContext.getCoreComponent().chatComponent().getChatHistory().blockingGet()

        assertEquals(listOf("Hello"), history.map { it.text })
        assertEquals("/Services/RestApiService.svc/execute/Chat/GetRecentChatMessages", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }

    @Test
    fun aServerErrorFailsTheHistoryCall() {
        server.enqueue(MockResponse().setResponseCode(500))

        val result = runCatching { InjectionCoreContext.getCoreComponent().chatComponent().getChatHistory().timeout(5, TimeUnit.SECONDS).blockingGet() }

        assertTrue(result.isFailure)
    }

    @Test
    fun aLoginStepPromptsTheScreenAndTheAnswerGoesToTheServer() {
        val core = InjectionCoreContext.getCoreComponent()
        val manager = core.authenticationManager()
        var loginPrompts = 0
        manager.addOnAuthenticationStepListener(object : OnAuthenticationStepListener {
            override fun onAuthenticationLogin() { loginPrompts++ }
            override fun onAuthenticationPassword(isMasked: Boolean, passwordMask: String?) {}
            override fun onAuthenticationToken() {}
            override fun onAuthenticationSms() {}
            override fun onAuthenticationError(status: IntegrationRequestStatus) {}
            override fun onAuthenticationSuccess() {}
            override fun onAuthenticationHoldEvent(holdNow: Boolean) {}
        })
        core.interactionEventAggregator().publish(AuthenticationEvent(ProvideAuthenticationDataDTO().apply {
            authenticationId = "auth-1"
            authenticationCredentialType = AuthenticationCredentialType.Login
        }))
        shadowOf(Looper.getMainLooper()).idle()
        server.enqueue(MockResponse().setBody("{}"))

        manager.submitCurrentAuthenticationStep(arrayOf("jan"))

        assertEquals(1, loginPrompts)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/Services/RestApiService.svc/execute/ClientOperation/Authenticate", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("""\"Login\":\"jan\"""") && body.contains("""\"AuthenticationId\":\"auth-1\""""))
    }
}
