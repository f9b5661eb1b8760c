/*
 * Transferring a service request to a colleague (TransferSrFragment as the chat settings
 * open it: UIDevice's intent for HalfFlowDetailActivity, its fragment stacked, with the request and the pool as
 * getBinderConfig/getPoolUsers answer them): the request's details are shown, the invite row opens
 * the pool picker (TransferSrContactsFragment), which leaves out the signed-in user wherever the pool
 * lists them and whose Done hands the chosen colleague back; the
 * transfer button then posts transferSR with the request id and the colleague's unique id to the
 * shell's server (a local MockWebServer at the stored base URL) and closes the screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrazo.AnsweringEngine
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity
import com.belrazo.binder.ui.util.UIDevice
import com.belrazo.sdk.ChatClient
import com.google.gson.Gson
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
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.ShadowSQLCipherOpenHelper
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist.TransferSrContactsFragment
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.PoolUsersResponse
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowSQLCipherOpenHelper::class],
    instrumentedPackages = ["net.sqlcipher.database"])
class TransferSrFragmentTest {

    private val server = MockWebServer()
    private val bodies = ArrayList<String>()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.pathSegments.last() == "transferSR") {
                    bodies.add(request.body.readUtf8())
                    MockResponse().setBody("""{"code": "RESPONSE_SUCCESS"}""")
                } else MockResponse().setResponseCode(404)
        }
        server.start()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        AnsweringEngine().signedInAs("user-1").linked().install()
        ChatClient.initialize(app)
        MEPAppConfig.setContext(app)
        PreferenceManager.setMEPBaseUrlName(app, server.url("/mep").toString().trimEnd('/'))
        PreferenceManager.setToken(app, "token-1")
        ApiClientProvider.defaultApi = null
    }

    @After
    fun tearDown() {
        server.shutdown()
        ApiClientProvider.defaultApi = null
        MEPAppConfig.setContext(null)
        MEPAppConfig.setCurrentUser(null)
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

    /** The request SR-7 and the pool Di Ng (rm-2), Ed Ho (rm-3), as the chat settings pass them. */
    private fun requestAndPool(): Bundle {
        val args = Bundle()
        args.putSerializable("extra_data", Gson().fromJson("""{"request_id": "SR-7", "customer_name": "Cy",
            "customer_id": "C-9", "requested_at": "01/02/2026"}""", BinderConfigResponse.DataBean.ServiceRequestDetailsDTO::class.java))
        args.putSerializable("extra_data_2", Gson().fromJson("""{"employees": [
            {"unique_id": "rm-2", "first_name": "Di", "last_name": "Ng", "belrazo_on_boarded": "Y", "status_color_code": "#FF00AA00"},
            {"unique_id": "rm-3", "first_name": "Ed", "last_name": "Ho", "belrazo_on_boarded": "Y", "status_color_code": "#FF00AA00"}]}""",
            PoolUsersResponse.DataDTO::class.java))
        return args
    }

    @Test
    fun theChosenColleagueGetsTheRequest() {
        val args = requestAndPool()
        // The intent the chat settings start (UIDevice.showAdaptiveUIForResult, request 4353) names the
        // screen and its arguments; they are stacked as HalfFlowDetailActivity stacks them, on a stack pane
        // (layout_stack) of a plain activity: the stack activity's branding context wrapper makes its
        // ProgressDialog's framework drawable fail to inflate under Robolectric.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        UIDevice.showAdaptiveUIForResult(activity, 4353, HalfFlowDetailActivity::class.java, TransferSrFragment::class.java.name, args)
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(TransferSrFragment::class.java.name, intent.getStringExtra(UIDevice.EXTRA_FRAGMENT_CLASS))
        activity.setContentView(FrameLayout(activity).apply { id = R.id.layout_stack })
        UIDevice.pushFragment(activity, TransferSrFragment::class.java, intent.getBundleExtra(UIDevice.EXTRA_FRAGMENT_ARGS), false)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<TransferSrFragment>().single().requireView()
        assertEquals("SR-7", screen.findViewById<TextView>(R.id.request_id_content)!!.text.toString())
        assertEquals("Cy", screen.findViewById<TextView>(R.id.customer_name_content)!!.text.toString())
        assertFalse(screen.findViewById<View>(R.id.btn_transfer)!!.isEnabled && screen.findViewById<View>(R.id.out_view)!!.isShown)

        screen.findViewById<View>(R.id.inviteRelativeLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<TransferSrContactsFragment>().single()
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.rv_chat_list)!!
        val ed = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_firstname)?.text?.toString() == "Ed Ho" }
        ed.findViewById<View>(R.id.slide_view_content)!!.performClick()
        picker.requireView().findViewById<View>(R.id.btn_done)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.out_view)!!.visibility)
        assertEquals("Ed Ho", screen.findViewById<TextView>(R.id.item_text)!!.text.toString())

        screen.findViewById<View>(R.id.btn_transfer)!!.performClick()
        until("the transfer") { bodies.isNotEmpty() && activity.isFinishing }
        assertTrue(bodies.single(), bodies.single().contains("\"request_id\":\"SR-7\"") &&
            bodies.single().contains("\"rm_unique_id\":\"rm-3\""))
    }

    @Test
    fun theSignedInUserIsNotOfferedEvenWhenListedAfterOthers() {
        // The signed-in user is Ed Ho, the pool's second entry.
        MEPAppConfig.setCurrentUser(Gson().fromJson("""{"unique_id": "rm-3"}""", Users::class.java))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.layout_stack })
        UIDevice.pushFragment(activity, TransferSrFragment::class.java, requestAndPool(), false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<TransferSrFragment>().single().requireView()
            .findViewById<View>(R.id.inviteRelativeLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = activity.supportFragmentManager.fragments.filterIsInstance<TransferSrContactsFragment>().single()
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.rv_chat_list)!!
        assertEquals(listOf("Di Ng"), (0 until rows.childCount)
            .mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.tv_firstname)?.text?.toString() })
    }
}
