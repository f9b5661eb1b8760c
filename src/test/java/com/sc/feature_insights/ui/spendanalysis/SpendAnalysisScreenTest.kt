/*
 * The spend analysis screen as the app joins it: SpendAnalysisScreen takes its view model
 * from the insights module and asks the server (a MockWebServer on loopback) for the spend analysis
 * when resumed; a failed answer shows the error content, whose retry asks again. A month's spend
 * categories show even when it has no money in.
 */
package com.sc.feature_insights.ui.spendanalysis

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import app.insights.SpendBudgetCategoryEntity
import app.shell.ConfigStrings
import com.sc.core_network.graphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery
import com.sc.feature_insights.ui.spendanalysis.state.MoneyInState
import com.sc.feature_insights.ui.spendanalysis.state.MoneyOutState
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.texts
import java.math.BigDecimal
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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
class SpendAnalysisScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        // The no-budget animations' client and properties are named by hidden strings that no
        // module matches.
        startManifestKoin(app, module {
            single { server.graphQLApi() }
            single<ConfigStrings> { stub { _, _ -> "" } }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aFailedAnalysisShowsTheRetryWhichAsksAgain() {
        // A month's row is built in LocaleConfig's time zone, hidden string 32038, which stops
        // LocaleConfig when it loads; so the server fails here (the no-budgets status, then the
        // analysis, twice).
        repeat(4) { server.enqueue(MockResponse().setResponseCode(500)) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { SpendAnalysisScreen() }

        val retry = settle(view) { clickable(it) }
        retry!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(view) { if (server.requestCount == 4) it else null }

        assertEquals(4, server.requestCount)
        val bodies = (1..4).map { server.takeRequest().body.readUtf8() }
        val query = GetSpendAnalysisQuery().name().name()
        assertTrue(bodies[1], bodies[1].contains(query) && bodies[3].contains(query))
    }

    @Test
    fun aMonthWithMoreThanFiveSpendCategoriesAndNoMoneyInShowsItsCategories() {
        // No money in (expanded), six spend categories (expanded: more than the first five shown).
        val out = (1..6).map { SpendBudgetCategoryEntity("C$it", "Cat$it", false, "", BigDecimal.ONE, "1.00", 1, BigDecimal.TEN, "HKD", BigDecimal.ZERO, "", false, BigDecimal.ZERO) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            MonthlyCategoryContent(MoneyInState(expanded = true), MoneyOutState(expanded = true, incomeItems = out, expenseItems = out.take(5)), "", false, {}) {}
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(texts(semanticsRoot(view)!!).toString(), "Cat1" in texts(semanticsRoot(view)!!))
    }

    private fun <T> settle(view: View, found: (SemanticsNode) -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val root = composeRoot(view)?.semanticsOwner?.unmergedRootSemanticsNode
            root?.let(found)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun clickable(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null) node
        else node.children.firstNotNullOfOrNull { clickable(it) }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
