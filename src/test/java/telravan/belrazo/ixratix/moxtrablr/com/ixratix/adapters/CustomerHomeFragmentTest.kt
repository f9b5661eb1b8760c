/*
 * The customer's home (CustomerHomeFragment with its RelationshipAdapter) and the service
 * requests' status poll (ServiceRequestDetailsUpdateService as the home starts it), over
 * the shell's server (a local MockWebServer at the stored base URL) and the chat engine stand-in
 * signed in (the encrypted store does not open on the JVM: ShadowSQLCipherOpenHelper). The home: the user's relationships come from getUserDetails, listed by display order, and a
 * row's chat button opens that relationship's chat (MEPChatActivity, from the customer's side);
 * a relationship that comes without a status is still listed, with an empty status.
 * The status poll: a relationship that is a service request starts the poll service; its poll
 * (getServiceRequestBinderStatus) brings the request's new status back into the home's list.
 * With the chat engine not linked (no client delegate, so no chat or meet repositories) the home
 * still opens and lists the relationships.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapters

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belrazo.AnsweringEngine
import com.belrazo.sdk.ChatClient
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.ShadowSQLCipherOpenHelper
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.ServiceRequestDetailsUpdateService
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowSQLCipherOpenHelper::class],
    instrumentedPackages = ["net.sqlcipher.database"])
class CustomerHomeFragmentTest {

    private val server = MockWebServer()
    private val replies = HashMap<String, String>()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = replies[request.requestUrl!!.pathSegments.last()] ?: return MockResponse().setResponseCode(404)
                return MockResponse().setBody(body)
            }
        }
        server.start()
        AnsweringEngine().signedInAs("user-1").linked().install()
        ChatClient.initialize(app)
        // Picasso.get() takes its context from PicassoProvider (declared in the manifest); started here for this test's Application.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        MEPAppConfig.setContext(app)
        PreferenceManager.setMEPBaseUrlName(app, server.url("/mep").toString().trimEnd('/'))
        PreferenceManager.setToken(app, "token-1")
        PreferenceManager.setACLCUS1(app, true) // chatting with the relationship manager is allowed
        ApiClientProvider.defaultApi = null
    }

    @After
    fun tearDown() {
        server.shutdown()
        ApiClientProvider.defaultApi = null
        MEPAppConfig.setCurrentUser(null)
        MEPAppConfig.setContext(null)
        AnsweringEngine.uninstall()
    }

    private fun openHome(): RelationshipAdapter {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CustomerHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById<ListView>(android.R.id.list)!!.adapter as RelationshipAdapter
    }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theRelationshipsAreListedByDisplayOrderAndOpenTheirChat() {
        replies["getUserDetails"] = """{"USER_RES": {"relationship": [
            {"binder_id": "chat-2", "status_color_code": "#FF00AA00", "user_name": "Bea", "avail_status_name": "Available", "display_order": 2},
            {"binder_id": "chat-1", "status_color_code": "#FF00AA00", "user_name": "Al", "avail_status_name": "Available", "display_order": 1}]}}"""

        val adapter = openHome()
        until("the user's details") { adapter.count == 2 }

        assertEquals(listOf("chat-1", "chat-2"), adapter.relationships.map { it.binder_id })
        val row = adapter.getView(0, null, ListView(app))
        row.findViewById<View>(R.id.ib_chat)!!.performClick()
        val chat = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MEPChatActivity::class.java.name }
        assertEquals("chat-1", chat.getStringExtra("binderid"))
        assertTrue(chat.getBooleanExtra("open_from_customer_side", false))
    }

    @Test
    fun withTheChatEngineNotLinkedTheHomeStillListsTheRelationships() {
        // In place of the set-up's linked engine: signed in, not linked, so ChatClient hands out no delegate.
        AnsweringEngine().signedInAs("user-1").install()
        replies["getUserDetails"] = """{"USER_RES": {"relationship": [
            {"binder_id": "chat-1", "status_color_code": "#FF00AA00", "user_name": "Al", "avail_status_name": "Available", "display_order": 1}]}}"""

        val adapter = openHome()
        until("the user's details") { adapter.count == 1 }
        assertEquals("chat-1", adapter.relationships.single().binder_id)
    }

    @Test
    fun aRelationshipWithoutAStatusIsListedWithAnEmptyStatus() {
        replies["getUserDetails"] = """{"USER_RES": {"relationship": [
            {"binder_id": "chat-1", "status_color_code": "#FF00AA00", "user_name": "Al", "display_order": 1}]}}"""

        val adapter = openHome()
        until("the user's details") { adapter.count == 1 }

        val row = adapter.getView(0, null, ListView(app))
        assertEquals("Al", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("", row.findViewById<TextView>(R.id.tv_status)!!.text.toString())
    }

    @Test
    fun aServiceRequestsStatusIsPolledIntoTheList() {
        MEPAppConfig.setCurrentUser(Gson().fromJson("""{"relationship": [
            {"binder_id": "sr-1", "status_color_code": "#FF00AA00", "is_service_request_binder": "y", "avail_status_name": "open"}]}""", Users::class.java))
        replies["getServiceRequestBinderStatus"] = """{"data": [
            {"binder_id": "sr-1", "status_color_code": "#FF00AA00", "is_service_request_binder": "y", "avail_status_name": "assigned"}]}"""

        val adapter = openHome()
        assertEquals("open", adapter.relationships.single().avail_status_name)
        val start = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == ServiceRequestDetailsUpdateService::class.java.name }
        assertTrue(start.getBooleanExtra("service_request_details_update_action", false))

        val service = Robolectric.buildService(ServiceRequestDetailsUpdateService::class.java, start).create().startCommand(0, 1)
        until("the status poll") { adapter.relationships.single().avail_status_name == "assigned" }
        service.destroy()
    }
}
