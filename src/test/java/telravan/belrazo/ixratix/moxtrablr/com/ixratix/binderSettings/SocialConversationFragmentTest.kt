/*
 * Starting a social-channel conversation with a customer (SocialConversationFragment over the
 * shell's server, a local MockWebServer at the stored base URL): the channel types load into the list
 * with the first preselected, and Create sends that channel's type to createSocialChannel and opens
 * the new binder's chat (MEPChatActivity), closing the screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrazo.AnsweringEngine
import com.belrazo.sdk.ChatClient
import com.squareup.picasso.PicassoProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.ShadowSQLCipherOpenHelper
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.mainThreadApi
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowSQLCipherOpenHelper::class],
    instrumentedPackages = ["net.sqlcipher.database"])
class SocialConversationFragmentTest {

    private val server = MockWebServer()
    private val bodies = ArrayList<String>()
    private val app: Application = RuntimeEnvironment.getApplication()
    @Volatile private var createReply = """{"code": "RESPONSE_SUCCESS", "data": {"binder_id": "social-1"}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.pathSegments.last()) {
                "getSocialChannelTypes" -> MockResponse().setBody("""{"code": "RESPONSE_SUCCESS", "data": [
                    {"channel_name": "SMS", "channel_type": "SMS", "display_order": 2},
                    {"channel_name": "WhatsApp", "channel_type": "WHATSAPP", "display_order": 1}]}""")
                "createSocialChannel" -> {
                    bodies.add(request.body.readUtf8())
                    MockResponse().setBody(createReply)
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Picasso.get() takes its context from PicassoProvider (declared in the manifest); started here for this test's Application.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        AnsweringEngine().signedInAs("user-1").linked().install()
        ChatClient.initialize(app)
        MEPAppConfig.setContext(app)
        PreferenceManager.setMEPBaseUrlName(app, server.url("/mep").toString().trimEnd('/'))
        PreferenceManager.setToken(app, "token-1")
        // Answering on the main thread, as on Android.
        ApiClientProvider.defaultApi = mainThreadApi(server)
    }

    @After
    fun tearDown() {
        server.shutdown()
        ApiClientProvider.defaultApi = null
        MEPAppConfig.setContext(null)
        AnsweringEngine.uninstall()
    }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens the screen, waits for the channel types and taps Create. */
    private fun openAndCreate(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SocialConversationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.channelListRecyclerView)!!
        until("the channel types") { list.adapter!!.itemCount == 2 }
        fragment.requireView().findViewById<View>(R.id.btn_right)!!.performClick()
        return activity
    }

    @Test
    fun createSendsTheChosenChannelAndOpensTheNewChat() {
        val activity = openAndCreate()
        until("the new chat") { bodies.isNotEmpty() && activity.isFinishing }

        assertTrue(bodies.single(), bodies.single().contains("WHATSAPP"))
        val chat = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == MEPChatActivity::class.java.name }
        assertEquals("social-1", chat.getStringExtra("binderid"))
    }

    @Test
    fun aRefusedChannelShowsTheErrorAndKeepsTheScreenOpen() {
        createReply = """{"code": "RESPONSE_FAIL"}"""
        val activity = openAndCreate()
        until("the error") { ShadowDialog.getLatestDialog() is AlertDialog }

        val error = ShadowDialog.getLatestDialog()
        assertEquals(MEPErrorCode.getErrorMsg(107), error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(activity.isFinishing)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }
            .none { it.component?.className == MEPChatActivity::class.java.name })
    }
}
