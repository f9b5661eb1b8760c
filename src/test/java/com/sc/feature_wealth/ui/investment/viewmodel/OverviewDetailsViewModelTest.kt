/*
 * Jumping from an investment holding to the wealth platform, with the overview view model
 * that wealthModule builds over the app's Koin: a fund asks the SSO repository for the OMF sign-on
 * and opens the portfolio; an equity without SSO opens the in-app equities route; any other type
 * goes nowhere. The OMF client answers through a recording stand-in, the navigator records.
 */
package com.sc.feature_wealth.ui.investment.viewmodel

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.UriHandler
import app.i18n.Translator
import app.localization.AppConfig2
import app.network.response.ApiResult
import app.sso.data.SsoRemoteDataSource
import app.ui.callbacks.WealthNavigator
import com.sc.connectivity.router.enums.WealthRoutes
import com.sc.core_model.enum_.SSOSystem
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.feature_wealth.di.wealthModule
import okhttp3.OkHttpClient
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
class OverviewDetailsViewModelTest {

    private val signOns = mutableListOf<Any?>()
    private val navigations = mutableListOf<Pair<String, Any?>>()

    private fun viewModel(): OverviewDetailsViewModel = startManifestKoin(RuntimeEnvironment.getApplication(), wealthModule, module {
        single { OkHttpClient() }
        single<Translator> { stub() }
        // The app's configuration entry is a hidden path (ConfigServiceImpl).
        single<AppConfig2> { stub { name, _ -> if (name == "getSupportedLanguages" || name == "getFeatureFlags") emptyList<String>() else null } }
        single<SsoRemoteDataSource> { stub { name, args -> if (name == "fetchUrl") ApiResult.SuccessResult("u").also { signOns += args[0] } else null } }
        single<WealthNavigator> { stub { name, args -> navigations += name to args.firstOrNull(); null } }
    }).get()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aFundSignsOnToOmfAndAnEquityWithoutSsoOpensTheInAppRoute() {
        val viewModel = viewModel()
        val uris = mutableListOf<String>()
        val uriHandler = object : UriHandler { override fun openUri(uri: String) { uris += uri } }

        viewModel.navigateToWealthPlatform(InvestmentsProductType.FUND.value, uriHandler, ssoEnabled = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(SSOSystem.OMF), signOns)
        assertEquals(listOf("openPortfolio"), navigations.map { it.first })

        viewModel.navigateToWealthPlatform(InvestmentsProductType.EQUITY.value, uriHandler, ssoEnabled = false)
        assertEquals("navigateWealthRouteOptional" to WealthRoutes.EQ_RWB, navigations.last())

        viewModel.navigateToWealthPlatform("BOND", uriHandler, ssoEnabled = true)
        assertEquals(2, navigations.size)
        assertEquals(emptyList<String>(), uris)
    }
}
