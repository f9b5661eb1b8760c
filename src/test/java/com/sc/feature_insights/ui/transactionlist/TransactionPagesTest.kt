/*
 * The transaction pages of the insights graph as the app opens them (a NavHostFragment on
 * nav_insights): the transactions of a category take their view model from the insights
 * module, ask the server (a MockWebServer on loopback) for that category's transactions and, the
 * server failing, show the retry; a transaction's detail page shows under its app bar,
 * whose back leaves it; an empty page of money in shows the no-money-in message.
 */
package com.sc.feature_insights.ui.transactionlist

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.i18n.Translator
import app.insights.InsightTransactionConnectionEntity
import app.insights.PageInfoEntity
import budget.TransactionListMapper
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_insights.R
import com.sc.feature_melvavo.stub
import com.sc.ui_resources.IconResolver
import eqwhbtf.an_2
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionPagesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val bodies = CopyOnWriteArrayList<String>()
    private var activity: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                bodies += request.body.readUtf8()
                return MockResponse().setResponseCode(500)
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
        // The page is closed and the main looper run dry before the test ends: a dispatch to
        // Compose's main dispatcher still pending then is dropped with the looper's queue, and its
        // flags stay set, so no later composition in this JVM would recompose.
        activity?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        server.shutdown()
    }

    private fun open(destination: Int, args: android.os.Bundle?): NavHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { activity = it }.get()
        val host = NavHostFragment.create(R.navigation.nav_insights)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.navigate(destination, args)
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    private fun <T> settle(host: NavHostFragment, found: (SemanticsNode) -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val view = host.childFragmentManager.primaryNavigationFragment?.view
            // The page's insets compose view skips measuring its content until window insets reach
            // it, which a view added under the navigation host does not get here.
            view?.run {
                rootWindowInsets?.let { dispatchApplyWindowInsets(it) }
                forceLayout(); measure(exactly(width), exactly(height)); layout(left, top, right, bottom)
            }
            view?.let(::composeRoot)?.semanticsOwner?.unmergedRootSemanticsNode?.let(found)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun aCategorysTransactionsAreAskedForAndAFailureShowsTheRetry() {
        val host = open(R.id.transactionList, bundleOf(
            "date" to "2026-11", "category" to "FOOD", "categoryLabel" to "Food",
            "transactionType" to "Money Out", "accountsFilterState" to null, "lostOrStolenNoticeMessage" to "",
        ))

        // The spend analysis's failure alone shows the retry, so the wait also lasts until the
        // category's request has reached the server.
        val asked = { bodies.any { it.contains("FOOD") && it.contains("2026-11") } }
        val retry = settle(host) { if (asked()) clickable(it) { node -> shows(node, "Retry") } else null }

        assertTrue(bodies.toString(), asked())
        assertNotNull(retry)
    }

    @Test
    fun aTransactionsDetailShowsUnderItsAppBarWhoseBackLeavesIt() {
        val host = open(R.id.transactionDetail, null)

        val back = settle(host) { root -> tagged(root, an_2.a(21091))?.let { clickable(it) } }
        back!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.budgetGetStarted, host.navController.currentDestination?.id)
    }

    @Test
    fun anEmptyPageOfMoneyInShowsTheNoMoneyInMessage() {
        val state = TransactionListMapper(IconResolver(app))
            .buildState("Money In", InsightTransactionConnectionEntity(listOf(), PageInfoEntity(false, null)), {}, {})

        assertEquals("insights.transactionList.noMoneyIn", state.noTransactionState?.messageKey)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun tagged(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node
        else node.children.firstNotNullOfOrNull { tagged(it, tag) }

    private fun clickable(node: SemanticsNode, which: (SemanticsNode) -> Boolean = { true }): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null && which(node)) node
        else node.children.firstNotNullOfOrNull { clickable(it, which) }

    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            node.children.any { shows(it, text) }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
