/*
 * The wealth holdings provider as the app's start joins it: the manifest's WealthInitializer
 * brings baseWealthModule, whose AccountScreen the holdings screen asks Koin for. For a holdings
 * answer with total assets its header shows the total's name and its portfolio area the investment
 * section (here one whose account failed, drawn collapsed) (in privacy mode: an amount is
 * formatted through LocaleConfig, whose time zone is the hidden string 32038); its investment profile (CIP) is asked of the
 * GraphQL server (a MockWebServer on loopback) when the view model starts, and a server failure
 * shows the profile's error tile. Its product detail (MPF fund details) asks for its load and
 * shows a failed load's message. The configuration and translator are stand-ins (the app's
 * configuration path is a hidden string); the data stores are plain preference files.
 */
package com.sc.feature_wealth.navigation

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import app.account.ui.AccountScreen
import app.i18n.Translator
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.network.response.Outcome
import app.shell.EncryptedDataStoreManager
import app.wealth.holdings.HoldingsState
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.NGError
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.TotalAssetsEntity
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.shownTexts
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import crypto.StringLookup
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class WealthHoldingsProviderTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    private val dir = Files.createTempDirectory("wealth").toFile()
    private val sameKey = stub<Translator> { name, args -> if (name == "get") args[0] else null }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun start() = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<Translator> { sameKey }
            single<Translator>(named("analytics")) { sameKey }
            single<EncryptedDataStoreManager> {
                stub { name, args -> if (name == "createDataStore") PreferenceDataStoreFactory.create { File(dir, "${args[0]}.preferences_pb") } else null }
            }
            single<AppConfig2> { stub { name, _ -> if (name == "getSupportedLanguages") emptyList<String>() else null } }
        })

    private fun show(content: @Composable () -> Unit): ComposeView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent(content)
        return view
    }

    @Test
    fun theProviderFromTheAppsStartShowsTheTotalAssetsAndTheFailedInvestmentProfile() {
        server.enqueue(MockResponse().setResponseCode(500))
        val provider = start().get<AccountScreen>()
        assertTrue(provider is WealthInHoldingUIProviderImpl)

        val holdings = HoldingsState.Success(
            PortfolioEntity(
                typeName = "Portfolio", id = "p1", name = "Main",
                sections = listOf(
                    InvestmentAccountSection(
                        preferredDisplayName = "Investments", balance = null, products = emptyList(), quickLinks = null,
                        unrealizedGainOrLoss = null, selector = Outcome.Failure(NGError("W-500", "unavailable")),
                        wealthLending = null, accountError = NGError("W-500", "unavailable"),
                    )
                ),
                totalAssets = Outcome.Success(TotalAssetsEntity("Total assets", MoneyEntity("HKD", BigDecimal("1200.50")))),
            )
        )
        val view = show {
            Column {
                provider.AccountHeader(Modifier, holdings, true)
                provider.PortfolioSection(
                    "Investments", holdings.data, false, false, false, holdings, mutableStateOf(false), true,
                    {}, { _, _ -> }, {}, { _, _ -> },
                )
                provider.EmptyState()
            }
        }
        // The investment profile is asked for off the main thread: wait (up to 10 s) for its failure to show.
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts.contains(StringLookup.get(23200)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            texts = shownTexts(view)
        }

        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
        assertTrue(texts.toString(), texts.contains("Total assets"))
        assertTrue(texts.toString(), texts.contains("Investments"))
        assertTrue(texts.toString(), texts.contains(StringLookup.get(23200)))
    }

    /** MPF fund details: the provider's product detail asks for its load and shows a failed load's message. */
    @Test
    fun theMpfDetailAsksForItsLoadAndShowsAFailedLoad() {
        server.enqueue(MockResponse().setResponseCode(500))
        val provider = start().get<AccountScreen>()
        var loads = 0
        val view = show { provider.ProductDetail(null, ApiResult.ErrorResult(Exception("down")), { loads++ }) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(1, loads)
        assertTrue(shownTexts(view).contains(StringLookup.get(26884)))
    }
}
