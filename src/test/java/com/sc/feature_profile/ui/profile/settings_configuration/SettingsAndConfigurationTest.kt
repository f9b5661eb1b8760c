/*
 * Settings and configuration per section as profileModule builds its view model: picking
 * a row of a section publishes the row's sub-items and keeps the row's name, which the screen's
 * SelectedNameFetcher reads back from the statement preference store. The screen, reached through
 * nav_profile by ProfileInnerNavigationActions.goToServiceDetail, shows the section's quick actions
 * and the selected one's sub-items, and hands a tapped sub-item's link to the deep-link routing
 * (the PaymentActions the app binds answers nothing, so the test keeps the link). The sub-item rules (manage cards, open banking) compare links with hidden strings
 * 38896-38900, so only links that no rule names are picked here. Standing apart: the session and
 * configuration the rules read, and the encrypted store (a plain preferences file of the same name).
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import app.domain.fields.NestedItem
import app.i18n.Translator
import app.localization.AppConfig2
import app.session2.SessionManager
import app.session3.AuthManager
import app.session3.SessionStore
import app.shell.EncryptedDataStoreManager
import com.sc.core_starter.plainDataStores
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_profile.domain.entities.ProfileServicesSectionEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator as NavFragmentNavigator
import app.navigation.NavigationDispatcher
import app.payment.ActionResult
import app.ui.callbacks.PaymentActions
import auth.AuthProvider
import auth.AuthState
import com.sc.clickable
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.shownTexts
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsAndConfigurationTest {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun stop() = stopKoin()

    private fun startKoin(vararg extra: org.koin.core.module.Module) =
        startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<Translator>(named("analytics")) { stub() }
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
            single<SessionManager> { stub() }
            single<AuthManager> { stub() }
            single<EncryptedDataStoreManager> { plainDataStores(folder.root) }
        }).apply { loadModules(extra.toList(), allowOverride = true) }

    @Test
    fun pickingARowShowsItsSubItemsAndKeepsItsName() {
        val koin = startKoin()
        val viewModel = koin.get<SettingsAndConfigurationViewModel>()
        val alerts = NestedItem("Alerts", "app://alerts", "a1", null)
        val language = NestedItem("Language", "app://language", "a2", null)
        viewModel.selectedSection = ProfileServicesSectionEntity("Settings", listOf(
            NestedItem("Security", "app://security", "s0", null),
            NestedItem("Preferences", "app://preferences", "s1", null, listOf(alerts, language)),
        ))
        viewModel.selectedIndex.value = 1

        viewModel.selectItem()

        assertEquals(listOf(alerts, language), viewModel.selectedSubItems.value)
        // The name is written to the DataStore off the main thread: read it until it is there (about 10 s).
        val kept = (1..1000).firstNotNullOfOrNull {
            ShadowLooper.idleMainLooper()
            runBlocking { SelectedNameFetcher(viewModel)() } ?: null.also { Thread.sleep(10) }
        }
        assertEquals("Preferences", kept)
    }

    @Test
    fun theSectionScreenShowsTheServicesSubItemsAndFollowsATappedOne() {
        var followed: String? = null
        val koin = startKoin(module {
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
            single<PaymentActions> {
                stub { name, args -> if (name == "fetchPaymentDetails") followed = args[0] as String; ActionResult.Empty }
            }
        })
        val alerts = NestedItem("Alerts", "app://alerts", "a1", null)
        val language = NestedItem("Language", "app://language", "a2", null)
        val preferences = NestedItem("Preferences", "app://preferences", "s1", null, listOf(alerts, language))
        val section = ProfileServicesSectionEntity("Settings",
            listOf(NestedItem("Security", "app://security", "s0", null), preferences))
        koin.get<ProfileInnerNavigationActions>().goToServiceDetail(
            bundleOf("selectedServiceItem" to preferences, "profileServicesSectionEntity" to section))
        val app = RuntimeEnvironment.getApplication()
        val host = NavHostController(app).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_profile)
        }
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        val destination = host.currentDestination as NavFragmentNavigator.Destination
        val screen = Class.forName(destination.className).getDeclaredConstructor().newInstance() as Fragment
        screen.arguments = host.currentBackStackEntry!!.arguments
        assertTrue(screen is SettingsAndConfigurationFragment)
        showFragment(screen)

        val shown = shownTexts(screen.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Settings", "Security", "Preferences", "Alerts", "Language")))
        clickable(semanticsRoot(screen.requireView())!!, "Language")!!.config[SemanticsActions.OnClick].action!!()
        repeat(50) { if (followed == null) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals("app://language", followed)
    }
}
