/*
 * The account-details view model as the app's Koin binds it (countryHoldingsModule through
 * PortfolioInitializer): a loaded account opens its deep link through the app's DeepLinkHandler
 * (here one that records), a time deposit's details answer shows its note under its label, and a
 * multi-currency account without secondary quick links of its own shows the fallback for its balance.
 * An account's details come through the app's account-details repository from a
 * MockWebServer on loopback (AccountProductDetailsQuery's field names are hidden strings, so the
 * answer names them by their neutral tokens), the query taking the session store's customer id,
 * language, country and device id; a card's CVV comes from the card query for the account
 * id that the card product's details give the card's number, is shown, hidden, and a failed call
 * shows the CVV error.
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
import com.di.awaitOnMain
import app.portfolio.state.CvvState
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.product_details.ui.CvvToggleAction
import com.sc.feature_portfolio.product_details.ui.ProductDetailItem
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import app.session3.SessionStore
import com.sc.feature_authentication.domain.manager.CountryBSOISessionManagerImpl
import java.util.concurrent.TimeUnit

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

    private val server = MockWebServer()
    // Global, as the app starts it: the profile module's HTTP client reads the device id through it.
    // The test binds its own plain client: the app's pins are hidden strings (NetworkModuleKt).
    // The manifest's Translator needs the common config entry, whose path is hidden
    // (ConfigServiceImpl); the paths tested translate nothing, so a stub stands in.
    // The app's BaseGraphQLApi takes its ApolloClient under a hidden name (43012): one to the server.
    private lateinit var viewModel: BaseAccountDetailsViewModel
    private lateinit var session: SessionStore

    @Before
    fun setUp() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single<DeepLinkHandler> { deepLinks }
            single { OkHttpClient() }
            single<Translator> { stub() }
            single<BaseGraphQLApi> { server.graphQLApi() }
        })
        viewModel = koin.get()
        session = koin.get()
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
        server.shutdown()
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
    fun aCardsCvvIsFetchedForTheAccountIdOfItsNumberShownAndHiddenAgain() {
        answer("""{"data":{"s24869":{"s24846":"ProductsDetails","s8197":"ProductDetails","s20613":"1","s20614":"",
            "s20621":"","s20616":[{"s11029":"id-7","s11030":"","s11033":"","s11031":[],
            "s11032":{"s10984":"id-7","s10985":"3999","s10986":"","s10987":"HKD"}},{"s11029":"id-9","s11030":"",
            "s11033":"","s11031":[],"s11032":{"s10984":"id-9","s10985":"4000","s10986":"","s10987":"HKD"}}]}}}""")
        answer("""{"data":{"s2476":{"s2496":"CardPrivateDetails","s2169":"CardPrivateDetail","__typename":"CardPrivateDetail","cvv":"321"}}}""")
        viewModel.selectedProduct.value = CreditCardEntity(
            id = "c", productIndex = null, type = "CARD", typeName = "CARD", roles = emptyList(),
            displayBankName = "", displayName = "", displayAccountNumber = "", alerts = emptyList(),
            lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
            displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
            accountNumber = "4000", currencyCode = "HKD", productCode = "P", subProductCode = "S",
        )
        val toggle = CvvToggleAction(viewModel)

        toggle()
        awaitOnMain({ "no cvv shown" }) { viewModel.timerState.value is CvvState.CvvSuccess }
        assertEquals(CvvState.CvvSuccess("321", true), viewModel.timerState.value)
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("\"s17120\":\"CARD\""))
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("\"id-9\""))
        toggle()
        assertEquals(CvvState.CvvSuccess("321", false), viewModel.timerState.value)

        answer("""{"errors":[{"message":"down"}],"data":null}""")
        viewModel.timerState.value = CvvState.Hidden
        toggle()
        awaitOnMain({ "no cvv error" }) { viewModel.timerState.value is CvvState.ErrorState }
        assertTrue(viewModel.timerState.value is CvvState.ErrorState)
    }

    @Test
    fun anAccountsDetailsLoadOrLockTheMoneyOnFailure() {
        answer("""{"data":{"s24869":{"s24846":"ProductsDetails","s8197":"ProductDetails","s20613":"1","s20614":"",
            "s20621":"","s20616":[{"s11029":"a","s11030":"details.account","s11033":"","s11031":[{"s11145":"i",
            "s18638":"Item","s18639":"","s18640":"NORMAL","s18641":"details.number","__typename":"s18642",
            "s3565":"StringItem","s3566":"","s3567":"NORMAL","s3568":"details.number","s3569":"012-345"}]}]}}}""")
        // The fields the app's session store (CountryBSOISessionManagerImpl) reads them from; its
        // performLogin, which fills them, encrypts the credentials in the AndroidKeyStore, which
        // Robolectric lacks (and sets the customer id after that, so none goes out here).
        (session as CountryBSOISessionManagerImpl).apply { e2eRsaModulus = "en"; emailAddress = "HK"; phoneNumber = "device-1" }

        viewModel.loadAccountDetails("1234", "HKD", "CASA", "P", "S", "0")
        awaitOnMain({ "no details shown" }) { viewModel.uiState.value == ProductDetailItem.ContentState }

        val section = viewModel.accountState.value!!.detailSection!!.single()
        assertEquals("details.account", section.name)
        assertEquals(StringItem("details.number", BalanceStatusEntity.Normal, "", "012-345"), section.fields.single())
        val variables = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(variables, listOf(17118 to "", 17119 to "P", 17120 to "CASA", 17121 to "en", 17122 to "HK", 17123 to "device-1")
            .all { (token, value) -> variables.contains("\"s$token\":\"$value\"") })

        answer("""{"errors":[{"message":"down"}],"data":null}""")
        viewModel.isDetailsVisible = true
        viewModel.loadAccountDetails("1234", "HKD", "CASA", "P", "S", "0")
        awaitOnMain({ "money not locked" }) { viewModel.isMoneyLocked.value }

        assertEquals(ProductDetailItem.LoadingState, viewModel.uiState.value)
        assertTrue(viewModel.isMoneyLocked.value)
        assertTrue(viewModel.accountDetailsState.value is ApiResult.ErrorResult)
    }

    private fun answer(json: String) {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(json))
    }
}
