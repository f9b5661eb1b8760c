/*
 * The Ember payment journeys as nav_ember_webview opens them: each destination's screen, the
 * class the graph names
 * created with the entry's arguments, tells its page which journey to start in its navigation info
 * (its navTarget, a hidden string: the neutral token of the id each class names). The screens are
 * thin variants of one Cordova page (Mobile10/20WebFragment over EmberWebFragment). Shown, a page
 * stops building its context script (NGLEmberContextBuilder asks Koin for the TMX and Ember
 * settings under hidden names 49427/49428, under which nothing is registered), so the pages are
 * not shown here.
 */
package com.sc.feature_ember.ui

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.feature_ember.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmberJourneysTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The screen of the graph's [destination], as the graph names it, with the entry's arguments. */
    private fun open(destination: Int): EmberWebFragment {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_ember_webview)
        }
        host.navigate(destination)
        val entry = host.currentBackStackEntry!!
        val screen = Class.forName((entry.destination as FragmentNavigator.Destination).className)
            .getDeclaredConstructor().newInstance() as EmberWebFragment
        return screen.apply { arguments = entry.arguments }
    }

    @Test
    fun eachJourneyScreenStartsItsOwnJourney() {
        val journeys = mapOf(
            R.id.emberLocalTransferFragment to 11646,
            R.id.emberBetweenMyAccountsTransferFragment to 25479,
            R.id.emberInternationalTransferFragment to 33813,
            R.id.emberBillPaymentFragment to 3466,
            R.id.emberSCCreditCardPaymentFragment to 23131,
            R.id.emberSCPayFragment to 43369,
            R.id.emberSCPaySettingFragment to 22216,
            R.id.emberDailyLimitMaintenance to 39850,
            R.id.emberViewPendingEdda to 28419,
            R.id.emberScanAndPayFragment to 47774,
            R.id.emberQRCashFragment to 22551,
            R.id.emberAlipayTransferFragment to 25300,
            R.id.emberOctopusTransferFragment to 28675,
            R.id.emberELaiseeFragment to 27609,
            R.id.emberAddMoney to 6353,
            R.id.emberClickToPayFragment to 3396,
            R.id.emberInvestMPFFragment to 39840,
            R.id.emberMcyAccountDetailFragment to 39532,
            R.id.emberAppToAppFragment to 983,
            R.id.emberWebToAppFragment to 41962,
        )
        for ((destination, journey) in journeys) {
            val info = open(destination).buildNavigationInfo()
            assertTrue("${app.resources.getResourceEntryName(destination)}: $info", info.contains("s$journey"))
        }
    }
}
