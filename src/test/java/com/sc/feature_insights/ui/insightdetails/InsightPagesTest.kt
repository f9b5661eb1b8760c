/*
 * The insight pages as the app opens them: InboxDetailFragment and
 * PromotionsAndOffersFragment get their view models from the manifest's Koin modules,
 * which ask the server (a MockWebServer on loopback) for the page, and show it in their web view
 * once loaded.
 */
package com.sc.feature_insights.ui.insightdetails

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import app.i18n.Translator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.feature_insights.R
import app.shell.DeepLinkHandler
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_insights.ui.insightdetails.inboxdetail.InboxDetailFragment
import com.sc.feature_insights.ui.promotions.PromotionsAndOffersFragment
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import eqwhbtf.an_2
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
class InsightPagesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        // The app's deep-link handler stops on hidden strings before it exists; no page here uses it.
        startManifestKoin(app, module {
            single { server.graphQLApi() }
            single<DeepLinkHandler> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun show(fragment: Fragment, webViewTag: String): Boolean {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The pages sit on the insights graph, whose controller their views find.
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_insights)
        }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: android.os.Bundle?) =
                Navigation.setViewNavController(v, host)
        }, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val root = composeRoot(activity.findViewById<View>(android.R.id.content)!!)?.semanticsOwner?.unmergedRootSemanticsNode
            if (root != null && tagged(root, webViewTag)) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun anInboxInsightOpensOnItsPage() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"insightDetail":"<html>tip</html>"}}"""))

        val shown = show(InboxDetailFragment().apply { arguments = bundleOf(an_2.a(9844) to "insight-7") }, an_2.a(40089))

        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("getInsightDetails") && body.contains("insight-7"))
        assertTrue(shown)
    }

    @Test
    fun thePromotionsPageShowsTheOffersQuery() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"promotionsAndOffers":"<html>offers</html>"}}"""))

        val shown = show(PromotionsAndOffersFragment(), StringLookup.lookup(21186))

        assertTrue(server.takeRequest().body.readUtf8().contains("getPromotionsAndOffers"))
        assertTrue(shown)
    }

    private fun tagged(node: SemanticsNode, tag: String): Boolean =
        node.config.getOrNull(SemanticsProperties.TestTag) == tag || node.children.any { tagged(it, tag) }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
