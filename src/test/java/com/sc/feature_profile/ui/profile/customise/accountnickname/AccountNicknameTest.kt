/*
 * Job 111 (account nicknames): AccountNicknameViewModel as the app's Koin builds it sends the
 * account's new nickname through the profile repository (AccountNicknameRepository over the
 * profile data source, which sends UpdateAccountNickNameMutation; ProfileApi, which implements it,
 * is not yet in the build, so the data source stands apart), reports the save, and reloads the
 * portfolios through the portfolio repository, keeping only those with an account whose nickname
 * may be changed. Stands apart too: the accounts' data source the portfolio repository asks.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import android.app.Application
import android.os.Looper
import app.cards.repository.AccountRemoteDataSource
import app.network.response.ApiResult
import app.nickname.EditableNicknameItem
import app.profile.data.ProfileRemoteDataSource
import com.sc.core_model.entities.AccountNickNameEntity
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.EmptyAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.ProductEligibleRoles
import com.sc.core_network.apollo.type.UpdateNickNameInput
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
class AccountNicknameTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aSavedNicknameIsSentAndThePortfoliosReloadWithTheEditableOnes() {
        val editable = PortfolioEntity("P", "", "Mine", sections = listOf(EmptyAccountSection(products = listOf(card(ProductEligibleRoles.ELIGIBLE_FOR_EDIT_NICK_NAME)))))
        val fixed = PortfolioEntity("P", "p2", "Joint", sections = listOf(EmptyAccountSection(products = listOf(card()))))
        val sent = mutableListOf<UpdateNickNameInput>()
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, countryHoldingsModule, module {
            single<ProfileRemoteDataSource> {
                stub { name, args ->
                    if (name == "updateNickname") ApiResult.SuccessResult(AccountNickNameEntity("4000001234", "Travel")).also { sent += args[0] as UpdateNickNameInput } else null
                }
            }
            single<AccountRemoteDataSource> { stub { name, _ -> if (name == "postRequest") ApiResult.SuccessResult(listOf(editable, fixed)) else null } }
        })
        val viewModel = koin.get<AccountNicknameViewModel>()

        viewModel.nicknameUpdate(EditableNicknameItem("Travel", "Card", accountNumber = "4000001234", productIndex = "7"))
        repeat(20) { shadowOf(Looper.getMainLooper()).idle() }

        assertEquals("4000001234", sent.single().accountNumber)
        assertEquals("Travel", sent.single().name)
        assertEquals("7", sent.single().productIndex.value)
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
