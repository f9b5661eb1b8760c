/*
 * The alert settings as the app joins them: the inbox's "manage alerts" action hands the
 * NavigationDispatcher a command that opens ManageAlertsFragment in nav_notification through its
 * deep link, and the manifest's modules build the view model the fragment asks for; with push
 * notifications off it asks for nothing more when it is created.
 */
package com.sc.feature_notifications.ui.notification

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import app.shell.NotificationInboxManager
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.manifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_notifications.R
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageAlertsTest {

    private val app = RuntimeEnvironment.getApplication()

    private lateinit var koin: Koin

    // Koin modules keep each single they made until that Koin is closed: closed after each test.
    @After
    fun closeKoin() {
        if (::koin.isInitialized) koin.close()
    }

    @Test
    fun theInboxOpensTheAlertSettingsWithTheirViewModel() {
        koin = manifestKoin(app, module {
            single<NotificationInboxManager> { stub() }
            single<AppConfig2> { stub() }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_notification)
        }
        val dispatcher = koin.get<NavigationDispatcher>()

        koin.get<NotificationInnerNavigationActions>().goToManageAlerts()
        val command = dispatcher.commands.value!!
        command.invoke(host)

        assertEquals(R.id.manageAlerts, host.currentDestination?.id)
        assertEquals(
            ManageAlertsFragment::class.java.name,
            (host.currentDestination as FragmentNavigator.Destination).className
        )
        koin.get<ManageAlertsViewModel>()
        assertSame(command, dispatcher.commands.value)
    }
}
