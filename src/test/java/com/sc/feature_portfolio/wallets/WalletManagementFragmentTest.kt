/*
 * The wallet management screen as the app joins it: WalletManagementFragment (nav_portfolio's
 * walletManagementFragment) over the wallet management view model of the holdings modules, for a
 * signed-in customer whose only card carries no wallet flag (which card may be added turns on
 * hidden strings 47993-47995): the screen says no card can be added. The portfolios come from the
 * account remote source in its own types, as in WalletManagementViewModelTest; translations, the
 * app config and the app bar's ConfigStrings are plain stand-ins, as in the other screen tests.
 */
package com.sc.feature_portfolio.wallets

import android.app.Application
import auth.AuthProvider
import auth.AuthState
import android.os.Looper
import app.cards.repository.AccountRemoteDataSource
import app.i18n.Translator
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.shell.ConfigStrings
import com.sc.core_config.plainFeatures
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.EmptyAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_starter.i18n.Country
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.countryHoldingsModule
import com.sc.feature_portfolio.di.holdingsModule
import com.sc.feature_portfolio.wallets.wallet_management.WalletManagementFragment
import com.sc.layOut
import com.sc.semanticsRoot
import com.sc.showFragment
import com.sc.texts
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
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
class WalletManagementFragmentTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aCustomerWithNoCardForAWalletIsToldSo() {
        val portfolio = PortfolioEntity("P", "p1", "Mine", sections = listOf(EmptyAccountSection(products = listOf(card()))))
        startManifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, countryHoldingsModule, module {
            single<AccountRemoteDataSource> { stub { name, _ -> if (name == "postRequest") ApiResult.SuccessResult(listOf(portfolio)) else null } }
            single<AuthProvider> {
                stub { name, _ -> when (name) { "isAuthenticated" -> true; "observeAuthState" -> MutableStateFlow(AuthState(true)); else -> null } }
            }
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getFeatures" -> plainFeatures
                        "getSelectedCountry" -> MutableStateFlow(Country.HK)
                        else -> null
                    }
                }
            }
            single<ConfigStrings> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
        })
        val fragment = WalletManagementFragment()
        showFragment(fragment)

        val expected = "You have no cards that can be added to a wallet."
        val deadline = System.currentTimeMillis() + 10_000
        var shown = texts(semanticsRoot(fragment.requireView())!!)
        while (expected !in shown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
            layOut(fragment)
            shown = texts(semanticsRoot(fragment.requireView())!!)
        }
        assertTrue(shown.toString(), expected in shown)
    }

    private fun card() = CreditCardEntity(
        id = "c1", productIndex = null, type = "CC", typeName = "Card", roles = emptyList(),
        displayBankName = "Bank", displayName = "Card", displayAccountNumber = "1234",
        alerts = emptyList(), lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
        displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
        accountNumber = "4000001234", currencyCode = "HKD", productCode = null, subProductCode = null,
        cardNetwork = CreditCardEntity.CardType.VISA,
    )
}
