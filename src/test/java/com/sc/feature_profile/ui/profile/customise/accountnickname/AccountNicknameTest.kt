/*
 * Account nicknames (job 111): AccountNicknameViewModel as the app's Koin builds it sends the
 * account's new nickname through the profile repository (AccountNicknameRepository over ProfileApi,
 * which sends UpdateAccountNickNameMutation, here to a MockWebServer on loopback), reports the
 * save, and reloads the portfolios through the portfolio repository, keeping only those with an
 * account whose nickname may be changed. Stands apart: the accounts' data source the portfolio
 * repository asks (the app's PortfolioApi answers this portfolio call with an error: no query of
 * the tree fits it).
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import android.app.Application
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

    private fun card(vararg roles: ProductEligibleRoles) = CreditCardEntity(
        id = "c1", productIndex = "7", type = "CC", typeName = "Card", roles = roles.toList(),
        displayBankName = "Bank", displayName = "Card", displayAccountNumber = "1234",
        alerts = emptyList(), lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
        displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
        accountNumber = "4000001234", currencyCode = "HKD", productCode = null, subProductCode = null,
        cardNetwork = CreditCardEntity.CardType.VISA,
    )
}
