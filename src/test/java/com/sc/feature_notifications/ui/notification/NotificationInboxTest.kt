/*
 * The notification inbox by topic and one message opened as the app joins
 * them: the manifest's modules build
 * NotificationViewModel over the inbox's local store (LocalNotificationRepositoryImpl over
 * NotificationLocalDataSource; the NOTIFICATIONS table held in memory, Room's database runs hidden
 * SQL). On an online device, a tapped category tab and the unread filter list that topic's unread
 * messages, but only for a session on its primary device (remember me, as the login sets it); any
 * other session gets the empty inbox. Opening a message (the inbox's navigation actions) shows
 * nav_notification's full-content screen for it; its view model (the country's) loads the message,
 * marks it read and deletes it, and the deletion closes the message's screen. Standing apart: the configuration service and the
 * translations (the country they need comes from it), the secure storage (its soft-token binding
 * decodes hidden strings 8201/8202 when it loads) and the HTTP clients (the app's stop on the
 * hidden certificate pins and qualifiers 43012/43043: here plain ones, GraphQL and CSL to a
 * MockWebServer on loopback); the inbox itself sends nothing.
 */
package com.sc.feature_notifications.ui.notification

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.NavHostController
import app.navigation.NavigationDispatcher
import app.i18n.Translator
import app.localization.AppConfig2
import app.session2.SessionManager
import com.sc.core_network.graphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.stub
import com.sc.feature_notifications.R
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import java.net.InetAddress
import kotlinx.coroutines.flow.update
import notifications.InMemoryNotificationDao
import notifications.NotificationDao
import notifications2.NotificationEntity
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationInboxTest {

    private val app = RuntimeEnvironment.getApplication()

    private val dao = InMemoryNotificationDao().apply {
        rows += NotificationEntity(1, "b1", "un-read", "BANKING", subject = "Salary in")
        rows += NotificationEntity(2, "b2", "read", "BANKING", subject = "Card used")
        rows += NotificationEntity(3, "m1", "un-read", "MARKETING", subject = "Offer")
    }

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    private lateinit var koin: Koin

    @Before
    fun startApp() {
        // Online: the active network is validated, as ConnectivityChecker asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<Translator> { stub() }
            single<SecureStorage> { stub() }
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<BaseCSLClient> { cslClient(server) }
            single<NotificationDao> { dao }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done() || System.currentTimeMillis() > end) break
            Thread.sleep(10)
        }
    }

    // The screen's tab tap: the category first, then the unread filter (its third entry) reloads.
    private fun showUnreadBanking(viewModel: NotificationViewModel) {
        viewModel.mutableViewState.update { it.copy(category = NotificationCategory.BANKING) }
        viewModel.onFilterSelected(2)
        // The local store answers off the main thread.
        settle { viewModel.notificationsState.value != NotificationListState.NotificationListLoading }
    }

    @Test
    fun theUnreadMessagesOfTheChosenTopicAreListed() {
        koin.get<SessionManager>().setRememberMe(true)
        val viewModel = koin.get<NotificationViewModel>()

        showUnreadBanking(viewModel)

        assertEquals(listOf("Salary in"), viewModel.notifications.value.map { it.subject })
        val loaded = viewModel.notificationsState.value as NotificationListState.NotificationListLoaded
        assertEquals(listOf("Salary in"), loaded.notifications.map { it.subject })
    }

    @Test
    fun withoutThePrimaryDeviceTheInboxIsEmpty() {
        val viewModel = koin.get<NotificationViewModel>()

        showUnreadBanking(viewModel)

        assertSame(NotificationListState.NotificationListEmpty, viewModel.notificationsState.value)
        assertEquals(emptyList<Any>(), viewModel.notifications.value)
    }

    @Test
    fun anOpenedMessageIsMarkedReadThenDeletedAndItsScreenCloses() {
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_notification)
        }
        val dispatcher = koin.get<NavigationDispatcher>()
        koin.get<NotificationInnerNavigationActions>().goToNotificationMessageFullContent("m1")
        dispatcher.commands.value!!.invoke(host)
        assertEquals(R.id.notificationMessageFullContent, host.currentDestination?.id)
        val messageId = host.currentBackStackEntry!!.arguments!!.getString("messageId")!!

        val viewModel = koin.get<NotificationMessageFullContentViewModel>()
        viewModel.getNotificationDetails(messageId)
        settle { viewModel.notificationEntity.value != null }
        assertEquals("Offer", viewModel.notificationEntity.value!!.subject)
        viewModel.markNotificationAsRead(messageId)
        settle { dao.rows.single { it.serverNotificationId == "m1" }.status == "read" }
        assertEquals("read", dao.rows.single { it.serverNotificationId == "m1" }.status)

        val opened = dispatcher.commands.value
        viewModel.deleteNotification(isFromLink = false)
        settle { dispatcher.commands.value !== opened }
        dispatcher.commands.value!!.invoke(host)

        assertEquals(listOf("b1", "b2"), dao.rows.map { it.serverNotificationId })
        assertTrue(host.currentBackStack.value.none { it.destination.id == R.id.notificationMessageFullContent })
    }
}
