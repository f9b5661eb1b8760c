/*
 * Tapping a push notification as the app's notification handler (NotificationHandlerImpl,
 * the MssLauncher that the app module builds) takes it: the stored message is looked up in the
 * inbox's local store and, through the app's deep-link router (NavigationHandlerImpl), its
 * full-content screen in nav_notification opens for a signed-in, active session; for any other
 * session the router keeps the link and nothing opens yet. Standing apart as in
 * NotificationInboxTest (configuration, translations, secure storage, HTTP clients, the store's
 * DAO), plus the session and the playback state the router reads.
 */
package com.sc.util

import android.app.Application
import androidx.navigation.NavHostController
import app.i18n.Translator
import app.localization.AppConfig2
import app.melvavo.OobNotificationHandler
import app.session2.SessionManager
import app.ui.PlaybackController
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseCSLClient
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.cslClient
import com.sc.feature_melvavo.stub
import com.sc.feature_notifications.R
import java.net.InetAddress
import notifications.InMemoryNotificationDao
import notifications.NotificationDao
import notifications2.NotificationEntity
import okhttp3.OkHttpClient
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
import storage.SecureStorage

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTapTest {

    private val app = RuntimeEnvironment.getApplication()

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun tap(signedIn: Boolean): NavHostController {
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<Translator> { stub() }
            single<SecureStorage> { stub() }
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<BaseCSLClient> { cslClient(server) }
            single<NotificationDao> {
                InMemoryNotificationDao().apply { rows += NotificationEntity(1, "b1", "un-read", "BANKING", subject = "Salary in") }
            }
            single<SessionManager> {
                stub { name, _ -> if (name == "isAuthenticated" || name == "isSessionActive") signedIn else null }
            }
            single<PlaybackController> { stub() }
        })
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_notification)
        }
        val handler = NotificationHandlerImpl(
            app, koin.get(), OobNotificationHandler(app, stub()), stub(), koin.get(), koin.get(),
            NavigationHandlerImpl(), stub(), koin.get(), koin.get(), stub()
        )

        handler.launch(host, "b1", "Your salary is in", "", "")
        return host
    }

    @Test
    fun aTappedBankingMessageOpensItsFullContentForASignedInSession() {
        val host = tap(signedIn = true)

        assertEquals(R.id.notificationMessageFullContent, host.currentDestination?.id)
        assertEquals("b1", host.currentBackStackEntry!!.arguments!!.getString("messageId"))
    }

    @Test
    fun withoutASignedInSessionTheLinkWaits() {
        val host = tap(signedIn = false)

        assertEquals(host.graph.startDestinationId, host.currentDestination?.id)
    }
}
