/*
 * Insurance policy details: the wealth holdings provider from the manifest's Koin
 * (WealthInitializer's baseWealthModule) registers its destinations on the holdings' nav host; the
 * insurance cards destination pages through the policies the holdings pushed (showInsurances), shows
 * the section's title in its app bar, and loads the shown policy into InsuranceDetailsViewModel
 * (Koin) through WealthRepositoryHolderD's DetailsRepository. That policy call (number, currency,
 * product index) is joined to no query (BaseWealthApi answers an error), so the sheet shows the
 * details' error panel; a policy without a product index asks nothing and the sheet stays loading.
 */
package com.sc.feature_wealth.ui.insurance

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.account.ui.AccountScreen
import app.i18n.Translator
import app.localization.AppConfig2
import app.network.response.Outcome
import app.shell.ConfigStrings
import app.shell.EncryptedDataStoreManager
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.sc.core_config.plainFeatures
import com.sc.core_starter.i18n.Country
import com.sc.core_model.entities.InsurancesEntity
import com.sc.core_model.entities.PolicyDetailEntity
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.shownTexts
import crypto.StringLookup
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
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
class InsuranceDetailsTest {

    private val server = MockWebServer().apply { start(InetAddress.getLoopbackAddress(), 0) }
    private val dir = Files.createTempDirectory("insurance").toFile()
    private val sameKey = stub<Translator> { name, args -> if (name == "get") args[0] else null }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun cardsOf(policy: PolicyDetailEntity): List<String> {
        val provider = startManifestKoin(RuntimeEnvironment.getApplication(), module {
            single { OkHttpClient() }
            single<BaseGraphQLApi> { server.graphQLApi() }
            single<Translator> { sameKey }
            single<Translator>(named("analytics")) { sameKey }
            single<EncryptedDataStoreManager> {
                stub { name, args -> if (name == "createDataStore") PreferenceDataStoreFactory.create { File(dir, "${args[0]}.preferences_pb") } else null }
            }
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getSupportedLanguages" -> emptyList<String>()
                        "getMenuItems" -> emptyList<Any>()
                        "getConfigStateFlow" -> flowOf("en")
                        "getFeatures" -> plainFeatures
                        "getSelectedCountry" -> MutableStateFlow(Country.HK)
                        else -> null
                    }
                }
            }
            single<ConfigStrings> { stub() }
        }).get<AccountScreen>()
        provider.showInsurances(Outcome.Success(InsurancesEntity(Outcome.Success(listOf(policy)), null)))
        shadowOf(Looper.getMainLooper()).idle()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        lateinit var navController: NavHostController
        view.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = StringLookup.get(5093)) {
                provider.observeScreenState(this, navController, null)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(StringLookup.get(5093), navController.currentDestination?.route)
        return shownTexts(view)
    }

    private fun policy(productIndex: String?) = PolicyDetailEntity(
        categoryIcon = null, productName = "Life Plus", provider = "Insurer", policyNumber = "P-1",
        policyExpiryDate = "2030-01-01", type = null, category = null, currencyCode = "HKD", productIndex = productIndex,
    )

    @Test
    fun thePolicyCardLoadsItsDetailsAndTheUnjoinedCallShowsTheErrorPanel() {
        val texts = cardsOf(policy("0"))

        assertTrue(texts.toString(), texts.contains(StringLookup.get(2306)))
        assertTrue(texts.toString(), texts.contains("Life Plus"))
        assertTrue(texts.toString(), texts.contains(StringLookup.get(15310)))
    }

    @Test
    fun aPolicyWithoutAProductIndexAsksNothingAndStaysLoading() {
        val texts = cardsOf(policy(null))

        assertTrue(texts.toString(), texts.contains("Life Plus"))
        assertTrue(texts.toString(), !texts.contains(StringLookup.get(15310)))
    }
}
