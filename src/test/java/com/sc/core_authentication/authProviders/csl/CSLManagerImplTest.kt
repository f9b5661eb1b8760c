/*
 * Reading CSL replies: CSLManagerImpl.fetchRecords, reached as the app calls it, through the CSL
 * client (see SoftTokenTestParts) against a MockWebServer.
 */
package com.sc.core_authentication.authProviders.csl

import android.app.Application
import app.network.response.ApiResult
import com.sc.feature_melvavo.cslClient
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
}
