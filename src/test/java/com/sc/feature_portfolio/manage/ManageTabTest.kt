/*
 * An account's Manage tab as the app's Koin joins it: ManageTab with the manifest's
 * account-details view model, ManageViewModel (whose sections come from the configuration's manage
 * tab through ManageTabPresenter) and the wealth module's row provider. A loan shows the
 * configuration's loan sections, and a tapped entry's deep link goes to the app's PaymentActions
 * (here one that records). The configuration and translator are stand-ins (their paths are hidden
 * strings); the translator gives each key back.
 */
package com.sc.feature_portfolio.manage

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import app.account.ui.AccountScreen
import app.i18n.Translator
import app.localization.AppConfig2
import app.ui.callbacks.PaymentActions
import com.sc.clickable
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.ManageTabPlaceholders
import com.sc.core_config.domain.entities.ManageTabSection
import com.sc.core_config.plainFeatures
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.ProductSection
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_portfolio.manage.ui.ManageTab
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel
import com.sc.feature_portfolio.ui.account_details.manage.ManageViewModel
import com.sc.semanticsRoot
import com.sc.texts
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import java.math.BigDecimal
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageTabTest {

    // The wealth provider's own GraphQL calls (its investment profile) get an error.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "application/json").setBody("""{"errors":[{"message":"none"}]}""")
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aLoansManageTabShowsItsSectionsAndATappedEntryOpensItsDeepLink() {
        val loanSection = ManageTabSection("manage.loan.header", listOf(ManageTabPlaceholders("manage.loan.repay", "app://repay")))
        val features = plainFeatures.copy(manageTab = FeatureConfig(plainFeatures.manageTab.value.copy(mainSections = listOf(loanSection))))
        val opened = mutableListOf<Any?>()
        val sameKey = stub<Translator> { name, args -> if (name == "get") args[0] else null }
        val koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<Translator> { sameKey }
            single<Translator>(named("analytics")) { sameKey }
            single<AppConfig2> { stub { name, _ -> if (name == "getFeatures") features else null } }
            single<PaymentActions> { stub { name, args -> if (name == "fetchPaymentDetails") opened.add(args[0]) else null } }
        })
        val details = koin.get<BaseAccountDetailsViewModel>()
        details.productSection.value = ProductSection.LOANS
        details.selectedProduct.value = LoanEntity(
            id = "1", productIndex = null, type = "LOAN", typeName = "LOAN", roles = emptyList(),
            displayBankName = "", displayName = "", displayAccountNumber = "", alerts = emptyList(),
            lastUpdateDate = null, percentageChange = null, displayBalanceLabel = "",
            displayBalance = MoneyEntity("HKD", BigDecimal.TEN), displayBalanceStatus = BalanceStatusEntity.Normal,
            accountNumber = "1234", currencyCode = "HKD", productName = "", productCode = null, subProductCode = "",
        )
        val provider = koin.get<AccountScreen>()
        val viewModel = koin.get<ManageViewModel>()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { ManageTab(provider, details, viewModel, onMoneyLockClick = {}) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val root = semanticsRoot(view)!!
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("manage.loan.header", "manage.loan.repay")))
        clickable(root, "manage.loan.repay")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>("app://repay"), opened)
    }
}
