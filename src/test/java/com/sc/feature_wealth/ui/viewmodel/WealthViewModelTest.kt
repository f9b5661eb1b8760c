/*
 * The investment section's view model as baseWealthModule builds it over the app's Koin as
 * the manifest starts it (its GraphQL calls go to a MockWebServer on loopback, answering an error):
 * a tab name that is no investment tab is replaced by the default tab and stored; a known one is
 * stored as it is. Switching portfolios: a loaded portfolio selects the stored one (the
 * first when none matches or none has been read yet); picking another by id selects and stores
 * it, an unknown id keeps the selection. The translator answers each key with itself; the
 * configuration is a stand-in, since the app's configuration path is a hidden string.
 */
package com.sc.feature_wealth.ui.viewmodel

import android.app.Application
import android.os.Looper
import app.i18n.Translator
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.localization.AppConfig2
import app.network.response.Outcome
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.InvestmentPortfolioSelectorEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.WealthPortfolioEntity
import java.math.BigDecimal
import app.shell.EncryptedDataStoreManager
import java.io.File
import java.nio.file.Files
import com.sc.core_model.manager.WealthDataStoreManager
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_wealth.ui.investment.investment_tabs.InvestmentSubTabs
import crypto.StringDecryptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WealthViewModelTest {

    private val sameKey = stub<Translator> { name, args -> if (name == "get") args[0] else null }

    private val dir = Files.createTempDirectory("wealth").toFile()

    // The CIP call the view model starts gets an error.
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "application/json").setBody("""{"errors":[{"message":"none"}]}""")
        }
        start(InetAddress.getLoopbackAddress(), 0)
    }

    private fun start(): Koin = startManifestKoin(RuntimeEnvironment.getApplication(), module {
        single { OkHttpClient() }
        single<Translator> { sameKey }
        single<Translator>(named("analytics")) { sameKey }
        // BaseGraphQLApi's ApolloClient is asked for under a hidden name (43012) that no module binds.
        single<BaseGraphQLApi> { server.graphQLApi() }
        // Plain preference files: the app's are encrypted with the Android key store.
        single<EncryptedDataStoreManager> {
            stub { name, args -> if (name == "createDataStore") PreferenceDataStoreFactory.create { File(dir, "${args[0]}.preferences_pb") } else null }
        }
        // The app's configuration entry is a hidden path (ConfigServiceImpl).
        single<AppConfig2> { stub { name, _ -> if (name == "getSupportedLanguages") emptyList<String>() else null } }
    })

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /** What the data store holds once the view model's saves have landed. */
    private fun stored(expected: String, read: suspend () -> String): String {
        var value = ""
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value = runBlocking { read() }
            if (value == expected) return value
            Thread.sleep(100)
        }
        return value
    }

    private fun WealthDataStoreManager.storedTab(expected: String) = stored(expected) { getSelectedTab().first() }

    private fun Koin.wealthViewModel() = get<WealthViewModel>()

    private fun portfolio(id: String) = WealthPortfolioEntity(
        id = id, names = listOf(id), index = null, isJointPortfolio = false,
        totalPortfolioValue = MoneyEntity("HKD", BigDecimal.ONE), totalPortfolioValueWithoutCash = MoneyEntity("HKD", BigDecimal.ONE),
        unrealizedGainOrLoss = null, asOfDate = null, currencyInfo = Outcome.Empty, reconciliationFlag = null,
    )

    // A portfolio whose one section offers the given portfolios in its selector.
    private fun portfolioOf(vararg portfolios: WealthPortfolioEntity) = PortfolioEntity(
        typeName = "", id = "p", name = "", sections = listOf(InvestmentAccountSection(
            preferredDisplayName = "", balance = null, products = emptyList(), quickLinks = null,
            unrealizedGainOrLoss = null, selector = Outcome.Success(InvestmentPortfolioSelectorEntity("2", null, portfolios.toList())),
            wealthLending = null, accountError = null,
        )),
    )

    @Test
    fun aLoadedPortfolioSelectsTheStoredOneAndAnotherCanBePicked() {
        val koin = start()
        val store = koin.get<WealthDataStoreManager>()
        runBlocking { store.saveSelectedPortfolio("B") }
        val viewModel = koin.wealthViewModel()
        // The stored id reaches the view model through the data store's flow.
        var tries = 0
        while (runCatching { viewModel.selectedPortfolioId }.isFailure && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val (a, b) = portfolio("A") to portfolio("B")
        viewModel.setPortfolio(portfolioOf(a, b))
        assertEquals(b, viewModel.selectedPortfolio.value)

        viewModel.selectPortfolio("A")
        assertEquals(a, viewModel.selectedPortfolio.value)
        viewModel.selectPortfolio("Z")
        assertEquals(a, viewModel.selectedPortfolio.value)
        assertEquals("Z", stored("Z") { store.getSelectedPortfolio().first() })
    }

    @Test
    fun aPortfolioLoadedBeforeTheStoredIdArrivesSelectsTheFirst() {
        val viewModel = start().wealthViewModel()
        val (a, b) = portfolio("A") to portfolio("B")
        viewModel.setPortfolio(portfolioOf(a, b))
        assertEquals(a, viewModel.selectedPortfolio.value)
    }

    @Test
    fun anUnknownTabIsReplacedByTheDefaultAndAKnownOneKept() {
        val koin = start()
        val store = koin.get<WealthDataStoreManager>()
        koin.wealthViewModel().let { viewModel ->
            // Nothing stored yet: the store's fallback is no investment tab, so the default is stored.
            val default = StringDecryptor.decrypt(45712)
            assertEquals(default, store.storedTab(default))

            viewModel.setSelectedInvestmentTab(InvestmentSubTabs.BY_CURRENCY.tabName)
            assertEquals(InvestmentSubTabs.BY_CURRENCY.tabName, store.storedTab(InvestmentSubTabs.BY_CURRENCY.tabName))
        }
    }
}
