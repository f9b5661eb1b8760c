/*
 * The tabs of the main screen as TabNavigationViewModel builds them for the bottom bar: the
 * configuration's enabled menu entries that have a deep link, in their order, one per tab id; and
 * the Discover tab closed while the cooling-off block holds (CoolingOffPeriodUiStateManager, the
 * FeatureProvider the app module registers, over a session that holds a cool-off timer). The
 * router is the navigation module's, from the manifest's Initializers. The configuration,
 * translations and session store are answered here: the app's own cannot be built in a test (the
 * configuration's hidden field names, LocaleConfig's hidden time zone 32038, the Android keystore
 * under the session store), and the navigation module asks for the cooling-off manager under a
 * hidden name (20795) that no definition uses.
 */
package com.sc.core_navigation

import android.app.Application
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.CoolingOffPeriodDiff
import com.sc.core_config.domain.entities.DeepLinkConfig
import com.sc.core_config.domain.entities.MenuConfiguration
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import com.sc.util.CoolingOffPeriodUiStateManager
import com.sc.util.sessionWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TabNavigationViewModelTest {

    private val menu = listOf(
        MenuConfiguration("discover", "", true, "discover", 2, DeepLinkConfig("discover"), "ic_discover", null),
        MenuConfiguration("holdings", "", true, "holdings", 1, DeepLinkConfig("holdings"), "ic_holdings", null),
        MenuConfiguration("payments", "", false, "payments", 3, DeepLinkConfig("payments"), "ic_payments", null),
        MenuConfiguration("invest", "", true, "invest", 4, DeepLinkConfig(""), "ic_invest", null),
        MenuConfiguration("holdings", "", true, "holdings2", 5, DeepLinkConfig("holdings2"), "ic_holdings", null),
    )

    // The session's cool-off timer (CountryBSOISessionManagerImpl keeps a login result's there).
    private val coolOffTimer = MutableStateFlow<String?>(null)

    private lateinit var koin: Koin

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (::koin.isInitialized) koin.close()
    }

    private fun tabs(): TabNavigationViewModel {
        val config = stub<AppConfig2> { name, _ ->
            when (name) {
                "getMenuItems" -> menu
                "getConfigStateFlow" -> flowOf("en")
                else -> null
            }
        }
        val translator = stub<Translator> { name, args -> if (name == "get") args[0] else null }
        val coolingOff = CoolingOffPeriodUiStateManager(stub(), translator, sessionWith(coolOffTimer), CoolingOffPeriodDiff(enabled = true))
        return TabNavigationViewModel(config, manifestKoin(RuntimeEnvironment.getApplication()).also { koin = it }.get(), translator, coolingOff)
    }

    @Test
    fun theTabsAreTheEnabledLinkedMenuEntriesInOrderOnePerTab() {
        val tabs = tabs().tabs!!

        assertEquals(listOf("holdings", "discover"), tabs.map { it.tabId })
        assertEquals(listOf("holdings", "discover"), tabs.map { it.path })
        assertEquals(listOf(0, 1), tabs.map { it.id })
        assertEquals(listOf(true, true), tabs.map { it.enabled })
    }

    @Test
    fun theDiscoverTabIsClosedWhileTheCoolingOffBlockHolds() = runBlocking {
        coolOffTimer.value = "72"
        val model = tabs()

        assertEquals(listOf(true, false), model.tabs!!.map { it.enabled })
        assertEquals(listOf(true, false), model.menuItemsFlow.first()!!.map { it.enabled })

        coolOffTimer.value = null
        assertEquals(listOf(true, true), model.menuItemsFlow.first()!!.map { it.enabled })
    }
}
