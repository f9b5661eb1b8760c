/*
 * The account-details view model as the app's Koin binds it (countryHoldingsModule through
 * PortfolioInitializer): a loaded account opens its deep link through the app's DeepLinkHandler
 * (here one that records), a time deposit's details answer shows its note under its label, and a
 * multi-currency account without secondary quick links of its own shows the fallback for its balance.
 * A card's CVV (job 37) and an account's details (job 36) come from the account-details repository,
 * which the test binds: no query of the tree takes the account-details call's arguments.
 */
package com.sc.feature_portfolio.ui.account_details

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.i18n.Translator
import app.network.response.ApiResult
import app.network.response.Outcome
import app.shell.DeepLinkHandler
import com.sc.core_model.entities.AccountDetailEntity
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.StringItem
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import com.sc.feature_portfolio.product_details.ui.model.RevealHideUiType
import com.sc.feature_portfolio.product_details.ui.model.TDNoteValue
import eqwhbtf.an_2
import java.math.BigDecimal
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.os.Looper
import app.portfolio.state.CvvState
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.product_details.ui.AccountDetailsRepository
import com.sc.feature_portfolio.product_details.ui.AccountDetailsRepositoryHolder
import com.sc.feature_portfolio.product_details.ui.CvvToggleAction
import com.sc.feature_portfolio.product_details.ui.ProductDetailItem
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountDetailsViewModelTest {

    private class RecordingDeepLinks : DeepLinkHandler {
        val opened = mutableListOf<String>()
        override fun handleUriClick(uri: Uri) { opened += uri.toString() }
        override fun setEnabledState(enabled: Boolean, source: String, activity: AppCompatActivity?) = Unit
        override fun handleIntent(intent: Intent?, activity: AppCompatActivity) = Unit
        override fun storeParams(params: Map<String, String>?) = Unit
        override fun getDeeplinkMapping() = Unit
        override fun buildShareLink(context: Context, path: String, referrerChannel: String?, campaign: String?) = path
        override fun areLinksEnabled() = true
        override fun openUri(uri: Uri, activity: AppCompatActivity) = Unit
        override fun openExternalLink(link: String, activity: AppCompatActivity?, asSingleTask: Boolean, uriPattern: String) = false
        override fun resetState() = Unit
    }

    private val deepLinks = RecordingDeepLinks()

    private class Answers : AccountDetailsRepository {
        var details: ApiResult<AccountEntity> = ApiResult.ErrorResult(Exception("down"))
        var cvv: ApiResult<String> = ApiResult.ErrorResult(Exception("down"))
        val cvvRequests = mutableListOf<List<String>>()
        override suspend fun fetchAccountDetails(
            accountNumber: String, currencyCode: String, productCategory: String, productCode: String,
            subProductCode: String, productIndex: String, hasCasaAccounts: Boolean
        ) = details
        override suspend fun fetchCardCvv(
            accountNumber: String, productCategory: String, currencyCode: String, productCode: String,
            subProductCode: String
        ): ApiResult<String> { cvvRequests += listOf(accountNumber, productCategory, currencyCode, productCode, subProductCode); return cvv }
    }

    private val answers = Answers()
    // Global, as the app starts it: the profile module's HTTP client reads the device id through it.
    // The test binds its own plain client: the app's pins are hidden strings (NetworkModuleKt).
    // The manifest's Translator needs the common config entry, whose path is hidden
    // (ConfigServiceImpl); the three paths tested translate nothing, so a stub stands in.
    private lateinit var viewModel: BaseAccountDetailsViewModel

    @Before
    fun setUp() {
        viewModel = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<DeepLinkHandler> { deepLinks }
            single { OkHttpClient() }
            single<Translator> { stub() }
            single { AccountDetailsRepositoryHolder(answers) }
        }).get()
    }

    private fun account(balance: String, timeDeposit: Boolean = false, multiCurrency: Boolean = false) = CasaAccountEntity(
        id = "1", productIndex = null, type = "CASA", typeName = "CASA", roles = emptyList(),
        displayBankName = "", displayName = "", displayAccountNumber = "", alerts = emptyList(),
        lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
        displayBalance = MoneyEntity("HKD", BigDecimal(balance)), displayBalanceStatus = BalanceStatusEntity.Normal,
        accountNumber = "1234", currencyCode = "HKD", productName = "", productCode = null,
        subProductCode = null, displayBalanceTitle = "",
        isTimeDepositAccount = timeDeposit, isMultiCurrencyAccount = multiCurrency,
    )

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLoadedAccountOpensItsDeepLink() {
        assertEquals(RevealHideUiType.ICON_TEXT, viewModel.getRevealHideType())

        viewModel.onAccountLoaded("1234", "REF")

        assertEquals(
            listOf(an_2.a(10597) + "1234" + an_2.a(10598) + an_2.a(10599) + "1234" + an_2.a(10600) + "REF"),
            deepLinks.opened
        )
    }

    @Test
    fun aTimeDepositShowsItsNoteUnderItsLabel() {
        val note = StringItem(an_2.a(10623), BalanceStatusEntity.Normal, "", TDNoteValue.NO_CDA_NOTE1.value)
        val answer = AccountEntity(
            productId = "1", totalPages = 1,
            detailSection = listOf(AccountDetailEntity(an_2.a(10622), listOf(note))),
            quickLinksSection = null, transactionsSection = Outcome.Success(emptyList()),
            manageSection = null, holdingsSection = null,
        )

        val shown = viewModel.transformAccountState(account("10", timeDeposit = true), ApiResult.SuccessResult(answer))

        assertEquals(
            "productDetailsScreen.notes.notCdaNote1",
            (shown.data.detailSection!!.single().fields.single() as StringItem).value
        )
    }

    @Test
    fun aMultiCurrencyAccountWithoutSecondaryLinksShowsTheFallbackForItsBalance() {
        val overdrawn = viewModel.filterSecondaryQuickLinks(account("-5", multiCurrency = true), null)!!
        assertEquals(listOf(an_2.a(10615), an_2.a(10612)), overdrawn.map { it.label })

        assertTrue(viewModel.filterSecondaryQuickLinks(account("5", multiCurrency = true), null)!!.isEmpty())
    }

    @Test
    fun aCardsCvvIsFetchedShownAndHiddenAgain() {
        answers.cvv = ApiResult.SuccessResult("321")
        viewModel.selectedProduct.value = CreditCardEntity(
            id = "c", productIndex = null, type = "CARD", typeName = "CARD", roles = emptyList(),
            displayBankName = "", displayName = "", displayAccountNumber = "", alerts = emptyList(),
            lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
            displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
            accountNumber = "4000", currencyCode = "HKD", productCode = "P", subProductCode = "S",
        )
        val toggle = CvvToggleAction(viewModel)

        toggle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CvvState.CvvSuccess("321", true), viewModel.timerState.value)
        assertEquals(listOf(listOf("4000", "CARD", "HKD", "P", "S")), answers.cvvRequests)

        toggle()
        assertEquals(CvvState.CvvSuccess("321", false), viewModel.timerState.value)
        toggle()
        assertEquals(CvvState.CvvSuccess("321", true), viewModel.timerState.value)
        assertTrue(viewModel.countDownTimer != null)
        assertEquals(1, answers.cvvRequests.size)

        answers.cvv = ApiResult.ErrorResult(Exception("down"))
        viewModel.timerState.value = CvvState.Hidden
        toggle()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.timerState.value is CvvState.ErrorState)
    }

    @Test
    fun anAccountsDetailsLoadOrLockTheMoneyOnFailure() {
        val answer = AccountEntity(
            productId = "1", totalPages = 1, detailSection = emptyList(), quickLinksSection = emptyList(),
            transactionsSection = Outcome.Success(emptyList()), manageSection = null, holdingsSection = null,
        )
        answers.details = ApiResult.SuccessResult(answer)

        viewModel.loadAccountDetails("1234", "HKD", "CASA", "P", "S", "0")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(answer, viewModel.accountState.value)
        assertEquals(ProductDetailItem.ContentState, viewModel.uiState.value)
        assertTrue(viewModel.primaryQuickLinks.value is ApiResult.SuccessResult)

        answers.details = ApiResult.ErrorResult(Exception("down"))
        viewModel.isDetailsVisible = true
        viewModel.loadAccountDetails("1234", "HKD", "CASA", "P", "S", "0")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ProductDetailItem.LoadingState, viewModel.uiState.value)
        assertTrue(viewModel.isMoneyLocked.value)
        assertTrue(viewModel.accountDetailsState.value is ApiResult.ErrorResult)
        assertFalse(viewModel.secondaryQuickLinks.value is ApiResult.SuccessResult)
    }
}
