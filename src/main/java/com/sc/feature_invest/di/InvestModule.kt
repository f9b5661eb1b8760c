/*
 * Wires the invest feature into Koin, so that GraphQL-backed data sources feed repositories, which
 * in turn feed use cases, holders and view models. Bindings made with single are built once per
 * Koin container on first lookup and then shared, factory and factoryOf build a new object on
 * every lookup, and viewModelOf ties instances to their ViewModel owner. HttpClient,
 * BaseGraphQLApi and NavigationDispatcher are not declared here, so they must already be
 * resolvable in the same container, or the lookup throws.
 */
package com.sc.feature_invest.di

import app.analytics.AnalyticsLogger
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_invest.data.csl.InvestApi
import com.sc.feature_invest.data.csl.BriviLorApi
import com.sc.feature_invest.domain.use_cases.GetCipUseCase
import com.sc.feature_invest.domain.use_cases.GetLocalPortfoliosUseCase
import com.sc.feature_invest.domain.use_cases.GetMarketViewUseCase
import com.sc.feature_invest.domain.use_cases.InvestUDPMarketsViewUseCase
import com.sc.feature_invest.domain.use_cases.InvestUDPWealthNeedsUseCase
import com.sc.feature_invest.navigation.InvestCallOutsideCommunicateBridgeImpl
import com.sc.feature_invest.navigation.InvestInnerNavigationActions
import com.sc.feature_invest.navigation.InvestInnerNavigationImpl
import com.sc.feature_invest.ui.invest.BaseInvestViewModel
import com.sc.feature_invest.ui.invest.InvestViewModel
import com.sc.feature_invest.ui.brivilor.BriviLorViewModel
import com.sc.invest.ui.article.list.viewmodel.ArticleListViewModel
import com.sc.invest.ui.home.InvestPageUIProviderImpl
import invest.ui.ContentRenderer
import com.sc.invest.ui.home.InvestPageUIProviderImpl as ContentRendererImpl
import crypto.StringLookup
import app.investment.FxMembershipDataSource
import app.investment.BriviLorDataSource as InvestPowerDataSource
import app.investment.InvestRepository as InvestRemoteDataSource
import app.investment.InvestRepositoryImpl as InvestRemoteDataSourceImpl
import app.invest.sso.InvestRepositoryHolder
import app.invest.sso.InvestSsoRepositoryHolder
import app.invest.sso.SsoRepositoryHolder
import app.i18n.TranslationLoader as TranslationProvider
import app.invest.BsoiRepoHolder
import app.invest.InvestRepoHolder
import app.invest.InvestRepoProvider
import invest.ui.SearchCallbacks as InvestCallOutsideCommunicateBridge
import invest.ui.ContentRenderer as InvestPageUIProvider
import invest.ui.InvestmentDataCallbacks
import app.filter.ui.WealthStateHolder
import repository.ArticleListRepoImpl
import app.brivilor.BriviLorHolder
import app.links.DefaultUrlBuilder
import app.links.UrlBuilder
import navigation.InvestInnerNavigation
import okhttp3.OkHttpClient as HttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.brivilor.repository.FxMembershipRepository
import app.brivilor.repository.FxMembershipRepositoryImpl
import app.brivilor.repository.BriviLorDataSource as BriviLorRepository
import app.brivilor.repository.BriviLorRepositoryImpl
import app.brivilor.repository.InvestRemoteRepository
import app.brivilor.repository.InvestRemoteRepositoryImpl
import app.brivilor.repository.SsoRemoteDataSource as SsoRepository
import app.brivilor.repository.SsoRepositoryImpl as SsoTokenSourceImpl
import app.navigation.NavigationDispatcher
import app.omf.OmfNotificationClient as SsoRepositoryImpl
import sso.SsoTokenSource
import services.ConfigFileTranslationLoader as TranslationLoader

val investModule = module {

    // The bind call registers this one TranslationLoader instance under TranslationProvider as
    // well, so lookups of either type share the same object.
    single { TranslationLoader(get()) } bind TranslationProvider::class

    single { InvestUDPMarketsViewUseCase(get()) }

    single { InvestUDPWealthNeedsUseCase(get()) }

    // viewModelOf resolves every constructor parameter by its type, so a new parameter whose type
    // has no binding fails only when the ViewModel is first requested.
    viewModelOf(::InvestViewModel)

    viewModelOf(::BriviLorViewModel)

    // This repository needs a specific HttpClient that is picked by qualifier, because an
    // unqualified get<HttpClient>() does not match a binding that was declared with a name.
    single<SsoRepository> {
        // HTTP client registered under an encoded qualifier name
        val httpClient = get<HttpClient>(named(StringLookup.lookup(40741)))
        SsoRepositoryImpl(httpClient)
    }
    single<FxMembershipRepository> { FxMembershipRepositoryImpl(get()) }

    single<BriviLorRepository> { BriviLorRepositoryImpl(get()) }

    single<SsoTokenSource> { SsoTokenSourceImpl(get()) }

    // Each injection gets a fresh holder, so no state in these holders is shared between
    // consumers.
    factoryOf(::InvestRepoHolder)

    factoryOf(::BsoiRepoHolder)

    factoryOf(::BriviLorHolder)

    factoryOf(::InvestRepoProvider)

    factory<ContentRenderer> { ContentRendererImpl() }

    factory<InvestPageUIProvider> { InvestPageUIProviderImpl() }

    factory<InvestCallOutsideCommunicateBridge> { InvestCallOutsideCommunicateBridgeImpl() }

    // WealthStateHolder is passed as a value rather than constructed, so every
    // InvestmentDataCallbacks lookup returns that same object.
    single<InvestmentDataCallbacks> { WealthStateHolder }

    // This view model is registered as a plain factory rather than with viewModelOf, so ViewModel
    // owner scoping does not apply to it.
    factoryOf(::ArticleListViewModel)
    single { ArticleListRepoImpl() }

    // The explicit type argument makes these data sources resolve the shared BaseGraphQLApi
    // binding, whatever the declared type of their constructor parameter is.
    single<FxMembershipDataSource> { InvestApi(get<BaseGraphQLApi>()) }

    single<InvestPowerDataSource> { BriviLorApi(get<BaseGraphQLApi>()) }

    single<InvestInnerNavigation> { InvestInnerNavigationImpl(get()) }

    single<InvestRemoteDataSource> { InvestRemoteDataSourceImpl(get<BaseGraphQLApi>()) }

    single<InvestRemoteRepository> { InvestRemoteRepositoryImpl(get()) }

    // androidContext() only works if an Android context was supplied when Koin started, and it
    // throws otherwise.
    single {
        val dispatcher = get<NavigationDispatcher>()
        InvestInnerNavigationActions(androidContext(), dispatcher)
    }

    factoryOf(::GetMarketViewUseCase)

    factoryOf(::GetCipUseCase)

    factoryOf(::InvestRepositoryHolder)

    factoryOf(::InvestSsoRepositoryHolder)

    factoryOf(::GetLocalPortfoliosUseCase)

    factoryOf(::SsoRepositoryHolder)

    // Each lookup of BaseInvestViewModel returns a new instance that is independent of any
    // ViewModel owner.
    factoryOf(::BaseInvestViewModel)

    // DefaultUrlBuilder takes no dependencies, and a new one is built for every request.
    factory<UrlBuilder> { DefaultUrlBuilder() }
}
