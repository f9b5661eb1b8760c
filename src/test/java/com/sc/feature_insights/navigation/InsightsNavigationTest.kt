/*
 * The insights pages as the app joins them: InsightsInitializer's module gives Koin the insights
 * navigation actions, which hand a navigate command to the NavigationDispatcher; the command opens
 * the budget settings and a month's transactions of a category (budgets), and an insight
 * of the inbox with its "find more" page in nav_insights; an insight link opened from
 * outside the tab goes through the module's ConfirmationListener (InsightsRouterImpl) to the same
 * details. Bundle keys are hidden strings, so their tokens ("s<id>") are the keys here.
 */
package com.sc.feature_insights.navigation

import android.app.Application
import android.util.Base64
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import app.ui.callbacks.ConfirmationListener
import com.sc.core_starter.BackStackOnlyDialogNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_network.graphQLApi
import com.sc.core_starter.manifestKoin
import com.sc.feature_insights.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.koin.dsl.module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsightsNavigationTest {

    private val app = RuntimeEnvironment.getApplication()

    private val koinLazy = lazy { manifestKoin(app) }
    private val koin by koinLazy
    private val server = MockWebServer()

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
        server.shutdown()
    }

    private fun host() = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        navigatorProvider.addNavigator(BackStackOnlyDialogNavigator())
        graph = navInflater.inflate(R.navigation.nav_insights)
    }

    private fun NavHostController.follow() = koin.get<NavigationDispatcher>().commands.value!!.invoke(this)

    @Test
    fun theBudgetSettingsAndAMonthsTransactionsOfACategoryOpen() {
        val host = host()
        val actions = koin.get<InsightsInnerNavigationActions>()

        actions.goToBudgetSettingScreen()
        host.follow()
        assertEquals(R.id.budgetSetting, host.currentDestination?.id)

        actions.goToTransactionListScreen("2024-05", "Dining", "Dining out", "DEBIT", null, "")
        host.follow()
        assertEquals(R.id.transactionList, host.currentDestination?.id)
        val arguments = host.currentBackStackEntry!!.arguments!!
        assertEquals("2024-05", arguments.getString("s11541"))
        assertEquals("Dining", arguments.getString("s11542"))
    }

    @Test
    fun anInsightOpensWithItsKeyAndThenItsFindMorePage() {
        val host = host()
        val actions = koin.get<InsightsInnerNavigationActions>()

        actions.goToInsightDetailsScreen("k1")
        host.follow()
        assertEquals(R.id.insightDetails, host.currentDestination?.id)
        assertEquals("k1", host.currentBackStackEntry!!.arguments!!.getString("insightKey"))

        actions.gotoFindMore("https://example.invalid/more")
        host.follow()
        assertEquals(R.id.insightsFindMore, host.currentDestination?.id)
        assertEquals(
            Base64.encodeToString("https://example.invalid/more".toByteArray(), Base64.NO_WRAP),
            host.currentBackStackEntry!!.arguments!!.getString("s27872")
        )
    }

    @Test
    fun anInsightLinkFromOutsideTheTabOpensItsDetails() {
        val host = host()
        // The router's insights holder reads through the GraphQL client; nothing is asked here.
        koin.loadModules(listOf(module { single { server.graphQLApi() } }))
        koin.get<ConfirmationListener>().onCancel("k2")
        host.follow()
        assertEquals(R.id.insightDetails, host.currentDestination?.id)
        assertEquals("k2", host.currentBackStackEntry!!.arguments!!.getString("insightKey"))
    }
}
