/*
 * Job 36: an account's details tab as the app draws it. The manifest's account-details view model
 * loads the details when the tab asks for them (onLoadDetail, with the selected currency), and the
 * tab shows each section's title with its rows' labels and values. The account-details call goes
 * through the repository the test binds (as in AccountDetailsViewModelTest); the translator gives
 * each key back, and the deep-link handler is a stand-in (its mapping's config path is hidden).
 * The tab's host, ProductDetailPagerContent, is in compiled form and stays out, so the test joins
 * the tab to the view model the way that host does.
 */
package com.sc.feature_portfolio.product_details.ui

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import app.network.response.ApiResult
import app.shell.DeepLinkHandler
import app.network.response.Outcome
import app.portfolio.state.CvvState
import com.sc.core_model.entities.AccountDetailEntity
import com.sc.core_model.entities.AccountEntity
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.StringItem
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.texts
import java.math.BigDecimal
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsTabScreenTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theDetailsTabLoadsTheAccountsDetailsAndShowsItsSections() {
        val requested = mutableListOf<String>()
        val answer = AccountEntity(
            productId = "1", totalPages = 1,
            detailSection = listOf(
                AccountDetailEntity("details.account", listOf(StringItem("details.number", BalanceStatusEntity.Normal, "", "012-345")))
            ),
            quickLinksSection = emptyList(), transactionsSection = Outcome.Success(emptyList()),
            manageSection = null, holdingsSection = null,
        )
        val repository = object : AccountDetailsRepository {
            override suspend fun fetchAccountDetails(
                accountNumber: String, currencyCode: String, productCategory: String, productCode: String,
                subProductCode: String, productIndex: String, hasCasaAccounts: Boolean
            ): ApiResult<AccountEntity> { requested += listOf(accountNumber, currencyCode); return ApiResult.SuccessResult(answer) }
            override suspend fun fetchCardCvv(
                accountNumber: String, productCategory: String, currencyCode: String, productCode: String, subProductCode: String
            ): ApiResult<String> = ApiResult.ErrorResult(Exception("none"))
        }
        val sameKey = stub<Translator> { name, args -> if (name == "get") args[0] else null }
        val viewModel = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single<DeepLinkHandler> { stub() }
            single<Translator> { sameKey }
            single { AccountDetailsRepositoryHolder(repository) }
        }).get<BaseAccountDetailsViewModel>()
        val account = CasaAccountEntity(
            id = "1", productIndex = null, type = "CASA", typeName = "CASA", roles = emptyList(),
            displayBankName = "", displayName = "", displayAccountNumber = "", alerts = emptyList(),
            lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
            displayBalance = MoneyEntity("HKD", BigDecimal.TEN), displayBalanceStatus = BalanceStatusEntity.Normal,
            accountNumber = "1234", currencyCode = "HKD", productName = "", productCode = "P",
            subProductCode = "S", displayBalanceTitle = "",
        )

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent {
            val details = viewModel.accountDetailsState.observeAsState()
            detailsTabScreen(
                selectedAccount = account,
                productDetails = details.value,
                selectedCurrency = "USD",
                onLoadDetail = { currency -> viewModel.loadAccountDetails("1234", currency, "CASA", "P", "S", "0") },
                onInfoIconClick = {},
                showCardCvvIconClick = {},
                cardCVVDetails = CvvState.Hidden,
                notes = Triple("", "", ""),
                onMoneyLockClick = { _, _ -> },
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf("1234", "USD"), requested)
        val shown = texts(semanticsRoot(view)!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("details.account", "details.number", "012-345")))
    }
}
