/*
 * Re-authentication when a screen needs a session: the connectivity initializer's modules give
 * the screens their AuthenticationRequiredViewModel, which follows the AuthProvider's state. A
 * screen hears when the session ends; a dialog reacts only to the signed-out state; a screen
 * whose session source cannot be had (no AuthProvider registered) opens and hears nothing.
 */
package com.sc.connectivity.authentication

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import auth.AuthProvider
import auth.AuthState
import com.sc.connectivity.initializer.ConnectivityInitializer
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationRequiredFragmentTest {

    private val state = MutableStateFlow(AuthState(true))

    private val provider = object : AuthProvider {
        override fun isAuthenticated() = state.value.enabled
        override fun observeAuthState() = state
        override fun isBiometricEnabled() = false
        override fun logout() { state.value = AuthState(false) }
        override suspend fun getDeviceFingerprint() = ""
    }

    class Screen : AuthenticationRequiredFragment() {
        val heard = mutableListOf<Boolean>()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
        override fun onUserAuthenticated() { heard += true }
        override fun onUserUnauthenticated() { heard += false }
    }

    class Sheet : AuthenticationRequiredDialogFragment() {
        val heard = mutableListOf<Boolean>()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
        override fun onUserUnauthenticated() { heard += false }
    }

    private fun startApp() {
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            modules(ConnectivityInitializer().beforeKoinInitialize(context) + module { single<AuthProvider> { provider } })
        }
    }

    private fun show(fragment: Fragment): Fragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun aScreenHearsWhenTheSessionEnds() {
        startApp()
        val screen = show(Screen()) as Screen
        provider.logout()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(true, false), screen.heard)
    }

    @Test
    fun withoutAnAuthProviderTheScreenOpensAndHearsNothing() {
        startKoin { modules(ConnectivityInitializer().beforeKoinInitialize(RuntimeEnvironment.getApplication())) }
        val screen = show(Screen()) as Screen

        assertEquals(emptyList<Boolean>(), screen.heard)
    }

    @Test
    fun aDialogReactsOnlyToTheSignedOutState() {
        startApp()
        val sheet = show(Sheet()) as Sheet
        assertEquals(emptyList<Boolean>(), sheet.heard)

        provider.logout()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false), sheet.heard)
    }
}
