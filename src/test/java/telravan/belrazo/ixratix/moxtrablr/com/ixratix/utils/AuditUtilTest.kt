/*
 * Audit-logging a user's action (AuditUtil as the meeting screens call it): a call joined
 * is posted to the shell's server (here a local MockWebServer at the stored base URL) as postAudit
 * with the action as its first parameter and, as the body, the four-part audit array whose
 * audit_log names the meeting (entity name, id, description); the shell's token goes as the
 * bearer. When the stored base URL changes, the next audit goes to the new server.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils

import android.app.Application
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuditUtilTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        MEPAppConfig.setContext(app)
        PreferenceManager.setMEPBaseUrlName(app, server.url("/mep").toString().trimEnd('/'))
        PreferenceManager.setToken(app, "token-1")
        ApiClientProvider.defaultApi = null // built on first use from the stored base URL
    }

    @After
    fun tearDown() {
        server.shutdown()
        ApiClientProvider.defaultApi = null
        MEPAppConfig.setContext(null)
    }

    @Test
    fun aJoinedCallIsPostedWithItsMeetingAsTheAuditEntity() {
        server.enqueue(MockResponse().setBody("{}"))

        AuditUtil.postLogAudit("CALL_JOINED", AuditUtil.getAuditBody("Review", "meet-7", "Call ID:meet-7", null))

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/mep/postAudit", request.requestUrl!!.encodedPath)
        assertEquals("CALL_JOINED", request.requestUrl!!.queryParameter("token"))
        assertEquals("Bearer token-1", request.getHeader("Authorization"))
        val body = JSONArray(request.requestUrl!!.queryParameter("body"))
        assertEquals(4, body.length())
        val log = body.getJSONObject(3).getJSONObject("audit_log")
        assertEquals(listOf("Review", "meet-7", "Call ID:meet-7"),
            listOf(log.getString("entity_name"), log.getString("entity_id"), log.getString("entity_desc")))
        assertEquals(false, log.has("users"))
    }

    @Test
    fun afterTheStoredBaseUrlChangesTheAuditGoesToTheNewServer() {
        server.enqueue(MockResponse().setBody("{}"))
        AuditUtil.postLogAudit("CALL_JOINED", AuditUtil.getAuditBody("Review", "meet-7", "Call ID:meet-7", null))
        server.takeRequest(10, TimeUnit.SECONDS)!!

        MockWebServer().use { other ->
            other.enqueue(MockResponse().setBody("{}"))
            PreferenceManager.setMEPBaseUrlName(RuntimeEnvironment.getApplication(), other.url("/mep").toString().trimEnd('/'))

            AuditUtil.postLogAudit("CALL_ENDED", AuditUtil.getAuditBody("Review", "meet-7", "Call ID:meet-7", null))

            assertEquals("/mep/postAudit", other.takeRequest(5, TimeUnit.SECONDS)?.requestUrl?.encodedPath)
        }
    }
}
