/*
 * The payments dashboard screen as the app joins it: PaymentDashboardScreen composed
 * with the view models of PaymentInitializer's paymentsModule and the navigation module (the
 * configuration stubbed with no menu, the session store and the app bar's ConfigStrings answered
 * as the app bar's test does) draws its
 * four tab labels (hidden keys 12613-12616, shown through a translator that marks each key). The
 * view model's history source is given over a MockWebServer on loopback, as in
 * PaymentsDashboardActionsTest.
 */
package com.sc.feature_payments.dashboard.ui

import android.app.Application
import android.os.Looper
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import app.dashboard2.TransactionsHistoryRepository
import app.i18n.Translator
import app.localization.AppConfig2
import app.session3.SessionStore
import app.shell.ConfigStrings
import com.sc.core_config.plainFeatures
import com.sc.core_starter.i18n.Country
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import com.sc.core_navigation.TabNavigationViewModel
import com.sc.core_network.graphQLApi
import com.sc.core_utils.FeatureProvider
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.di.CoolingOffPeriodUIStateManagerDefinition
import com.sc.feature_melvavo.stub
import com.sc.feature_payments.dashboard.data.TransactionsHistoryApi
import com.sc.feature_payments.dashboard.ui.scheduled.ScheduledViewModel
import com.sc.shownTexts
import crypto.StringLookup
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentDashboardScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        koin = startManifestKoin(app, module {
            single { OkHttpClient() }
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getMenuItems" -> emptyList<Any>()
                        "getConfigStateFlow" -> flowOf("en")
                        "getFeatures" -> plainFeatures
                        "getSelectedCountry" -> MutableStateFlow(Country.HK)
                        else -> null
                    }
                }
            }
            factory<TransactionsHistoryRepository> { TransactionsHistoryApi(server.graphQLApi()) }
            // The tree's only FeatureProvider is the cooling-off state manager, which MelvaVoModule
            // registers under hidden 19643 and 19866; the navigation module (hidden 20795), the
            // dashboard's view model (hidden 43931) and the country module's hero icons (hidden
            // 25655) ask for it under names no module registers.
            single<FeatureProvider>(named(StringLookup.get(20795))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
            single<FeatureProvider>(named(StringLookup.get(43931))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
            single<FeatureProvider>(named(StringLookup.get(25655))) { CoolingOffPeriodUIStateManagerDefinition(this, it) }
            // No session yet: the cooling-off manager's state flow holds no timer.
            single<SessionStore> { stub { name, _ -> if (name == "getSessionStateFlow") MutableStateFlow<String?>(null) else null } }
            single<ConfigStrings> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @OptIn(ExperimentalMaterialApi::class)
    private fun showDashboard(tab: Int, idle: Duration = Duration.ofSeconds(1)): ComposeView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dashboard = koin.get<PaymentsDashboardViewModel>()
        val scheduled = koin.get<ScheduledViewModel>()
        val tabs = koin.get<TabNavigationViewModel>()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            PaymentDashboardScreen(
                dashboardViewModel = dashboard,
                tabNavigationViewModel = tabs,
                scheduledViewModel = scheduled,
                selectedTabIndexProvider = { tab },
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(idle)
        return view
    }

    @Test
    fun theDashboardShowsItsTabs() {
        val view = showDashboard(0)

        val labels = (12613..12616).map { "t:" + StringLookup.get(it) }
        assertTrue(shownTexts(view).containsAll(labels))
    }

    /**
     * The transfers tab asks the server for the history when it opens. Its rows are not
     * shown here: mapping a record's date reads LocaleConfig, whose default time zone is the
     * hidden string 32038 (LocaleConfig.kt:21), so the load stops and the tab stays loading.
     */
    @Test
    fun theTransfersTabAsksTheServerForTheHistory() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"transactions":[]}}"""))

        showDashboard(1, Duration.ofMillis(50))

        val body = server.takeRequest(10, TimeUnit.SECONDS)?.body?.readUtf8()
        assertTrue(body.toString(), body!!.contains("GetTransactionsHistory"))
    }
}
