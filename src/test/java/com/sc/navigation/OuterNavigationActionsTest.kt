/*
 * The outer navigation actions as navigationModule binds them for the portfolio (start chain,
 * section 1): the ghost tile's open-an-account action (goToUnifiedOnBoardingETC) is dispatched
 * through the app's one NavigationDispatcher and opens the onboarding landing of
 * nav_authentication with the personal ETC journey as the deep link's type. The deep-link handler
 * and the payment actions, which this path does not use, are answered here: the app's own
 * handler cannot be built in a test (its configuration's certificate pins are hidden strings).
 */
package com.sc.navigation

import android.app.Application
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.deeplink.PortfolioDeepLinkActions
import app.navigation.NavigationDispatcher
import app.shell.DeepLinkHandler
import app.ui.callbacks.PaymentActions
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.retail.authentication.ui.authentication.R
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
class OuterNavigationActionsTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun openingAnAccountFromThePortfolioStartsThePersonalEtcOnboarding() {
        val koin = startManifestKoin(app, module {
            single<DeepLinkHandler> { stub() }
            single<PaymentActions> { stub() }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_authentication)
        }

        koin.get<PortfolioDeepLinkActions>().goToUnifiedOnBoardingETC()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        val opened = host.currentBackStackEntry!!
        assertEquals(R.id.onboardingLanding, opened.destination.id)
        @Suppress("DEPRECATION")
        val link = opened.arguments!!.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)!!.data!!
        assertEquals("PERSONAL_ETC", link.getQueryParameter("type"))
    }
}
