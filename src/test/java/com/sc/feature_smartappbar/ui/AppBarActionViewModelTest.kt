/*
 * The app bar's view model as every app bar gets it: Koin builds it from the manifest's
 * Initializers (the chat listener registry from the notifications module, the unread-count use
 * case and router of the smart app bar, the authentication router), and with no unread message
 * its chat icon opens contact us in nav_notification; the bell opens the notifications
 * screen with the two unread counts added into one badge count. Three of its inputs are answered here: the
 * configuration and the session store (the app's own cannot be built in a test: the
 * configuration's hidden field names, the Android keystore under the session store) and
 * ConfigStrings: the insights module's AnimationManagerImpl asks for its HTTP client and animation
 * settings under hidden names (InsightsModule.kt:69, ids 1568, 1569) that no module registers.
 */
package com.sc.feature_smartappbar.ui

import android.app.Application
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import app.session3.SessionStore
import app.shell.ConfigStrings
import com.sc.core_config.plainFeatures
import com.sc.core_model.entities.ChatMessageUnreadCountEntity
import com.sc.core_model.enum_.ModuleName
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_notifications.R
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
class AppBarActionViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    private fun koin() = startManifestKoin(app, module {
        single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
        single<SessionStore> { stub() }
        single<ConfigStrings> { stub() }
    })

    private fun notificationHost() = NavHostController(app).apply {
        navigatorProvider.addNavigator(BackStackOnlyNavigator())
        graph = navInflater.inflate(R.navigation.nav_notification)
    }

    @Test
    fun theChatIconWithNoUnreadMessageOpensContactUs() {
        val koin = koin()
        val host = notificationHost()

        koin.get<AppBarActionViewModel>().uiState.value.onActionClick(ModuleName.Home, ActionIconType.CHAT_SMILEY)
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        assertEquals(R.id.contactUs, host.currentDestination?.id)
    }

    @Test
    fun theBellOpensNotificationsWithBothUnreadCountsAdded() {
        val koin = koin()
        val host = notificationHost()
        val viewModel = koin.get<AppBarActionViewModel>()
        viewModel.uiState.value = viewModel.uiState.value.copy(unreadCountEntity = ChatMessageUnreadCountEntity(2, 3))

        viewModel.uiState.value.onActionClick(ModuleName.Home, ActionIconType.BELL)
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)

        val opened = host.currentBackStackEntry!!
        assertEquals(R.id.notificationMessage, opened.destination.id)
        @Suppress("DEPRECATION")
        val link = opened.arguments!!.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)!!.data!!
        assertEquals("5", link.getQueryParameter("chatMessageUnreadCount"))
    }
}
