/*
 * The idle-session timeout as the app joins it: MainActivity's onResume hands over to the
 * PlaybackController that the authentication module binds (SessionAutoLogoutUtils over
 * AutoLogoutUtilsImpl), which runs its timers in the resumed activity's scope (ActivityProvider).
 * After the configured idle period (session-idle feature; read in minutes) the still-with-us
 * dialog shows on the app's DialogManager; if the warning period then passes, the session is
 * logged out and the logged-out dialog replaces it; choosing to stay signed in restarts the idle
 * period instead. The main looper's clock (Robolectric) stands in for the waiting.
 */
package com.sc.feature_authentication.utils.autologout

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import app.platform2.AppContext
import app.session2.SessionManager
import app.session3.AuthManager
import app.ui.PlaybackController
import auth.AuthProvider
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.SessionIdleProperties
import com.sc.core_config.plainFeatures
import com.sc.core_starter.startManifestKoin
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.stub
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogManagerImpl
import connectivity.ServerConfig
import eqwhbtf.an_2
import java.net.InetAddress
import java.time.Duration
import okhttp3.Headers.Companion.headersOf
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdleSessionLogoutTest {

    private val server = MockWebServer()
    private lateinit var koin: Koin
    private lateinit var dialogs: DialogManagerImpl

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(MockResponse().setBody("{\"logoutResponse\":{}}"))
        val sessionIdle = SessionIdleProperties(
            warningTitle = "", warningMessage = "", enabled = true, logoutTitle = "", logoutMessage = "",
            idleTimeoutSeconds = 0, warningLeadSeconds = 0, pollIntervalSeconds = 5, graceSeconds = 2,
        )
        val features = plainFeatures.copy(sessionIdle = FeatureConfig(sessionIdle))
        koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") features else null } }
            // The manifest's Translator needs the common config entry, whose path is hidden.
            single<Translator> { stub { name, args -> if (name == "get") args[0] else null } }
            single<AppInfoProvider> { stub() }
            // The session's server logout goes to the loopback server.
            single<ServerConfig> { stub { name, _ -> if (name == "getSecret") server.url("/").toString() else null } }
            single(named(an_2.a(17813))) { OkHttpClient() }
        })
        // Signed in as the login answer's headers and the login handler leave the session.
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        koin.get<ActivityProvider>()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        dialogs = koin.get<DialogManager>() as DialogManagerImpl
        koin.get<PlaybackController>().onResume()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun passMinutes(minutes: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((minutes * 60).toLong()))
    }

    @Test
    fun anIdleSessionIsWarnedThenLoggedOut() {
        passMinutes(4.9)
        assertNull(dialogs.currentDialog)

        passMinutes(0.2)
        val stillWithUs = dialogs.currentDialog!!
        assertEquals(2, stillWithUs.btnList.size)
        assertTrue(koin.get<AuthProvider>().isAuthenticated())

        passMinutes(2.1)
        val loggedOut = dialogs.currentDialog!!
        assertEquals(1, loggedOut.btnList.size)
        assertFalse(dialogs.isShowing(stillWithUs.tag))
        // The session is cleared at once; its server logout then stops on LocaleConfig's hidden
        // time zone (README), on IO.
        assertFalse(koin.get<AuthProvider>().isAuthenticated())
    }

    @Test
    fun stayingSignedInRestartsTheIdlePeriod() {
        passMinutes(5.1)
        val stillWithUs = dialogs.currentDialog!!
        dialogs.activeCallbacks.getValue(stillWithUs.tag).invoke(0)
        dialogs.dismissById(stillWithUs.tag)

        passMinutes(4.0)
        assertNull(dialogs.currentDialog)

        passMinutes(1.1)
        assertEquals(stillWithUs.tag, dialogs.currentDialog!!.tag)
        assertTrue(koin.get<AuthProvider>().isAuthenticated())
    }
}
