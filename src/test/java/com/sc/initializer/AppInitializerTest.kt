/*
 * The graph the app opens on: AuthenticationInitializer nests nav_authentication in the host graph,
 * then AppInitializer (later in ModuleStarter's order) makes the node that answers the login deep
 * link the start, so the app opens on the login fragment.
 */
package com.sc.initializer

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavHost
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import app.deeplink4.MaintenanceDeepLink
import com.sc.feature_notifications.initializer.NotificationInitializer
import notifications.deeplink.NotificationsDeeplink
import com.sc.feature_authentication.initializer.AuthenticationInitializer
import com.sc.retail.authentication.ui.authentication.R as AuthR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppInitializerTest {

    private fun starterGraph(): Pair<NavHost, NavGraph> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavHostController(activity)
        controller.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        val host = object : NavHost { override val navController = controller }
        return host to controller.navInflater.inflate(com.sc.core_starter.R.navigation.nav_starter)
    }

    @Test
    fun theLoginDeepLinksGraphBecomesTheStart() {
        val (host, graph) = starterGraph()
        AuthenticationInitializer().onMountNavHost(host.navController.context, host, graph)
        AppInitializer().onMountNavHost(host.navController.context, host, graph)

        assertEquals(AuthR.id.nav_authentication, graph.startDestinationId)
        assertEquals(AuthR.id.loginFragment, (graph.findNode(AuthR.id.nav_authentication) as NavGraph).startDestinationId)
    }

    @Test
    fun withoutANodeForTheLoginDeepLinkTheStartIsNone() {
        val (host, graph) = starterGraph()
        AppInitializer().onMountNavHost(host.navController.context, host, graph)

        assertEquals(-1, graph.startDestinationId)
    }

    @Test
    fun theLoginScreensDeepLinksReachTheirScreensWithTheirArguments() {
        val (host, graph) = starterGraph()
        AuthenticationInitializer().onMountNavHost(host.navController.context, host, graph)

        val match = graph.matchDeepLink(MaintenanceDeepLink("Down", "Soon").toRequest(host.navController.context))!!
        assertEquals(AuthR.id.maintenance_fragment, match.destination.id)
        assertEquals("Down", match.matchingArgs!!.getString("header"))
        assertEquals("Soon", match.matchingArgs!!.getString("errorDesc"))
    }

    @Test
    fun theNotificationsLinkOpensTheInboxThatNotificationInitializerMounts() {
        val (host, graph) = starterGraph()
        NotificationInitializer().onMountNavHost(host.navController.context, host, graph)

        // The link's unread count has no placeholder in the template: it goes on as a query.
        val match = graph.matchDeepLink(NotificationsDeeplink(3).toRequest(host.navController.context))!!
        assertEquals(com.sc.feature_notifications.R.id.notificationMessage, match.destination.id)
    }
}
