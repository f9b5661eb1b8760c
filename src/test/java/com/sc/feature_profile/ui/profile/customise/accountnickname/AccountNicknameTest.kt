/*
 * Account nicknames: AccountNicknameViewModel as the app's Koin builds it sends the
 * account's new nickname through the profile repository (AccountNicknameRepository over ProfileApi,
 * which sends UpdateAccountNickNameMutation, here to a MockWebServer on loopback), reports the
 * save, and reloads the portfolios through the portfolio repository, keeping only those with an
 * account whose nickname may be changed. Stands apart: the accounts' data source the portfolio
 * repository asks (the app's PortfolioApi answers this portfolio call with an error: no query of
 * the tree fits it).
 * The screen: ProfileInnerNavigationActions.goToAccountNickName opens nav_profile's
 * AccountNicknameFragment, which loads the portfolios once the user is signed in and lists the
 * selected portfolio's editable accounts (product name with the account number); a name the
 * screen's nickname pattern refuses (the pattern is a hidden string, an_2.a(39893) at
 * AccountNicknameScreenKt.kt:245, so every non-empty name) opens the error dialog and sends nothing.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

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
import com.sc.clickable
import com.sc.clickables
import com.sc.core_config.plainFeatures
import com.sc.core_starter.BackStackOnlyNavigator
import com.sc.feature_profile.R
import com.sc.feature_profile.navigation.ProfileInnerNavigationActions
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.texts
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import kotlinx.coroutines.flow.MutableStateFlow
import android.os.Looper
import app.cards.repository.AccountRemoteDataSource
import app.network.response.ApiResult
import app.nickname.EditableNicknameItem
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.EmptyAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.ProductEligibleRoles
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.countryHoldingsModule
import com.sc.feature_portfolio.di.holdingsModule
import java.math.BigDecimal
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class AccountNicknameTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aSavedNicknameIsSentAndThePortfoliosReloadWithTheEditableOnes() {
        val editable = PortfolioEntity("P", "", "Mine", sections = listOf(EmptyAccountSection(products = listOf(card(ProductEligibleRoles.ELIGIBLE_FOR_EDIT_NICK_NAME)))))
        val fixed = PortfolioEntity("P", "p2", "Joint", sections = listOf(EmptyAccountSection(products = listOf(card()))))
        server.enqueue(MockResponse().setBody(
            "{\"data\":{\"personalizeAccountNickName\":{\"__typename\":\"Personalization\"," +
                "\"account\":{\"__typename\":\"Account\",\"accountNumber\":\"4000001234\",\"name\":\"Travel\"}}}}"
        ))
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, countryHoldingsModule, module {
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<AccountRemoteDataSource> { stub { name, _ -> if (name == "postRequest") ApiResult.SuccessResult(listOf(editable, fixed)) else null } }
        })
        val viewModel = koin.get<AccountNicknameViewModel>()

        viewModel.nicknameUpdate(EditableNicknameItem("Travel", "Card", accountNumber = "4000001234", productIndex = "7"))
        val end = System.currentTimeMillis() + 5000
        while (viewModel.portfoliosState.value != AccountNicknameViewModel.PortfoliosState.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val sent = server.takeRequest(1, TimeUnit.SECONDS)!!.body.readUtf8()

        assertTrue(sent.contains("UpdateAccountNickName"))
        assertTrue(listOf("\"4000001234\"", "\"Travel\"", "\"7\"").all { it in sent })
        assertEquals(AccountNicknameViewModel.NicknameUpdateState.SaveNicknameSuccess, viewModel.nicknameUpdateState.value)
        assertEquals(AccountNicknameViewModel.PortfoliosState.Success, viewModel.portfoliosState.value)
        assertEquals(listOf(editable), viewModel.portfolios.value)
        assertEquals(editable, viewModel.selectedPortfolio.value)
    }

    @Test
    fun theScreenListsTheEditableAccountsAndARefusedNameOpensTheErrorDialog() {
        val editable = PortfolioEntity("P", "", "Mine", sections = listOf(EmptyAccountSection(products = listOf(card(ProductEligibleRoles.ELIGIBLE_FOR_EDIT_NICK_NAME)))))
        val shown = mutableListOf<DialogConfig>()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, countryHoldingsModule, module {
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<AccountRemoteDataSource> { stub { name, _ -> if (name == "postRequest") ApiResult.SuccessResult(listOf(editable)) else null } }
            single<DialogManager> { stub { name, args -> if (name.startsWith("show")) shown += args[0] as DialogConfig; null } }
            single<SessionStore> { stub() }
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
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
        koin.get<ProfileInnerNavigationActions>().goToAccountNickName()
        val host = NavHostController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator(BackStackOnlyNavigator())
            graph = navInflater.inflate(R.navigation.nav_profile)
        }
        koin.get<NavigationDispatcher>().commands.value!!.invoke(host)
        val destination = host.currentDestination as NavFragmentNavigator.Destination
        val screen = Class.forName(destination.className).getDeclaredConstructor().newInstance() as Fragment
        assertTrue(screen is AccountNicknameFragment)
        showFragment(screen)
        repeat(200) { if (texts(semanticsRoot(screen.requireView())!!).none { it.startsWith("Travel Card") }) { Thread.sleep(10); layOut(screen) } }

        // The account's row: its name, and its pencil (the screen's last clickable; the header's close button comes first).
        assertTrue(texts(semanticsRoot(screen.requireView())!!).any { it.startsWith("Travel Card") && it.endsWith("1234") })
        val pencil = clickables(semanticsRoot(screen.requireView())!!).last()
        Snapshot.withMutableSnapshot { pencil.config[SemanticsActions.OnClick].action!!() }
        layOut(screen)
        val field = fields(semanticsRoot(screen.requireView())!!).single()
        Snapshot.withMutableSnapshot { field.config[SemanticsActions.SetText].action!!(AnnotatedString("Trips")) }
        layOut(screen)
        val save = clickable(semanticsRoot(screen.requireView())!!, "common.button.save")!!
        Snapshot.withMutableSnapshot { save.config[SemanticsActions.OnClick].action!!() }
        layOut(screen)

        assertEquals(listOf(DialogMode.Error), shown.map { it.dialogMode })
        assertEquals(0, server.requestCount)
        assertFalse(fields(semanticsRoot(screen.requireView())!!).any())
    }

    private fun fields(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.contains(SemanticsActions.SetText)) listOf(node) else emptyList()) +
            node.children.flatMap { fields(it) }

    private fun card(vararg roles: ProductEligibleRoles) = CreditCardEntity(
        id = "c1", productIndex = "7", type = "CC", typeName = "Card", roles = roles.toList(),
        displayBankName = "Bank", displayName = "Card", displayAccountNumber = "1234",
        alerts = emptyList(), lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
        displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
        accountNumber = "4000001234", currencyCode = "HKD", productCode = null, subProductCode = null,
        cardNetwork = CreditCardEntity.CardType.VISA, productName = "Travel Card",
    )
}
