/*
 * The profile nickname: ProfileInnerNavigationActions.goToProfileNickName opens nav_profile's
 * CustomerProfileNickNameFragment, whose screen loads the nickname from ProfileServicesLoader (the
 * bundled profile_services.json, in its empty form: no nickname) and edits it in UpdateNicknameList:
 * the pencil opens the field, the save button hands the new nickname to CustomerProfileNickNameViewModel
 * as the app's Koin builds it, which sends it through the profile repository (ProfileSourceGamma's
 * NickNameRepository over ProfileApi, CustomerProfileNickNameUpdateMutation, here to a MockWebServer on
 * loopback), keeps it in the user store and reports Success; a refused update reports Fail and keeps nothing.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator as NavFragmentNavigator
import app.navigation.NavigationDispatcher
import app.session3.SessionStore
import app.localization.AppConfig2
import app.i18n.Translator
import auth.AuthProvider
import auth.AuthState
import com.sc.clickables
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.showFragment
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.shadows.ShadowLooper
import app.investment2.UserRepository
import app.nickname.EditableNicknameItem
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerProfileNickNameTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun update(accepted: Boolean): Pair<CustomerProfileNickNameViewModel, List<String>> {
        val stored = mutableListOf<String>()
        server.enqueue(MockResponse().setBody("{\"data\":{\"customerProfileNickNameUpdate\":$accepted}}"))
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<UserRepository> { stub { name, args -> if (name == "setNickname") stored += args[0] as String; null } }
        })
        val viewModel = koin.get<CustomerProfileNickNameViewModel>()
        viewModel.updateProfileNickname(EditableNicknameItem("Ace", "Alex Chan"))
        val end = System.currentTimeMillis() + 5000
        while (viewModel.uiState.value?.status in setOf(null, CustomerProfileNickNameStatus.Entry) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val sent = server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(sent.contains("customerProfileNickNameUpdate") && sent.contains("\"Ace\""))
        return viewModel to stored
    }

    @Test
    fun theNicknameScreenSavesAnEditedNickname() {
        val stored = mutableListOf<String>()
        server.enqueue(MockResponse().setBody("{\"data\":{\"customerProfileNickNameUpdate\":true}}"))
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<UserRepository> { stub { name, args -> if (name == "setNickname") stored += args[0] as String; null } }
            single<SessionStore> { stub() }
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
        koin.get<ProfileInnerNavigationActions>().goToProfileNickName()
        val host = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_profile)
        }
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        val destination = host.currentDestination as NavFragmentNavigator.Destination
        val screen = Class.forName(destination.className).getDeclaredConstructor().newInstance() as Fragment
        assertTrue(screen is CustomerProfileNickNameFragment)
        showFragment(screen)

        // The nickname row's pencil (the row's one clickable; the header's back button comes first).
        val pencil = clickables(semanticsRoot(screen.requireView())!!).last()
        Snapshot.withMutableSnapshot { pencil.config[SemanticsActions.OnClick].action!!() }
        layOut(screen)
        val field = fields(semanticsRoot(screen.requireView())!!).single()
        Snapshot.withMutableSnapshot { field.config[SemanticsActions.SetText].action!!(AnnotatedString("Ace")) }
        layOut(screen)
        // The save button (its icon's description is the first commit's "Localized description").
        val save = clickables(semanticsRoot(screen.requireView())!!).first { "Localized description" in descriptions(it) }
        Snapshot.withMutableSnapshot { save.config[SemanticsActions.OnClick].action!!() }

        repeat(200) { if (server.requestCount == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        val sent = server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(sent, sent.contains("customerProfileNickNameUpdate") && sent.contains("\"Ace\""))
        repeat(100) { if (stored.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertEquals(listOf("Ace"), stored)
        assertEquals(CustomerProfileNickNameStatus.Success, viewModelOf(screen).uiState.value!!.status)
    }

    private fun viewModelOf(screen: Fragment) =
        CustomerProfileNickNameFragment::class.java.getDeclaredField("nicknameViewModel\$delegate")
            .apply { isAccessible = true }.get(screen).let { (it as Lazy<*>).value as CustomerProfileNickNameViewModel }

    private fun fields(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.contains(SemanticsActions.SetText)) listOf(node) else emptyList()) +
            node.children.flatMap { fields(it) }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { descriptions(it) }

    @Test
    fun aRefusedNicknameReportsFailAndKeepsNothing() {
        val (viewModel, stored) = update(accepted = false)

        assertEquals(CustomerProfileNickNameStatus.Fail, viewModel.uiState.value!!.status)
        assertEquals(emptyList<String>(), stored)
    }
}
