/*
 * A payments dashboard quick action as the app joins it (to the daily-limit journey; the other
 * journeys below): the dashboard's view
 * model from PaymentInitializer's paymentsModule hands its daily-limit action to the payments
 * navigation actions, whose navigate command opens the Ember daily-limit journey of
 * nav_ember_webview through its deep link. The module's history source asks Koin for its
 * ApolloClient under hidden qualifier 20887 (registered under 22723), so the test gives the view
 * model's history source over a MockWebServer on loopback, which these actions never call. The
 * top-up hero's dialog options reach the Alipay and Octopus journeys; the pay-bill and SC Pay heroes'
 * options reach the SC credit-card payment, FPS and scan-and-pay journeys.
 */
package com.sc.feature_payments.dashboard.ui

import android.app.Application
import androidx.navigation.NavHostController
import app.dashboard2.TransactionsHistoryRepository
import app.navigation.NavigationDispatcher
import com.sc.core_network.graphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_ember.R
import com.sc.feature_payments.dashboard.data.TransactionsHistoryApi
import androidx.compose.runtime.snapshots.Snapshot
import crypto.StringLookup
import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentsDashboardActionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theDailyLimitActionOpensTheEmberJourney() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val koin = startManifestKoin(app, module {
            factory<TransactionsHistoryRepository> { TransactionsHistoryApi(server.graphQLApi()) }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_ember_webview)
        }

        koin.get<PaymentsDashboardViewModel>().goToDailyLimitMaintenance()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.emberDailyLimitMaintenance, host.currentDestination?.id)
    }

    /** The journey a hero's dialog option opens; the hero whose dialog is open (its hidden label) decides which. */
    private fun heroOptions(): (Int, String) -> Int? {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val koin = startManifestKoin(app, module {
            factory<TransactionsHistoryRepository> { TransactionsHistoryApi(server.graphQLApi()) }
        })
        val model = koin.get<PaymentsDashboardViewModel>()
        return { label, option ->
            val host = NavHostController(app).apply {
                navigatorProvider.addNavigator(BackStackOnlyNavigator())
                graph = navInflater.inflate(R.navigation.nav_ember_webview)
            }
            model.setSelectedLabel(StringLookup.get(label))
            // In a snapshot of its own, as a frame's event handling would be: a write to the global
            // snapshot here would stall later tests' compositions.
            Snapshot.withMutableSnapshot { model.onDialogOptionSelected(option) }
            koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
            host.currentDestination?.id
        }
    }

    /** The top-up hero (label hidden 9218) reaches the Alipay and Octopus journeys. */
    @Test
    fun theTopUpHerosOptionsOpenTheirWallets() {
        val opened = heroOptions()

        assertEquals(R.id.emberAlipayTransferFragment, opened(9218, StringLookup.get(15041)))
        assertEquals(R.id.emberOctopusTransferFragment, opened(9218, StringLookup.get(15055)))
    }

    /**
     * The pay-bill hero (9213) pays an SC credit card with any option but its other-bills one;
     * the SC Pay hero (9215) opens FPS and scan-and-pay.
     */
    @Test
    fun theBillAndScPayHerosOptionsOpenTheirJourneys() {
        val opened = heroOptions()

        assertEquals(R.id.emberSCCreditCardPaymentFragment, opened(9213, "card"))
        assertEquals(R.id.emberSCPayFragment, opened(9215, StringLookup.get(15054)))
        assertEquals(R.id.emberScanAndPayFragment, opened(9215, StringLookup.get(15053)))
    }

    /**
     * The dashboard's other journey actions open their Ember pages: bill payment,
     * international transfer, pending eDDA requests, Click to Pay, and the hero
     * tiles' own-accounts transfer, QR cash, e-Lai See and add money.
     */
    @Test
    fun theJourneyActionsOpenTheirEmberPages() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val koin = startManifestKoin(app, module {
            factory<TransactionsHistoryRepository> { TransactionsHistoryApi(server.graphQLApi()) }
        })
        val model = koin.get<PaymentsDashboardViewModel>()
        fun opened(action: () -> Unit): Int? {
            val host = NavHostController(app).apply {
                navigatorProvider.addNavigator(BackStackOnlyNavigator())
                graph = navInflater.inflate(R.navigation.nav_ember_webview)
            }
            action()
            koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
            return host.currentDestination?.id
        }

        assertEquals(R.id.emberBillPaymentFragment, opened { model.goToPayOtherBills("") })
        assertEquals(R.id.emberInternationalTransferFragment, opened { model.startInterTransfer("") })
        assertEquals(R.id.emberViewPendingEdda, opened { model.goToViewPendingEdda() })
        assertEquals(R.id.emberClickToPayFragment, opened { model.goToClickToPay() })
        // The hero tiles' own journeys go through the view model's payments actions.
        assertEquals(R.id.emberBetweenMyAccountsTransferFragment, opened { model.navigator.goToBetweenMyAccountsTransfer() })
        assertEquals(R.id.emberQRCashFragment, opened { model.navigator.goToQRCash() })
        assertEquals(R.id.emberELaiseeFragment, opened { model.navigator.goToELaisee() })
        assertEquals(R.id.emberAddMoney, opened { model.navigator.goToAddMoney() })
    }
}
