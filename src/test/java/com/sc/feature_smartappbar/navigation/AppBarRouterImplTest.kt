/*
 * The app bar's actions reach their screens: the page-navigation listener that the manifest's
 * Initializers give Koin (the smart app bar's router, which loads after the connectivity module's
 * no-op tracker and so replaces it) hands a navigate command to the NavigationDispatcher, and the
 * command opens the screen of nav_notification that the route's deep link names.
 */
package com.sc.feature_smartappbar.navigation

import android.app.Application
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import app.ui.callbacks.PageNavigationListener
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_notifications.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppBarRouterImplTest {

    private val app = RuntimeEnvironment.getApplication()

    // The manifest's Initializers in ModuleStarter's order, later definitions overriding earlier ones.
    private val koinLazy = lazy { manifestKoin(app) }
    private val koin by koinLazy

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (koinLazy.isInitialized()) koin.close()
    }

    // A host on nav_notification whose fragment destinations are only put on the back stack.
    private fun host() = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        graph = navInflater.inflate(R.navigation.nav_notification)
    }

    private fun tap(action: PageNavigationListener.() -> Unit): NavHostController {
        val host = host()
        koin.get<PageNavigationListener>().action()
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        return host
    }

    @Test
    fun theChatIconWithAMyRmMessageOpensTheRelationshipManagerPage() {
        val host = tap { openMyRmView() }

        assertEquals(R.id.myRMFragment, host.currentDestination?.id)
    }

    @Test
    fun contactUsOpensWithTheModuleAndChannelAsItsArguments() {
        val host = tap { openContactUsView("PAYMENTS", "CHAT") }

        assertEquals(R.id.contactUs, host.currentDestination?.id)
        val args = host.currentBackStackEntry?.arguments
        assertEquals("PAYMENTS", args?.getString("moduleName"))
        assertEquals("CHAT", args?.getString("channel"))
    }
}
