/*
 * Change password as the app opens it: ProfileInnerNavigationActions.goToChangePassword
 * navigates by ChangePasswordDeeplink to nav_profile's ChangePasswordFragment, whose screen shows the
 * three password fields and writes each edit back into ChangePasswordViewModel's flows.
 */
package com.sc.feature_profile.ui.profile.changePassword

import android.app.Application
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator as NavFragmentNavigator
import app.i18n.Translator
import app.localization.AppConfig2
import app.navigation.NavigationDispatcher
import app.session3.SessionStore
import auth.AuthProvider
import auth.AuthState
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.showFragment
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordFragmentTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun goToChangePasswordShowsTheFormWhichWritesEditsIntoTheViewModel() {
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<SessionStore> { stub() }
            // The BSOI client's OkHttpClient is asked for under a hidden name (26685) that no module binds.
            single(named(StringLookup.get(26685))) { OkHttpClient() }
            single<AppConfig2> { stub() }
            single<Translator> { stub { _, args -> args.firstOrNull() } }
            single<AuthProvider> {
                object : AuthProvider {
                    override fun isAuthenticated() = true
                    override fun observeAuthState() = MutableStateFlow(AuthState(true))
                    override fun isBiometricEnabled() = false
                    override fun logout() {}
                    override suspend fun getDeviceFingerprint() = ""
                }
            }
        })
        koin.get<ProfileInnerNavigationActions>().goToChangePassword()
        val host = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_profile)
        }
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        val destination = host.currentDestination as NavFragmentNavigator.Destination
        val screen = Class.forName(destination.className).getDeclaredConstructor().newInstance() as Fragment
        assertTrue(screen is ChangePasswordFragment)
        showFragment(screen)

        // The current, new and confirm fields, in that order.
        val fields = fields(semanticsRoot(screen.requireView())!!)
        assertEquals(3, fields.size)
        Snapshot.withMutableSnapshot { fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("New-pass2")) }
        layOut(screen)

        assertEquals("New-pass2", viewModelOf(screen).newPassword.value)
    }

    private fun viewModelOf(screen: Fragment) =
        ChangePasswordFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(screen).let { (it as Lazy<*>).value as ChangePasswordViewModel }

    private fun fields(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.contains(SemanticsActions.SetText)) listOf(node) else emptyList()) +
            node.children.flatMap { fields(it) }
}
