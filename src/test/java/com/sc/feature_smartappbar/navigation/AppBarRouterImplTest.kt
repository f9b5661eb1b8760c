/*
 * The app bar's actions reach their screens: the page-navigation listener that the manifest's
 * Initializers give Koin (the smart app bar's router, which loads after the connectivity module's
 * no-op tracker and so replaces it) hands a navigate command to the NavigationDispatcher, and the
 * command opens the screen of nav_notification that the route's deep link names.
 */
package com.sc.feature_smartappbar.navigation

import android.app.Application
import android.content.pm.PackageManager
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.navigation.NavigationDispatcher
import app.ui.callbacks.PageNavigationListener
import com.sc.core_starter.initializer.Initializer
import com.sc.feature_notifications.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppBarRouterImplTest {

    private val app = RuntimeEnvironment.getApplication()

    // The manifest's Initializers in ModuleStarter's order (priority, then class name), later
    // definitions overriding earlier ones as ModuleStarter allows.
    private val koin by lazy {
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        val initializers = info.metaData.keySet()
            .map { Class.forName(it).getDeclaredConstructor().newInstance() as Initializer }
            .sortedWith(compareBy<Initializer>({ it.priority() }, { it.javaClass.name }))
        koinApplication(createEagerInstances = false) {
            allowOverride(true)
            androidContext(app)
            modules(initializers.flatMap { it.beforeKoinInitialize(app) })
        }.koin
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

@Navigator.Name("fragment")
private class BackStackOnlyNavigator : Navigator<FragmentNavigator.Destination>() {
    override fun createDestination() = FragmentNavigator.Destination(this)
}
