/*
 * The session as the login path starts it: the authentication modules bind one session manager
 * (BSOIAuthProvider) as both SessionManager and AuthProvider; the login answer's CSL headers reach
 * its auth manager, the login handler's onLogin publishes the signed-in state, and the screens'
 * AuthenticationRequired flow hears it and the session's end. The signed-in state rests on the
 * access token: an answer whose token is blank starts no session.
 */
package com.sc.feature_authentication.authProviders.bsoi

import android.app.Application
import app.common.AppInfoProvider
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import auth.AuthProvider
import com.sc.connectivity.authentication.AuthenticationRequiredViewModel
import com.sc.feature_authentication.initializer.AuthenticationInitializer
import java.lang.reflect.Proxy
import okhttp3.Headers.Companion.headersOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BSOISessionTest {

    // The configuration service and the build info belong to other modules; on this path only
    // isLoaded is read (false: the BSOI provider, as in the app, where it compares a hidden string).
    private inline fun <reified T> outside(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "isLoaded") false else null
        } as T

    private val heard = mutableListOf<Boolean>()

    private val koin get() = GlobalContext.get()

    @Before
    fun startApp() {
        startKoin {
            modules(
                AuthenticationInitializer().beforeKoinInitialize(RuntimeEnvironment.getApplication()) +
                    module {
                        single<AppConfig2> { outside<AppConfig2>() }
                        single<AppInfoProvider> { outside<AppInfoProvider>() }
                    }
            )
        }
        AuthenticationRequiredViewModel().authState.observeForever { heard += it.enabled }
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun aLoginStartsTheSessionAndItsEndIsHeard() {
        val session = koin.get<SessionManager>()
        assertTrue(session is BSOIAuthProvider)
        assertSame(session, koin.get<AuthProvider>())

        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "a1", "CSL-REFRESH-TOKEN", "r1"))
        session.onLogin()
        ShadowLooper.idleMainLooper()
        assertTrue(koin.get<AuthProvider>().isAuthenticated())

        session.onSessionExpired()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false, true, false), heard)
    }

    @Test
    fun anAnswerWithABlankAccessTokenStartsNoSession() {
        koin.get<AuthManager>().addListener(headersOf("CSL-ACCESS-TOKEN", "", "CSL-REFRESH-TOKEN", "r1"))
        koin.get<SessionManager>().onLogin()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false, false), heard)
    }
}
