/*
 * The binding SDK's CSL client (BaseCSLClientLite with DefaultNetworkRequestClient, as
 * BindingModule joins them) posting to the configured CSL domain (a MockWebServer on loopback): an
 * error reply whose body is not JSON (a gateway's HTML page) gives the error resource carrying a
 * CSLException with the reply's status message.
 */
package defaultclient

import android.app.Application
import app.binding2.BindingConfigParameters
import com.sc.binding.initializer.SDKConfigManager
import com.sc.binding.network.BaseCSLClientLite
import com.sc.binding.network.model.CSLException
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import model.Resource
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultNetworkRequestClientTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun anErrorReplyWithAnHtmlBodyGivesACslException() {
        SDKConfigManager.initConfigParameters(BindingConfigParameters(cslUrl = server.url("/csl").toString()))
        server.enqueue(MockResponse().setResponseCode(502).setStatus("HTTP/1.1 502 Bad Gateway")
            .setHeader("Content-Type", "text/html").setBody("<html><body><h1>502 Bad Gateway</h1></body></html>"))

        val result = runBlocking {
            BaseCSLClientLite(OkHttpClient(), DefaultNetworkRequestClient()).post("/token", "{}", "application/json")
        }

        val exception = (result as Resource.Error).exception
        assertTrue("$exception", exception is CSLException)
        assertEquals("Bad Gateway", exception.message)
        assertEquals("/csl/token", server.takeRequest().path)
    }
}
