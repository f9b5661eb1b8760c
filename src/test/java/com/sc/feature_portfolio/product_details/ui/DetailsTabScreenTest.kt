/*
 * An account's details tab as the app draws it. The manifest's account-details view model
 * loads the details when the tab asks for them (onLoadDetail, with the selected currency), and the
 * tab shows each section's title with its rows' labels and values. The details come through the
 * app's account-details repository from a MockWebServer on loopback (AccountProductDetailsQuery's
 * field names by their neutral tokens, as in AccountDetailsViewModelTest); the translator gives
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
import app.shell.DeepLinkHandler
import app.portfolio.state.CvvState
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.semanticsRoot
import com.sc.texts
import java.math.BigDecimal
import java.net.InetAddress
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theDetailsTabLoadsTheAccountsDetailsAndShowsItsSections() {
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"s24869":{"s24846":"ProductsDetails","s8197":"ProductDetails","s20613":"1","s20614":"",
            "s20621":"","s20616":[{"s11029":"a","s11030":"details.account","s11033":"","s11031":[{"s11145":"i",
            "s18638":"Item","s18639":"","s18640":"NORMAL","s18641":"details.number","__typename":"s18642",
            "s3565":"StringItem","s3566":"","s3567":"NORMAL","s3568":"details.number","s3569":"012-345"}]}]}}}"""
        ))
        val sameKey = stub<Translator> { name, args -> if (name == "get") args[0] else null }
        val viewModel = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single<DeepLinkHandler> { stub() }
            single<Translator> { sameKey }
            single<BaseGraphQLApi> { server.graphQLApi() } // the app's takes its client under hidden name 43012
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
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.uiState.value != ProductDetailItem.ContentState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1, server.requestCount)
        val shown = texts(semanticsRoot(view)!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("details.account", "details.number", "012-345")))
    }
}
