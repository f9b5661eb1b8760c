/*
 * The wallet management view model as countryHoldingsModule builds it: it reads the customer's
 * local portfolios through holdingsModule's use case and repository. Whether a card may be added
 * to a wallet turns on hidden strings (StringLookup 47993-47995), so a card that carries no
 * wallet flag is the one this test can follow. The portfolios come from the account remote
 * source, which answers here in its own types: the app's (PortfolioApi) answers this call with an
 * error, as the local portfolios query's mapper (PortfolioMapper2) is not in the build.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import android.app.Application
import android.os.Looper
import app.cards.repository.AccountRemoteDataSource
import app.network.response.ApiResult
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.EmptyAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.countryHoldingsModule
import com.sc.feature_portfolio.di.holdingsModule
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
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
class WalletManagementViewModelTest {

    @After
    fun stop() {
        stopKoin()
    }

    private fun viewModelOn(portfolios: ApiResult<List<PortfolioEntity>>): WalletManagementViewModel {
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, countryHoldingsModule, module {
            single<AccountRemoteDataSource> { stub { name, _ -> if (name == "postRequest") portfolios else null } }
        })
        return koin.get()
    }

    private fun card() = CreditCardEntity(
        id = "c1", productIndex = null, type = "CC", typeName = "Card", roles = emptyList(),
        displayBankName = "Bank", displayName = "Card", displayAccountNumber = "1234",
        alerts = emptyList(), lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
        displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
        accountNumber = "4000001234", currencyCode = "HKD", productCode = null, subProductCode = null,
        cardNetwork = CreditCardEntity.CardType.VISA,
    )

    @Test
    fun aCardWithNoWalletFlagIsNotOffered() {
        val portfolio = PortfolioEntity("P", "p1", "Mine", sections = listOf(EmptyAccountSection(products = listOf(card()))))
        val viewModel = viewModelOn(ApiResult.SuccessResult(listOf(portfolio)))

        viewModel.fetchCreditCards(true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WalletScreenState.LoadedState, viewModel.viewState.value)
        assertEquals(emptyList<CreditCardEntity>(), viewModel.creditCards.value)
    }

    @Test
    fun aFailedPortfolioCallIsAnError() {
        val viewModel = viewModelOn(ApiResult.ErrorResult(IllegalStateException("down")))

        viewModel.fetchCreditCards(true)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WalletScreenState.ErrorState, viewModel.viewState.value)
    }
}
