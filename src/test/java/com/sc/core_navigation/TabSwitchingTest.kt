/*
 * Switching tabs as the bottom bar does it: a tap hands the tab's path to
 * TabNavigationViewModel.selectTab, whose router (the navigation module's TabNavigationActionsImpl,
 * from the manifest's Initializers) puts a command on the shared NavigationDispatcher; the command
 * opens the destination whose deep link is the router's prefix plus the path, above the start
 * destination only. The prefix is a hidden string (36650, TabNavigationActionsImpl), so the app's
 * own graphs, whose links carry the real prefix, can't be matched here: the graph is built with the
 * prefix read from the same accessor the router reads it from.
 */
package com.sc.core_navigation

import android.app.Application
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import app.i18n.Translator
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import com.sc.core_config.domain.entities.CoolingOffPeriodDiff
import com.sc.core_config.domain.entities.DeepLinkConfig
import com.sc.core_config.domain.entities.MenuConfiguration
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import com.sc.util.CoolingOffPeriodUiStateManager
import com.sc.util.sessionWith
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabSwitchingTest {

    private val app = RuntimeEnvironment.getApplication()

    private val koinLazy = lazy { manifestKoin(app) }
    private val koin by koinLazy

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
    }

    private val holdings = "android-app://com.sc/holdings"
    private val discover = "android-app://com.sc/discover"

    private val host by lazy {
        NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            val screens = navigatorProvider.getNavigator(BackStackOnlyNavigator::class.java)
            val prefix = StringLookup.get(36650)
            graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                id = 100
                addDestination(FragmentNavigator.Destination(screens).apply { id = 1 })
                addDestination(FragmentNavigator.Destination(screens).apply { id = 2; addDeepLink(prefix + holdings) })
                addDestination(FragmentNavigator.Destination(screens).apply { id = 3; addDeepLink(prefix + discover) })
                setStartDestination(1)
            }
        }
    }

    private fun tabs(): TabNavigationViewModel {
        val menu = listOf(
            MenuConfiguration("holdings", "", true, "holdings", 1, DeepLinkConfig(holdings), "ic_holdings", null),
            MenuConfiguration("discover", "", true, "discover", 2, DeepLinkConfig(discover), "ic_discover", null),
        )
        val config = stub<AppConfig2> { name, _ ->
            when (name) {
                "getMenuItems" -> menu
                "getConfigStateFlow" -> flowOf("en")
                else -> null
            }
        }
        val translator = stub<Translator> { name, args -> if (name == "get") args[0] else null }
        val coolingOff = CoolingOffPeriodUiStateManager(stub(), translator, sessionWith(MutableStateFlow<String?>(null)), CoolingOffPeriodDiff(enabled = true))
        return TabNavigationViewModel(config, koin.get(), translator, coolingOff)
    }

    private fun tap(model: TabNavigationViewModel, tabId: String) {
        model.selectTab(model.tabs!!.first { it.tabId == tabId }.path)
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
    }

    @Test
    fun eachTabOpensItsScreenInPlaceOfTheLastTab() {
        val model = tabs()

        tap(model, "holdings")
        assertEquals(2, host.currentDestination?.id)

        tap(model, "discover")
        assertEquals(3, host.currentDestination?.id)
        // The holdings screen was popped: only the start destination lies under the new tab.
        assertEquals(1, host.previousBackStackEntry?.destination?.id)
    }
}
