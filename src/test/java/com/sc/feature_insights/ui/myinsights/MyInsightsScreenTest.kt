/*
 * The insights inbox screen as the app joins it: MyInsightsScreen takes its view model
 * from the insights module and, once resumed, asks the server (a MockWebServer on loopback) for
 * the ALL box and the promotions count; with the box's page answered it shows the page under the
 * inbox filter menu (hidden description 31720).
 */
package com.sc.feature_insights.ui.myinsights

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyInsightsScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val bodies = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // The inbox and the promotions count are asked for at once; the count fails here.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8().also { bodies += it }
                return if (body.contains("getInsightsInbox")) {
                    MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"data":{"insightsInbox":"<html>inbox</html>"}}""")
                } else MockResponse().setResponseCode(500)
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        startManifestKoin(app, module {
            single { server.graphQLApi() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theInboxPageIsShownUnderItsFilterMenu() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { MyInsightsScreen() }

        var shown = false
        repeat(200) {
            if (shown) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            val root = composeRoot(view)?.semanticsOwner?.unmergedRootSemanticsNode
            shown = root != null && described(root, StringLookup.get(31720))
            if (!shown) Thread.sleep(50)
        }

        assertTrue(bodies.toString(), bodies.any { it.contains("getInsightsInbox") && it.contains("ALL") })
        assertTrue(shown)
    }

    private fun described(node: SemanticsNode, description: String): Boolean =
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true ||
            node.children.any { described(it, description) }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
