/*
 * An account's transaction history as the app's Koin builds its view model
 * (holdingsModule's TransactionTabViewModel): the account's timeline comes from the portfolio
 * repository, whose remote source answers here (the app's, PortfolioApi, has no query for the
 * timeline and answers with an error); the timeline DAO, whose GraphQL form is not in the build,
 * is not asked. The account's type, number and currency go to the timeline call, and a failed
 * call asks for a retry.
 * (A page of transactions formats its dates through LocaleConfig, whose time zone is the hidden
 * string 32038, and DateEntity's zone 40572, so the view model's mapping of a page is not run.)
 * The tab (TransactionTabScreen, drawn by the compiled ProductDetailPagerContent, so hosted here as
 * it hosts it, on the view model's flows) is drawn from a page set by hand: the test sets the view
 * model's pagingData and loadState itself, so the view model's success path is not covered here; the
 * footer link is handed on. (A TransactionItem row cannot be built: its init reads LocaleConfig,
 * whose time zone is the hidden string 32038, so the page holds a loan row.)
 */
package com.sc.feature_portfolio.ui.account_details

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingData
import app.feed.items.DateItem2
import com.sc.clickables
import app.feed.items.FooterItem
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.ProductType
import com.sc.feature_portfolio.transactions.ui.TransactionBillFilterUiStates
import com.sc.feature_portfolio.transactions.ui.TransactionTabScreen
import com.sc.feature_timeline.ui.model.LoanTransactionItem
import com.sc.semanticsRoot
import com.sc.texts
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import app.analytics.TrackingSdk
import app.cards.repository.AccountRemoteDataSource
import app.i18n.Translator
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.ui.SessionStore
import app.ui.state.ScreenState
import com.sc.core_config.plainFeatures
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.timeline.model.TimeLineWithInsightEntity
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.di.holdingsModule
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import dao.TimelineDao
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Before
import storage.SecureStorage
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionTabViewModelTest {

    // The app's other GraphQL calls (the spending analysis the view model starts) get an error.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "application/json").setBody("""{"errors":[{"message":"none"}]}""")
        }
    }

    @Before
    fun startServer() {
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private val account = CasaAccountEntity(
        id = "1", productIndex = null, type = "CASA", typeName = "CASA", roles = emptyList(),
        displayBankName = "", displayName = "", displayAccountNumber = "", alerts = emptyList(),
        lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
        displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
        accountNumber = "1234", currencyCode = "HKD", productName = "", productCode = null,
        subProductCode = null, displayBalanceTitle = "",
    )

    private fun viewModel(answer: (Array<out Any?>) -> ApiResult<TimeLineWithInsightEntity>): TransactionTabViewModel =
        startManifestKoin(RuntimeEnvironment.getApplication(), holdingsModule, module {
            single<AccountRemoteDataSource> { stub { name, args -> if (name == "getTimeline") answer(args) else null } }
            // A plain client: the app's pins are hidden strings (NetworkModuleKt). The configuration
            // and the manifest's Translator need config entries whose paths are hidden.
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<SessionStore> { stub { name, _ -> if (name == "requestToken") "" else null } }
            single<SecureStorage> { stub() }
            single<TrackingSdk> { stub() }
            single<TimelineDao> { stub() }
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") plainFeatures else null } }
            single<Translator> { stub() }
        }).get()

    private fun TransactionTabViewModel.settled(): ScreenState {
        val deadline = System.currentTimeMillis() + 5_000
        while (loadState.value == ScreenState.ContentState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return loadState.value
    }

    @Test
    fun anAccountsTimelineIsAskedForByItsTypeAndNumberAndAFailureAsksForARetry() {
        val asked = mutableListOf<List<Any?>>()
        val viewModel = viewModel { args -> asked += args.take(6); ApiResult.ErrorResult(Exception("down")) }

        viewModel.loadTransactions(account)

        assertEquals(ScreenState.RetryState, viewModel.settled())
        assertEquals(listOf(listOf<Any?>("CASA", "1234", "HKD", null, null, null)), asked)
    }

    @Test
    fun theTabListsTheLoadedPageAndItsFooterLinkIsHandedOn() {
        val viewModel = viewModel { ApiResult.ErrorResult(Exception("not asked")) }
        val repayment = LoanTransactionItem(
            transactionId = "t1", title = "Loan", subtitle = "Instalment 3", amount = "500.00", currencyCode = "HKD",
            creditDebit = CreditDebit.Debit, date = "12 Dec 2026", secondAmount = null, secondCurrencyCode = null,
            dateFormatString = null, accountName = null, accountNickName = null, accountCurrency = "HKD",
            transactionDescription = null, accountNumber = "1234", type = CreditDebit.Debit, productType = ProductType.LOAN,
            maskedAccountNumber = null, categoryDrawableRes = 0, label = null, transactionTitle = "Repayment",
        )
        // What a successful load leaves: the page in pagingData and SuccessState.
        viewModel.pagingData.value = PagingData.from(listOf(
            DateItem2("12 Dec 2026", "", ProductType.LOAN, null, false, "", false), repayment, FooterItem("That is all"),
        ))
        viewModel.loadState.value = ScreenState.SuccessState
        var footerTaps = 0

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            TransactionTabScreen(
                viewModel.loadState, viewModel.pagingData, account, "HKD", "HKD",
                onFooterViewClicked = { footerTaps++ }, isAvailableInsightModule = false,
                billedFilterUiStates = viewModel.filterUiStates, transactionBannerOffersFlow = viewModel.offersState,
                transactionBannerOnClick = {}, transactionBannerOnClose = {},
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val root = semanticsRoot(view)!!
        // (The loan subtitle is shown as a translation key, which the test's translations do not hold.)
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("12 Dec 2026", "Repayment", "500.00", "That is all")))
        clickables(root).last().config[SemanticsActions.OnClick].action!!()
        assertEquals(1, footerTaps)
    }

    @Test
    fun aCardsListShowsTheRowsOfALaterPage() {
        val viewModel = viewModel { ApiResult.ErrorResult(Exception("not asked")) }
        // The card's bill-filter tabs show their translated names; the translator gives each key back.
        loadKoinModules(module { single<Translator> { stub { name, args -> if (name == "get") args[0] else null } } })
        fun row(id: String, title: String) = LoanTransactionItem(
            transactionId = id, title = "Loan", subtitle = "Instalment", amount = "500.00", currencyCode = "HKD",
            creditDebit = CreditDebit.Debit, date = "12 Dec 2026", secondAmount = null, secondCurrencyCode = null,
            dateFormatString = null, accountName = null, accountNickName = null, accountCurrency = "HKD",
            transactionDescription = null, accountNumber = "1234", type = CreditDebit.Debit, productType = ProductType.LOAN,
            maskedAccountNumber = null, categoryDrawableRes = 0, label = null, transactionTitle = title,
        )
        val card = CreditCardEntity(
            id = "c1", productIndex = null, type = "CC", typeName = "CC", roles = emptyList(),
            displayBankName = "", displayName = "", displayAccountNumber = "", alerts = emptyList(),
            lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
            displayBalance = MoneyEntity("HKD", BigDecimal.ONE), displayBalanceStatus = BalanceStatusEntity.Normal,
            accountNumber = "4000", currencyCode = "HKD", productCode = null, subProductCode = null,
        )
        // The card is selected and its bill filter is on, so the tab lists the filtered page.
        val filter = TransactionBillFilterUiStates(CoroutineScope(Dispatchers.Main)).apply {
            selectedProduct.value = card
            filterEnabled.value = true
        }
        viewModel.pagingData.value = PagingData.from(listOf(row("t1", "Repayment")))
        viewModel.loadState.value = ScreenState.SuccessState

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            TransactionTabScreen(
                viewModel.loadState, viewModel.pagingData, account, "HKD", "HKD", isAvailableInsightModule = false,
                billedFilterUiStates = filter, transactionBannerOffersFlow = viewModel.offersState,
                transactionBannerOnClick = {}, transactionBannerOnClose = {},
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(texts(semanticsRoot(view)!!).toString(), "Repayment" in texts(semanticsRoot(view)!!))

        // A refresh brings a new page while the same card stays selected.
        viewModel.pagingData.value = PagingData.from(listOf(row("t2", "Top-up")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(texts(semanticsRoot(view)!!).toString(), "Top-up" in texts(semanticsRoot(view)!!))
    }
}
