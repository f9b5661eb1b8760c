/*
 * Registers every webview-feature binding into a Koin module. Each binding but the request
 * interceptor uses module.factory, so every resolution runs the factory again and returns a new
 * instance; only the interceptor (and its OkHttp client) is shared. Each
 * lambda passes its Scope and ParametersHolder to a factory object, which pulls its own
 * dependencies from that scope. Lookups happen only when an instance is requested, so a binding
 * may be listed before the ones it depends on.
 */
package com.sc.feature_webview.di

import org.koin.core.module.Module
import cordova.CordovaViewModel
import com.sc.feature_webview.ui.updateprofileweb.UpdateProfileWebViewModel
import usecase.GetSSOUrlUseCase
import config.AppConfigService
import config.AppConfigServiceImpl
import com.sc.feature_webview.handler.DefaultHttpHandler
import interceptor.WebRequestInterceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import app.webview.WebViewRouter
import app.localization.AppConfig2
import eqwhbtf.an_2
import portfolio.PiiMyPortfolioWebViewModel
import viewmodel.BTOWebViewModel
import app.webview.InsureWebViewModel

/**
 * Implements Function1 so the object itself can be passed as the module declaration lambda.
 */
internal object CordovaModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Inside each lambda, this is the resolving Scope and it is the ParametersHolder. Every
        // line below forwards the same pair.
        module.factory { CordovaSsoUseCaseFactory(this, it) }
        module.factory { CordovaSsoLoginUseCaseFactory(this, it) }
        module.factory { WebCommonWebViewViewModelFactory(this, it) }
        module.factory { BsoiSessionUseCaseFactory(this, it) }
        module.factory { GetWebCommonDeeplinkUdpConfigUseCaseFactory(this, it) }
        module.factory { SsoUseCaseMarkerFactory(this, it) }
        // Also bound to its supertype WebViewRouter, which the PelviTor link view model asks for.
        module.factory { HKWebViewRouterFactory(this, it) } bind WebViewRouter::class
        module.factory { JsHandlerRegistryFactory(this, it) }
        module.factory { RandomChallengeRepositoryFactory(this, it) }
        module.factory { SsoUrlServiceFactory(this, it) }
        // The SSO feature configuration SsoUrlServiceFactory asks for by this name, read from the
        // app's configuration.
        module.factory(named(an_2.a(19793))) { get<AppConfig2>().features.sso }
        module.factory { UrlCheckerFactory(this, it) }
        module.factory { RandomChallengeApiFactory(this, it) }
        module.factory { SafariControllerManagerFactory(this, it) }
        module.factory { BridgeWebClientManagerFactory(this, it) }
        module.factory { PdfDownLoadManagerFactory(this, it) }
        module.factory { CommonSSOViewModelFactory(this, it) }
        module.factory { ActivateDebitCardWebViewModelFactory(this, it) }
        module.factory(definition = CustomTabServiceHelperDefinition)
        module.factory { BridgeViewModelFactory(this, it) }
        module.factory(definition = WebViewDeeplinkNavigatorDefinition)
        module.factory { SSOWebViewModelFactory(this, it) }
        module.factory { OverseasViewModelFactory(this, it) }
        module.factory { PersonalisedInsightsViewModelFactory(this, it) }
        module.factory { Cs2iWebViewModelFactory(this, it) }
        module.factory { DacUrlViewModelFactory(this, it) }
        module.factory(definition = OpenBankingViewModelDefinition)
        module.factory { CordovaViewModel() }
        module.factory { BTOWebViewModel(get()) }
        module.factory { PiiMyPortfolioWebViewModel(get()) }
        module.factory { InsureWebViewModel(get()) }
        module.factory { ConcordiaWebViewModelFactory(this, it) }
        module.factory(definition = SsoUrlUseCaseDefinition)
        module.factory(definition = CommonSsoUrlUseCaseDefinition)
        module.factory(definition = RandomChallengeUseCaseDefinition)
        module.factory(definition = ServerDetailsUseCaseDefinition)
        module.factory(definition = ServiceWebViewModelDefinition)
        module.factory(definition = PelviTorLinkViewModelDefinition)
        module.factory(definition = CreditCardOffersViewModelDefinition)
        module.factory(definition = WebViewViewModelDefinition)
        module.factory(definition = ZentevoWebViewModelDefinition)
        module.factory { LegacyCslSsoUseCaseFactory(this, it) }
        module.factory { LegacySsoUrlUseCaseFactory(this, it) }
        module.factory { OMFRtobWebViewModelFactory(this, it) }
        module.factory(definition = RtobSsoViewModelDefinition)
        module.factory { GetSSOUrlUseCase(get()) }
        module.factory { UpdateProfileWebViewModel(get()) }
        module.factory<AppConfigService> { AppConfigServiceImpl(get(), get()) }
        // One handler, so every web view replays its requests through the same OkHttp client.
        module.single<WebRequestInterceptor> { DefaultHttpHandler(get<OkHttpClient.Builder>().build()) }
    }
}
