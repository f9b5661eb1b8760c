/*
 * Reading CSL replies: CSLManagerImpl.fetchRecords, reached as the app calls it, through the CSL
 * client (see SoftTokenTestParts) against a MockWebServer; and the link matching by which
 * CSLManagerImpl tells its endpoints' replies apart.
 */
package com.sc.core_authentication.authProviders.csl

import android.app.Application
import app.network.response.ApiResult
import app.ui.matches
import com.sc.feature_melvavo.cslClient
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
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
class CSLManagerImplTest {

    private val server = MockWebServer()

    @Before
    fun start() = server.start(InetAddress.getLoopbackAddress(), 0)

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPlainTextReplyReachesTheCallerAsAnErrorResult() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(502).setBody("Bad Gateway"))

        val result = cslClient(server).getRequest<List<Map<String, Any?>>>("/profile")

        assertTrue(result.toString(), result is ApiResult.ErrorResult)
        assertEquals("/profile", server.takeRequest().path)
    }

    @Test
    fun aLinkWithAPlaceholderInsideItsPathMatchesTheRequestedUrl() {
        val response = Response.Builder().request(Request.Builder().url("https://bank.example/users/7/cards").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").build()

        assertTrue(response.matches(listOf("https://bank.example/users/{id}/cards")))
    }
}
