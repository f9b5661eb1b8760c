/*
 * Follow-up triggers (TriggerFragment with its TriggerAdapter, over the shell's server: a
 * local MockWebServer at the stored base URL): the list from getTriggersList is shown under a date
 * header per day; a pending row's mark-complete action posts updateTrigger with status "Completed"
 * and the trigger's id, and the list is loaded again from the server. A filter (TriggerFilterFragment)
 * whose triggers come back after its screen is closed only clears the progress.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.mainThreadApi
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowSQLCipherOpenHelper::class],
    instrumentedPackages = ["net.sqlcipher.database"])
class TriggerFragmentTest {

    private val server = MockWebServer()
    private val requests = ArrayList<String>()
    private val app: Application = RuntimeEnvironment.getApplication()
    @Volatile private var status = "Pending"

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.pathSegments.last()) {
                "getTriggersList" -> {
                    requests.add("getTriggersList")
                    MockResponse().setBody("""{"data": [{"event_date": "01/02/2026", "trigger_data": [
                        {"tgd_id": "t-1", "binder_id": "b-1", "customer_name": "Cy", "trigger_name": "Birthday",
                         "status": "$status", "create_date_utc_millis": 1769900000000},
                        {"tgd_id": "t-2", "customer_name": "Di", "trigger_name": "Maturity",
                         "status": "$status", "create_date_utc_millis": 1769900000000}]}]}""")
                }
                "updateTrigger" -> {
                    requests.add("updateTrigger " + request.body.readUtf8())
                    status = "Completed"
                    MockResponse().setBody("""{"code": "RESPONSE_SUCCESS"}""")
                }
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        AnsweringEngine().signedInAs("user-1").linked().install()
        ChatClient.initialize(app)
        MEPAppConfig.setContext(app)
        PreferenceManager.setMEPBaseUrlName(app, server.url("/mep").toString().trimEnd('/'))
        PreferenceManager.setToken(app, "token-1")
        PreferenceManager.setACLFUN160(app, true) // follow up allowed
        PreferenceManager.setACLFUN161(app, true) // mark complete allowed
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

    @Test
    fun markingATriggerCompleteUpdatesItAndReloads() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = TriggerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.adapter as TriggerAdapter
        until("the triggers") { adapter.itemCount == 3 }
        assertTrue(adapter.triggers[0].isDateTitle)
        assertEquals(View.GONE, fragment.emptyView.visibility)

        val row = adapter.onCreateViewHolder(fragment.recyclerView, adapter.getItemViewType(1))
        adapter.onBindViewHolder(row, 1)
        assertEquals("Cy", row.itemView.findViewById<TextView>(R.id.tv_item_trigger_name)!!.text.toString())
        val markComplete = row.itemView.findViewById<View>(R.id.action_markcomplete)!!
        assertEquals(app.getString(R.string.mark_complete), markComplete.findViewById<TextView>(R.id.tv_text)!!.text.toString())
        markComplete.performClick()

        until("the reload") { requests.size == 3 && adapter.triggers[1].status == "Completed" }
        assertEquals("getTriggersList", requests[0])
        assertTrue(requests[1], requests[1].contains("\"status\":\"Completed\"") && requests[1].contains("\"tgd_id\":\"t-1\""))
    }

    @Test
    fun aFilterAnsweredAfterItsScreenIsClosedOnlyClearsTheProgress() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val filter = TriggerFilterFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, filter).commitNow()
        filter.apply()
        val progress = ShadowDialog.getLatestDialog()
        activity.supportFragmentManager.beginTransaction().remove(filter).commitNow()

        until("the triggers") { !progress.isShowing }
        assertEquals(listOf("getTriggersList"), requests)
        assertFalse(activity.isFinishing)
    }
}
